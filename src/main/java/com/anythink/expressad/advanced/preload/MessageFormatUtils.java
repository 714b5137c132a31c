/*
 * Builds log text by putting a caller-supplied middle string between a prefix and a suffix, each
 * passed through DebugLog.decodeString, on either a StringBuffer or a StringBuilder, and writes
 * info-level log lines.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.util.DebugLogger;

/**
 * Helpers that append decoded strings to a buffer and log messages.
 */
public final class MessageFormatUtils {

    /**
     * Mutates the given buffer and returns all of its contents, so any text it already held comes
     * back ahead of the new parts.
     */
    public static String appendToBuffer(String prefix, StringBuffer buffer, String middle, String suffix) {
        buffer.append(DebugLog.decodeString(prefix));
        buffer.append(middle);
        buffer.append(DebugLog.decodeString(suffix));
        return buffer.toString();
    }

    /**
     * The prefix goes after the message; String.valueOf turns a null prefix into "null", but a
     * null message throws.
     */
    public static void logMessage(String prefix, String message, String tag) {
        DebugLogger.logInfo(tag, message.concat(String.valueOf(prefix)));
    }

    public static String appendToBuilder(String prefix, StringBuilder builder, String middle, String suffix) {
        builder.append(DebugLog.decodeString(prefix));
        builder.append(middle);
        builder.append(DebugLog.decodeString(suffix));
        return builder.toString();
    }
}
