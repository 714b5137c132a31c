package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class VideoRecord implements Reportable {
    public long time;
    public int count;
    public long size;
    public void setTime(long time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        // Values are written in field order; a failure prints and skips what remains.
        try {
            object.put(DebugLog.decodeString(""), time);
            object.put(DebugLog.decodeString(""), count);
            object.put(DebugLog.decodeString(""), size);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setSize(long size) {
        this.size = size;
    }
}
