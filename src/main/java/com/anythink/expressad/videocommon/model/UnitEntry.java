/*
 * Holds a name/value string pair that other classes can only get from parse, since the constructor
 * and accessors are private.
 */
package com.anythink.expressad.videocommon.model;

import app.sync2.DebugLog;

import org.json.JSONObject;

public final class UnitEntry {
    private String name;
    private String value;

    private UnitEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    private String getName() {
        return this.name;
    }

    private String getValue() {
        return this.value;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setValue(String value) {
        this.value = value;
    }

    /**
     * Null input gives null; missing keys become the empty string through optString.
     */
    public static UnitEntry parse(JSONObject json) {
        if (json != null) {
            try {
                return new UnitEntry(json.optString(DebugLog.decodeString("")), json.optString(DebugLog.decodeString("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
