/*
 * Adds a timestamp to a JSON object after first letting the optional next filler run, so this key
 * overrides anything the chain wrote there, and uses current wall-clock time when the timestamp is
 * not positive.
 */
package com.bytedance.sdk.openadsdk.event;

import app.sync2.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampEnricher implements JsonTimeFiller {
    public JsonTimeFiller next;

    @Override
    public void fillTimestamp(JSONObject jsonObject, long timestamp) throws JSONException {
        if (next != null) {
            next.fillTimestamp(jsonObject, timestamp);
        }
        jsonObject.put(DebugLog.decodeString(""), timestamp <= 0 ? System.currentTimeMillis() : timestamp);
    }
}
