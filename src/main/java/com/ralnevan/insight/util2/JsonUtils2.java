/*
 * Provides null-tolerant helpers for org.json data. The opt...At readers walk a key path with
 * resolveObject, read the last key from the object it returns and log the value through LogUtils.
 * The other methods convert, merge, trim or test JSON values. A missing or non-object step along a
 * path gives the default or null rather than an exception.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils2 {
  /**
   * path must hold at least one key, because the last element is always read. For path a, b, c
   * this reads json.a.b.c, and defVal comes back when a or b is missing or not an object, or when
   * c cannot be read as an int.
   */
  public static int optIntAt(JSONObject json, int defVal, String... path) {
    json = resolveObject(json, path);
    if (json == null) {
      return defVal;
    }
    int result = json.optInt(path[path.length - 1], defVal);
    LogUtils.logDebug(
        DebugLog.decodeString(""),
        DebugLog.decodeString("") +
            path[path.length - 1] +
            DebugLog.decodeString("")
            + result
    );
    return result;
  }
  
  /**
   * Keeps the first head and the last tail elements. For length 10, head 2 and tail 3, the first
   * loop copies indexes 0 and 1. The second loop runs with len 5 and k from 2 to 4, copying 10-3,
   * 10-2 and 10-1, which gives 0, 1, 7, 8, 9. An array no longer than head + tail is returned as
   * the same instance.
   */
  public static JSONArray trimArray(int head, int tail, JSONArray array) {
    if (array.length() <= head + tail) {
      return array;
    }
    JSONArray result = new JSONArray();
    int i = 0;
    for (int len = head; i < len; i++) {
      result.put(array.opt(i));
    }
    for (int len = head + tail, k = head; k < len; k++) {
      result.put(array.opt(array.length() - (len - k)));
    }
    return result;
  }
  
  public static JSONArray optJSONArrayAt(JSONObject json, String... path) {
    json = resolveObject(json, path);
    if (json == null) {
      return null;
    }
    JSONArray result = json.optJSONArray(path[path.length - 1]);
    LogUtils.logDebug(
        DebugLog.decodeString(""),
        DebugLog.decodeString("") +
            path[path.length - 1] +
            DebugLog.decodeString("") +
            result
    );
    return result;
  }
  
  public static JSONArray toJsonArray(String[] strings) {
    if (strings == null) {
      return null;
    }
    JSONArray result = new JSONArray();
    for (String str : strings) {
      result.put(str);
    }
    return result;
  }
  
  /**
   * Keys already present in json win. extra must not be null, because keys() runs outside the try.
   * A failure inside the try ends the merge part way with no error reported.
   */
  public static void mergeMissing(JSONObject json, JSONObject extra) {
    Iterator<String> iterator = extra.keys();
    try {
      while (iterator.hasNext()) {
        String key = iterator.next();
        if (!json.has(key)) {
          json.put(key, extra.opt(key));
        }
      }
    } catch (Throwable ignored) {
    }
  }
  
  public static boolean isEmpty(JSONArray array) {
    return array == null || array.length() == 0;
  }
  
  public static boolean isEmpty(JSONObject json) {
    return json == null || json.length() == 0;
  }
  
  /**
   * Also true when the key holds a value that is not an array, since optJSONArray then returns
   * null.
   */
  public static boolean isEmptyField(JSONObject json, String key) {
    return isEmpty(json) || isEmpty(json.optJSONArray(key));
  }
  
  public static String optStringAt(JSONObject json, String... path) {
    json = resolveObject(json, path);
    if (json == null) {
      return null;
    }
    // optString gives an empty string, not null, for a missing last key. A null result therefore
    // means the path itself did not resolve.
    String result = json.optString(path[path.length - 1]);
    LogUtils.logDebug(
        DebugLog.decodeString(""),
        DebugLog.decodeString("") +
            path[path.length - 1] +
            DebugLog.decodeString("") +
            result
    );
    return result;
  }
  
  /**
   * Makes a shallow copy: nested JSONObject and JSONArray values go into the map as they are.
   */
  public static HashMap<String, Object> toMap(JSONObject json) {
    HashMap<String, Object> result = new HashMap<>();
    if (json == null) {
      return result;
    }
    Iterator<String> it = json.keys();
    while (it.hasNext()) {
      String key = it.next();
      result.put(key, json.opt(key));
    }
    return result;
  }
  
  /**
   * Follows every path element except the last one as a nested object and
   * returns the object that should hold the last key, or null.
   */
  public static JSONObject resolveObject(JSONObject json, String... path) {
    if (json == null) {
      // The new RuntimeException only carries the caller's stack trace into the debug log; it is
      // never thrown.
      LogUtils.logDebug(
          DebugLog.decodeString(""),
          DebugLog.decodeString(""),
          new RuntimeException()
      );
      return null;
    }
    // A single-key path skips this loop and returns json itself.
    for (int i = 0; i < path.length - 1; i++) {
      json = json.optJSONObject(path[i]);
      if (json == null) {
        LogUtils.logDebug(
            DebugLog.decodeString(""),
            DebugLog.decodeString("") + path[i]
        );
        return null;
      }
    }
    return json;
  }
}
