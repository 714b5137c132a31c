package com.bytedance.sdk.openadsdk.report.metrics;

import app.sync2.DebugLog;

import org.json.JSONObject;

public class LabeledDuration implements Reportable {
    private String label;
    private long duration;

    public LabeledDuration(String label, long duration) {
        this.label = label;
        this.duration = duration;
    }

    @Override
    public void toJson(JSONObject object) {
        if (object == null) {
            return;
        }
        try {

            object.put(DebugLog.decodeString(""), label);
            object.put(DebugLog.decodeString(""), duration);

        } catch (Throwable t) {
            // Errors are only printed, so a caller cannot tell that the object was left
            // incomplete.
            t.printStackTrace();
        }
    }
}
