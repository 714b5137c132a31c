/*
 * Holds shared network defaults: a timeout of 30000 (30 times 1000), a zero placeholder, and five
 * string constants computed once when the class initializes.
 */
package com.anythink.expressad.foundation.network;

import app.sync2.DebugLog;

public final class NetworkConstants {
    public static final int DEFAULT_TIMEOUT = 30 * 1000;
    public static final int DEFAULT_NONE = 0;

    public static final String STRING_CONST_A=DebugLog.decodeString("");
    public static final String STRING_CONST_B=DebugLog.decodeString("");
    public static final String STRING_CONST_C=DebugLog.decodeString("");
    public static final String STRING_CONST_D=DebugLog.decodeString("");
    public static final String STRING_CONST_E=DebugLog.decodeString("");
}
