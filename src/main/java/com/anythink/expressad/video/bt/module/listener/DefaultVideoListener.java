/*
 * Base VideoStateListener in which every callback only writes a debug log line, so a subclass can
 * override some callbacks, call super for logging, and inherit harmless defaults for the rest.
 * Errors are logged through MessageFormatUtils.logMessage and every other event through
 * DebugLogger.logInfo.
 */
package com.anythink.expressad.video.bt.module.listener;

import app.sync2.DebugLog;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.model.CampaignUnit;

public class DefaultVideoListener implements VideoStateListener {
    private static final String TAG = DebugLog.decodeString("");

    @Override
    public void onVideoStart() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public void onVideoCompleted(boolean userAction, CampaignUnit ad) {
        // String concatenation prints a null ad as "null" rather than throwing.
        DebugLogger.logInfo(TAG, DebugLog.decodeString("") + userAction + DebugLog.decodeString("") + ad);
    }

    @Override
    public void onVideoError(String errorMsg) {
        MessageFormatUtils.logMessage(errorMsg, DebugLog.decodeString(""), TAG);
    }

    @Override
    public void onAdReady(Campaign ad) {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public void onPlaybackStateChanged(boolean isPlaying, int playWhenReady) {
        // playWhenReady is an int here, and it is appended after two spaces following isPlaying.
        DebugLogger.logInfo(TAG, DebugLog.decodeString("") + isPlaying
                + "  " + playWhenReady);
    }

    @Override
    public void onVideoPaused() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }

    @Override
    public void onVideoClosed() {
        DebugLogger.logInfo(TAG, DebugLog.decodeString(""));
    }
}
