package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class NamedDuration implements Reportable {
    private String name;
    private long duration;

    public NamedDuration(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            // The name goes in first, so if writing fails part way it is the duration that goes
            // missing.
            object.put(DebugLog.decodeString(""), name);
            object.put(DebugLog.decodeString(""), duration);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
