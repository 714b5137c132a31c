/*
 * Reads and writes a few values in one named preference store. Each method first asks
 * MultiProConfig whether multi-process mode is on: if so it goes through MultiProcessPrefs,
 * otherwise through SharedPreferences opened from the context in AppContextHolder. Every failure
 * is swallowed, so readers return null or 0 and writers do nothing when no context exists or an
 * error is thrown. saveCachedPair stores a current-time long together with two strings, and
 * clearCache wipes the whole store.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.multipro.prefs.MultiProcessPrefs;

public class CacheStore {
    /**
     * Returns null when there is no application context or the lookup throws; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private static SharedPreferences getPreferences(String name) {
        SharedPreferences sharedPreferences = null;
        try {
            if (getAppContext() != null) {
                sharedPreferences = getAppContext().getSharedPreferences(name, 0);
            }
        } catch (Throwable th) {
        }
        return sharedPreferences;
    }

    public static String getCachedString() {
        String data = null;
        try {
            // In multi-process mode the value comes straight from MultiProcessPrefs and the local
            // SharedPreferences are never read.
            if (MultiProConfig.isMultiProcessEnabled()) {
                return MultiProcessPrefs.getString(getStoreName(), DebugLog.decodeString(""), null);
            }
            SharedPreferences sharedPreferences = getPreferences(getStoreName());
            if (sharedPreferences != null) {
                data = sharedPreferences.getString(DebugLog.decodeString(""), null);
            }
        } catch (Throwable th) {
        }
        return data;
    }

    public static long getCachedLong() {
        // Stays 0 when no preferences are available or reading throws, the same as a missing key.
        long data = 0;
        try {
            if (MultiProConfig.isMultiProcessEnabled()) {
                return MultiProcessPrefs.getLong(getStoreName(), DebugLog.decodeString(""), 0L);
            }
            SharedPreferences sharedPreferences = getPreferences(getStoreName());
            if (sharedPreferences != null) {
                data = sharedPreferences.getLong(DebugLog.decodeString(""), 0L);
            }
        } catch (Throwable th) {
        }
        return data;
    }

    public static void clearCache() {
        try {
            if (MultiProConfig.isMultiProcessEnabled()) {
                MultiProcessPrefs.clear(getStoreName());
                return;
            }
            SharedPreferences sharedPreferences = getPreferences(getStoreName());
            if (sharedPreferences != null) {
                // clear() removes every key in this store, not only those written by this class,
                // and apply() writes to disk asynchronously.
                sharedPreferences.edit().clear().apply();
            }
        } catch (Throwable th) {
        }
    }

    public static String getCachedToken() {
        String data = null;
        try {
            if (MultiProConfig.isMultiProcessEnabled()) {
                return MultiProcessPrefs.getString(getStoreName(), DebugLog.decodeString(""), null);
            }
            SharedPreferences sharedPreferences = getPreferences(getStoreName());
            if (sharedPreferences != null) {
                data = sharedPreferences.getString(DebugLog.decodeString(""), null);
            }
        } catch (Throwable th) {
        }
        return data;
    }

    public static void saveCachedPair(String token, String value) {
        try {
            if (MultiProConfig.isMultiProcessEnabled()) {
                // The timestamp is wall-clock milliseconds from System.currentTimeMillis, boxed
                // for the MultiProcessPrefs call.
                MultiProcessPrefs.putLong(getStoreName(), DebugLog.decodeString(""), Long.valueOf(System.currentTimeMillis()));
                MultiProcessPrefs.putString(getStoreName(), DebugLog.decodeString(""), token);
                // In this branch the three values go out as three separate writes, so a failure
                // partway leaves the earlier ones stored.
                MultiProcessPrefs.putString(getStoreName(), DebugLog.decodeString(""), value);
                return;
            }
            SharedPreferences sharedPreferences = getPreferences(getStoreName());
            if (sharedPreferences != null) {
                // All three values go through one editor and one apply(), so they are committed
                // together.
                sharedPreferences.edit().putLong(DebugLog.decodeString(""), System.currentTimeMillis()).putString(DebugLog.decodeString(""), token).putString(DebugLog.decodeString(""), value).apply();
            }
        } catch (Throwable th) {
        }
    }

    private static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    /**
     * Each method calls this, so they all share one store name, decoded again on every call.
     */
    private static String getStoreName() {
        return DebugLog.decodeString("");
    }
}
