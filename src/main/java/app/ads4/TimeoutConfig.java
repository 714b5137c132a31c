/*
 * Defines one shared config entry, DEFAULT_TIMEOUT, with the default value 300000 under a decoded
 * key.
 */
package app.ads4;

public final class TimeoutConfig {
    public static final ConfigHolder2 DEFAULT_TIMEOUT = ConfigHolder2.of(300000L, DebugLog.strings.decodeString(""));
}
