/*
 * Saves and reads one string under a fixed key. Multi-process preferences are used when
 * MultiProConfig reports multi-process mode, and a SharedPrefs instance otherwise. Errors are
 * swallowed: a failed write does nothing, and a failed read returns the default, which getValue
 * passes as null.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.multipro.prefs.MultiProcessPrefs;

public class ProcessSafeStorage {
    public static void saveValue(String paramString) {
        storeValue(DebugLog.decodeString(""), paramString);
    }

    public static String getValue() {
        return getValueOrDefault(DebugLog.decodeString(""), null);
    }

    private static void storeValue(String paramString1, String paramString2) {
        // An empty key makes the write do nothing.
        if (TextUtils.isEmpty(paramString1))
            return;
        try {
            if (MultiProConfig.isMultiProcess()) {
                MultiProcessPrefs.setStringDefault(paramString1, paramString2);
            } else {
                SharedPrefs.getInstance("", AppContextHolder.getContext()).putString2(paramString1, paramString2);
            }
        } catch (Throwable th) {
        }
    }

    private static String getValueOrDefault(String paramString1, String paramString2) {
        // For an empty key the read returns an empty string, not the given default.
        if (TextUtils.isEmpty(paramString1))
            return "";
        try {
            if (MultiProConfig.isMultiProcess())
                return MultiProcessPrefs.getString(null, paramString1, paramString2);
            return SharedPrefs.getInstance("", AppContextHolder.getContext()).getString(paramString1, paramString2);
        } catch (Throwable th) {
            // Any Throwable from either store gives the caller's default.
            return paramString2;
        }
    }
}
