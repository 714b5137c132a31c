/*
 * Receives the result of loading a campaign's cover image and hands the follow-up to the loader's
 * main-thread handler, so the view is touched only on that thread. On success the bitmap is set on
 * the advanced view and, when the loader's mode is 0, the loader checks whether the whole campaign
 * is ready. On failure, in mode 0, the load fails with the image URL as its message.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.StringDecoder.DebugLog;

import android.graphics.Bitmap;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.resource.image.ImageLoadListener;

class CoverImageListener implements ImageLoadListener {
    private final NativeAdvancedLoader loader;
    private final Campaign campaign;
    private final int code;

    CoverImageListener(NativeAdvancedLoader loader, Campaign campaign) {
        this.loader = loader;
        this.campaign = campaign;
        // Fixed result code 2, the same one the loader uses for its other resource callbacks.
        code = 2;
    }

    public final void onSuccess(final Bitmap bitmap, final String url) {
        MessageFormatUtils.logMessage(url, DebugLog.decodeString(""),
                NativeAdvancedLoader.getTag());
        // Without a handler the result is dropped and nothing is posted.
        if (NativeAdvancedLoader.getHandler(loader) != null) {
            NativeAdvancedLoader.getHandler(loader).post(new Runnable() {
                public final void run() {
                    // A null or recycled bitmap cannot be drawn, so both the image and the
                    // readiness check are skipped.
                    if (NativeAdvancedLoader.getAdvancedView(loader) != null && bitmap != null && !bitmap.isRecycled()) {
                        NativeAdvancedLoader.getAdvancedView(loader).setImage(bitmap);
                        // The loader's mode starts at 0 and no method of NativeAdvancedLoader
                        // assigns it, so this check passes.
                        if (NativeAdvancedLoader.getMode(loader) == 0) {
                            NativeAdvancedLoader.showWhenReady(loader, campaign, code);
                        }
                    }
                }
            });
        }
    }

    public final void onFailed(final String url, String error) {
        MessageFormatUtils.logMessage(error, DebugLog.decodeString(""), NativeAdvancedLoader.getTag());
        if (NativeAdvancedLoader.getHandler(loader) != null) {
            NativeAdvancedLoader.getHandler(loader).post(new Runnable() {
                public final void run() {
                    if (NativeAdvancedLoader.getMode(loader) == 0) {
                        NativeAdvancedLoader.failLoad(loader, url, code);
                    }
                }
            });
        }
    }
}
