package app.ads4;

import java.util.regex.Pattern;

/**
 * Compiled regular expressions.
 */
public final class Patterns {

    public static final Pattern PRIMARY_PATTERN = Pattern.compile(StringTable.StringLookup.decodeString(""));

    public static final Pattern SECONDARY_PATTERN = Pattern.compile(StringTable.StringLookup.decodeString(""));

}
