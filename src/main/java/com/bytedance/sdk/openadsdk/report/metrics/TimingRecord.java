package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class TimingRecord implements Reportable {
    private long startTime;
    private long endTime;
    private int loadCount;
    private int errorCount;

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        try {

            object.put(DebugLog.decodeString(""), startTime);
            object.put(DebugLog.decodeString(""), endTime);
            object.put(DebugLog.decodeString(""), loadCount);
            object.put(DebugLog.decodeString(""), errorCount);

        } catch (Throwable t) {
            // The exception is swallowed after printing, so callers continue with a possibly
            // partial object.
            t.printStackTrace();
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}
