/*
 * Returns two version strings, one from SDKUtils and one from a static field of
 * com.ironsource.sdk.e.a.a, each passed to Preconditions.check with a decoded message before it is
 * returned, plus one decoded constant.
 */
package com.ironsource.c;

import checks.Preconditions;

import app.sync2.DebugLog;

import com.ironsource.sdk.utils.SDKUtils;

public final class b {

    public static String a() {
        String sdkVersion = SDKUtils.getSDKVersion();
        Preconditions.check(sdkVersion, DebugLog.decodeString(""));
        return sdkVersion;
    }

    public static String b() {
        String omidVersion = com.ironsource.sdk.e.a.a.a;
        Preconditions.check(omidVersion, DebugLog.decodeString(""));
        return omidVersion;
    }

    public static String c() {
        return DebugLog.decodeString("");
    }
}
