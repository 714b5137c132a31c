/*
 * Holds seven boolean and long fields in a mutable object with chainable setters. It also converts
 * the object to and from a JSONObject, where each field sits under a key produced by
 * StringDecoder2.
 */
package com.bytedance.sdk.openadsdk.multipro.config;

import decoder.StringDecoder2;

import org.json.JSONObject;

public class ProcessConfig {

    /**
     * Lets a holder hand out its current ProcessConfig on demand.
     */
    public interface ConfigProvider {
        ProcessConfig getConfig();
    }

    public boolean muted;
    public boolean skipped;
    public boolean autoPlay;
    public long startTime;
    public long endTime;
    public long position;
    public boolean cached;

    /**
     * Every setter assigns one field and returns this, so calls can be chained, as fromJson does.
     */
    public ProcessConfig setCached(boolean cached) {
        this.cached = cached;
        return this;
    }

    public ProcessConfig setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public ProcessConfig setSkipped(boolean skipped) {
        this.skipped = skipped;
        return this;
    }

    public ProcessConfig setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public ProcessConfig setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
    public ProcessConfig setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
    public ProcessConfig setPosition(long position) {
        this.position = position;
        return this;
    }

    /**
     * All puts share one catch, so a JSONException stops the remaining puts and the partly filled
     * object is still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder2.decodeString(""), muted);
            json.put(StringDecoder2.decodeString(""), skipped);
            json.put(StringDecoder2.decodeString(""), autoPlay);
            json.put(StringDecoder2.decodeString(""), startTime);
            json.put(StringDecoder2.decodeString(""), endTime);
            json.put(StringDecoder2.decodeString(""), position);
            json.put(StringDecoder2.decodeString(""), cached);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Returns null for null input. Missing or unconvertible entries fall back to false from
     * optBoolean and 0 from optLong, so an empty JSONObject yields a config with every field false
     * or 0.
     */
    public static ProcessConfig fromJson(JSONObject json) {
        if (json == null) return null;
        ProcessConfig config = new ProcessConfig();
        config.setMuted(json.optBoolean(StringDecoder2.decodeString("")));
        config.setSkipped(json.optBoolean(StringDecoder2.decodeString("")));
        config.setAutoPlay(json.optBoolean(StringDecoder2.decodeString("")));
        config.setStartTime(json.optLong(StringDecoder2.decodeString("")));
        config.setEndTime(json.optLong(StringDecoder2.decodeString("")));
        config.setPosition(json.optLong(StringDecoder2.decodeString("")));
        config.setCached(json.optBoolean(StringDecoder2.decodeString("")));
        return config;
    }

}
