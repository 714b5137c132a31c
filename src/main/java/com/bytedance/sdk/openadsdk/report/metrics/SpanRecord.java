package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class SpanRecord implements Reportable {

    private long startTime;
    private long endTime;


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void toJson(JSONObject object) {
        // Returning on null makes reporting without a target a no-op.
        if (object == null) {
            return;
        }
        try {

            object.put(DebugLog.decodeString(""), startTime);
            object.put(DebugLog.decodeString(""), endTime);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
