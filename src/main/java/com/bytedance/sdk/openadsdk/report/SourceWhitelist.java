/*
 * Holds the fixed source values that ReportEvent.isWhitelisted checks against, plus a separate
 * scene check.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.DebugLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SourceWhitelist {
    /**
     * Three decoded values, built once when the class loads.
     */
    public static final Set<String> allowedSources = new HashSet<>(Arrays.asList(
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString("")));

    public static boolean isAllowed(String sceneId) {
        // Compares against four decoded values; a null sceneId returns false.
        return DebugLog.decodeString("").equals(sceneId)
                || DebugLog.decodeString("").equals(sceneId)
                || DebugLog.decodeString("").equals(sceneId)
                || DebugLog.decodeString("").equals(sceneId);
    }
}
