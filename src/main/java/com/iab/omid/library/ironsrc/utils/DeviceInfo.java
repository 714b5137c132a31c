/*
 * Collects device identity values (manufacturer and model, Android API level and a fixed platform
 * name) and packs all three into one JSONObject through DisplayUtils.putValue, which logs rather
 * than throws on failure.
 */
package com.iab.omid.library.ironsrc.utils;

import app.logging.LogUtils;
import app.sync2.DebugLog;

import android.os.Build;

import org.json.JSONObject;

public final class DeviceInfo {
    public static String getDeviceModel() {
        StringBuilder sb = new StringBuilder();
        LogUtils.appendText(sb, Build.MANUFACTURER, "");
        sb.append(Build.MODEL);
        return sb.toString();
    }

    public static String getOsVersion() {
        // SDK_INT as a decimal string; for example, API level 33 gives "33".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getPlatformName() {
        return DebugLog.decodeString(""
        );
    }

    public static JSONObject getDeviceInfoJson() {
        JSONObject jSONObject = new JSONObject();
        DisplayUtils.putValue(jSONObject,
                DebugLog.decodeString(""), getDeviceModel());
        DisplayUtils.putValue(jSONObject,
                DebugLog.decodeString(""), getOsVersion());
        DisplayUtils.putValue(jSONObject,
                DebugLog.decodeString(""), getPlatformName());
        return jSONObject;
    }
}
