/*
 * Compiles two regular expressions once when the class loads; an invalid pattern would make class
 * initialization fail.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.util.regex.Pattern;

/**
 * Compiled regular expressions.
 */
public final class Patterns {

    public static final Pattern PRIMARY_PATTERN = Pattern.compile(DebugLog.decodeString(""));

    public static final Pattern SECONDARY_PATTERN = Pattern.compile(DebugLog.decodeString(""));

}
