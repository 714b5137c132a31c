/*
 * Holds one cache entry whose payload is a JSONObject, alongside a key, tag, kind, state, level
 * and timestamps, and converts it to and from a JSON string. parseJson rebuilds a record from the
 * kind of string toJson writes. Only the key, data, tag, kind and state go through that string, so
 * level, timestamps, path and provider are lost in a round trip. A record built with a
 * ValueProvider fetches its payload on the first getData call and keeps it in the data field
 * afterward.
 */
package com.bytedance.sdk.component.cache.core.record.json;

import StringDecoder.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache.core.record.CacheEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheRecord implements CacheEntry {
    /**
     * Public and read or written directly by callers; while it is null and a provider is set,
     * getData fills it.
     */
    public JSONObject data;
    private byte kind;
    private String key;
    /**
     * Handed to ValueProvider.loadData as its argument by getData.
     */
    private String path;
    private String tag;
    private byte level;
    private byte state;

    /**
     * Has no setter and is set only by the provider constructor, so a record built by parseJson
     * has a null provider and getData just returns whatever setData stored.
     */
    private ValueProvider provider;
    private long updatedAt;
    private long createdAt;
    private long expiredAt;
    public JsonCacheRecord(String key, ValueProvider valueProvider) {
        this.key = key;
        this.provider = valueProvider;
    }


    public JsonCacheRecord(String key, JSONObject data) {
        this.key = key;
        this.data = data;
    }
    /**
     * Used by parseJson, which then fills the fields through the setters.
     */
    private JsonCacheRecord() {

    }

    public void setLevel(byte level) {
        this.level = level;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public void setState(byte state) {
        this.state = state;
    }

    @Override
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public byte getLevel() {
        return this.level;
    }


    @Override
    public ValueProvider getProvider() {
        return this.provider;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public byte getKind() {
        return this.kind;
    }

    @Override
    public byte getState() {
        return this.state;
    }

    @Override
    public long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public long getExpiredAt() {
        return this.expiredAt;
    }


    /**
     * Reads state and kind with optInt and narrows each to a byte by casting, so a stored 300
     * becomes 44. Missing keys give 0 for both ints, null for the data object and empty strings
     * for key and tag. If str does not parse as a JSON object, the stack trace is printed and null
     * is returned.
     */
    public static CacheEntry parseJson(String str) {
        try {

            JSONObject jSONObject = new JSONObject(str);
            int optInt = jSONObject.optInt(DebugLog.decodeString(""));
            int optInt2 = jSONObject.optInt(DebugLog.decodeString(""));
            CacheEntry jsonCacheRecord = new JsonCacheRecord();
            jsonCacheRecord.setState((byte) optInt);
            jsonCacheRecord.setKind((byte) optInt2);
            jsonCacheRecord.setData(jSONObject.optJSONObject(DebugLog.decodeString("")));
            jsonCacheRecord.setKey(jSONObject.optString(DebugLog.decodeString("")));
            jsonCacheRecord.setTag(jSONObject.optString(DebugLog.decodeString("")));
            return jsonCacheRecord;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson() {
        // A null or empty key yields null instead of a JSON string.
        if (TextUtils.isEmpty(this.key)) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DebugLog.decodeString(""), this.key);
            // Goes through getData, so serializing a provider-backed record triggers its lazy load
            // first.
            jSONObject.put(DebugLog.decodeString(""), getData());
            jSONObject.put(DebugLog.decodeString(""), getTag());
            jSONObject.put(DebugLog.decodeString(""), this.kind);
            jSONObject.put(DebugLog.decodeString(""), this.state);
        } catch (Throwable unused) {
        }
        // Returned even when a put above threw, in which case the string holds only the keys added
        // before the failure.
        return jSONObject.toString();
    }

    // Data is loaded lazily from the provider on first access
    @Override
    public synchronized JSONObject getData() {
        // Because the method is synchronized, two threads making the first call run loadData once.
        // A provider that returns null is asked again on the next call.
        if (this.data == null && this.provider != null) {
            this.data = this.provider.loadData(getPath());
        }
        return this.data;
    }

    @Override
    public void setData(JSONObject jSONObject) {
        this.data = jSONObject;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

}
