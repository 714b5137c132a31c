package app.ads4;

import java.nio.charset.Charset;

/**
 * Charset related constants.
 */
public final class Charsets {

    public static final Charset DEFAULT_CHARSET = Charset.forName(StringTable.StringLookup.decodeString(""));

    public static final Charset SECONDARY_CHARSET;

    static {
        Charset.forName(StringTable.StringLookup.decodeString(""));
        SECONDARY_CHARSET = Charset.forName(StringTable.StringLookup.decodeString(""));
        Charset.forName(StringTable.StringLookup.decodeString(""));
        Charset.forName(StringTable.StringLookup.decodeString(""));
        Charset.forName(StringTable.StringLookup.decodeString(""));
    }

}
