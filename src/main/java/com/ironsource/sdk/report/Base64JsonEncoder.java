/*
 * Implements com.ironsource.a.d by nesting the parameter map in a JSON object beside one fixed
 * pair, then Base64-encoding that text into a format string.
 */
package com.ironsource.sdk.report;

import app.sync2.DebugLog;

import android.util.Base64;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Base64JsonEncoder implements com.ironsource.a.d {
    @Override
    public String a(Map<String, Object> params) {
        try {
            String str = new JSONObject()
                .put(DebugLog.decodeString(""), DebugLog.decodeString(""))
                .put(DebugLog.decodeString(""), new JSONObject(params))
                .toString();

            // NO_WRAP keeps the output on one line; getBytes uses Android's default charset,
            // UTF-8.
            return String.format(DebugLog.decodeString(""), DebugLog.decodeString(""), Base64.encodeToString(str.getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned when building the JSON fails.
        return "";
    }
}
