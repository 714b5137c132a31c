/*
 * Static helpers over DEFAULT_CONFIG, a JSON object fetched once from DynamicConfigLoader and
 * keyed by element type. applyOverride copies an entry's default sub-object into an element's
 * values without replacing existing keys. mergeConfig builds a new object in which the caller's
 * object overrides the entry's sub-object, which in turn overrides the values. getConfigValue
 * reads one string from an entry. When the config or the entry is absent, all three return early
 * with no change or with null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateConfig {
    /**
     * Read at class initialization; if it is null, every lookup below becomes a no-op or returns
     * null.
     */
    private static final JSONObject DEFAULT_CONFIG = DynamicConfigLoader.getInstance().getConfig();

    /**
     * Changes sourceJson in place. A null sourceJson is replaced by a local object that is then
     * discarded, so the call has no visible effect.
     */
    public static void applyOverride(String templateKey, JSONObject sourceJson) {
        if (DEFAULT_CONFIG == null) {
            return;
        }
        JSONObject templateEntry = DEFAULT_CONFIG.optJSONObject(templateKey);
        if (templateEntry == null) {
            return;
        }
        if (sourceJson == null) {
            sourceJson = new JSONObject();
        }
        JSONObject defaults = templateEntry.optJSONObject(DebugLog.decodeString(""));
        if (defaults == null) {
            return;
        }
        copyMissing(defaults, sourceJson);
    }

    public static String formatKey(String key) {
        return ColorMath.concat("", new StringBuilder(), key);
    }

    /**
     * Argument order sets priority: for a key holding 1 in the source, 2 in the entry and 3 in the
     * target, the result holds 3.
     */
    public static JSONObject mergeConfig(String templateKey, JSONObject targetJson, JSONObject sourceJson) {
        if (DEFAULT_CONFIG == null) {
            return null;
        }
        JSONObject templateEntry = DEFAULT_CONFIG.optJSONObject(templateKey);
        if (templateEntry == null) {
            return null;
        }
        if (targetJson == null) {
            targetJson = new JSONObject();
        }
        sourceJson = mergeAll(sourceJson, templateEntry.optJSONObject(DebugLog.decodeString("")), targetJson);
        return sourceJson;
    }

    /**
     * Adds only keys the target lacks, so existing values always win. A null target is replaced
     * locally, and the copy is then lost.
     */
    private static void copyMissing(JSONObject source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies shallowly into a new object, skipping null arguments. A later argument overwrites an
     * earlier one on the same key, and the inputs themselves are not modified.
     */
    public static JSONObject mergeAll(JSONObject... jsonObjects) {
        JSONObject result = new JSONObject();
        int length = jsonObjects.length;
        for (int i = 0; i < length; i++) {
            JSONObject obj = jsonObjects[i];
            if (obj != null) {
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    try {
                        result.put(key, obj.opt(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null when the config, the entry or its sub-object is missing, and returns the empty
     * string from optString when only the final key is missing.
     */
    public static String getConfigValue(String templateKey) {
        if (DEFAULT_CONFIG == null) {
            return null;
        }
        JSONObject templateConfig = DEFAULT_CONFIG.optJSONObject(templateKey);
        if (templateConfig == null) {
            return null;
        }
        JSONObject appConfig = templateConfig.optJSONObject(DebugLog.decodeString(""));
        if (appConfig == null) {
            return null;
        }
        return appConfig.optString(DebugLog.decodeString(""));
    }

    /**
     * Returns the sub-object of the array's first element, or null when the array is null or empty
     * or its first element isn't an object.
     */
    public static JSONObject firstObject(JSONArray jsonArray) {
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                JSONObject obj = jsonArray.optJSONObject(0);
                if (obj == null) {
                    return null;
                }
                return obj.optJSONObject(DebugLog.decodeString(""));
            }
        }
        return null;
    }
}
