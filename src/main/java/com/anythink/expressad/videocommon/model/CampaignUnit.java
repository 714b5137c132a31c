/*
 * Holds a unit id with an integer weight, read from JSON by parse and parseMap. Units are looked
 * up by key in the map on the VideoSettings that SettingManager returns. getUnit falls back to a
 * unit with a fixed id and weight 1 whenever the key is empty or no entry matches.
 */
package com.anythink.expressad.videocommon.model;

import textutil.TextAppender;

import app.sync2.DebugLog;

import helpers.HashUtil;

import android.text.TextUtils;

import com.anythink.expressad.videocommon.setting.SettingManager;
import com.anythink.expressad.videocommon.setting.VideoSettings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUnit {
    private String unitId;
    private int weight;

    public CampaignUnit(String unitId, int weight) {
        this.unitId = unitId;
        this.weight = weight;
    }

    private static CampaignUnit createDefault() {
        return new CampaignUnit(DebugLog.decodeString(""), 1);
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final int getWeight() {
        return this.weight;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        TextAppender.appendValue(sb, this.unitId, '\'', "");
        return HashUtil.appendAndBuild(sb, this.weight, '}');
    }

    /**
     * A null config or null unit map falls through to the default. Only an exception thrown before
     * any assignment, as from SettingManager, makes this return null.
     */
    public static CampaignUnit getUnit(String unitKey) {
        CampaignUnit campaignUnit = null;
        try {
            VideoSettings config = SettingManager.getInstance().getConfig();
            if (TextUtils.isEmpty(unitKey)) {
                campaignUnit = createDefault();
            } else if (!(config == null || config.getUnitMap() == null)) {
                campaignUnit = config.getUnitMap().get(unitKey);
            }
            if (campaignUnit == null) {
                campaignUnit = createDefault();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return campaignUnit;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * A null or empty array gives null rather than an empty map. A later entry with the same key
     * replaces the earlier one. A non-object element throws inside the loop, so the whole map
     * becomes null.
     */
    public static Map<String, CampaignUnit> parseMap(JSONArray array) {
        if (array == null || array.length() <= 0) {
            return null;
        }
        try {
            HashMap<String, CampaignUnit> units = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                units.put(item.optString(DebugLog.decodeString("")), new CampaignUnit(item.optString(DebugLog.decodeString("")), item.optInt(DebugLog.decodeString(""))));
            }
            return units;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null input gives null; missing fields become the empty string and 0 through optString and
     * optInt.
     */
    public static CampaignUnit parse(JSONObject json) {
        if (json != null) {
            try {
                String unitId = json.optString(DebugLog.decodeString(""));
                int weight = json.optInt(DebugLog.decodeString(""));
                json.optString(DebugLog.decodeString(""));
                return new CampaignUnit(unitId, weight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
