package app.core;

import app.sync2.DebugLog;

/** Appends a boolean field and the hidden text that follows it (the data classes' toString). */
public final class BooleanAppender {

    public static void append(StringBuilder sb, boolean value, String next) {
        sb.append(value);
        sb.append(DebugLog.decodeString(next));
    }
}
