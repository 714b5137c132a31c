/*
 * Implements VideoPlaybackCallback by logging each playback event under one tag; it forwards
 * nothing and holds no state, so any number of players can share one instance. The reasons for
 * load success and load failure go through MessageFormatUtils.logMessage, and every other event
 * goes through DebugLogger.logInfo.
 */
package com.anythink.expressad.video.bt.module.listener;

import app.sync2.DebugLog;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.anythink.expressad.foundation.util.DebugLogger;

public final class VideoEventLogger implements VideoPlaybackCallback {

    private static final String TAG = DebugLog.decodeString("");

    @Override
    public final void onPlayStart() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public final void onPlayEnd() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public final void onLoadSuccess(String reason) {
        // Both load outcomes pass the reason first, a fixed label second and the tag last, and
        // differ only in the label.
        MessageFormatUtils.logMessage(reason, DebugLog.decodeString(""), TAG);
    }

    @Override
    public final void onLoadFailure(String reason) {
        MessageFormatUtils.logMessage(reason, DebugLog.decodeString(""), TAG);
    }

    @Override
    public final void onProgressChanged(boolean visible, String timeMillis, float progress) {
        // Joins visible, the time string and the progress between fixed labels; a null time string
        // prints as "null".
        DebugLogger.logInfo(TAG, DebugLog.decodeString("") + visible + DebugLog
                .decodeString("")
                + timeMillis + DebugLog.decodeString("") + progress);
    }

    @Override
    public final void onPause() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public final void onResume() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public final void onStop() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public final void onClose() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }
}
