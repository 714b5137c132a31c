/*
 * Defines four shared config flags, three boolean and one long, all created once in the static
 * initializer.
 */
package app.ads4;

public final class ConfigValues {
    public static final ConfigHolder2 ttl12Hours;
    public static final ConfigHolder2 flagOffLate;
    public static final ConfigHolder2 flagOn;
    public static final ConfigHolder2 flagOff;
    static {
        flagOff = ConfigHolder2.booleanFlag(StringDecoder.DEFAULT.decode(""), false);
        // 43200000 ms is 12 × 60 × 60 × 1000, which is twelve hours.
        ttl12Hours = ConfigHolder2.longFlag(43200000L, StringDecoder.DEFAULT.decode(""));
        flagOn = ConfigHolder2.booleanFlag(StringDecoder.DEFAULT.decode(""), true);
        StringDecoder.DEFAULT.decode("");
        flagOffLate = ConfigHolder2.booleanFlag(StringDecoder.DEFAULT.decode(""), false);
    }
}
