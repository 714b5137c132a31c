/*
 * Wraps a feed ad listener and posts its error and load callbacks to it through
 * NetworkUtils.runOnMainThread. When the wrapped listener is null, each call returns without
 * posting. A null error message is replaced with a fixed default before posting.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import app.sync2.DebugLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;

import java.util.List;

public class MainThreadFeedAdListener implements TTAdNative.FeedAdListener {
    private TTAdNative.FeedAdListener listener;

    public MainThreadFeedAdListener(TTAdNative.FeedAdListener feedAdListener) {
        this.listener = feedAdListener;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener == null) {
            return;
        }
        String message;
        // The default message is chosen on the calling thread, before the task is posted.
        if (msg == null) {
            message = DebugLog.decodeString("");
        } else {
            message = msg;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        if (listener == null) {
            return;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The same list reference is handed on, so changes made to it before the task runs
                // are seen by the listener.
                listener.onFeedAdLoad(list);
            }
        });
    }
}
