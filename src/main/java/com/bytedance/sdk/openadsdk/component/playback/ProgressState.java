/*
 * Holds a float progress value and a long timestamp as plain mutable fields; setting the progress
 * writes a debug log line with the new value before storing it.
 */
package com.bytedance.sdk.openadsdk.component.playback;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.utils.Logger2;

public final class ProgressState {

    private float progress;
    private long timestamp;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + progress + DebugLog.decodeString(""));
        this.progress = progress;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
