/*
 * Gathers device details as strings: the manufacturer then the model via LogUtils.appendText, the
 * SDK level, and a fixed value. d() puts these into one JSONObject under fixed keys using b.a,
 * where a failed put is logged, not thrown.
 */
package com.iab.omid.library.applovin.d;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import android.os.Build;

import org.json.JSONObject;

public final class a {
    public static String a() {
        StringBuilder model = new StringBuilder();
        LogUtils.appendText(model, Build.MANUFACTURER, "");
        model.append(Build.MODEL);
        return model.toString();
    }
    public static String b() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }
    public static String c() {
        return DebugLog.decodeString("");
    }
    public static JSONObject d() {
        JSONObject jsonObject = new JSONObject();
        b.a(jsonObject, DebugLog.decodeString(""), a());
        b.a(jsonObject, DebugLog.decodeString(""), b());
        b.a(jsonObject, DebugLog.decodeString(""), c());
        return jsonObject;
    }
}
