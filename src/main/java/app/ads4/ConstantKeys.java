/*
 * Holds twenty-one public static configuration entries, each made by ConfigHolder2.ofString from a
 * name returned by StringDecoder.DebugLog.decodeString and a second string argument. All of them
 * are created once, when the class is first initialized, and callers read the fields directly.
 */
package app.ads4;

/**
 * No instance members exist; every entry is a static final field, so each one keeps the same
 * ConfigHolder2 object for the life of the class.
 */
public final class ConstantKeys {
    /**
     * Fields initialize in declaration order, top to bottom, when the class is first initialized.
     * If ofString or decodeString throws during this, class initialization fails and every later
     * access to any of these constants fails too. Adding an entry means adding another field in
     * the same form; none of the fields refer to each other.
     */
    public static final ConfigHolder2 constant1 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant2 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant3 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant4 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant5 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant6 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant7 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant8 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant9 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant10 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant11 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant12 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant13 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant14 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant15 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant16 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant17 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant18 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant19 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    public static final ConfigHolder2 constant20 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
    /**
     * The last of the twenty-one entries, built the same way as the others.
     */
    public static final ConfigHolder2 constant21 = ConfigHolder2.ofString(StringDecoder.DebugLog.decodeString(""), "");
}
