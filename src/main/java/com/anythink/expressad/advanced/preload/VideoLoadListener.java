/*
 * Forwards the outcome of a video download to the loader's main-thread handler. Success sends
 * message 5, which marks the view's video ready and rechecks campaign readiness. Failure sends
 * message 2, which the handler reports as a load error if no result has gone out yet.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.StringDecoder.DebugLog;

import android.os.Message;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.listener.VideoDownloadListener;

public class VideoLoadListener implements VideoDownloadListener {
    private final NativeAdvancedLoader loader;
    private final Campaign campaign;

    public VideoLoadListener(NativeAdvancedLoader loader, Campaign campaign) {
        this.loader = loader;
        this.campaign = campaign;
    }

    @Override
    public final void onSuccess(String url) {
        DebugLogger.logInfo(NativeAdvancedLoader.getTag(), DebugLog.decodeString(
                "") + url);
        Message msg = Message.obtain();
        // No arg1 is set; the handler uses the loader's mode as the code on this path.
        msg.what = 5;
        msg.obj = campaign;
        NativeAdvancedLoader.getHandler(loader).sendMessage(msg);
    }

    @Override
    public final void onFailed(String error, String url) {
        DebugLogger.logInfo(NativeAdvancedLoader.getTag(), DebugLog.decodeString(
                "") + error);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = error;
        NativeAdvancedLoader.getHandler(loader).sendMessage(msg);
    }
}
