/*
 * Gathers device, app and session details into one static map that the a() override returns. The
 * constructor fills it from an AppInfo and from fields of com.ironsource.sdk.utils.a, encoding
 * most values with SDKUtils.encodeString. Because the map is static, all instances share it, and a
 * later construction overwrites entries stored under the same keys.
 */
package com.ironsource.sdk.report;

import app.sync2.DebugLog;

import android.content.Context;

import com.ironsource.sdk.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public final class SystemInfoCollector implements com.ironsource.a.c {
	/**
	 * a() returns this same map, not a copy, so later puts are seen by anyone holding it.
	 */
	public static HashMap<String, Object> params = new HashMap<>();

	@Override
	public Map<String, Object> a() {
		return params;
	}

	public static void addEncodedParam(String key) {
		// Always uses the same key, so each call replaces the previous value.
		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(key));
	}

	public final static class AppInfo {
		public Context context;
		public String sessionId;

		public String userId;

		public String appKey;
	}

	public SystemInfoCollector(AppInfo info, byte unused) {
		Context context = info.context;

		com.ironsource.sdk.utils.a deviceInfo = com.ironsource.sdk.utils.a.a(context);

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(deviceInfo.c));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(deviceInfo.d));

		// Stored as it is, without encodeString.
		params.put(DebugLog.decodeString(""), deviceInfo.e);

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(deviceInfo.a));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(deviceInfo.b));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(context.getPackageName()));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(info.userId));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(info.appKey));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(SDKUtils.getSDKVersion()));

		params.put(DebugLog.decodeString(""), SDKUtils.encodeString(info.sessionId));

		// These two entries hold decoded constants rather than data from info.
		params.put(DebugLog.decodeString(""), DebugLog.decodeString(""));

		params.put(DebugLog.decodeString(""), DebugLog.decodeString(""));

		params.put(DebugLog.decodeString(""), com.ironsource.d.a.a(info.context));
	}
}
