/*
 * Creates six static config flags once, when the class loads. One is a boolean flag given true,
 * and five are long flags given the values 1, 10 or 11; each flag is keyed by a decoded string.
 */
package app.ads4;

public final class FlagConfig {
    public static final ConfigFlag ENABLED_FLAG;
    public static final ConfigFlag LONG_TIMEOUT;
    public static final ConfigFlag MAX_RETRY;
    public static final ConfigFlag RETRY_FLAG;
    public static final ConfigFlag SHORT_TIMEOUT;
    public static final ConfigFlag TIMEOUT_SECONDS;

    static {
        // ofLong takes the number first and the key second, whereas ofBoolean takes the key first
        // and the value second.
        SHORT_TIMEOUT = ConfigFlag.ofLong(1L, StringDecoder.DebugLog.decodeString(""));
        ENABLED_FLAG = ConfigFlag.ofBoolean(StringDecoder.DebugLog.decodeString(""), true);
        LONG_TIMEOUT = ConfigFlag.ofLong(10L, StringDecoder.DebugLog.decodeString(""));
        RETRY_FLAG = ConfigFlag.ofLong(1L, StringDecoder.DebugLog.decodeString(""));
        MAX_RETRY = ConfigFlag.ofLong(11L, StringDecoder.DebugLog.decodeString(""));
        TIMEOUT_SECONDS = ConfigFlag.ofLong(10L, StringDecoder.DebugLog.decodeString(""));
    }
}
