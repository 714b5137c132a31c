package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class RangeRecord implements Reportable {

    private String name;
    private long rangeStart;
    private long rangeEnd;
    private long rangeDuration;

    public void setName(String name) {
        this.name = name;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        try {

            object.put(DebugLog.decodeString(""), name);
            object.put(DebugLog.decodeString(""), rangeStart);
            object.put(DebugLog.decodeString(""), rangeEnd);
            object.put(DebugLog.decodeString(""), rangeDuration);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /**
     * Nothing here computes the duration from start and end: with start 200 and end 700 the
     * reported duration stays 0 unless this setter is called.
     */
    public void setRangeDuration(long rangeDuration) {
        this.rangeDuration = rangeDuration;
    }
}
