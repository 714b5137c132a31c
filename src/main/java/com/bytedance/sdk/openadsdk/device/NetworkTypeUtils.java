/*
 * Turns the integer network type from NetworkUtils into a name string. Codes 2 through 6 each map
 * to their own decoded name, and any other code, including 0, falls through to the default at the
 * end.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.sdk.component.utils.NetworkUtils;

public class NetworkTypeUtils {
    public static String getNetworkName(Context context) {
        int networkType = NetworkUtils.getNetworkType(context, 0L);
        if (networkType == 2) {
            return DebugLog.decodeString("");
        }
        if (networkType == 3) {
            return DebugLog.decodeString("");
        }
        if (networkType == 4) {
            return DebugLog.decodeString("");
        }
        if (networkType == 5) {
            return DebugLog.decodeString("");
        }
        if (networkType == 6) {
            return DebugLog.decodeString("");
        }
        return DebugLog.decodeString("");
    }

    public static boolean isNetworkConnected(Context context) {
        // Only code 0 counts as disconnected; every other code, including unrecognized ones,
        // counts as connected.
        return NetworkUtils.getNetworkType(context, 0L) != 0;
    }
}
