/*
 * A value key built from a KeyStatus, an index and KeyData, with equals and hashCode both using
 * all three fields.
 */
package app.ads4;

import java.util.Arrays;

public final class KeyIdentifier {
    public final KeyStatus keyType;
    public final int index;
    public final KeyData params;

    public KeyIdentifier(KeyStatus keyForeign, int index, KeyData params) {
        this.keyType = keyForeign;
        this.index = index;
        this.params = params;
    }

    public final int hashCode()
    {
        Object[] objects = new Object[3];
        objects[0] = keyType;
        objects[1] = Integer.valueOf(index);
        // Hashing params' hash code is consistent with equals, which compares params with equals.
        // A null params makes hashCode, equals and toString's formatting paths throw or print null
        // respectively.
        objects[2] = Integer.valueOf(params.hashCode());
        return Arrays.hashCode(objects);
    }

    public final String toString()
    {
        Object[] objects = new Object[3];
        objects[0] = keyType;
        objects[1] = Integer.valueOf(index);
        objects[2] = params;
        String s = StringDecoder.DebugLog.decodeString("");
        // The format string receives keyType, index and params, in that order.
        return String.format(s, objects);
    }

    public final boolean equals(Object another) {
        if (another instanceof KeyIdentifier) {
            KeyIdentifier other = (KeyIdentifier) another;
            return keyType == other.keyType && index == other.index && params.equals(other.params);
        }
        return false;
    }

}
