/*
 * Holds the video configuration: per-key count limits, a map of campaign units, cache and play
 * timeouts, request and retry intervals, a retry cap and a last-update stamp. createDefault builds
 * instances, and parse builds them from a JSON string, falling back to the same defaults field by
 * field. toJson writes the fields back out. Durations are stored in seconds and the Ms getters
 * multiply by 1000, while getCountLimits fills in default limits lazily when none were set.
 */
package com.anythink.expressad.videocommon.setting;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.videocommon.model.CampaignUnit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoSettings {
    public static final int DEFAULT_LIMIT = 1000;
    public static final int DEFAULT_QUOTA = 1000;

    /**
     * Seconds, default 43200 (12 hours), so getCacheTimeoutMs gives 43,200,000.
     */
    private long cacheTimeoutSec;

    /**
     * Seconds, default 5400, which is 90 minutes.
     */
    private long playTimeoutSec;

    private Map<String, Integer> countLimits;

    private Map<String, CampaignUnit> unitMap;

    /**
     * Seconds, default 3600, which is one hour.
     */
    private long requestIntervalSec;

    /**
     * Seconds, default 3600; getRetryInterval returns the stored value as is, without conversion.
     */
    private long retryIntervalSec;

    private long maxRetries;

    /**
     * Read from JSON and written back; it defaults to 0 when the key is absent.
     */
    private long lastUpdate;

    /**
     * Builds a complete instance with three limit entries of DEFAULT_LIMIT, one unit of weight 1
     * and the same timeout defaults that parse uses.
     */
    private static VideoSettings createDefault() {
        VideoSettings videoSettings = new VideoSettings();
        HashMap<String, Integer> limits = new HashMap<>(5);
        Integer defaultLimit = Integer.valueOf(DEFAULT_LIMIT);
        limits.put(DebugLog.decodeString(""), defaultLimit);
        limits.put(DebugLog.decodeString(""), defaultLimit);
        limits.put(DebugLog.decodeString(""), defaultLimit);
        HashMap<String, CampaignUnit> units = new HashMap<>(3);
        units.put(DebugLog.decodeString(""), new CampaignUnit(DebugLog.decodeString(""), 1));
        videoSettings.setCountLimits(limits);
        videoSettings.setUnitMap(units);
        videoSettings.cacheTimeoutSec = 43200;
        videoSettings.playTimeoutSec = 5400;
        videoSettings.requestIntervalSec = 3600;
        videoSettings.retryIntervalSec = 3600;
        videoSettings.maxRetries = 5;
        return videoSettings;
    }

    /**
     * An empty string gives null. Once the object exists, a JSON error still returns it, holding
     * whatever was set before the failure. Limits are replaced only when the limits object has
     * entries; otherwise countLimits stays null and getCountLimits supplies defaults later.
     */
    private static VideoSettings parse(String str) {
        VideoSettings videoSettings = null;
        if (TextUtils.isEmpty(str)) {
            return videoSettings;
        }
        try {
            videoSettings = new VideoSettings();
            JSONObject json = new JSONObject(str);
            JSONObject limitsJson = json.optJSONObject(DebugLog.decodeString(""));
            if (limitsJson != null && limitsJson.length() > 0) {
                HashMap<String, Integer> limits = new HashMap<>();
                Iterator<String> keys = limitsJson.keys();
                while (keys != null && keys.hasNext()) {
                    String key = keys.next();
                    // A non-numeric value also yields 1000, and an empty key is skipped.
                    int limit = limitsJson.optInt(key, 1000);
                    if (!TextUtils.isEmpty(key)) {
                        // a zero limit falls back to the default
                        if (TextUtils.isEmpty(key) || limit != 0) {
                            limits.put(key, Integer.valueOf(limit));
                        } else {
                            limits.put(key, 1000);
                        }
                    }
                }
                videoSettings.setCountLimits(limits);
            }
            // An absent or empty units array sets unitMap to null, so CampaignUnit.getUnit falls
            // back to its default unit.
            videoSettings.setUnitMap(CampaignUnit.parseMap(json.optJSONArray(DebugLog.decodeString(""))));
            videoSettings.cacheTimeoutSec = json.optLong(DebugLog.decodeString(""), 43200);
            videoSettings.playTimeoutSec = json.optLong(DebugLog.decodeString(""), 5400);
            videoSettings.requestIntervalSec = json.optLong(DebugLog.decodeString(""), 3600);
            videoSettings.retryIntervalSec = json.optLong(DebugLog.decodeString(""), 3600);
            videoSettings.maxRetries = json.optLong(DebugLog.decodeString(""), 5);
            videoSettings.setLastUpdate(json.optLong(DebugLog.decodeString("")));
            return videoSettings;
        } catch (Exception e) {
            e.printStackTrace();
            return videoSettings;
        }
    }

    public final void setCountLimits(Map<String, Integer> countLimits) {
        this.countLimits = countLimits;
    }

    public final void setUnitMap(Map<String, CampaignUnit> unitMap) {
        this.unitMap = unitMap;
    }

    private long getCacheTimeoutMs() {
        return this.cacheTimeoutSec * 1000;
    }

    public final void resetCacheTimeout() {
        this.cacheTimeoutSec = 43200;
    }

    private long getPlayTimeoutMs() {
        return this.playTimeoutSec * 1000;
    }

    public final void resetPlayTimeout() {
        this.playTimeoutSec = 5400;
    }

    public final long getRequestIntervalMs() {
        return this.requestIntervalSec * 1000;
    }

    public final void resetRequestInterval() {
        this.requestIntervalSec = 3600;
    }

    public final long getRetryInterval() {
        return this.retryIntervalSec;
    }

    public final void resetRetryInterval() {
        this.retryIntervalSec = 3600;
    }

    public final long getMaxRetries() {
        return this.maxRetries;
    }

    public final void resetMaxRetries() {
        this.maxRetries = 5;
    }

    public final Map<String, CampaignUnit> getUnitMap() {
        return this.unitMap;
    }

    /**
     * Fills three DEFAULT_LIMIT entries on the first call when no map was set, and keeps that map,
     * so later callers see the same instance and any changes made to it.
     */
    public final Map<String, Integer> getCountLimits() {
        if (this.countLimits == null) {
            this.countLimits = new HashMap<>();
            this.countLimits.put(DebugLog.decodeString(""), Integer.valueOf(DEFAULT_LIMIT));
            this.countLimits.put(DebugLog.decodeString(""), Integer.valueOf(DEFAULT_LIMIT));
            this.countLimits.put(DebugLog.decodeString(""), Integer.valueOf(DEFAULT_LIMIT));
        }
        return this.countLimits;
    }

    private void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    private long getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * Reads the fields directly, so a countLimits that is still null is left out rather than
     * replaced by the defaults of getCountLimits. A null limit value throws, and the inner catch
     * drops the whole limits object. A null unit still adds an empty object to the array.
     * Durations are written as the stored seconds.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            Map<String, Integer> map = this.countLimits;
            if (map != null && map.size() > 0) {
                try {
                    JSONObject limitsJson = new JSONObject();
                    for (Map.Entry<String, Integer> entry : this.countLimits.entrySet()) {
                        limitsJson.put(entry.getKey(), entry.getValue().intValue());
                    }
                    json.put(DebugLog.decodeString(""), limitsJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Map<String, CampaignUnit> units = this.unitMap;
            if (units != null && units.size() > 0) {
                try {
                    JSONArray unitsArray = new JSONArray();
                    Iterator<Map.Entry<String, CampaignUnit>> it = this.unitMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, CampaignUnit> entry = it.next();
                        JSONObject unitJson = new JSONObject();
                        String key = entry.getKey();
                        CampaignUnit campaignUnit = entry.getValue();
                        if (campaignUnit != null) {
                            unitJson.put(DebugLog.decodeString(""), campaignUnit.getUnitId());
                            unitJson.put(DebugLog.decodeString(""), campaignUnit.getWeight());
                            unitJson.put(DebugLog.decodeString(""), key);
                        }
                        unitsArray.put(unitJson);
                    }
                    json.put(DebugLog.decodeString(""), unitsArray);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            json.put(DebugLog.decodeString(""), this.cacheTimeoutSec);
            json.put(DebugLog.decodeString(""), this.playTimeoutSec);
            json.put(DebugLog.decodeString(""), this.requestIntervalSec);
            json.put(DebugLog.decodeString(""), this.retryIntervalSec);
            json.put(DebugLog.decodeString(""), this.maxRetries);
            json.put(DebugLog.decodeString(""), this.lastUpdate);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return json;
    }
}
