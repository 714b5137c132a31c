package app.parse;

import app.sync2.DebugLog;

public final class ParseUtil {
    public static final String extensionText = DebugLog.decode("");
    public static final String messagePrefix = DebugLog.decode("");
    public static final String separator = DebugLog.decode("");
    public static final String suffix = DebugLog.decode("");

    public static float parseUnitFloat(int index, String[] tokens) {
        float value = Float.parseFloat(tokens[index]);
        if (value < 0.0f || value > 1.0f) {
            throw new IllegalArgumentException(DebugLog.decode("") + value);
        }
        return value;
    }

    public static boolean matchesTaggedName(String input, String tag) {
        return input.startsWith(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(tag).append(separator).toString()) && input.endsWith(suffix);
    }
}
