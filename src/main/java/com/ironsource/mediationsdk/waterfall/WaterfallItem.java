/*
 * A single event record holding an integer type, a millisecond timestamp and a JSON payload. It
 * can be built with a given time, or stamped with the current time and with a null payload
 * replaced by an empty one. The static create method chooses an adapter object from an adapter
 * name or a unit type.
 */
package com.ironsource.mediationsdk.waterfall;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;

import adapters.ApiKey;
import adapters.BindTargetContinuation;
import adapters.CacheDir;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallItem {
    public int type;
    public long timestamp;
    public JSONObject data;

    /**
     * Keeps the payload exactly as given, including null, so putData, dataToString and getData
     * rely on the caller passing a real object.
     */
    public WaterfallItem(int i, long j, JSONObject jSONObject) {
        this.type = i;
        this.timestamp = j;
        this.data = jSONObject;
    }

    /**
     * Stamps the current wall-clock time. A null payload becomes an empty JSONObject, so later
     * reads and writes have an object to work on.
     */
    public WaterfallItem(int i, JSONObject jSONObject) {
        this.timestamp = -1L;
        this.type = i;
        this.timestamp = System.currentTimeMillis();
        if (jSONObject == null) {
            this.data = new JSONObject();
            return;
        }
        this.data = jSONObject;
    }

    /**
     * The adapter name is checked first and the type second. Example: type 3 with an unknown name
     * returns BindTargetContinuation, and type 5 with an unknown name logs the name and type, then
     * returns null.
     */
    public static ApiKey create(int type, String adapterName) {

        if (DebugLog.decodeString("").equals(adapterName))
            return new CacheDir(type);
        if (DebugLog.decodeString("").equals(adapterName))
            return new BindTargetContinuation(type);
        if (type == 2)
            return new CacheDir(type);
        if (type == 3)
            return new BindTargetContinuation(type);
        IronSourceLogger.IronSourceTag tag = IronSourceLogger.IronSourceTag.NATIVE;
        IronSourceLoggerManager.getLogger().log(tag, DebugLog.decodeString("") + adapterName + DebugLog.decodeString("") + type + DebugLog.decodeString(""), 2);
        return null;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type = i;
    }

    /**
     * JSONObject.put throws for a null key or a non-finite number. That exception is printed and
     * swallowed here, so the data stays as it was.
     */
    public void putData(String key, Object value) {
        try {
            this.data.put(key, value);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String dataToString() {
        return this.data.toString();
    }

    /**
     * Returns the live payload, so changes the caller makes go straight into this item.
     */
    public JSONObject getData() {
        return this.data;
    }
}
