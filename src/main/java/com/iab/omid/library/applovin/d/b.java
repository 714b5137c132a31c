/*
 * Converts pixel values to density-independent units and writes view geometry, screen size, child
 * lists and flags into JSONObjects; it also compares two such objects for equality. Conversion
 * reads the static density a, taken from system resources at class load and replaced by
 * a(Context). a(Context) also stores the WindowManager b used for the screen size. Most put
 * failures are logged through c.a, so callers get a partly filled object rather than an exception.
 */
package com.iab.omid.library.applovin.d;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.iab.omid.library.applovin.walking.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private static String[] c_3 = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
    public static float a = Resources.getSystem().getDisplayMetrics().density;
    private static WindowManager b;

    public static class a {
        public final float a;
        public final float b;

        public a(float width, float height) {
            this.a = width;
            this.b = height;
        }
    }

    /**
     * For example, 300 pixels at density 2.0 gives 150.0; the int is divided as a float, so
     * fractions are kept.
     */
    public static float a(int pixels) {
        return pixels / a;
    }

    public static JSONObject a(int firstPixels, int secondPixels, int thirdPixels, int fourthPixels) {
        JSONObject json = new JSONObject();
        try {
            json.put(DebugLog.decodeString(""), a(firstPixels));
            json.put(DebugLog.decodeString(""), a(secondPixels));
            json.put(DebugLog.decodeString(""), a(thirdPixels));
            json.put(DebugLog.decodeString(""), a(fourthPixels));
        } catch (JSONException e) {
            c.a(DebugLog.decodeString(""), e);
        }
        return json;
    }

    /**
     * A null context leaves both the density and b unchanged.
     */
    public static void a(Context context) {
        if (context == null) {
            return;
        }
        a = context.getResources().getDisplayMetrics().density;
        b = (WindowManager) context.getSystemService(DebugLog.decodeString(""));
    }

    public static void a(JSONObject json) {
        a screenSize = b(json);
        try {
            json.put(DebugLog.decodeString(""), screenSize.a);
            json.put(DebugLog.decodeString(""), screenSize.b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void a(JSONObject json, a_2.a entry) {
        com.iab.omid.library.applovin.b.c info = entry.a();
        JSONArray array = new JSONArray();
        for (String str : entry.b()) {
            array.put(str);
        }
        try {
            json.put(DebugLog.decodeString(""), array);
            json.put(DebugLog.decodeString(""), info.b());
            json.put(DebugLog.decodeString(""), info.c());
            json.put(DebugLog.decodeString(""), info.d());
        } catch (JSONException e) {
            c.a(DebugLog.decodeString(""), e);
        }
    }

    public static void a(JSONObject json, Boolean bool) {
        try {
            json.put(DebugLog.decodeString(""), bool);
        } catch (JSONException e) {
            c.a(DebugLog.decodeString(""), e);
        }
    }

    public static void a(JSONObject json, String str) {
        try {
            json.put(DebugLog.decodeString(""), str);
        } catch (JSONException e) {
            c.a(DebugLog.decodeString(""), e);

        }
    }

    public static void a(JSONObject json, String str, Object obj) {
        try {
            json.put(str, obj);
        } catch (NullPointerException | JSONException e) {
            c.a(DebugLog.decodeString("") + str + DebugLog.decodeString(""), e);
        }
    }

    public static void a(JSONObject json, JSONObject item) {
        JSONArray array;
        try {
            // The array is created and stored on first use, so later calls append to the same one
            // in order.
            JSONArray existing = json.optJSONArray(DebugLog.decodeString(""));
            if (existing == null) {
                JSONArray created = new JSONArray();
                json.put(DebugLog.decodeString(""), created);
                array = created;
            } else {
                array = existing;
            }
            array.put(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Until a(Context) has set b, the size is 0 by 0. Otherwise the display's real size in pixels
     * is converted with the current density; for example, 1080 by 1920 at 3.0 gives 360 by 640.
     */
    private static a b(JSONObject json) {
        float width;
        float height;

        if (b != null) {
            Point point = new Point(0, 0);
            b.getDefaultDisplay().getRealSize(point);
            width = a(point.x);
            height = a(point.y);
        } else {
            width = 0.0f;
            height = 0.0f;
        }

        return new a(width, height);
    }

    public static void b(JSONObject json, String str) {
        try {
            json.put(DebugLog.decodeString(""), str);
        } catch (JSONException e) {
            c.a(DebugLog.decodeString(""), e);

        }
    }

    /**
     * Two nulls are equal and one null is not. Otherwise the checks run in order (numeric keys, a
     * string, a boolean, a string array, then the child array) and stop at the first mismatch.
     */
    public static boolean b(JSONObject json, JSONObject other) {
        if (json == null && other == null) {
            return true;
        }
        if (json == null || other == null || !c(json, other) || !e(json, other) || !d(json, other) || !f(json, other) || !g(json, other)) {
            return false;
        }
        return true;
    }

    private static boolean c(JSONObject json, JSONObject other) {
        for (String str : c_3) {
            // optDouble gives NaN for a missing or non-numeric key, and NaN never equals NaN, so a
            // key absent from both objects makes them compare unequal.
            if (json.optDouble(str) != other.optDouble(str)) {
                return false;
            }
        }
        return true;
    }

    private static boolean d(JSONObject json, JSONObject other) {
        // optBoolean reads a missing key as false, so absent and false match.
        return Boolean.valueOf(json.optBoolean(DebugLog.decodeString(""))).equals(Boolean.valueOf(other.optBoolean(DebugLog.decodeString(""))));
    }

    private static boolean e(JSONObject json, JSONObject other) {
        // A missing string counts as empty, so absent and "" match.
        return json.optString(DebugLog.decodeString(""), "").equals(other.optString(DebugLog.decodeString(""), ""));
    }

    private static boolean f(JSONObject json, JSONObject other) {
        JSONArray array = json.optJSONArray(DebugLog.decodeString(""));
        JSONArray otherArray = other.optJSONArray(DebugLog.decodeString(""));
        if (array == null && otherArray == null) {
            return true;
        }
        // After the both-null case, a rejects one null array or unequal lengths, so the loop can
        // index both arrays.
        if (!a(array, otherArray)) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            if (!array.optString(i, "").equals(otherArray.optString(i, ""))) {
                return false;
            }
        }
        return true;
    }

    private static boolean g(JSONObject json, JSONObject other) {
        JSONArray array = json.optJSONArray(DebugLog.decodeString(""));
        JSONArray otherArray = other.optJSONArray(DebugLog.decodeString(""));
        if (array == null && otherArray == null) {
            return true;
        }
        if (!a(array, otherArray)) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            // Children are compared recursively with b. optJSONObject yields null for a non-object
            // element, and two nulls at the same index match.
            if (!b(array.optJSONObject(i), otherArray.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only nullness and length are checked here; the callers compare the elements.
     */
    private static boolean a(JSONArray array, JSONArray otherArray) {
        if (array == null && otherArray == null) {
            return true;
        }
        if (array == null || otherArray == null || array.length() != otherArray.length()) {
            return false;
        }

        return true;
    }
}
