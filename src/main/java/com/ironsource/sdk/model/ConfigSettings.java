/*
 * Parses a JSON string through JsonWrapper and copies selected entries into fields. The second
 * key's value goes into secondValue, with a flag recording that the key was present, and the fifth
 * key's value goes into fifthValue. Malformed input leaves an empty object, so every field keeps
 * its default.
 */
package com.ironsource.sdk.model;

import static app.sync2.DebugLog.decodeString;

public final class ConfigSettings extends JsonWrapper {
    public static String keyFifth = decodeString("");
    public static String keyFirst = decodeString("");
    public static String keyFourth = decodeString("");
    public static String keySecond = decodeString("");
    public static String keyThird = decodeString("");
    public String fifthValue;
    public boolean hasSecondValue;
    public String secondValue;

    public ConfigSettings(String str) {
        super(str);
        if (has(keyFirst)) {
            getString(keyFirst);
        }
        // hasSecondValue is true only when the key exists in the parsed object. This is decided by
        // has(), not by the value read.
        boolean z = false;
        if (has(keySecond)) {
            this.secondValue = getString(keySecond);
            z = true;
        }
        this.hasSecondValue = z;
        if (has(keyThird)) {
            getString(keyThird);
        }
        if (has(keyFourth)) {
            getString(keyFourth);
        }
        if (has(keyFifth)) {
            this.fifthValue = getString(keyFifth);
        }
    }
}
