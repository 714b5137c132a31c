/*
 * Builds two shared config entries once at class load: one from two strings via create, and one
 * via createFlagged with false.
 */
package app.ads4;

public final class DefaultOptions {
    static {
        StringTable.StringLookup.decode("");
    }

    public static final ConfigHolder2 defaultOption = ConfigHolder2.create(StringTable.StringLookup.decode(""), StringTable.StringLookup.decode(""));
    public static final ConfigHolder2 fallbackOption = ConfigHolder2.createFlagged(StringTable.StringLookup.decode(""), false);
}
