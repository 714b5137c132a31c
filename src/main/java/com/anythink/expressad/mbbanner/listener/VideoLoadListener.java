/*
 * Reports the outcome of a video resource download to the banner cache loader. Both callbacks log
 * the URL as a warning and, when a loader is present, call onResult with the stored unit id,
 * resource code 3, the same URL, and true or false.
 */
package com.anythink.expressad.mbbanner.listener;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.mbbanner.loader.BannerCacheLoader;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

public class VideoLoadListener implements ResourceLoader.DownloadListener {
    private static final String TAG;
    private BannerCacheLoader listener;
    private String adUnitId;

    static {
        TAG = "";
    }

    public VideoLoadListener(BannerCacheLoader listener, String adUnitId) {
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onVideoLoadSuccess(String url) {
        DebugLogger.logWarn(TAG, DebugLog.decodeString("").concat(String.valueOf(url)));
        if (listener != null) {
            listener.onResult(adUnitId, 3, url, true);
        }
    }

    @Override
    public final void onVideoLoadFailed(String url, String errorMsg) {
        DebugLogger.logWarn(TAG, DebugLog.decodeString("").concat(String.valueOf(url)));
        if (listener != null) {
            // The error message is not forwarded; the false flag alone marks the failure.
            listener.onResult(adUnitId, 3, url, false);
        }
    }
}
