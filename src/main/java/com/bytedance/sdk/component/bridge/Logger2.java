/*
 * Static switch for bridge diagnostics. setDebug enables the logging branches and makes
 * rethrowIfDebug throw, so shape and state checks across the bridge are fatal only while
 * debugging. With debug off, each logging method and rethrowIfDebug return without effect.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

import android.util.Log;

@SuppressWarnings("all")
class Logger2 {
    /**
     * Static, so one setting applies to every bridge in the process.
     */
    private static boolean debug;

    public static void setDebug(boolean debug) {
        Logger2.debug = debug;
    }

    public static void logError(String message) {
        if (debug) {
            StringDecoder2.decodeString("");
        }
    }

    public static void logInfo(String message) {
        if (debug) {
            StringDecoder2.decodeString("");
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (debug) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            Log.getStackTraceString(throwable);
        }
    }

    public static void logWarning(String message, Throwable throwable) {
        if (debug) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            Log.getStackTraceString(throwable);
        }
    }

    // Only throws while debugging is enabled.
    public static void rethrowIfDebug(RuntimeException e) {
        if (debug) {
            throw e;
        }
    }
}
