/*
 * Static helpers that send video-cache events through AdEventReporter with fixed event labels,
 * adding a map of extra values for timings and errors. reportEvent sends only for video ads, while
 * reportTiming and reportError skip null ads and send for playable or video ads.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.util.HashMap;

public class VideoEventReporter {

    public static void reportEvent(Context ctx, AdModel ad) {
        if (!AdTypeChecker.isVideoAd(ad)) return;
        AdEventReporter.report(ctx, ad, DebugLog.decodeString(""), DebugLog.decodeString(""), null);
    }

    /**
     * Both durations are milliseconds as computed by VideoCacheManager, boxed into the extra map.
     */
    public static void reportTiming(Context ctx, AdModel ad, long downloadTime, long copyTime) {
        if (ad == null) return;
        if (!AdTypeChecker.isPlayableAd(ad) && !AdTypeChecker.isVideoAd(ad)) return;

        HashMap<String, Object> extraData = new HashMap<>();
        extraData.put(DebugLog.decodeString(""), downloadTime);
        extraData.put(DebugLog.decodeString(""), copyTime);

        AdEventReporter.report(ctx, ad, DebugLog.decodeString(""), DebugLog.decodeString(""), extraData);
    }

    /**
     * VideoCacheManager passes -700 for download failures, -701 for bad input, -702 for an entry
     * already complete, -704 for copy failures, or a response's own code; errorMsg may be null.
     */
    public static void reportError(Context ctx, AdModel ad, int errorCode, String errorMsg) {
        if (ad == null) return;
        if (!AdTypeChecker.isPlayableAd(ad) && !AdTypeChecker.isVideoAd(ad)) return;

        HashMap<String, Object> extraData = new HashMap<>();
        extraData.put(DebugLog.decodeString(""), errorCode);
        extraData.put(DebugLog.decodeString(""), errorMsg);

        AdEventReporter.report(ctx, ad, DebugLog.decodeString(""), DebugLog.decodeString(""), extraData);
    }
}
