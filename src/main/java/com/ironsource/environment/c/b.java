/*
 * Provides static helpers for the collector in this package and for environment.a.b. One makes a
 * detached copy of the signal map; the other flattens List values inside a JSONObject. The copy
 * goes one level deep: a JSONObject, JSONArray or Map value gets a new container holding the same
 * element references, so deeper containers stay shared. The flattener edits its argument in place
 * and returns it, or returns null for null input.
 */
package com.ironsource.environment.c;

import app.sync2.DebugLog;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b {

    public b() {}

    static {
        new b();
    }

    // Copies the map; JSONObject, JSONArray and Map values get their own one-level copy
    public static HashMap<String, Object> a(ConcurrentHashMap<String, Object> source) throws JSONException {
        HashMap<String, Object> target = new HashMap<>();

        // A ConcurrentHashMap iterator is weakly consistent, so puts from another thread during
        // the copy never throw, but they may or may not appear.
        Iterator<Map.Entry<String, Object>> it = source.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            Object value = entry.getValue();
            Object copied;

            if (value instanceof JSONObject) {
                JSONObject src = (JSONObject) value;
                JSONObject dup = new JSONObject();
                Iterator<String> keys = src.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    dup.put(k, src.opt(k));
                }
                copied = dup;
            } else if (value instanceof JSONArray) {
                JSONArray arr = (JSONArray) value;
                JSONArray dupArr = new JSONArray();
                for (int i = 0; i < arr.length(); i++) {
                    dupArr.put(arr.opt(i));
                }
                copied = dupArr;
            } else if (value instanceof Map<?, ?>) {
                Map<?, ?> m = (Map<?, ?>) value;
                HashMap<Object, Object> dupMap = new HashMap<>();
                for (Object k : m.keySet()) {
                    dupMap.put(k, m.get(k));
                }
                copied = dupMap;
            } else {
                // Every other value, such as a String or the 1/0 integers the collector stores, is
                // copied as the same reference.
                target.put(entry.getKey(), value);
                continue;
            }

            target.put(entry.getKey(), copied);
        }

        return target;
    }

    // Replaces every List value in the object with its items joined into one string
    public static JSONObject a(JSONObject source) throws JSONException {
        // Returning null lets environment.a.b skip its put when the nested object is absent.
        if (source == null) return source;

        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.opt(key);

            if (value instanceof List<?>) {
                // Replacing the value of a key already present does not change the key set, so the
                // iteration keeps going. For a list of "x" and "y", the result is "x", the decoded
                // separator, then "y".
                source.put(key, TextUtils.join(DebugLog.decodeString("jQ=="), (List<?>) value));
            }
        }
        return source;
    }
}
