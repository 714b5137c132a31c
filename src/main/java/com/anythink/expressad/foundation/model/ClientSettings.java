/*
 * Holds seven client settings that parse builds from JSON text and toJson writes back under the
 * same key constants. Missing or non-numeric values fall back to the same defaults that the field
 * initializers set.
 */
package com.anythink.expressad.foundation.model;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.entity.AdEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientSettings implements AdEntity, Serializable {

    public static final String KEY_STATUS = DebugLog.decodeString("");

    public static final String KEY_VERSION = DebugLog.decodeString("");

    public static final String KEY_NAME = DebugLog.decodeString("");

    public static final String KEY_LEVEL = DebugLog.decodeString("");

    public static final String KEY_URL = DebugLog.decodeString("");

    public static final String KEY_COUNT = DebugLog.decodeString("");

    public static final String KEY_TOKEN = DebugLog.decodeString("");

    /**
     * Each initializer matches the fallback in parseFromJson, so a new instance and one parsed
     * from an empty object hold the same values.
     */
    private int status = 0;

    private int version = 1;

    private String name = "";

    private int level = 1;

    private String url = "";

    private int count = 1;

    private String token = DebugLog.decodeString("");

    private void setLevel(int level) {
        this.level = level;
    }

    private int getStatus() {
        return this.status;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getToken() {
        return this.token;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setVersion(int version) {
        this.version = version;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns null for null, empty or invalid JSON text; a JSONException is printed and not
     * rethrown.
     */
    public static ClientSettings parse(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                return parseFromJson(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setToken(String token) {
        this.token = token;
    }

    /**
     * Writes every field. If put throws a JSONException, it is printed and the object built so far
     * is returned.
     */
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put(KEY_STATUS, this.status);
            object.put(KEY_VERSION, this.version);
            object.put(KEY_NAME, this.name);
            object.put(KEY_LEVEL, this.level);
            object.put(KEY_URL, this.url);
            object.put(KEY_COUNT, this.count);
            object.put(KEY_TOKEN, this.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Always returns a new instance. level and token are touched only when their keys exist, and a
     * present but non-numeric level still falls back to 1.
     */
    private static ClientSettings parseFromJson(JSONObject object) {
        ClientSettings settings = new ClientSettings();
        settings.status = object.optInt(KEY_STATUS, 0);
        settings.version = object.optInt(KEY_VERSION, 1);
        settings.name = object.optString(KEY_NAME, "");
        settings.url = object.optString(KEY_URL, "");
        settings.count = object.optInt(KEY_COUNT, 1);
        if (object.has(KEY_LEVEL)) {
            settings.level = object.optInt(KEY_LEVEL, 1);
        }

        if (object.has(KEY_TOKEN)) {
            settings.token = object.optString(KEY_TOKEN, DebugLog.decodeString(""));
        }

        return settings;
    }

    private int getVersion() {
        return this.version;
    }

    private String getName() {
        return this.name;
    }

    private String getUrl() {
        return this.url;
    }

    private int getCount() {
        return this.count;
    }
}
