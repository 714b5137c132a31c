/*
 * Builds a JSON object of device data for the ConfigStrings keys, checks that it is non-null, and
 * then lets attachExtra replace one nested object with the joined form that JsonUtils2 returns.
 */
package com.ironsource.environment.config;

import checks.Preconditions;

import app.sync2.DebugLog;

import com.ironsource.environment.EnvironmentCache.JsonUtils2;
import com.ironsource.mediationsdk.DeviceDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class EnvironmentRequest {

    /**
     * Shares the ConfigStrings array by reference, so changes made to that table show up here.
     */
    public final String[] keys = ConfigStrings.getValues();

    public EnvironmentRequest() {
        new DeviceDataProvider();
    }

    /**
     * Changes the given object in place and returns it; when joinListValues returns null, the
     * nested entry is left as it was.
     */
    public static JSONObject attachExtra(JSONObject json) throws JSONException {
        JSONObject joined = JsonUtils2.joinListValues(json.optJSONObject(DebugLog.decodeString("")));
        if (joined != null) {
            json.put(DebugLog.decodeString(""), joined);
        }
        return json;
    }

    public final JSONObject build() throws JSONException {
        JSONObject json = DeviceDataProvider.getDataForKeys(this.keys);
        // The null check comes before attachExtra, because attachExtra calls optJSONObject on the
        // json it is given.
        Preconditions.checkValueNotNull(json, DebugLog.decodeString(""));
        return attachExtra(json);
    }
}
