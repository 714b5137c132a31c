/*
 * Builds the shared DEFAULT_OPTIONS once, when the class loads, from a decoded string with its
 * flag false.
 */
package app.ads4;

public final class DefaultOptionsHolder {
    public static final ConfigHolder2 DEFAULT_OPTIONS;

    static {
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        DEFAULT_OPTIONS = ConfigHolder2.create(StringDecoder.DebugLog.decodeString(""), false);
    }
}
