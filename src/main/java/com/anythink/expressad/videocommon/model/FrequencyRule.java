/*
 * Models a rule with an integer type, a limit and an optional UnitEntry, built from a JSON array
 * by parseList. Its setters and getConfig are private, so other classes can only read the type and
 * limit.
 */
package com.anythink.expressad.videocommon.model;

import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FrequencyRule {
    private UnitEntry config;
    private int limit;
    private int type;

    public FrequencyRule(int type, int limit, UnitEntry config) {
        this.type = type;
        this.limit = limit;
        this.config = config;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setLimit(int limit) {
        this.limit = limit;
    }

    private void setConfig(UnitEntry config) {
        this.config = config;
    }

    public final int getType() {
        return this.type;
    }

    public final int getLimit() {
        return this.limit;
    }

    private UnitEntry getConfig() {
        return this.config;
    }

    /**
     * A null or empty array gives null, not an empty list. A missing nested object yields a null
     * UnitEntry. A non-object element throws inside the loop, and the catch then discards every
     * rule parsed so far and returns null.
     */
    public static List<FrequencyRule> parseList(JSONArray array) {
        if (array == null || array.length() <= 0) {
            return null;
        }
        ArrayList<FrequencyRule> rules = new ArrayList<>();
        try {
            int i = 0;
            while (i < array.length()) {
                JSONObject item = array.optJSONObject(i);
                int type = item.optInt(DebugLog.decodeString(""));
                int limit = item.optInt(DebugLog.decodeString(""));
                JSONObject configJson = item.optJSONObject(DebugLog.decodeString(""));
                rules.add(new FrequencyRule(type, limit, configJson != null ? UnitEntry.parse(configJson) : null));
                i++;
            }
            return rules;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
