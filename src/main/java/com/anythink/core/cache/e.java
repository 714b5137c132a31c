/*
 * Caches placement configs in memory per app key and placement id, backed by JSON persisted
 * through p. Lookups check the map first and otherwise parse the stored JSON and cache the result.
 * Stores write the map and, unless the config's g() is 1, persist its JSON. Fetches hand a new e$1
 * to n.a().a, and callbacks such as e$1$2 and e$1$3 write results back through a(Context, String,
 * d, String) using the Context accessor.
 */
package com.anythink.core.cache;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.s;
import com.anythink.core.common.stats.p;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e {
    public static final String a;
    /**
     * Singleton instance; volatile so the double-checked creation in a(Context) publishes a fully
     * built object.
     */
    private static volatile e b;
    private Context c;
    /**
     * Keys are the app key from n.a().o() followed directly by the placement id; for example, app
     * key "k1" and placement "p2" give "k1p2".
     */
    private ConcurrentHashMap<String, d> d_3 = new ConcurrentHashMap<>();

    static {
        a = "";
    }

    /**
     * a(d) delivers a loaded config, b(d) is what e$1$2 calls once its shared flag is set, and
     * a(AdError) reports failure.
     */
    public interface a {
        void a(d placementConfig);

        void b(d placementConfig);

        void a(AdError adError);
    }

    private e(Context context) {
        this.c = context;
    }

    /**
     * Static accessor that lets the request callbacks reach the Context held by the singleton.
     */
    public static Context a(e cache) {
        return cache.c;
    }

    private void b() {
        d_3.clear();
    }

    private List<s> c(String placementId) {
        if (d_3 == null) {
            return null;
        }

        List<d> placementConfigs = new ArrayList<>();
        placementConfigs.addAll(d_3.values());

        List<s> ret = new ArrayList<>();
        for (d cache: placementConfigs) {
            if (TextUtils.equals(String.valueOf(cache.W()), placementId)) {
                List<s> adSources = cache.D();
                if (adSources != null) {
                    ret.addAll(adSources);
                }
            }
        }

        return ret;
    }

    /**
     * Only the Context given on the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static e a(Context context) {

        if (b == null) {
            synchronized (e.class) {
                if (b == null) {
                    b = new e(context);
                }
            }
        }

        return b;
    }

    private static void b(Context context, d placementConfig) {
        int adModel = placementConfig.c();
        n.a().c(adModel);
        p.a(context,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                adModel);
    }

    /**
     * Reads the in-memory map only; unlike a(String), it never falls back to persisted JSON.
     */
    public final d b(String placementId) {
        String appkey = n.a().o();
        return d_3.get(appkey + placementId);
    }

    /**
     * Clears every entry in one SharedPreferences file; any Exception or Error is swallowed, and
     * nothing happens when no Context is held.
     */
    public final void a() {
        String prefsName = DebugLog.decodeString("");
        if (c != null) {
            try {
                SharedPreferences sp = c.getSharedPreferences(prefsName,
                        Context.MODE_PRIVATE);
                sp.edit().clear().apply();
            } catch (Exception ex) {
                // ignored
            } catch (Error err) {
                // ignored
            }
        }
    }

    public final void a(Context context, String placementId, d placementConfig, String configJson) {
        String appkey = n.a().o();
        if (appkey == null) {
            appkey = "";
        }
        // Serialises writers on this instance; readers use the ConcurrentHashMap without this
        // lock.
        synchronized (this) {
            d_3.put(appkey + placementId, placementConfig);
        }

        // A config whose g() is 1 is kept in the map but not written through p, so a(String)
        // cannot reload it from storage.
        if (placementConfig.g() == 1) {
            if (n.a().G()) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }

            return;
        }

        // Null or empty JSON is persisted as an empty string, which a(String) treats as absent.
        if (TextUtils.isEmpty(configJson)) {
            configJson = "";
        }

        p.a(context, DebugLog.decodeString(""),
                appkey + placementId + DebugLog.decodeString(""), configJson);
    }


    public final d a(String placementId) {
        String appkey = n.a().o();
        if (appkey == null) {
            appkey = "";
        }
        if (d_3.containsKey(appkey + placementId)) {
            return d_3.get(appkey + placementId);
        }

        // Falls back to the JSON persisted under the same key plus a fixed suffix; the empty
        // default means nothing was stored.
        String appkeyJson = p.b(c, DebugLog.decodeString(""),
                appkey + placementId + DebugLog.decodeString(""), "");
        if (TextUtils.isEmpty(appkeyJson)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return null;
        }
        // Only a successfully parsed config is cached; a null result is returned uncached, so the
        // next call reads storage again.
        d mcid = d.b(appkeyJson);
        if (mcid != null) {
            d_3.put(appkey + placementId, mcid);
        }
        return mcid;
    }

    public final void a(d placementConfig, String appId, String appKey, String placementId, Map<String, Object> localMap, a listener) {
        // The fetch and every listener call happen inside e$1 and its callbacks, not in this
        // method.
        n.a().a(new e$1(this, placementConfig, placementId, listener, appId, appKey, localMap));
    }

    /**
     * Records the config's ad model value c() in n and persists the same integer through p.
     */
    public static void a(Context context, d placementConfig) {
        int adModel = placementConfig.c();
        n.a().c(adModel);
        p.a(context, DebugLog.decodeString(""),
                DebugLog.decodeString(""), adModel);
    }
}
