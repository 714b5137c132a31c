/*
 * Holds one shared map from string keys to handlers of type e, filled by RegisterHandlerTask and
 * read through getHandler, plus static helpers that pull values out of JSON messages. The instance
 * is created on the first getInstance call. parseAdResult, safeParseAdResult and readBoolean turn
 * failures into default values, while extractData can throw JSONException.
 */
package com.ironsource.sdk.webview;

import app.sync2.DebugLog;

import com.ironsource.sdk.a_2;

import counters.AdCounters;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlerRegistry {
    public static HandlerRegistry instance;
    public static final String TAG;
    public Map<String, e> handlers = AdCounters.newMap();

    /**
     * The method lock and the inner block both use the HandlerRegistry class monitor, so
     * concurrent first calls create only one instance.
     */
    public static synchronized HandlerRegistry getInstance() {
        HandlerRegistry handlerRegistry;
        synchronized (HandlerRegistry.class) {
            if (instance == null) {
                instance = new HandlerRegistry();
            }
            handlerRegistry = instance;
        }
        return handlerRegistry;
    }

    /**
     * An empty key or one not in the map yields null; a null key throws NullPointerException from
     * isEmpty.
     */
    public final e getHandler(String key) {
        if (key.isEmpty()) {
            return null;
        }
        if (this.handlers.containsKey(key)) {
            return this.handlers.get(key);
        }
        return null;
    }

    /**
     * Parses a JSON string stored in one field of the input, then reads three values as text; the
     * second and first are parsed as integers and passed in that order. A missing field or
     * non-numeric text such as "abc" lands in the catch and gives a default a_2.
     */
    public static a_2 parseAdResult(JSONObject jSONObject) {
        try {
            JSONObject inner = new JSONObject(jSONObject.getString(DebugLog.decodeString("")));
            String first = inner.get(DebugLog.decodeString("")).toString();
            String second = inner.get(DebugLog.decodeString("")).toString();
            String third = inner.get(DebugLog.decodeString("")).toString();
            return new a_2(Integer.parseInt(second), Integer.parseInt(first), third);
        } catch (Exception ex) {
            return new a_2();
        }
    }

    public static String extractData(JSONObject jSONObject) throws JSONException {
        if (jSONObject != null && jSONObject.has(DebugLog.decodeString(""))) {
            return jSONObject.getString(DebugLog.decodeString(""));
        }
        if (jSONObject == null || !jSONObject.has(DebugLog.decodeString(""))) {
            return "";
        }
        return new JSONObject(jSONObject.getString(DebugLog.decodeString(""))).getString(DebugLog.decodeString(""));
    }

    /**
     * A missing or non-boolean field, or a null argument, ends in the catch and returns false.
     */
    public static boolean readBoolean(JSONObject jSONObject) {
        boolean value = false;
        try {
            value = jSONObject.getBoolean(DebugLog.decodeString(""));
            return value;
        } catch (Exception e2) {
            e2.printStackTrace();
            return value;
        }
    }

    public a_2 safeParseAdResult(JSONObject jSONObject) {
        a_2 adResult = new a_2();
        try {
            adResult = parseAdResult(jSONObject);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return adResult;
    }

    static {
        TAG = "";
    }
}
