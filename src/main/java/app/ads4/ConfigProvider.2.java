/*
 * Holds one shared config entry, created once at class load from a decoded string and false.
 */
package app.ads4;

public final class ConfigProvider {
    public static final ConfigHolder2 config = ConfigHolder2.of(StringDecoder.DebugLog.decodeString(""), false);
}
