/*
 * Writes one combined tag string into crash JSON. The tag is built from the app id, the crash
 * timestamp read from that JSON and the crash type. The CrashEntity overload only unwraps the
 * entity's JSON.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashInfoInjector {
  public static void attachCrashInfo(CrashEntity entity, Header header, CrashType crashType) {
    if (entity != null) {
      attachCrashInfo(entity.getJson(), header, crashType);
    }
  }
  
  public static void attachCrashInfo(JSONObject json, Header header, CrashType crashType) {
    if (json == null || crashType == null) {
      return;
    }
    long timestamp = json.optLong(DebugLog.decodeString(""));
    String aid = AppContext.getCommonParams().getAid();
    // Nothing is written when the timestamp is missing or not positive, or when the crash type has
    // no name. optLong gives 0 for a missing key.
    if (timestamp <= 0 || TextUtils.isEmpty(crashType.getName())) {
      return;
    }
    try {
      String loaderFlags = DebugLog.decodeString("") +
          aid +
          DebugLog.decodeString("") +
          timestamp +
          DebugLog.decodeString("") +
          crashType;
      // With a header, the tag goes into the header's JSON instead of the crash JSON. In that case
      // the crash JSON only supplies the timestamp.
      if (header != null) {
        json = header.getJson();
        if (json == null) {
          return;
        }
        json.put(DebugLog.decodeString(""), loaderFlags);
      } else {
        json.put(DebugLog.decodeString(""), loaderFlags);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
