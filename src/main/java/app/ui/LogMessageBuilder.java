/*
 * Builds short message strings from decoded text parts and a number or fragment, returning the
 * builder's full contents.
 */
package app.ui;

import app.sync2.DebugLog;

import androidx.fragment.app.Fragment;

public final class LogMessageBuilder {
    public static String appendInt(String str, StringBuilder sb, int i) {
        // The caller's builder is written into, so any earlier contents lead the result.
        sb.append(DebugLog.decodeString(str));
        sb.append(i);
        return sb.toString();
    }

    public static String concatWithInt(String str, int i) {
        // Unlike the other methods, str is used as given, not decoded.
        return str + i;
    }

    public static String appendNumberAndText(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(DebugLog.decodeString(str));
        return sb.toString();
    }

    public static String appendTagged(String str, StringBuilder sb, Fragment value, String str2) {
        sb.append(DebugLog.decodeString(str));
        sb.append(value);
        sb.append(DebugLog.decodeString(str2));
        return sb.toString();
    }
}
