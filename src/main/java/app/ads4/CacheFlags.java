/*
 * Declares three ConfigHolder2 constants, each keyed by a decoded string and built with false,
 * true and false respectively.
 */
package app.ads4;

public final class CacheFlags {
    public static final ConfigHolder2 DEFAULT = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), false);
    public static final ConfigHolder2 ENABLED;
    public static final ConfigHolder2 SECONDARY;

    static {
        StringTable.StringLookup.decodeString("");
        ENABLED = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), true);
        StringTable.StringLookup.decodeString("");
        SECONDARY = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), false);
    }
}
