/*
 * Reads values bit by bit from a byte array, starting with the least significant bit of each byte.
 * bytePosition and bitOffset together form the cursor. readBits and readBoolean take their bits
 * from that cursor and then move it forward through skipBits.
 */
package app.ads4;

public final class BitReader {
    public final byte[] data;
    public final int limit;
    public int bitOffset;
    public int bytePosition;

    public BitReader(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    /**
     * Takes up to the 8 - bitOffset bits left in the current byte, then ORs in whole following
     * bytes shifted left. For example, with bitOffset 6 and numBits 4, two bits come from the
     * current byte and two from the next one.
     */
    public final int readBits(int numBits) {
        int offset = bytePosition;
        int i = Math.min(numBits, 8 - bitOffset);
        int i2 = offset + 1;
        int readBits = ((data[offset] & 255) >> bitOffset) & (255 >> (8 - i));
        while (i < numBits) {
            readBits |= (data[i2] & 255) << i;
            i += 8;
            i2++;
        }
        // Drops the extra high bits taken from the last byte. For numBits 4 the mask is -1 >>> 28,
        // which is 0xF.
        int i3 = readBits & (-1 >>> (32 - numBits));
        skipBits(numBits);
        return i3;
    }

    public final boolean readBoolean() {
        byte b = data[bytePosition];
        int i = bitOffset;
        skipBits(1);
        return 1 == ((b & 255) >> i & 1);
    }

    /**
     * Moves whole bytes first, then the leftover bits, carrying into the next byte when the offset
     * passes 7. The cursor may land exactly on limit only if bitOffset is 0.
     */
    public final void skipBits(int numBits) {
        int i = bytePosition + (numBits / 8);
        bytePosition = i;
        int i2 = bitOffset + (numBits - ((numBits / 8) * 8));
        bitOffset = i2;
        if (i2 > 7) {
            bytePosition = i + 1;
            bitOffset = i2 - 8;
        }
        int i3 = bytePosition;
        Preconditions2.checkState(i3 >= 0 && (i3 < this.limit || (i3 == this.limit && this.bitOffset == 0)));
    }
}
