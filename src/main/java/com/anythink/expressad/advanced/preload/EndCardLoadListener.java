/*
 * Turns the outcome of an end-card resource download into messages for the loader's main-thread
 * handler. Success posts message 4 with the campaign and code 2, which marks the end card ready
 * and rechecks campaign readiness. Failure clears the end-card flag at once and posts message 2
 * with the URL, which the handler reports as a load error.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.StringDecoder.DebugLog;

import android.os.Message;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

class EndCardLoadListener implements ResourceLoader.LoadListener {
    private final NativeAdvancedLoader loader;
    private final Campaign campaign;
    private final int code;

    EndCardLoadListener(NativeAdvancedLoader loader, Campaign campaign) {
        this.loader = loader;
        this.campaign = campaign;
        code = 2;
    }

    public final void onSuccess(String url) {
        MessageFormatUtils.logMessage(url, DebugLog.decodeString(""), NativeAdvancedLoader.getTag());
        if (NativeAdvancedLoader.getHandler(loader) != null) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = campaign;
            msg.arg1 = code;
            NativeAdvancedLoader.getHandler(loader).sendMessage(msg);
        }
    }

    public final void onFailed(String url, String error) {
        MessageFormatUtils.logMessage(error, DebugLog.decodeString(""), NativeAdvancedLoader.getTag());
        if (NativeAdvancedLoader.getAdvancedView(loader) != null) {
            // Set on the calling thread, before the error message reaches the handler.
            NativeAdvancedLoader.getAdvancedView(loader).setEndCardReady(false);
        }
        if (NativeAdvancedLoader.getHandler(loader) != null) {
            Message msg = Message.obtain();
            msg.what = 2;
            // The handler's error case accepts only a String, so the URL becomes the error text,
            // not the error argument.
            msg.obj = url;
            NativeAdvancedLoader.getHandler(loader).sendMessage(msg);
        }
    }
}
