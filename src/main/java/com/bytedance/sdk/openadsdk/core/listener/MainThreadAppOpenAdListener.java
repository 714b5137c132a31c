/*
 * Wraps an app-open ad listener and posts each load and error callback to it through
 * NetworkUtils.runOnMainThread. When the wrapped listener is null, every call returns without
 * posting. Before posting, a null error message is replaced with a fixed default.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import app.sync2.DebugLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppOpenAd;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;

public class MainThreadAppOpenAdListener implements TTAdNative.AppOpenAdListener {
    private final TTAdNative.AppOpenAdListener listener;

    public MainThreadAppOpenAdListener(TTAdNative.AppOpenAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAppOpenAdLoaded(TTAppOpenAd appOpenAd) {
        // The null check runs on the calling thread, so no task is posted for a missing listener.
        if (listener == null) {
            return;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onAppOpenAdLoaded(appOpenAd);
            }
        });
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
}
