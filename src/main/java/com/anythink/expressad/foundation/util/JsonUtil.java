/*
 * Converts a JSONArray into a list of strings, and builds a JSON result string that holds an error
 * code and four timing values.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转换工具类
 */

public final class JsonUtil {

    private static final String TAG = DebugLog.decodeString("");

    /**
     * A null array gives null, not an empty list. optString turns each element into its string
     * form.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        if (jsonArray != null) {
            int len = jsonArray.length();
            ArrayList<String> strings = new ArrayList<String>(len);
            for (int i = 0; i < len; i++) {
                strings.add(jsonArray.optString(i));
            }
            return strings;
        }
        return null;
    }

    /**
     * The top level holds status 0, a message and a detail object. The detail object holds
     * errorCode and a nested object with the four cost values. For example, (0, 12, 30, 8, 50)
     * stores error code 0 and timings 12, 30, 8 and 50.
     */
    public static String buildResultJson(int errorCode, int getAdCost, int createAdCost,
                                         int renderAdCost, int totalCost) {
        JSONObject resultJson = new JSONObject();
        try {
            try {
                resultJson.put(DebugLog.decodeString(""), 0);
                resultJson.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                JSONObject detailInfo = new JSONObject();
                detailInfo.put(DebugLog.decodeString(""), errorCode);
                JSONObject timeInfo = new JSONObject();
                timeInfo.put(DebugLog.decodeString(""), getAdCost);
                timeInfo.put(DebugLog.decodeString(""), createAdCost);
                timeInfo.put(DebugLog.decodeString(""), renderAdCost);
                timeInfo.put(DebugLog.decodeString(""), totalCost);
                detailInfo.put(DebugLog.decodeString(""), timeInfo);
                resultJson.put(DebugLog.decodeString(""), detailInfo);
            } catch (Exception e) {
                DebugLogger.logError(TAG, e.getMessage());
            }
        } catch (Throwable e) {
            DebugLogger.logError(TAG, e.getMessage());
            try {
                resultJson.put(DebugLog.decodeString(""), 1);
                resultJson.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            } catch (JSONException ex) {
                DebugLogger.logError(TAG, ex.getMessage());
            }
        }
        return resultJson.toString();
    }
}
