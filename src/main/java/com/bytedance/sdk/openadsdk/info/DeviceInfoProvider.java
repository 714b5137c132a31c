/*
 * Implements the b interface on top of an Android Context. It returns fixed values and decoded
 * strings, and picks a four-entry string array from a configured value or, when that value is
 * empty, from the network type. It also reads and writes key-value pairs through a, under the
 * spName namespace. Reads and writes share spName, so changing that field moves both. Only e()
 * uses the constructor's Context; the Context parameters of the other methods are ignored.
 */
package com.bytedance.sdk.openadsdk.info;

import app.sync2.DebugLog;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache2.b;
import com.bytedance.sdk.openadsdk.core.j;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.device.y;
import com.bytedance.sdk.openadsdk.multipro.prefs.a;

import java.util.Map;

public class DeviceInfoProvider implements b {
    /**
     * Passed first to every a.a and a.b call below, so values written by a(Context, Map) are the
     * ones read back by a(Context, String, String).
     */
    public String spName = DebugLog.decodeString("");
    private Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public int a() {
        return Integer.parseInt(DebugLog.decodeString(""));
    }

    @Override
    public String b() {
        return DebugLog.decodeString("");
    }

    @Override
    public String c() {
        return DebugLog.decodeString("");
    }

    @Override
    public int d() {
        return 4703;
    }

    @Override
    public String[] f() {
        // This is the default array. Each branch below replaces it with another four-entry array,
        // so every result has four entries.
        String[] arrayPrimary = new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
        String secCustomConfig = m.c().y();
        // A nonempty configured value takes precedence, and the network type is read only when it
        // is empty. A nonempty value that matches neither decoded string keeps the default array.
        if (!TextUtils.isEmpty(secCustomConfig)) {
            if (DebugLog.decodeString("").equals(secCustomConfig) ||
                    DebugLog.decodeString("").equals(secCustomConfig)) {
                arrayPrimary = new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""),
                        DebugLog.decodeString(""), DebugLog.decodeString("")};
            }
        } else {
            int networkType = y.p();
            // Network types 1 and 2 select the alternative array; any other value, such as 0 or 3,
            // keeps the default.
            if (networkType == 2 || networkType == 1) {
                arrayPrimary = new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
            }
        }
        return arrayPrimary;
    }

    @Override
    public Address a(Context context) {
        return null;
    }

    @Override
    public String e() {
        return j.a(context);
    }

    @Override
    public String a(Context context, String key, String defaultValue) {
        return a.b(spName, key, defaultValue);
    }

    @Override
    public void a(Context context, Map<String, ?> map) {
        // Each entry is written according to its runtime type. Values of other types, such as
        // Double, null or a Set, are skipped. A null map writes nothing, and any Throwable stops
        // the loop after the earlier entries have been passed to a.a.
        try {
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        a.a(spName, entry.getKey(), (Integer) value);
                    } else if (value instanceof Long) {
                        a.a(spName, entry.getKey(), (Long) value);
                    } else if (value instanceof Float) {
                        a.a(spName, entry.getKey(), (Float) value);
                    } else if (value instanceof Boolean) {
                        a.a(spName, entry.getKey(), (Boolean) value);
                    } else if (value instanceof String) {
                        a.a(spName, entry.getKey(), (String) value);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
}
