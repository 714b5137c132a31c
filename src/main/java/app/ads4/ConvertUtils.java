/*
 * Static helpers for hex decoding, null-or-empty checks and converting pixels to density-scaled
 * units.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.util.DisplayMetrics;

public final class ConvertUtils {
    public static final char[] HEX_CHARS = DebugLog.decodeString("").toCharArray();

    /**
     * Each pair of hex digits becomes one byte, with the first digit shifted left by four. For
     * "1f", (1<<4) + 15 gives 31. An odd length throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String str) {
        int length = str.length();
        if (length % 2 == 0) {
            byte[] bArr = new byte[(length / 2)];
            for (int i = 0; i < length; i += 2) {
                bArr[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
            }
            return bArr;
        }
        throw new IllegalArgumentException(DebugLog.decodeString(""));
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Divides by the display density and rounds. For example, 300 px at density 2.0 gives 150.
     */
    public static long pxToDp(double d, DisplayMetrics displayMetrics) {
        return Math.round(d / ((double) displayMetrics.density));
    }
}
