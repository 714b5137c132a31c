/*
 * Gathers device and network values into a concurrent map owned by the shared instance in a_2.a,
 * then returns a JSONObject built from a copy of that map. Each a(Context) call re-runs the
 * gathering in b(Context) and overwrites entries with fresh values. A source that yields null or
 * empty is skipped, so any older entry for it stays in place. The one exception is the identifier
 * branch, which may remove an entry. The FNpy flag guards the one-time hand-off of a
 * DeviceInfoTask to c.a.c.
 */
package com.ironsource.environment.c;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.environment.a_2$1;
import com.ironsource.environment.thread.c;
import com.ironsource.environment.h;

import app.device.environment.DeviceInfoTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

// Collects device signals into a map; the first call also starts a background task
public final class a {

    public static final class a_2 {
        /**
         * Built when a_2 is first touched; callers share this instance and its map.
         */
        public static volatile a a = new a(0);
    }

    public AtomicBoolean FNpy = new AtomicBoolean(false);
    public AtomicBoolean c_3 = new AtomicBoolean(false);
    /**
     * A ConcurrentHashMap rejects null keys and values, which is why a(String, Object) drops nulls
     * before putting.
     */
    public ConcurrentHashMap<String, Object> a_4;

    private a() {
        a_4 = new ConcurrentHashMap<>();
    }

    /**
     * The argument is ignored; this only delegates to the private constructor.
     */
    public a(int i) {
        this();
    }

    public void b(Context context) {
        // A null context adds nothing and starts no task.
        if (context == null) {
            return;
        }

        if (!FNpy.get()) {
            try {
                // The flag is set before the hand-off, so later calls skip it. It is cleared if
                // c.a.c throws, so the next call tries again.
                FNpy.set(true);
                c.a.c(new DeviceInfoTask(this, context));
            } catch (Exception e) {
                FNpy.set(false);
            }
        }

        String collectedId = h.B(context);

        // A non-empty identifier is stored. When it is empty, the key checked below is tested and,
        // if present, the key decoded at removal is dropped.
        if (!TextUtils.isEmpty(collectedId)) {
            a(DebugLog.decodeString(""), collectedId);
        } else {
            String key = DebugLog.decodeString("");
            boolean present = false;
            try {
                present = this.a_4.containsKey(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (present) {
                String removedKey = DebugLog.decodeString("");
                try {
                    this.a_4.remove(removedKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String lang = context.getResources().getConfiguration().locale.getLanguage();
        if (!TextUtils.isEmpty(lang)) {
            // The language code is stored upper-cased with the default locale rules, so "en"
            // becomes "EN".
            a(DebugLog.decodeString(""), lang.toUpperCase());
        }

        String deviceModel = h.c();
        if (!TextUtils.isEmpty(deviceModel)) {
            a(DebugLog.decodeString(""), deviceModel);
        }

        String network = com.ironsource.d.a.a(context);
        // The network value is skipped when empty or when it equals the decoded comparison string.
        if (!TextUtils.isEmpty(network) && !network.equals(DebugLog.decodeString(""))) {
            a(DebugLog.decodeString(""), network);
        }

        // Added only on API level 23 or above; on older devices this key keeps whatever it held
        // before.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            boolean hasInternet = com.ironsource.d.a.c(context);
            a(DebugLog.decodeString(""), hasInternet);
        }

        String carrier = h.j(context);
        if (!TextUtils.isEmpty(carrier)) {
            a(DebugLog.decodeString(""), carrier);
        }

        // These values go in with no emptiness check, so empty strings are stored, while a(String,
        // Object) still drops any null.
        a(DebugLog.decodeString(""), h.l(context));
        a(DebugLog.decodeString(""), String.valueOf(h.p()));
        a(DebugLog.decodeString(""), h.k());
        a(DebugLog.decodeString(""), h.l());
        a(DebugLog.decodeString(""), String.valueOf(h.a()));
        a(DebugLog.decodeString(""), String.valueOf(h.b()));
        a(DebugLog.decodeString(""), a_2$1.c(context));
        a(DebugLog.decodeString(""), a_2$1.d(context));
        a(DebugLog.decodeString(""), h.d());
        a(DebugLog.decodeString(""), h.e(context));
        a(DebugLog.decodeString(""), h.f(context));
        a(DebugLog.decodeString(""), h.g(context));
        a(DebugLog.decodeString(""), h.h(context));
        a(DebugLog.decodeString(""), h.j());
        a(DebugLog.decodeString(""), String.valueOf(h.o()));
        a(DebugLog.decodeString(""), h.v(context));
        a(DebugLog.decodeString(""), h.w(context));
        a(DebugLog.decodeString(""), h.n(context));
        a(DebugLog.decodeString(""), h.r());
        int battery = h.D(context);
        // A negative result is not stored, so a reading of -1 leaves the previous value, if any,
        // in the map.
        if (battery >= 0) {
            a(DebugLog.decodeString(""), battery);
        }

        String webUA = h.E(context);
        // Only null is skipped here; an empty string is still stored.
        if (webUA != null) {
            a(DebugLog.decodeString(""), webUA);
        }
    }

    public final JSONObject a(Context context) throws JSONException {
        // Gathering runs first so the snapshot reflects this call. b.a then copies the map so the
        // JSONObject does not share its container values.
        b(context);

        Map<String, Object> merged = b.a(this.a_4);

        return new JSONObject(merged);
    }

    // Stores the value under the key; booleans are stored as 1 or 0
    public void a(String key, Object value) {
        // a(k, true) stores 1 and a(k, false) stores 0; any other value is stored as given. A
        // failed put is printed and swallowed.
        if (key == null || value == null) {
            return;
        }
        try {
            Object data = value;
            if (data instanceof Boolean) {
                data = !(Boolean) data ? 0 : 1;

            }

            this.a_4.put(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
