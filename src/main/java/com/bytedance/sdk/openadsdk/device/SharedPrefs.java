/*
 * Hands out one cached wrapper per preferences name, each backed by the application context's
 * private SharedPreferences. Reads return the caller's default on any failure, and writes use
 * apply(), so they persist asynchronously. If the context given at creation was null, the wrapper
 * has no preferences: every read returns its default and every write is silently dropped through
 * the caught exception.
 */
package com.bytedance.sdk.openadsdk.device;

import StringDecoder.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefs {
    /**
     * A plain HashMap with no synchronisation. The first context passed for a name decides the
     * backing store, and later contexts for that name are ignored, even when the first one was
     * null.
     */
    private static Map<String, SharedPrefs> instances = new HashMap();
    private SharedPreferences prefs;

    private SharedPrefs(String str, Context context) {
        if (context != null) {
            this.prefs = context.getApplicationContext().getSharedPreferences(str, 0);
        }
    }

    public static SharedPrefs getInstance(String str, Context context) {
        if (TextUtils.isEmpty(str)) {
            // A null or empty name is replaced by one decoded fallback name, so all such callers
            // share a single entry.
            str = DebugLog.decodeString("");
        }
        SharedPrefs sharedPrefs = instances.get(str);
        if (sharedPrefs == null) {
            sharedPrefs = new SharedPrefs(str, context);
            instances.put(str, sharedPrefs);
        }
        return sharedPrefs;
    }

    public String getString(String str, String str2) {
        try {
            return this.prefs.getString(str, str2);
        } catch (Throwable th) {
            return str2;
        }
    }

    public int getInt(String str, int i) {
        try {
            return this.prefs.getInt(str, i);
        } catch (Throwable th) {
            return i;
        }
    }

    public boolean getBoolean(String str, boolean z) {
        try {
            return this.prefs.getBoolean(str, z);
        } catch (Throwable th) {
            return z;
        }
    }

    public void putString(String str, String str2) {
        try {
            this.prefs.edit().putString(str, str2).apply();
        } catch (Throwable th) {
        }
    }

    public void putInt(String str, int i) {
        try {
            this.prefs.edit().putInt(str, i).apply();
        } catch (Throwable th) {
        }
    }

    public void putBoolean(String str, boolean z) {
        try {
            this.prefs.edit().putBoolean(str, z).apply();
        } catch (Throwable th) {
        }
    }

    public void remove(String str) {
        try {
            this.prefs.edit().remove(str).apply();
        } catch (Throwable th) {
        }
    }
}
