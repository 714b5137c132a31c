/*
 * Defines the constant default index, zero, assigned during class initialization.
 */
package app.boot;

import app.sync2.DebugLog;

public final class Bootstrap {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        DebugLog.decodeString("");
    }
}
