/*
 * Wraps a reward video ad listener and posts its error, load and cached callbacks to it through
 * NetworkUtils.runOnMainThread. When the wrapped listener is null, each of the three methods
 * returns without posting. Before posting, a null error message is replaced with a fixed default.
 */
package com.bytedance.sdk.openadsdk.core.listener;

import app.sync2.DebugLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;

public class MainThreadRewardVideoAdListener implements TTAdNative.RewardVideoAdListener {
    /**
     * Final, so every posted task forwards to the listener given at construction.
     */
    private final TTAdNative.RewardVideoAdListener listener;

    public MainThreadRewardVideoAdListener(TTAdNative.RewardVideoAdListener listener) {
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
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        if (listener == null) {
            return;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ttRewardVideoAd);
            }
        });
    }

    @Override
    public void onRewardVideoCached() {
        if (listener == null) {
            // The cached notice carries no data, so this check is the method's only logic before
            // the call is forwarded.
            return;
        }
        NetworkUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoCached();
            }
        });
    }
}
