/*
 * Checks that bArr[i] up to bArr[i2 - 1] is well-formed UTF-8: after an ASCII run, each lead byte
 * selects a 2- to 4-byte sequence whose continuation bytes must be 0x80..0xBF, that is <= -65
 * signed.
 */
package app.core3;

public abstract class Utf8Validator {

    public static boolean isValidUtf8(int i, int i2, byte[] bArr) {
        // Skip the leading run of ASCII bytes
        while (i < i2 && bArr[i] >= 0) {
            i++;
        }
        while (i < i2) {
            int i5 = i + 1;
            int i3 = bArr[i];
            if (i3 >= 0) {
                i = i5;
            } else if (i3 < -32) {
                if (i5 >= i2) {
                    return false;
                }
                int i6 = i5 + 1;
                // Leads below 0xC2 are stray continuation bytes or overlong forms.
                if (i3 >= -62 && bArr[i5] <= -65) {
                    i = i6;
                } else {
                    return false;
                }
            } else if (i3 < -16) {
                if (i5 >= i2 - 1) {
                    // Sequence cut off at the end of the range
                    return Utf8Utils.decodeTrailing(i5, i2, bArr) == 0;
                }
                int i7 = i5 + 1;
                byte b = bArr[i5];
                // 0xE0 needs a second byte of at least 0xA0 to avoid overlong forms, and 0xED
                // needs one below 0xA0 to exclude surrogates.
                if (b <= -65 && ((i3 != -32 || b >= -96) && (i3 != -19 || b < -96))) {
                    int i4 = i7 + 1;
                    if (bArr[i7] <= -65) {
                        i = i4;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (i5 >= i2 - 2) {
                // Sequence cut off at the end of the range
                return Utf8Utils.decodeTrailing(i5, i2, bArr) == 0;
            } else {
                int i8 = i5 + 1;
                byte b2 = bArr[i5];
                // One shift checks both the lead range and the second byte: for lead 0xF0 and
                // second 0x90, -16 << 28 is 0 and -112 + 112 is 0, so the result is 0; second 0x8F
                // gives -1 and is rejected.
                if (b2 <= -65 && (((i3 << 28) + (b2 + 112)) >> 30) == 0) {
                    int i9 = i8 + 1;
                    if (bArr[i8] <= -65) {
                        int i4 = i9 + 1;
                        if (bArr[i9] <= -65) {
                            i = i4;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }
}
