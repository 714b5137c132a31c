/*
 * Wraps an ad's remote JSON (field c) and local JSON (field a_4) with typed getters and setters,
 * together with the SDK instance b_3 and a caller map. Remote JSON is guarded by lock e and local
 * JSON by lock f. Most a(...) overloads read local and every b(...) overload reads remote, but
 * a(float) and a(JSONObject) read remote. Higher-level getters layer sources, e.g. SDK extra
 * parameters before remote before local, and X assembles an Android Bundle from these values. All
 * writes go to the remote JSON only.
 */
package com.applovin.impl.mediation.a;

import android.os.Bundle;

import app.sync2.StringDecoder2;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class f {

    /**
     * SDK instance, required non-null; supplies default settings through a(...) and the values
     * reached through p().
     */
    public final n b_3;
    private final JSONObject a_4;
    private final JSONObject c;

    /**
     * Kept exactly as passed and returned by W; the constructor does not check it, so it may be
     * null.
     */
    private final Map<String, Object> d;
    /**
     * Lock for every read and write of the remote JSON c.
     */
    private final Object e = new Object();
    /**
     * Lock for every read of the local JSON a_4.
     */
    private final Object f = new Object();

    /**
     * Placement set by e(String) and read by getPlacement; like h, it is written without any lock.
     */
    private String g;
    private String h;

    /**
     * Rejects a null sdk, local JSON or remote JSON with IllegalArgumentException, checked in that
     * order.
     */
    public f(Map<String, Object> map, JSONObject remoteJson, JSONObject localJson, n sdk) {
        if (sdk == null) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
        if (localJson == null) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
        if (remoteJson == null) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
        this.b_3 = sdk;
        this.a_4 = localJson;
        this.c = remoteJson;
        this.d = map;
    }

    /**
     * Resolves the mute setting in three layers: SDK setting L is the base, a local JSON int
     * overrides it, and a remote JSON int overrides both. E.g. setting 2, no local value, remote 0
     * gives 0.
     */
    private int a() {
        int remoteInt = a(StringDecoder2.decodeString(""), this.b_3.a(com.applovin.impl.sdk.d.a.L).intValue());
        return b(StringDecoder2.decodeString(""), remoteInt);
    }

    /**
     * Returns the live local JSON object, not a copy; the lock only orders this read against other
     * local accesses.
     */
    public JSONObject L() {
        JSONObject json;
        synchronized (this.f) {
            json = this.a_4;
        }
        return json;
    }

    /**
     * Returns the live remote JSON object under its own lock, again without copying.
     */
    public JSONObject M() {
        JSONObject json;
        synchronized (this.e) {
            json = this.c;
        }
        return json;
    }

    public String N() {
        return b(StringDecoder2.decodeString(""), (String) null);
    }

    public String O() {
        return b(StringDecoder2.decodeString(""), (String) null);
    }

    /**
     * First segment of O() split on a decoded delimiter; when the delimiter does not occur, the
     * whole string comes back.
     */
    public String P() {
        return O().split(StringDecoder2.decodeString(""))[0];
    }

    public boolean Q() {
        return b(StringDecoder2.decodeString(""), Boolean.FALSE);
    }

    /**
     * A valid string in the SDK extra parameters wins and is parsed with Boolean.valueOf, so
     * anything but "true" (any case) gives false. Otherwise the presence of the remote key selects
     * the remote value, default false; else the local value, which may be null.
     */
    public Boolean R() {
        String value = (String) this.b_3.p().getExtraParameters().get(StringDecoder2.decodeString(""));
        if (StringUtils.isValidString(value)) {
            return Boolean.valueOf(value);
        }
        if (c(StringDecoder2.decodeString(""))) {
            return b(StringDecoder2.decodeString(""), Boolean.FALSE);
        }
        return a(StringDecoder2.decodeString(""), (Boolean) null);
    }

    /**
     * Same three-layer lookup as R, with its own keys.
     */
    public Boolean S() {
        String value = (String) this.b_3.p().getExtraParameters().get(StringDecoder2.decodeString(""));
        if (StringUtils.isValidString(value)) {
            return Boolean.valueOf(value);
        }
        if (c(StringDecoder2.decodeString(""))) {
            return b(StringDecoder2.decodeString(""), Boolean.FALSE);
        }
        return a(StringDecoder2.decodeString(""), (Boolean) null);
    }

    /**
     * Same three-layer lookup as R, with its own keys.
     */
    public Boolean T() {
        String value = (String) this.b_3.p().getExtraParameters().get(StringDecoder2.decodeString(""));
        if (StringUtils.isValidString(value)) {
            return Boolean.valueOf(value);
        }
        if (c(StringDecoder2.decodeString(""))) {
            return b(StringDecoder2.decodeString(""), Boolean.FALSE);
        }
        return a(StringDecoder2.decodeString(""), (Boolean) null);
    }

    /**
     * The remote value is used whenever the remote JSON has the key, else the local one; null when
     * neither source has it.
     */
    public String U() {
        if (c(StringDecoder2.decodeString(""))) {
            return b(StringDecoder2.decodeString(""), (String) null);
        }
        return a(StringDecoder2.decodeString(""), (String) null);
    }

    public boolean V() {
        return b(StringDecoder2.decodeString(""), Boolean.TRUE);
    }

    public Map<String, Object> W() {
        return this.d;
    }

    /**
     * Starts from the remote nested JSON object converted to a Bundle, or an empty Bundle when
     * that entry is missing or not a JSONObject. The mute flag from a() then follows: -1 adds
     * nothing, 2 copies the SDK's current muted state, 0 stores true and any other value, e.g. 1,
     * stores false. Last, two entries are filled from local JSON only if the remote object did not
     * already provide them.
     */
    public Bundle X() {
        Bundle bundle;
        if (d(StringDecoder2.decodeString("")) instanceof JSONObject) {
            bundle = JsonUtils.toBundle(a(StringDecoder2.decodeString(""), (JSONObject) null));
        } else {
            bundle = new Bundle();
        }
        int muteSetting = a();
        if (muteSetting != -1) {
            if (muteSetting == 2) {
                bundle.putBoolean(StringDecoder2.decodeString(""), this.b_3.p().isMuted());
            } else {
                boolean muted = false;
                if (muteSetting == 0) {
                    muted = true;
                }
                bundle.putBoolean(StringDecoder2.decodeString(""), muted);
            }
        }
        if (!bundle.containsKey(StringDecoder2.decodeString(""))) {
            bundle.putLong(StringDecoder2.decodeString(""), a(StringDecoder2.decodeString(""), 0L));
        }
        if (!bundle.containsKey(StringDecoder2.decodeString(""))) {
            bundle.putString(StringDecoder2.decodeString(""), a(StringDecoder2.decodeString(""), ""));
        }
        return bundle;
    }

    public Bundle Y() {
        return BundleUtils.getBundle(StringDecoder2.decodeString(""), new Bundle(), X());
    }

    public long Z() {
        return b(StringDecoder2.decodeString(""), this.b_3.a(com.applovin.impl.sdk.d.a.k).longValue());
    }

    /**
     * Unlike most a(...) overloads, this one reads the remote JSON under lock e.
     */
    public float a(String key, float defaultValue) {
        float result;
        synchronized (this.e) {
            result = JsonUtils.getFloat(this.c, key, defaultValue);
        }
        return result;
    }

    /**
     * Reads the local JSON under lock f and returns defaultValue when JsonUtils finds no usable
     * value.
     */
    public int a(String key, int defaultValue) {
        int result;
        synchronized (this.f) {
            result = JsonUtils.getInt(this.a_4, key, defaultValue);
        }
        return result;
    }

    public long a(String key, long defaultValue) {
        long result;
        synchronized (this.f) {
            result = JsonUtils.getLong(this.a_4, key, defaultValue);
        }
        return result;
    }

    public Boolean a(String key, Boolean defaultValue) {
        Boolean result;
        synchronized (this.f) {
            result = JsonUtils.getBoolean(this.a_4, key, defaultValue);
        }
        return result;
    }

    public String a(String key, String defaultValue) {
        String result;
        synchronized (this.f) {
            result = JsonUtils.getString(this.a_4, key, defaultValue);
        }
        return result;
    }

    public JSONArray a(String key, JSONArray defaultValue) {
        JSONArray result;
        synchronized (this.f) {
            result = JsonUtils.getJSONArray(this.a_4, key, defaultValue);
        }
        return result;
    }

    /**
     * Also reads the remote JSON, which is why X checks d() on the remote side before calling it.
     */
    public JSONObject a(String key, JSONObject defaultValue) {
        JSONObject result;
        synchronized (this.e) {
            result = JsonUtils.getJSONObject(this.c, key, defaultValue);
        }
        return result;
    }

    /**
     * Writes into the remote JSON, so later b(...) and c(String) calls see the value.
     */
    public void a(String key, Object value) {
        synchronized (this.e) {
            JsonUtils.putObject(this.c, key, value);
        }
    }

    public long aa() {
        return b(StringDecoder2.decodeString(""), -1L);
    }

    public long ab() {
        return b(StringDecoder2.decodeString(""), 0L);
    }

    public String ac() {
        return this.h;
    }

    public int b(String key, int defaultValue) {
        int result;
        synchronized (this.e) {
            result = JsonUtils.getInt(this.c, key, defaultValue);
        }
        return result;
    }

    public long b(String key, long defaultValue) {
        long result;
        synchronized (this.e) {
            result = JsonUtils.getLong(this.c, key, defaultValue);
        }
        return result;
    }

    public Boolean b(String key, Boolean defaultValue) {
        Boolean result;
        synchronized (this.e) {
            result = JsonUtils.getBoolean(this.c, key, defaultValue);
        }
        return result;
    }

    public String b(String key, String defaultValue) {
        String result;
        synchronized (this.e) {
            result = JsonUtils.getString(this.c, key, defaultValue);
        }
        return result;
    }

    public JSONArray b(String key, JSONArray defaultValue) {
        JSONArray result;
        synchronized (this.e) {
            result = JsonUtils.getJSONArray(this.c, key, defaultValue);
        }
        return result;
    }

    /**
     * Every setter writes the remote JSON under lock e; nothing in this class changes the local
     * JSON.
     */
    public void c(String key, int value) {
        synchronized (this.e) {
            JsonUtils.putInt(this.c, key, value);
        }
    }

    public void c(String key, long value) {
        synchronized (this.e) {
            JsonUtils.putLong(this.c, key, value);
        }
    }

    public void c(String key, String value) {
        synchronized (this.e) {
            JsonUtils.putString(this.c, key, value);
        }
    }

    /**
     * Presence check on remote JSON only; R, S, T and U use it to choose between remote and local
     * values.
     */
    public boolean c(String key) {
        boolean has;
        synchronized (this.e) {
            has = this.c.has(key);
        }
        return has;
    }

    public Object d(String key) {
        Object opt;
        synchronized (this.e) {
            opt = this.c.opt(key);
        }
        return opt;
    }

    public void e(String placement) {
        this.g = placement;
    }

    public void f(String value) {
        this.h = value;
    }

    /**
     * Concatenates the local JSON list with the remote one, local first, keeping duplicates; a
     * missing array on either side adds nothing. E.g. local [x] and remote [x, y] give [x, x, y].
     * A null key is rejected before any lookup.
     */
    public List<String> g(String key) {
        if (key == null) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        } else {
            JSONArray remoteJsonArray = a(key, new JSONArray());
            List emptyList = Collections.EMPTY_LIST;
            List remoteList = JsonUtils.optList(remoteJsonArray, emptyList);
            List localList = JsonUtils.optList(b(key, new JSONArray()), emptyList);
            ArrayList merged = new ArrayList(remoteList.size() + localList.size());
            merged.addAll(remoteList);
            merged.addAll(localList);
            return merged;
        }
    }

    /**
     * Prefers the remote string when it passes StringUtils.isValidString; otherwise falls back to
     * local, whose default is an empty string.
     */
    public String h(String key) {
        String localString = b(key, "");
        return StringUtils.isValidString(localString) ? localString : a(key, "");
    }

    /**
     * Ad unit id comes from local JSON only, an empty string when absent.
     */
    public String getAdUnitId() {
        return a(StringDecoder2.decodeString(""), "");
    }

    public String getPlacement() {
        return this.g;
    }

    @Override
    public String toString() {
        // Includes the results of N, O and Q, so it reads the remote JSON three times.
        return StringDecoder2.decodeString("") + N() + StringDecoder2.decodeString("") + O() + StringDecoder2.decodeString("") + Q() + '}';
    }
}
