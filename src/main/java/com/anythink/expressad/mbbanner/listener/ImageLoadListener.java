/*
 * Bridges image downloads into the banner cache loader: each outcome is logged as a warning and
 * reported to BannerCacheLoader.onResult with the stored unit id, resource code 1, a URL and a
 * success flag.
 */
package com.anythink.expressad.mbbanner.listener;

import android.graphics.Bitmap;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.loader.image.ImageLoadCallback;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.mbbanner.loader.BannerCacheLoader;

public class ImageLoadListener implements ImageLoadCallback {
    private static final String TAG;
    private BannerCacheLoader listener;
    private String adUnitId;

    static {
        TAG = "";
    }

    public ImageLoadListener(BannerCacheLoader listener, String adUnitId) {
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url) {
        DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
        // The bitmap itself is not passed on; only the URL and true reach the loader, which must
        // be non-null here.
        this.listener.onResult(this.adUnitId, 1, url, true);
    }

    @Override
    public final void onImageLoadFailed(String errorMsg, String standbyUrl) {
        DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
        // On failure the standby URL, not the error message, is reported with false.
        this.listener.onResult(this.adUnitId, 1, standbyUrl, false);
    }
}
