/*
 * Holds one static boolean configuration entry created with the value false.
 */
package app.ads4;

public final class FlagHolder {
    public static final ConfigHolder2 falseFlag = ConfigHolder2.ofBoolean(StringDecoder.DebugLog.decodeString(""), false);
}
