/*
 * Holds a fixed table of strings, decoded once when the class is first initialized, which
 * EnvironmentRequest uses as its list of device-data keys. getValues hands out the same shared
 * array on every call, so every caller sees the same entries in the same order.
 */
package com.ironsource.environment.config;

import app.sync2.DebugLog;

public final class ConfigStrings {

    /**
     * Single shared Companion, built through the byte-marker constructor; it holds no state of its
     * own.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Only the array reference is final: the elements can still be reassigned by any code, and
     * such a change is seen by every later EnvironmentRequest.
     */
    public static final String[] values = {DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString("")};

    /**
     * Returns the live static array itself, not a copy, so a caller that writes into it alters the
     * keys for all users.
     */
    public static final String[] getValues() {
        return values;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored and only delegates to the private constructor, giving the
         * outer class a way to build its single instance.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
