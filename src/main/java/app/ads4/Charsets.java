/*
 * Looks up several charsets by name when the class loads and keeps two of them as constants. The
 * other lookups are discarded, but an unknown name in any of them would still make class
 * initialization fail.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.nio.charset.Charset;

/**
 * Charset related constants.
 */
public final class Charsets {

    public static final Charset DEFAULT_CHARSET = Charset.forName(DebugLog.decodeString(""));

    public static final Charset SECONDARY_CHARSET;

    static {
        Charset.forName(DebugLog.decodeString(""));
        SECONDARY_CHARSET = Charset.forName(DebugLog.decodeString(""));
        Charset.forName(DebugLog.decodeString(""));
        Charset.forName(DebugLog.decodeString(""));
        Charset.forName(DebugLog.decodeString(""));
    }

}
