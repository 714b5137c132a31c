/*
 * Builds ad event payloads and hands them to AdEventTracker, or to the EventReporter task queue
 * for the size event. Each method fills a fresh HashMap of extras; many add one entry whose value
 * is picked from two strings by AdModel.isSpecial. Event names and keys come from
 * DebugLog.decodeString or TextAppender.append, and no state is kept between calls.
 */
package com.bytedance.sdk.openadsdk.component.report;

import text.TextAppender;

import app.sync2.DebugLog;

import androidx.appcompat.widget.dq8R;

import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.device.ReportInfoProvider;
import com.bytedance.sdk.openadsdk.report.AdEventTracker;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.stats.PreloadCallback;
import com.bytedance.sdk.openadsdk.stats.model.PreloadRequest;
import com.bytedance.sdk.openadsdk.stats.model.ReportEvent;

import java.util.HashMap;

import org.json.JSONObject;

// Ad event reporting
public class AdEventReporter {
    public static void reportSize(final int width, final int height) {
        // The JSON is built only when the queued task calls build(), from the captured width and
        // height; exceptions thrown there pass to EventReporter.
        EventReporter.getInstance().submitTask(new PreloadCallback() {
            @Override
            public PreloadRequest build() throws Exception {
                JSONObject extra = new JSONObject();
                extra.put(DebugLog.decodeString(""), width);
                extra.put(DebugLog.decodeString(""), height);
                return ReportEvent.create()
                        .setEventName(DebugLog.decodeString(""))
                        .setLabel(extra.toString());
            }
        });
    }

    public static void reportVideoEvent(AdModel adModel, long duration, boolean isEnd) {
        HashMap<String, Object> extras = new HashMap<>();
        AdEventTracker.reportEventWithDuration(adModel,
                TextAppender.append(isEnd ? 1 : 2, extras, DebugLog.decodeString(""), ""), duration, extras);
    }

    public static void reportDuration(AdModel adModel, long duration) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(DebugLog.decodeString(""), AdModel.isSpecial(adModel) ? DebugLog.decodeString("") : DebugLog.decodeString(""));

        AdEventTracker.reportEventWithDuration(adModel, DebugLog.decodeString(""), duration, extras);
    }

    public static void reportVideoProgress(AdModel adModel, long time, float rate, boolean calculate) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(DebugLog.decodeString(""), AdModel.isSpecial(adModel) ? DebugLog.decodeString("") : DebugLog.decodeString(""));

        if (calculate) {
            extras.put(DebugLog.decodeString(""), rate);
            // Example: time 5000 and rate 2.5 give (5000 / 10) / 2.5 = 200; a rate of 0 makes a
            // float infinity, which the int cast turns into Integer.MAX_VALUE.
            extras.put(DebugLog.decodeString(""), (int) ((time * 1.0 / 10) / rate));
        } else {
            extras.put(DebugLog.decodeString(""), rate);
        }

        AdEventTracker.reportEvent(adModel, DebugLog.decodeString(""), extras);
    }

    public static void reportVideoState(AdModel adModel, long duration, boolean isPlay) {
        HashMap<String, Object> extras = new HashMap<>();

        // getVideoInfo must return non-null, or this throws NullPointerException.
        extras.put(DebugLog.decodeString(""), adModel.getVideoInfo().playedSeconds);
        extras.put(DebugLog.decodeString(""), adModel.getVideoInfo().totalSeconds);

        AdEventTracker.reportEventWithDuration(adModel,
                TextAppender.append(isPlay ? 1 : 2, extras, DebugLog.decodeString(""), ""), duration, extras);
    }

    public static void reportScaledValue(AdModel adModel, int scaleType, int type, float value) {
        HashMap<String, Object> extras = new HashMap<>();
        String label = DebugLog.decodeString("");
        // The map key comes from nested calls: dq8R.ufoLg with a branch on isSpecial runs first,
        // then TextAppender.append with scaleType, then with type. The float value is stored under
        // that key.
        extras.put(TextAppender.append(type, extras,
                TextAppender.append(scaleType, extras,
                dq8R.ufoLg(AdModel.isSpecial(adModel) ? "" : "", extras, label, ""),
                ""), ""), value);

        AdEventTracker.reportEvent(adModel, DebugLog.decodeString(""), extras);
    }

    public static void reportMaterialMeta(AdModel adModel, int materialId, AdMaterial material) {
        HashMap<String, Object> extras = new HashMap<>();

        extras.put(DebugLog.decodeString(""), AdModel.isSpecial(adModel)
                ? DebugLog.decodeString("") : DebugLog.decodeString(""));
        extras.put(DebugLog.decodeString(""), materialId);

        // Stays 0 when material is null, and then only the two entries above are sent.
        long duration = 0;

        if (material != null) {
            // Binds a new ReportInfoProvider to material before any of its values are read.
            material.bindInfo(ReportInfoProvider.create());

            extras.put(DebugLog.decodeString(""), material.getCacheSize());
            extras.put(DebugLog.decodeString(""), material.getContentLength());
            extras.put(DebugLog.decodeString(""), material.getVideoWidth());
            extras.put(DebugLog.decodeString(""), material.getVideoHeight());
            extras.put(DebugLog.decodeString(""), material.getSourceType());
            extras.put(DebugLog.decodeString(""), material.getProgressStep());

            duration = material.getDuration();
        }

        AdEventTracker.reportEventWithDuration(adModel, DebugLog.decodeString(""), duration, extras);
    }

    public static void reportBasicEvent(AdModel model) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(DebugLog.decodeString(""), DebugLog.decodeString(
                AdModel.isSpecial(model) ? "" : ""));

        AdEventTracker.reportEvent(model, DebugLog.decodeString(""), extras);
    }

    public static void reportEventNoExtras(AdModel model) {
        // Passes null rather than an empty map as the extras.
        AdEventTracker.reportEvent(model, DebugLog.decodeString(""), null);
    }
}
