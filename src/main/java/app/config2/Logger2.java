/*
 * Tagged logger with one shared instance created when the class loads; checkLoggable asks
 * Log.isLoggable only for levels below 4 (Log.INFO), that is VERBOSE and DEBUG, and returns
 * nothing.
 */
package app.config2;

import app.sync2.DebugLog;

import android.util.Log;

public final class Logger2 {
    public static final Logger2 shared;
    public final String tag;

    static {
        DebugLog.decodeString("");
        shared = new Logger2(DebugLog.decodeString(""));
    }

    public Logger2(String tag) {
        this.tag = tag;
    }

    public final void checkLoggable(int level) {
        if (4 > level) {
            Log.isLoggable(tag, level);
        }
    }
}
