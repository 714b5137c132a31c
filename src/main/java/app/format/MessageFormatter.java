package app.format;

import app.sync2.DebugLog;

/** Builds "hidden text, number, hidden text, number" messages. */
public final class MessageFormatter {

    public static String format(String first, StringBuilder sb, int a, String second, int b) {
        sb.append(DebugLog.decodeString(first));
        sb.append(a);
        sb.append(DebugLog.decodeString(second));
        sb.append(b);
        return sb.toString();
    }
}
