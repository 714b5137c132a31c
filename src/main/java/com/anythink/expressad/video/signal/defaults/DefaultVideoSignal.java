/*
 * Supplies a SignalLifecycle whose callbacks only record that they were called. Most write one
 * info line through DebugLogger under TAG, while onStatusCode sends its code to PlayerCommonLogger
 * instead. No state is kept, so the callbacks may arrive in any order and may repeat without
 * effect. onComplete, onError and onSkip are final; a subclass can override the other callbacks.
 */
package com.anythink.expressad.video.signal.defaults;

import decoder.StringDecoder;

import android.content.res.Configuration;

import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.playercommon.PlayerCommonLogger;
import com.anythink.expressad.video.signal.SignalLifecycle;

/**
 * 默认的 信号 控制器 实现
 */
public class DefaultVideoSignal implements SignalLifecycle {
    public static final String TAG = StringDecoder.decodeString("");


    @Override
    public final void onComplete() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public final void onError() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public final void onSkip() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void onProgress() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public int getState() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
        // Returns 0 on every call because the class holds no state to report.
        return 0;
    }

    @Override
    public void onStart() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the orientation field of the new configuration is logged. A null configuration
        // throws a NullPointerException here.
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + newConfig.orientation);
    }

    @Override
    public void onStatusCode(int code) {
        PlayerCommonLogger.log(code, StringDecoder.decodeString(""), TAG);
    }

    @Override
    public void onPause() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void onResume() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }
}
