/*
 * Assembles two report endpoint strings at call time from decoded fragments; nothing is cached, so
 * each call decodes the fragments again.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.DebugLog;

public class ReportUrls {
    public static String getBaseUrl() {
        // Fourteen fragments joined in order.
        return DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("");
    }

    public static String getLogUrl() {
        // Five fragments joined in order.
        return DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("")
                + DebugLog.decodeString("");
    }
}
