/*
 * Wraps a full-screen video ad listener and posts its error, load and cached callbacks to it
 * through NetworkUtils.runOnMainThread. When the wrapped listener is null, each of the three
 * methods returns without posting. Before posting, a null error message is replaced with a fixed
 * default.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import app.sync2.DebugLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;

public class MainThreadFullScreenVideoAdListener implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Public and final: other code can read the wrapped listener, but it cannot be swapped after
     * construction.
     */
    public final TTAdNative.FullScreenVideoAdListener listener;

    public MainThreadFullScreenVideoAdListener(TTAdNative.FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener == null) {
            return;
        }
        String message;
        // The default message is chosen on the calling thread, before the task is posted, and the
        // task captures the result.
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
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (listener == null) {
            return;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(ttFullScreenVideoAd);
            }
        });
    }

    @Override
    public void onFullScreenVideoCached() {
        // The cached notice carries no data, so the posted task only forwards the call.
        if (listener == null) {
            return;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoCached();
            }
        });
    }
}
