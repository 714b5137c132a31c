/*
 * Keeps the whole byte array but gives the superclass a copy of only its first 25 bytes, padded
 * with zeros if the array is shorter.
 */
package app.availability;

import java.util.Arrays;

public final class ByteBlob extends CertificateHash {
    public final byte[] bytes;

    public ByteBlob(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
