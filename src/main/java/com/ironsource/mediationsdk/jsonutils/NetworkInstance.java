/*
 * Holds one network instance's key, ad unit id and settings, with getters that read rank, expiry,
 * format and frequency values straight from those settings. Its static helpers convert between
 * org.json values and plain Java collections: fromJsonValue and jsonToMap recurse into nested
 * objects and arrays, while mapToJson and toJsonValue go the other way. When a single entry fails
 * to convert, it is logged and dropped, and the rest of the call goes on.
 */
package com.ironsource.mediationsdk.jsonutils;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.InstanceSettings;
import com.ironsource.mediationsdk.utils.FrequencyConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInstance {

    public String adUnitId;

    public String instanceKey;

    public InstanceSettings settings;

    public NetworkInstance(String instanceKey, String adUnitId, InstanceSettings settings) {
        this.instanceKey = instanceKey;
        this.adUnitId = adUnitId;
        this.settings = settings;
    }

    /**
     * Recursively turns a JSON value into plain Java: objects become HashMaps via jsonToMap,
     * arrays become Lists in index order, and anything else, including JSONObject.NULL, is
     * returned unchanged.
     */
    public static Object fromJsonValue(Object object) {

        if (object instanceof JSONObject) {
            return jsonToMap((JSONObject) object);
        }

        if (object instanceof JSONArray) {

            JSONArray array = (JSONArray) object;

            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {

                try {
                    Object res = fromJsonValue(array.get(i));
                    list.add(res);
                } catch (JSONException ex) {
                    // An element that cannot be read is skipped, so the list can end up shorter
                    // than the array.
                    IronLog.INTERNAL.error(String.format(DebugLog.decode(""), ex.getMessage()));
                }
            }

            return list;
        }

        return object;
    }

    /**
     * Stores the converted value of every key; a key whose read fails is logged and left out of
     * the map.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) {

        Map<String, Object> res = new HashMap<>(json.length());
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();

            try {
                Object value = fromJsonValue(json.get(key));
                res.put(key, value);
            } catch (JSONException ex) {
                IronLog.INTERNAL.error(String.format(DebugLog.decode(""), key, ex.getMessage()));
            }
        }

        return res;
    }

    public static JSONObject mapToJson(Map<String, Object> map) {

        JSONObject result = new JSONObject();

        // A null map yields an empty object instead of failing.
        if (map == null) {
            return result;
        }

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                // If toJsonValue returns null, org.json's put with a null value removes the key,
                // so unconvertible values are left out of the result.
                result.put(entry.getKey(), toJsonValue(entry.getValue()));
            } catch (JSONException ex) {
                IronLog.INTERNAL.error(String.format(DebugLog.decode(""), entry.getKey(), entry.getValue()));
            }
        }

        return result;
    }

    /**
     * Keys present in both objects take the second object's value, because it is written last;
     * null objects are skipped.
     */
    public static JSONObject mergeJson(JSONObject... objects) {

        JSONObject res = new JSONObject();
        // only the first two objects are merged
        for (int i = 0; i < 2; i++) {
            JSONObject object = objects[i];

            if (object == null) {
                continue;
            }

            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    res.put(key, object.get(key));
                } catch (JSONException e) {
                    IronLog.INTERNAL.error(e.getMessage());
                }
            }
        }

        return res;
    }

    /**
     * Only text that parses as a JSON object counts; a JSON array string such as [1] returns
     * false.
     */
    public static boolean isValidJson(String jsonString) {
        try {
            new JSONObject(jsonString);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    /**
     * JSON types and JSONObject.NULL pass through, collections and maps are wrapped, boxed
     * primitives and strings are kept as they are, and anything else becomes a string or null.
     */
    public static Object toJsonValue(Object object) {

        if (object == null) {
            return null;
        }

        if (object instanceof JSONArray || object instanceof JSONObject) {
            return object;
        }

        if (object.equals(JSONObject.NULL)) {
            return object;
        }

        try {

            if (object instanceof Collection) {
                return new JSONArray((Collection) object);
            }

            if (object.getClass().isArray()) {
                return new JSONArray(Arrays.asList(object));
            }
            if (object instanceof Map) {
                return new JSONObject((Map<?, ?>) object);
            }
        } catch (Exception e) {
            // A collection or map that the JSON constructors reject gives null.
            return null;
        }

        if (object instanceof Boolean
                || object instanceof Byte
                || object instanceof Character
                || object instanceof Double
                || object instanceof Float
                || object instanceof Integer
                || object instanceof Long
                || object instanceof Short
                || object instanceof String) {

            return object;
        }

        try {
            // enums are written by their string form
            if (object instanceof Enum) {
                return object.toString();
            }

            // other objects are written by their string form only when their package matches
            if (!object.getClass().getPackage().getName().startsWith(DebugLog.decode(""))) {
                return null;
            }

            return object.toString();
        } catch (Exception ignored) {
        }

        // Reached when the string conversion throws, for example when the class has no package, so
        // the value is dropped.
        return null;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * A cap of zero or below means the instance has no frequency cap.
     */
    public boolean isCapped() {
        return settings.frequencyConfig.cap > 0;
    }

    public long getDelay() {
        return settings.frequencyConfig.delay;
    }

    public int getRank() {
        return settings.rank;
    }

    public long getExpiry() {
        return settings.expiry;
    }

    public int getFormat() {
        return settings.format;
    }

    public FrequencyConfig getFrequencyConfig() {
        return settings.frequencyConfig;
    }

}
