/*
 * Holds process-wide SDK settings as static fields, so every caller reads and writes the same
 * values. The int constants are fixed codes, and several names share one value (for example
 * CODE_E, CODE_P, CODE_T, CODE_W, CODE_AC, CODE_B and CODE_S2 are all 1), so a code cannot be told
 * apart by its value alone. The String constants are decoded once, when the class is first loaded.
 * The non-final fields are mutable switches that other classes read at the moment they act; for
 * instance, LoadingLauncher checks debugEnabled and flagO while handling clicks.
 */
package com.anythink.expressad;

import app.sync2.DebugLog;

public final class ExpressConfig {
    /**
     * Codes in this block repeat values across names, so compare against the named constant a
     * caller uses rather than assuming a value is unique to one meaning.
     */
    public static final int CODE_E = 1;
    public static final int CODE_F = 0;
    public static final int CODE_G = -1;
    public static final int CODE_H = 2;
    public static final int CODE_J = 3;
    public static final int CODE_L = 4;
    public static final int CODE_N = 5;
    public static final int CODE_P = 1;
    public static final int CODE_Q = 2;
    public static final int CODE_R = 3;
    public static final int CODE_S = 4;
    public static final int CODE_T = 1;
    public static final int CODE_U = 2;
    public static final int CODE_V = 0;
    public static final int CODE_W = 1;
    public static final int CODE_AC = 1;
    public static final int CODE_AD = 2;
    public static final int CODE_AE = 5;
    public static final int CODE_B = 1;
    public static final int CODE_C = 0;
    public static final int CODE_J2 = 2;
    public static final int CODE_K = 3;
    public static final int CODE_S2 = 1;
    public static final int CODE_T2 = 2;
    public static final int CODE_U2 = -1;
    public static final int CODE_V2 = 2;

    /**
     * Each key is decoded by DebugLog.decodeString during static initialization, so a failure
     * there would stop this class from loading.
     */
    public static final String KEY_D2 = DebugLog.decodeString("");

    public static final String KEY_E = DebugLog.decodeString("");

    public static final String KEY_F = DebugLog.decodeString("");

    public static final String KEY_G = DebugLog.decodeString("");

    public static final String KEY_H = DebugLog.decodeString("");

    public static final String KEY_I2 = DebugLog.decodeString("");

    public static final String KEY_L = DebugLog.decodeString("");

    public static final String KEY_N = DebugLog.decodeString("");

    public static final String KEY_R = DebugLog.decodeString("");

    public static final String KEY_Z2 = DebugLog.decodeString("");

    public static final String KEY_A = DebugLog.decodeString("");

    public static final String KEY_B = DebugLog.decodeString("");

    public static final String KEY_C = DebugLog.decodeString("");

    public static final String KEY_D = DebugLog.decodeString("");

    public static final String KEY_I = DebugLog.decodeString("");

    public static final String KEY_K = DebugLog.decodeString("");

    public static final String KEY_M = DebugLog.decodeString("");

    public static final String KEY_O = DebugLog.decodeString("");

    public static final String KEY_X = DebugLog.decodeString("");

    public static final String KEY_Y = DebugLog.decodeString("");

    public static final String KEY_Z = DebugLog.decodeString("");

    public static final String KEY_AA = DebugLog.decodeString("");

    public static final String KEY_AB = DebugLog.decodeString("");

    /**
     * When true, LoadingLauncher.checkShowLimit prints the stack traces of exceptions that it
     * otherwise swallows silently.
     */
    public static boolean debugEnabled = false;
    /**
     * A timeout in milliseconds, so 8000 means eight seconds.
     */
    public static int timeoutMillis = 8000;
    /**
     * LoadingLauncher's main-thread notification sends the click broadcast and the
     * onStartRedirection callback only while this is true, and it reads the flag when the posted
     * task runs.
     */
    public static boolean flagO = false;
    public static boolean flagP = false;
    public static boolean flagQ = true;
    public static String userAgent = "";
    public static boolean flagX = false;
    /**
     * Unlike the other strings in this block, this one is not final, so it can be reassigned at
     * run time.
     */
    public static String baseUrl = DebugLog.decodeString("");
}
