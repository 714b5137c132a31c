/*
 * Turns parameter text into typed values and results into JSON text. org.json objects are handled
 * directly and every other type goes to the configured JsonAdapter. Both directions run
 * validateJson, which throws only in debug mode.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

import textjoin.PrefixJoiner;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
class JsonConverter {
    private JsonAdapter converter;

    private JsonConverter(JsonAdapter converter) {
        this.converter = converter;
    }

    public static JsonConverter create(JsonAdapter converter) {
        return new JsonConverter(converter);
    }

    public <T> T fromJson(String text, Type type) throws JSONException {
        validateJson(text);
        // JSONObject and its subclasses are built straight from the text. Other types, JSONArray
        // included, go to the adapter.
        if (!type.equals(JSONObject.class)) {
            if (type instanceof Class && JSONObject.class.isAssignableFrom((Class) type)) {
                return (T) new JSONObject(text);
            } else {
                return converter.fromJson(text, type);
            }
        } else {
            return (T) new JSONObject(text);
        }
    }

    public <T> String toJson(T object) {
        if (object == null) {
            // A null result becomes a fixed string instead of going to the adapter.
            return StringDecoder2.decodeString("");
        }
        String ret;
        if (object instanceof JSONObject || object instanceof JSONArray) {
            ret = object.toString();
        } else {
            ret = converter.toJson(object);
        }
        validateJson(ret);
        return ret;
    }

    private static void validateJson(String text) {
        if (!text.startsWith(StringDecoder2.decodeString("")) || !text.endsWith(StringDecoder2.decodeString(""))) {
            Logger2.rethrowIfDebug(new IllegalArgumentException(PrefixJoiner.join("", new StringBuilder(), text)));
        }
    }
}
