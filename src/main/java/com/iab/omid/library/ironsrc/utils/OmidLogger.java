/*
 * Guards debug and exception messages with DebugConfig.enabled. logDebug returns early when
 * debugging is disabled or the text is empty. logException returns early only when that same
 * condition holds and no exception is given.
 */
package com.iab.omid.library.ironsrc.utils;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.iab.omid.library.ironsrc.DebugConfig;

public final class OmidLogger {
    public static void logDebug(String str) {
        if (!DebugConfig.enabled || TextUtils.isEmpty(str)) {
            return;
        }
        DebugLog.decodeString(""
        );
    }

    public static void logException(String str, Exception exc) {
        if ((!DebugConfig.enabled || TextUtils.isEmpty(str)) && exc == null) {
            return;
        }
        DebugLog.decodeString(""
        );
    }
}
