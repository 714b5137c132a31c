/*
 * Holds the start and end values of one buffering interval, set through two setters, and writes
 * both into a caller's JSONObject when reported.
 */
package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class BufferRecord implements Reportable {

    private long bufferStart;
    private long bufferEnd;

    public void setBufferStart(long bufferStart) {
        this.bufferStart = bufferStart;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        // A failure prints the stack trace and skips the rest, so the object may keep only the
        // first entry.
        try {
            object.put(DebugLog.decodeString(""), bufferStart);
            object.put(DebugLog.decodeString(""), bufferEnd);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setBufferEnd(long bufferEnd) {
        this.bufferEnd = bufferEnd;
    }
}
