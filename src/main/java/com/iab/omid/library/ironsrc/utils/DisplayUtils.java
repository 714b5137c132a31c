/*
 * Converts pixel values to density-independent units, writes view, viewport and ad-session data
 * into JSONObjects, and compares such objects field by field. Static state is shared by all
 * callers. density starts from the system resources, and updateDisplayMetrics replaces it and
 * supplies the WindowManager that the viewport size needs, so it must run first for non-zero
 * viewport values. JSON write failures are caught and logged or printed, never rethrown.
 * isJsonEqual recurses into nested object arrays through areObjectArraysEqual.
 */
package com.iab.omid.library.ironsrc.utils;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.iab.omid.library.ironsrc.javascript.AdSessionConfiguration2;
import com.iab.omid.library.ironsrc.walking.ViewTreeWalker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayUtils {
    /**
     * Pixels per dip. Starts from the system display metrics and is overwritten by
     * updateDisplayMetrics, which changes every later toDip result.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * The four keys whose values areNumericFieldsEqual compares as doubles.
     */
    private static String[] keys = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")
    };
    private static WindowManager windowManager;

    /**
     * Divides by density and keeps the fraction; for example, 1080 px at density 2.75 gives about
     * 392.7 dip.
     */
    public static float toDip(int i) {
        return i / density;
    }

    /**
     * All four arguments go through toDip before being stored, so callers pass raw pixels. On a
     * JSON error the object is still returned, holding the keys put before the failure.
     */
    public static JSONObject rectToJson(int i, int i2, int i3, int i4) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DebugLog.decodeString(""), toDip(i));
            jSONObject.put(DebugLog.decodeString(""), toDip(i2));
            jSONObject.put(DebugLog.decodeString(""), toDip(i3));
            jSONObject.put(DebugLog.decodeString(""), toDip(i4));
        } catch (JSONException e) {
            OmidLogger.logException(
                    DebugLog.decodeString(""),
                    e);
        }
        return jSONObject;
    }

    public static void updateDisplayMetrics(Context context) {
        // A null context leaves both density and windowManager unchanged.
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(
                    DebugLog.decodeString(""));
        }
    }

    public static void putViewportSize(JSONObject jSONObject) {
        // The JSON argument is not read by getViewportSize; the size comes only from the
        // WindowManager.
        ViewportSize viewportSize = getViewportSize(jSONObject);
        try {
            jSONObject.put(DebugLog.decodeString(""),
                    viewportSize.width);
            jSONObject.put(DebugLog.decodeString(""),
                    viewportSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the walk result's view ids into a new JSONArray in iteration order, then stores it
     * with the configuration's creative type, impression type and owner. A JSON error skips the
     * remaining puts and is logged.
     */
    public static void putAdSessionInfo(JSONObject jSONObject, ViewTreeWalker.WalkResult walkResult) {
        AdSessionConfiguration2 adSessionConfiguration = walkResult.getAdSessionConfiguration();
        JSONArray jSONArray = new JSONArray();
        for (String viewId : walkResult.getViewIds()) {
            jSONArray.put(viewId);
        }
        try {
            jSONObject.put(DebugLog.decodeString(""), jSONArray);
            jSONObject.put(DebugLog.decodeString(""), adSessionConfiguration.getCreativeType());
            jSONObject.put(DebugLog.decodeString(""), adSessionConfiguration.getImpressionType());
            jSONObject.put(DebugLog.decodeString(""), adSessionConfiguration.getOwner());
        } catch (JSONException e) {
            OmidLogger.logException(
                    DebugLog.decodeString(""),
                    e);
        }
    }

    public static void putString(JSONObject jSONObject, String str) {
        try {
            jSONObject.put(DebugLog.decodeString(""), str);
        } catch (JSONException e) {
            OmidLogger.logException(
                    DebugLog.decodeString(""),
                    e);
        }
    }

    /**
     * Logs a failure with the key in its message instead of throwing, so callers can build objects
     * without try blocks.
     */
    public static void putValue(JSONObject jSONObject, String str, Object obj) {
        try {
            jSONObject.put(str, obj);
        } catch (JSONException e) {
            OmidLogger.logException(
                    new StringBuilder(
                            DebugLog.decodeString("")).append(str).append(
                            DebugLog.decodeString("")).toString(),
                    e);
        }
    }

    /**
     * Appends jSONObject2 to a child array of jSONObject, creating and storing that array on first
     * use, so repeated calls collect entries under one key in call order.
     */
    public static void addToJsonArray(JSONObject jSONObject, JSONObject jSONObject2) {
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray(
                    DebugLog.decodeString(""));
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
                jSONObject.put(DebugLog.decodeString(""), optJSONArray);
            }
            optJSONArray.put(jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two nulls count as equal; exactly one null, or different lengths, counts as unequal.
     */
    private static boolean hasSameLength(JSONArray jSONArray, JSONArray jSONArray2) {
        boolean z = false;
        if (jSONArray == null && jSONArray2 == null) {
            return true;
        }
        if (jSONArray != null && jSONArray2 != null && jSONArray.length() == jSONArray2.length()) {
            z = true;
        }
        return z;
    }

    /**
     * Returns 0 by 0 until updateDisplayMetrics has stored a WindowManager. getRealSize gives the
     * full display size in pixels, which is converted to dip; for example, 1080 by 2400 at density
     * 2.75 gives about 392.7 by 872.7.
     */
    private static ViewportSize getViewportSize(JSONObject jSONObject) {
        float f = 0.0f;
        float f2 = 0.0f;
        if (windowManager != null) {
            Point point = new Point(0, 0);
            windowManager.getDefaultDisplay().getRealSize(point);
            f = toDip(point.x);
            f2 = toDip(point.y);
        }
        return new ViewportSize(f, f2);
    }

    public static void putStringField(JSONObject jSONObject, String str) {
        try {
            jSONObject.put(DebugLog.decodeString(""), str);
        } catch (JSONException e) {
            OmidLogger.logException(
                    DebugLog.decodeString(""),
                    e);
        }
    }

    /**
     * Two nulls are equal and one null is not. Otherwise all four checks must pass; they run left
     * to right and stop at the first mismatch.
     */
    public static boolean isJsonEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        return (jSONObject == null && jSONObject2 == null) || (jSONObject != null && jSONObject2 != null && areNumericFieldsEqual(jSONObject, jSONObject2) && areStringFieldsEqual(jSONObject, jSONObject2) && areStringArraysEqual(jSONObject, jSONObject2) && areObjectArraysEqual(jSONObject, jSONObject2));
    }

    private static boolean areNumericFieldsEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        for (String str : keys) {
            // optDouble yields NaN for a missing or non-numeric value, and NaN never equals NaN,
            // so objects match here only when every key in keys holds a number in both.
            if (jSONObject.optDouble(str) != jSONObject2.optDouble(str)) {
                return false;
            }
        }
        return true;
    }

    private static boolean areStringFieldsEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        // A missing key reads as an empty string, so it matches a key that holds an empty string.
        return jSONObject.optString(
                DebugLog.decodeString(""), "").equals(jSONObject2.optString(
                DebugLog.decodeString(""), ""));
    }

    private static boolean areStringArraysEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        JSONArray optJSONArray = jSONObject.optJSONArray(
                DebugLog.decodeString(""));
        JSONArray optJSONArray2 = jSONObject2.optJSONArray(
                DebugLog.decodeString(""));
        if (optJSONArray == null && optJSONArray2 == null) {
            return true;
        }
        // Reached only when at least one array exists. hasSameLength then rejects a single missing
        // array, so both arrays are non-null in the loop.
        if (!hasSameLength(optJSONArray, optJSONArray2)) {
            return false;
        }
        for (int i = 0; i < optJSONArray.length(); i++) {
            // Elements are compared as strings, with "" for missing ones, so the number 1 and the
            // string "1" compare equal.
            if (!optJSONArray.optString(i, "").equals(optJSONArray2.optString(i, ""))) {
                return false;
            }
        }
        return true;
    }

    private static boolean areObjectArraysEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        JSONArray optJSONArray = jSONObject.optJSONArray(
                DebugLog.decodeString(""));
        JSONArray optJSONArray2 = jSONObject2.optJSONArray(
                DebugLog.decodeString(""));
        if (optJSONArray == null && optJSONArray2 == null) {
            return true;
        }
        if (!hasSameLength(optJSONArray, optJSONArray2)) {
            return false;
        }
        for (int i = 0; i < optJSONArray.length(); i++) {
            // Elements that are not JSON objects read as null on both sides and so count as equal;
            // object elements recurse through isJsonEqual.
            if (!isJsonEqual(optJSONArray.optJSONObject(i), optJSONArray2.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Viewport width and height in dip, as computed by getViewportSize.
     */
    public static class ViewportSize {
        public final float height;
        public final float width;

        public ViewportSize(float f, float f2) {
            this.width = f;
            this.height = f2;
        }
    }
}
