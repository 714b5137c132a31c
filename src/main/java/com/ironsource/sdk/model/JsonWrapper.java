/*
 * Wraps one org.json JSONObject and offers lookups and writes that swallow JSON errors, returning
 * null or false instead of throwing. convertValue and toList call each other to turn nested
 * objects and arrays into HashMap and ArrayList trees. The json field is public and shared with
 * subclasses such as ConfigSettings, which read it right after the string constructor has run.
 */
package com.ironsource.sdk.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    public JSONObject json;

    /**
     * JSONObject.NULL becomes null, and scalars pass through unchanged. Example:
     * {"a":[1,{"b":null}]} becomes a map with a mapped to the list [1, {b=null}]. The call
     * recurses once per nesting level.
     */
    public final Object convertValue(Object obj) throws JSONException {
        if (obj == JSONObject.NULL) {
            return null;
        }
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            HashMap hashMap = new HashMap();
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = (String) keys.next();
                hashMap.put(str, convertValue(jSONObject.get(str)));
            }
            return hashMap;
        } else if (obj instanceof JSONArray) {
            return toList((JSONArray) obj);
        } else {
            return obj;
        }
    }

    public JsonWrapper() {
        this.json = new JSONObject();
    }

    /**
     * Any parse failure leaves an empty object instead of throwing. has() then returns false for
     * every key.
     */
    public JsonWrapper(String str) {
        try {
            this.json = new JSONObject(str);
        } catch (Exception unused) {
            this.json = new JSONObject();
        }
    }

    public final List toList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(convertValue(jSONArray.get(i)));
        }
        return arrayList;
    }

    /**
     * Any exception from put is ignored, and the entry is simply not written.
     */
    public final void putString(String str, String str2) {
        try {
            this.json.put(str, str2);
        } catch (Exception unused) {
        }
    }

    public final void putObject(String str, JSONObject jSONObject) {
        try {
            this.json.put(str, jSONObject);
        } catch (Exception unused) {
        }
    }

    public final boolean has(String str) {
        return this.json.has(str);
    }

    public final boolean isNull(String str) {
        return this.json.isNull(str);
    }

    /**
     * Returns null for a missing key. A key stored as JSON null returns JSONObject.NULL, not null.
     */
    public final Object getValue(String str) {
        try {
            return this.json.get(str);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Returns null when the key is missing. Otherwise org.json coerces non-string values to their
     * text form.
     */
    public final String getString(String str) {
        try {
            return this.json.getString(str);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Missing or non-boolean values read as false, so callers cannot tell absence from an explicit
     * false.
     */
    public final boolean getBoolean(String str) {
        try {
            return this.json.getBoolean(str);
        } catch (JSONException unused) {
            return false;
        }
    }

    @Override
    public String toString() {
        JSONObject jSONObject = this.json;
        // Guards against the public json field having been set to null, returning an empty string
        // in that case.
        return jSONObject == null ? "" : jSONObject.toString();
    }
}
