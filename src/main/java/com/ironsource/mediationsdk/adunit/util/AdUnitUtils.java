/*
 * Static helpers around one shared signal store, reached as com.ironsource.environment.c.a.a_2.a.
 * Two methods map an ad unit to a numeric code, one for normal reports and one for failures,
 * falling back to 510 with a warning. collectDeviceInfo fills the store once, guarded by its c_3
 * flag, then calls b(context) every time. putValue, mergeJson and putAll write caller entries into
 * the same store. collectDeviceInfo, mergeJson and putAll print and swallow exceptions; putValue
 * has no catch.
 */
package com.ironsource.mediationsdk.adunit.util;

import strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.a_2$1;
import com.ironsource.environment.c_2;
import com.ironsource.environment.h;
import com.ironsource.environment.k;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdUnitUtils {

    /**
     * Only INTERSTITIAL and REWARDED_VIDEO have codes. Any other unit, null included, logs a
     * warning and returns 510; concatenating null into the message is legal.
     */
    public static int getAdUnitCode(IronSource.AD_UNIT adUnit) {
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            return 1041;
        } else if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            return 1040;
        } else {
            IronLog.INTERNAL.warning(StringDecoder2.decodeString("") + adUnit);
            return 510;
        }
    }

    /**
     * Same two units map to separate failure codes; the 510 fallback is the same value
     * getAdUnitCode returns for unknown units.
     */
    public static int getAdUnitFailureCode(IronSource.AD_UNIT adUnit) {
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            return 1037;
        } else if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            return 1027;
        } else {
            IronLog.INTERNAL.warning(StringDecoder2.decodeString("") + adUnit);
            return 510;
        }
    }

    public static void collectDeviceInfo(Context context) {
        com.ironsource.environment.c.a signals = com.ironsource.environment.c.a.a_2.a;
        try {
            // the static device data is collected only once
            if (context != null && !signals.c_3.getAndSet(true)) {
                signals.a(StringDecoder2.decodeString(""), h.y(context));
                signals.a(StringDecoder2.decodeString(""), h.g());
                signals.a(StringDecoder2.decodeString(""), h.h());
                signals.a(StringDecoder2.decodeString(""), h.i());
                String rawValue = h.e();
                // A null value adds neither key; otherwise the stripped copy is stored first, then
                // the raw value.
                if (rawValue != null) {
                    String strippedValue = rawValue.replaceAll(StringDecoder2.decodeString(""), "");
                    signals.a(StringDecoder2.decodeString(""), strippedValue);
                    signals.a(StringDecoder2.decodeString(""), rawValue);
                }
                signals.a(StringDecoder2.decodeString(""), String.valueOf(h.f()));
                String deviceValue = h.i(context);
                // This value and the next two are stored only when non-empty; the remaining puts
                // in the block run with no check.
                if (!TextUtils.isEmpty(deviceValue)) {
                    signals.a(StringDecoder2.decodeString(""), deviceValue);
                }
                String environmentValue = c_2.d(context);
                if (!TextUtils.isEmpty(environmentValue)) {
                    signals.a(StringDecoder2.decodeString(""), environmentValue);
                }
                String extraDeviceValue = h.A(context);
                if (!TextUtils.isEmpty(extraDeviceValue)) {
                    signals.a(StringDecoder2.decodeString(""), extraDeviceValue);
                }
                signals.a(StringDecoder2.decodeString(""), context.getPackageName());
                signals.a(StringDecoder2.decodeString(""), String.valueOf(h.d(context)));
                signals.a(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                signals.a(StringDecoder2.decodeString(""), Long.valueOf(c_2.b(context)));
                signals.a(StringDecoder2.decodeString(""), Long.valueOf(c_2.a(context)));
                signals.a(StringDecoder2.decodeString(""), c_2.c(context));
                signals.a(StringDecoder2.decodeString(""), Integer.valueOf(a_2$1.f(context)));
                signals.a(StringDecoder2.decodeString(""), a_2$1.e(context));
                signals.a(StringDecoder2.decodeString(""), k.b(context));
            }
            // Runs on every call, outside the once-only block, and also when context is null.
            signals.b(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putValue(String key, Object value) {
        // Writes straight to the store with no null check or catch, so anything a throws reaches
        // the caller.
        com.ironsource.environment.c.a.a_2.a.a(key, value);
    }

    public static void mergeJson(String key, JSONObject value) {
        com.ironsource.environment.c.a signals = com.ironsource.environment.c.a.a_2.a;
        // A null value returns before the store is touched, so it never clears an existing entry.
        if (value == null) {
            return;
        }
        try {
            Object existing = signals.a_4.get(key);
            // instanceof is false for a missing entry too, so when nothing or a non-JSON value is
            // stored under key, value replaces it as is.
            if (!(existing instanceof JSONObject)) {
                signals.a(key, value);
                return;
            }
            // The stored object is changed in place, so any other holder of that reference sees
            // the merged keys even before the write-back.
            JSONObject merged = (JSONObject) existing;
            Iterator<String> keys = value.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // Incoming keys win over stored ones. For example, stored {a:1,b:2} merged with
                // {b:3,c:4} gives {a:1,b:3,c:4}.
                merged.putOpt(name, value.opt(name));
            }
            signals.a(key, merged);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putAll(Map<String, Object> signals) {
        com.ironsource.environment.c.a store = com.ironsource.environment.c.a.a_2.a;
        if (signals != null) {
            try {
                for (String key : signals.keySet()) {
                    // A key just taken from keySet passes this check on an ordinary map, so every
                    // entry is written, null values included.
                    if (signals.containsKey(key)) {
                        store.a(key, signals.get(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
