/*
 * Supplies a character array decoded when the class loads, an empty width array, and a linear
 * search that tells whether a char occurs in an array.
 */
package app.barcode;

import app.sync2.DebugLog;

public final class ApiKey extends PickerBase {
    public static final int[] emptyWidths;
    public static final char[] characters;

    static {
        DebugLog.decodeString("");
        characters = DebugLog.decodeString("").toCharArray();
        emptyWidths = new int[]{};
    }

    public static boolean contains(char[] cArr, char c) {
        // An empty array never matches, so the result is false.
        for (char c2 : cArr) {
            if (c2 == c) {
                return true;
            }
        }
        return false;
    }
}
