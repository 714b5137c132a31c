/*
 * Builds the CODE_93 module array for text of up to 80 characters, which ExtractorOutput then
 * renders. The array holds a start pattern, one pattern per character, two check characters, a
 * stop pattern and a final bar. Each pattern is unpacked bit by bit into exactly nine modules, so
 * every offset advances by 9.
 */
package app.barcode;

import app.sync2.DebugLog;

import java.util.EnumMap;

public final class Creator4 extends ExtractorOutput {
    /**
     * Walks from the last character backwards, weighting positions 1, 2 and so on up to i and then
     * back to 1. It sums each set index times its weight and reduces the sum mod 47. For example,
     * with i = 20 the 21st character from the right gets weight 1 again.
     */
    public static int computeChecksum(int i, String str) {
        int i2 = 0;
        int i3 = 1;
        for (int length = str.length() - 1; length >= 0; length--) {
            i2 += DebugLog.decodeString("").indexOf(str.charAt(length)) * i3;
            i3++;
            if (i3 > i) {
                i3 = 1;
            }
        }
        return i2 % 47;
    }

    /**
     * Writes one module per entry from position i, with any nonzero entry as a bar; the caller
     * advances its own offset.
     */
    public static void copyBits(boolean[] zArr, int i, int[] iArr) {
        for (int i2 : iArr) {
            zArr[i] = i2 != 0;
            i++;
        }
    }

    @Override // app.barcode.ExtractorOutput, app.encoding.Factory
    public final app.matrix.CacheDir create(String str, app.codec.ApiKey format, EnumMap enumMap) throws app.encoding.EncodingException {
        if (format == app.codec.ApiKey.CODE_93) {
            return super.create(str, format, enumMap);
        }
        throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(format)));
    }

    @Override // app.barcode.ExtractorOutput
    public final boolean[] encode(String str) {
        int length = str.length();
        if (length <= 80) {
            int[] iArr = new int[9];
            // For example, three characters give (3+4)*9+1 = 64 modules, and the last one holds
            // the closing bar.
            int length2 = ((str.length() + 2 + 2) * 9) + 1;
            expandCharacter(ActivityHandler.characterPatterns[47], iArr);
            boolean[] zArr = new boolean[length2];
            copyBits(zArr, 0, iArr);
            int offset = 9;
            for (int i = 0; i < length; i++) {
                // A character missing from the set gives index -1, which fails the array index.
                expandCharacter(ActivityHandler.characterPatterns[DebugLog.decodeString("").indexOf(str.charAt(i))], iArr);
                copyBits(zArr, offset, iArr);
                offset += 9;
            }
            // The first check character uses a weight cycle of 20 over the data alone.
            int computeChecksum = computeChecksum(20, str);
            int[] patterns = ActivityHandler.characterPatterns;
            expandCharacter(patterns[computeChecksum], iArr);
            copyBits(zArr, offset, iArr);
            int secondOffset = offset + 9;
            // The second check uses a weight cycle of 15 over the builder from ufoLg with the
            // first check character appended, which is taken from the set at its checksum index.
            expandCharacter(patterns[computeChecksum(15, com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(str).append(DebugLog.decodeString("").charAt(computeChecksum)).toString())], iArr);
            copyBits(zArr, secondOffset, iArr);
            int stopOffset = secondOffset + 9;
            expandCharacter(patterns[47], iArr);
            copyBits(zArr, stopOffset, iArr);
            // The single bar after the stop pattern fills the array's last slot.
            zArr[stopOffset + 9] = true;
            return zArr;
        }
        throw new IllegalArgumentException(DebugLog.decodeString("").concat(String.valueOf(length)));
    }

    /**
     * Unpacks bits 8 down to 0 into 1 for set and 0 for clear, which copyBits then writes as bars
     * and spaces.
     */
    public static void expandCharacter(int i, int[] iArr) {
        for (int i2 = 0; i2 < 9; i2++) {
            int i3 = 8 - i2;
            iArr[i2] = (i & (1 << i3)) == 0 ? 0 : 1;
        }
    }
}
