/*
 * Reads EBML-style variable-length integers, where the position of the first set bit in the first
 * byte gives the total byte count. readVarint can stop between the first byte and the rest, and
 * state records which step comes next. parseVarint turns the collected bytes into a number.
 */
package app.ads4;

import java.io.IOException;

public final class EbmlVarintReader {
    /**
     * Entry n is the leading-bit marker for a length of n+1 bytes.
     */
    public static final long[] VINT_MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};

    public int vintLength;
    public final byte[] scratch = new byte[8];
    public int state;

    /**
     * Example: bytes {0x41, 0x23}, length 2, stripMask true gives 0x41 & ~0x40 = 0x01, then (0x01
     * << 8) | 0x23 = 291.
     */
    public static long parseVarint(byte[] bytes, int length, boolean stripMask) {
        long value = bytes[0] & 255;
        if (stripMask) {
            value &= ~VINT_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (bytes[i] & 255);
        }
        return value;
    }

    public final long readVarint(ExtractorSource input, boolean allowEndOfInput, boolean stripMask, int maxLength) throws IOException {
        if (this.state == 0) {
            // Returns -1 only when the first byte cannot be read, which the caller allows by
            // passing allowEndOfInput.
            if (!input.readFully(this.scratch, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int firstByte = this.scratch[0] & 255;
            // The length is one past the index of the first mask that matches the first byte.
            int length = 0;
            while (true) {
                if (length < 8) {
                    // Example: a first byte of 0x20 first matches mask 32 at index 2, giving a
                    // length of 3.
                    boolean matched = (firstByte & VINT_MASKS[length]) != 0;
                    length++;
                    if (matched) {
                        break;
                    }
                } else {
                    // A zero first byte has no marker bit, so the code throws below.
                    length = -1;
                    break;
                }
            }
            this.vintLength = length;
            if (length == -1) {
                throw new IllegalStateException(StringTable.StringLookup.decodeString(""));
            }
            // If the read of the remaining bytes throws, state stays 1, so a retry reuses the
            // saved length and first byte.
            this.state = 1;
        }
        int length = this.vintLength;
        if (length > maxLength) {
            // Returning -2 consumes the first byte but leaves the rest of the value unread.
            this.state = 0;
            return -2L;
        }
        if (length != 1) {
            input.readFully(this.scratch, 1, length - 1, false);
        }
        this.state = 0;
        return parseVarint(this.scratch, this.vintLength, stripMask);
    }
}
