package format;

import app.sync2.DebugLog;

/**
 * Builds the schema mismatch message: hidden prefix, expected table, hidden separator, found table.
 */
public final class MismatchFormatter {
    public static String describe(String prefix, StringBuilder sb, Object expected, String separator, Object found) {
        sb.append(DebugLog.decodeString(prefix));
        sb.append(expected);
        sb.append(DebugLog.decodeString(separator));
        sb.append(found);
        return sb.toString();
    }
}
