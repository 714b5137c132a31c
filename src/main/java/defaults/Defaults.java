package defaults;

import app.sync2.DebugLog;

public final class Defaults {
    public static final int value;

    static {
        value = 0;
        DebugLog.decodeString("").toCharArray();
    }
}
