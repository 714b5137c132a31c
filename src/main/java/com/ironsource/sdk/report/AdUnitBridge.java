/*
 * Passes caller-supplied values to the static a methods of com.ironsource.mediationsdk.adunit.a.a,
 * each setter under its own key from DebugLog.decodeString, while setSessionData first gathers
 * three values into one map. The two static helpers read a single entry from the map field d of a
 * com.ironsource.sdk.g.c and parse it as a boolean, returning either a plain flag or one of two
 * com.ironsource.sdk.g.d.e constants. No instance state is kept.
 */
package com.ironsource.sdk.report;

import app.sync2.DebugLog;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

public class AdUnitBridge {

	public AdUnitBridge() {
		// The created instance is not stored in any field.
		new com.ironsource.mediationsdk.adunit.a.a();
	}

	/**
	 * Returns false for a null argument or a missing entry; otherwise Boolean.parseBoolean gives
	 * true only for the text "true" in any letter case, so "yes" or "1" give false.
	 */
	public static boolean isEnabled(final com.ironsource.sdk.g.c data) {
		if (data == null) return false;
		if (data.d.get(DebugLog.decodeString("")) == null) return false;
		return Boolean.parseBoolean(data.d.get(DebugLog.decodeString("")));
	}

	/**
	 * Falls back to defaultStatus only when the argument, its map or the entry is missing; a
	 * present entry picks e when it parses as true and c otherwise, so "TRUE" gives e while
	 * "false" or "abc" give c, whatever defaultStatus is.
	 */
	public static com.ironsource.sdk.g.d.e resolveStatus(final com.ironsource.sdk.g.c data, final com.ironsource.sdk.g.d.e defaultStatus) {
		if (data == null) return defaultStatus;
		if (data.d == null) return defaultStatus;
		if (data.d.get(DebugLog.decodeString("")) == null) return defaultStatus;
		return Boolean.parseBoolean(data.d.get(DebugLog.decodeString(""))) ?
			com.ironsource.sdk.g.d.e.e : com.ironsource.sdk.g.d.e.c;
	}

	public void setIntValue(int value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void initAdUnits(Context context) {
		com.ironsource.mediationsdk.adunit.a.a.a(context);
	}

	public void setSessionData(com.ironsource.c.b sdkInfo) {
		// Any exception from the three getters or the final call is swallowed, so a failure passes
		// nothing on and reports nothing.
		try {
			HashMap<String, Object> map = new HashMap<>();

			map.put(DebugLog.decodeString(""), com.ironsource.c.b.b());

			map.put(DebugLog.decodeString(""), com.ironsource.c.b.c());

			map.put(DebugLog.decodeString(""), com.ironsource.c.b.a());

			com.ironsource.mediationsdk.adunit.a.a.a(map);
		} catch (Exception unused) {
		}
	}

	/**
	 * A boxed Boolean can select a different a overload than the primitive boolean passed by
	 * setFlag and setBooleanFlag.
	 */
	public void setBooleanValue(Boolean value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setStringValue(String value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setJsonValue(JSONObject value) {
		// The cast to Object makes the compiler pick the a overload taking Object rather than a
		// more specific one.
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), (Object) value);
	}

	public void setFlag(boolean value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setCustomData(String value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setJsonData(JSONObject value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), (Object) value);
	}

	public void setBooleanFlag(boolean value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setProviderName(String value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setAppKey(String value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);

	}

	public void setUserId(String value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}

	public void setSegment(String value) {
		com.ironsource.mediationsdk.adunit.a.a.a(DebugLog.decodeString(""), value);
	}
}
