/*
 * Holds four string tables. They are built once, when the class is initialized, by passing each
 * entry through DebugLog.decodeString.
 */
package app.sync2;

public final class Strings {

    /**
     * Has 33 entries. final fixes only the array reference, and entry order is the array's only
     * structure, so inserting or removing an entry shifts every later index.
     */
    public static final String[] KEYS_PRIMARY = {
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString("")
    };

    /**
     * Single-entry table, built the same way as the others.
     */
    public static final String[] KEYS_SECONDARY = {
            DebugLog.decodeString("")
    };

    /**
     * Has 33 entries, the same count as KEYS_PRIMARY; both are filled in declaration order during
     * class initialization.
     */
    public static final String[] KEYS_TERTIARY = {
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString("")
    };

    /**
     * Has 20 entries. Every table is filled in the static initializer, so an exception from any
     * decodeString call makes loading Strings fail with ExceptionInInitializerError. Later uses of
     * the class then fail with NoClassDefFoundError.
     */
    public static final String[] KEYS_QUATERNARY = {
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString(""),
            DebugLog.decodeString("")
    };
}
