/*
 * Holds one integer constant set to zero; loading the class calls DebugLog.decodeString seven
 * times and discards each result.
 */
package app.core4;

import app.sync2.DebugLog;

public final class Flags {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
    }
}
