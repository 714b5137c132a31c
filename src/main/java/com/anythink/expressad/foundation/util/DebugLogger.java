/*
 * Gates debug output behind static flags. Every method tests one flag, and most also require a
 * non-empty message, before handing the tag to withPrefix. The static initializer clears all eight
 * flags when ExpressConfig.debugEnabled is false, so in that state each call stops at its first
 * test. The flags are public and writable, so other code can change them after the class loads.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.expressad.ExpressConfig;

public final class DebugLogger {
    private static final String prefix = DebugLog.decodeString("");
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean traceEnabled = true;
    public static boolean toastEnabled = false;
    public static boolean verboseEnabled = true;
    public static boolean fileEnabled = false;
    
    static {
        // Runs once when the class loads. Values that callers assign afterwards are left alone.
        if (!ExpressConfig.debugEnabled) {
            debugEnabled = false;
            infoEnabled = false;
            warnEnabled = false;
            errorEnabled = false;
            traceEnabled = false;
            toastEnabled = false;
            verboseEnabled = false;
            fileEnabled = false;
        }
    }

    private DebugLogger() {
    }

    public static void logInfo(String tag, String msg) {
        if (infoEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    public static void logWarn(String tag, String msg) {
        if (warnEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    private static void logDebugThrowable(String tag, String msg, Throwable e) {
        if (debugEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    private static void logWarnThrowable(String tag, String msg, Throwable e) {
        if (warnEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    private static void logDebug(String tag, String msg) {
        if (debugEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    public static void logInfoThrowable(String tag, String msg, Throwable e) {
        if (infoEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    /**
     * Gated by traceEnabled with only a null test, so an empty message still passes, unlike the
     * TextUtils checks in most other methods.
     */
    public static void logErrorThrowable(String tag, String msg, Throwable e) {
        if (traceEnabled && null != msg) {
            withPrefix(tag);
        }

    }

    /**
     * Gated by errorEnabled, not debugEnabled.
     */
    public static void logDebugMessage(String tag, String msg) {
        if (errorEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }


    public static void logError(String tag, String msg) {
        // Same test as logErrorThrowable: an empty string passes, but null does not.
        if (traceEnabled && msg != null) {
            withPrefix(tag);
        }

    }

    private static void logTraceThrowable(String tag, String msg, Throwable e) {
        if (errorEnabled && !TextUtils.isEmpty(msg)) {
            withPrefix(tag);
        }

    }

    private static void logThrowable(String tag, Throwable e) {
        if (errorEnabled && null != e) {
            withPrefix(tag);
        }

    }

    private static void showToast(Context context, String msg) {
        // toastEnabled starts false, and the initializer keeps it false when debug is off, so a
        // toast appears only if a caller sets it.
        if (toastEnabled) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    private static String withPrefix(String originMessage) {
        // A null or empty tag comes back unchanged; any other tag gets prefix in front, so "Net"
        // becomes prefix + "Net".
        return !TextUtils.isEmpty(originMessage) ? prefix + originMessage : originMessage;
    }
}
