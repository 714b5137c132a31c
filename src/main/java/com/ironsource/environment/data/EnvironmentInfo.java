/*
 * Asks its own DeviceDataProvider for the values of the two EnvironmentKeys keys and returns the
 * resulting JSON once a non-null check passes.
 */
package com.ironsource.environment.data;

import checks.Preconditions;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.DeviceDataProvider;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class EnvironmentInfo {

    /**
     * The copy constructor gives each instance its own mutable list, separate from the list that
     * EnvironmentKeys builds.
     */
    public final ArrayList<String> keyList = new ArrayList<>(new EnvironmentKeys().keys);

    public final DeviceDataProvider mediationManager = new DeviceDataProvider();

    public final JSONObject buildJson() throws JSONException {
        JSONObject json = this.mediationManager.getData(this.keyList);
        Preconditions.checkValueNotNull(json, DebugLog.decodeString(""));
        return json;
    }
}
