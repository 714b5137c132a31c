/*
 * Serves as the default video event listener: it writes each event code and its payload to the
 * error log, one line per event.
 */
package com.anythink.expressad.video.module.controller;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.video.module.listener.VideoEventListener;

public class LoggingVideoEventListener implements VideoEventListener {
    public static final String TAG = DebugLog.decodeString("");

    @Override
    public void onEvent(int i, Object o) {
        DebugLogger.logError(TAG, new StringBuilder(DebugLog.decodeString("")).append(i).append(DebugLog.decodeString("")).append(o).toString());
    }
}
