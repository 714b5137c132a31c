/*
 * Holds its own copy of a byte array and compares by content, so hashCode and equals follow the
 * bytes and not the array's identity. toString shows the bytes as hex.
 */
package app.ads4;

import java.util.Arrays;

public final class ByteArrayWrapper {
    public final byte[] bytes;

    /**
     * A null array throws NullPointerException; otherwise the whole array is copied.
     */
    public static ByteArrayWrapper of(byte[] bArr) {
        if (bArr == null) {
            throw new NullPointerException(StringTable.StringLookup.decodeString(""));
        }
        return new ByteArrayWrapper(bArr, bArr.length);
    }

    /**
     * Copies the first length bytes; System.arraycopy throws if length exceeds the source array.
     */
    public ByteArrayWrapper(byte[] bArr, int length) {
        byte[] copy = new byte[length];
        this.bytes = copy;
        System.arraycopy(bArr, 0, copy, 0, length);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteArrayWrapper)) {
            return false;
        }
        return Arrays.equals(((ByteArrayWrapper) obj).bytes, this.bytes);
    }

    public final String toString() {
        String hex = AdUtils3.toHex(this.bytes);
        return com.anythink.expressad.advanced.c.ufoLg_2.ufoLg("", new StringBuilder(), hex, "");
    }
}
