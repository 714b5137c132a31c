/*
 * Parsing helpers. One parses a float token and rejects values outside 0 to 1. The other checks
 * that a name starts with a tag followed by the separator and ends with the suffix.
 */
package app.parse;

import app.sync2.DebugLog;

public final class ParseUtil {
    public static final String extensionText = DebugLog.decodeString("");
    public static final String messagePrefix = DebugLog.decodeString("");
    public static final String separator = DebugLog.decodeString("");
    public static final String suffix = DebugLog.decodeString("");

    public static float parseUnitFloat(int index, String[] tokens) {
        // Bad text throws NumberFormatException, and a bad index throws
        // ArrayIndexOutOfBoundsException. The bounds 0 and 1 themselves are accepted.
        float value = Float.parseFloat(tokens[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException(DebugLog.decodeString("") + value);
        }
        return value;
    }

    public static boolean matchesTaggedName(String input, String tag) {
        return input.startsWith(new StringBuilder().append(tag).append(separator).toString()) && input.endsWith(suffix);
    }
}
