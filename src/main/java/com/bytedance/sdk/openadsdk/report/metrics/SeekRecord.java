package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class SeekRecord implements Reportable {
    private long seekStart;
    private long seekEnd;
    private int seekCount;

    public void setSeekStart(long seekStart) {
        this.seekStart = seekStart;
    }

    public void setSeekCount(int seekCount) {
        this.seekCount = seekCount;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        // If any put throws, the stack trace is printed and later values are left out.
        try {
            object.put(DebugLog.decodeString(""), seekStart);
            object.put(DebugLog.decodeString(""), seekEnd);
            object.put(DebugLog.decodeString(""), seekCount);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setSeekEnd(long seekEnd) {
        this.seekEnd = seekEnd;
    }
}
