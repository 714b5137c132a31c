package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class RetryRecord implements Reportable {

    private long startTime;
    private long endTime;
    /**
     * Starts at zero, so a record never given a count reports no retries.
     */
    private int retryCount = 0;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            object.put(DebugLog.decodeString(""), startTime);
            object.put(DebugLog.decodeString(""), endTime);
            object.put(DebugLog.decodeString(""), retryCount);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
