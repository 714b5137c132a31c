package app.text;

import app.sync2.DebugLog;

/**
 * Builds a data class's text: appends a field's value, then the hidden literal that follows it.
 */
public final class TextAppender {

    public static void appendLong(StringBuilder sb, long value, String text) {
        sb.append(value);
        sb.append(DebugLog.decodeString(text));
    }

    public static void appendFloat(StringBuilder sb, float value, String text) {
        sb.append(value);
        sb.append(DebugLog.decodeString(text));
    }
}
