/*
 * Forwards the outcome of a template resource download to the loader's main-thread handler.
 * Success sends message 1 with the campaign and code 2, which makes the handler load the
 * template's local path into the web view. Failure sends message 2 with the URL as the error text,
 * which the handler reports as a load error.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.StringDecoder.DebugLog;

import android.os.Message;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

class ResourceLoadListener implements ResourceLoader.LoadListener {
    private final NativeAdvancedLoader loader;
    private final Campaign campaign;
    private final int code;

    ResourceLoadListener(NativeAdvancedLoader loader, Campaign campaign) {
        this.loader = loader;
        this.campaign = campaign;
        this.code = 2;
    }

    public final void onSuccess(String url) {
        DebugLogger.logInfo(NativeAdvancedLoader.getTag(), DebugLog.decodeString(
                "") + url);
        // Message.obtain takes a message from the shared pool instead of allocating a new one each
        // time.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = campaign;
        msg.arg1 = code;
        NativeAdvancedLoader.getHandler(loader).sendMessage(msg);
    }

    public final void onFailed(String url, String error) {
        DebugLogger.logInfo(NativeAdvancedLoader.getTag(), DebugLog.decodeString(
                "") + error + " " + url);
        Message msg = Message.obtain();
        msg.what = 2;
        // The URL, not the error, is sent because the handler's error case reads a String from obj
        // as the message.
        msg.obj = url;
        NativeAdvancedLoader.getHandler(loader).sendMessage(msg);
    }
}
