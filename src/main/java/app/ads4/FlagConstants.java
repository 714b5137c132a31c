/*
 * Creates five ConfigHolder2 values once, when the class initializes. SAMPLE_CONFIG is built from
 * 3, 3.0E-4 and a StringTable string. The four ENABLE flags come from ConfigHolder2.of with true
 * for A, B and C and false for D.
 */
package app.ads4;

public final class FlagConstants {
    public static final ConfigHolder2 ENABLE_A;
    public static final ConfigHolder2 ENABLE_B;
    public static final ConfigHolder2 ENABLE_C;
    public static final ConfigHolder2 ENABLE_D;
    public static final ConfigHolder2 SAMPLE_CONFIG;

    static {
        SAMPLE_CONFIG = new ConfigHolder2(3, 3.0E-4d, StringTable.StringLookup.decodeString(""));
        ENABLE_A = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), true);
        ENABLE_B = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), true);
        ENABLE_C = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), true);
        ENABLE_D = ConfigHolder2.of(StringTable.StringLookup.decodeString(""), false);
    }
}
