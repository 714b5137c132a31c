/*
 * Hashes a string and keeps only its first bitCount bits, right-aligned in byteCount bytes. The
 * digest comes from the DigestProvider base and is used under its lock, because it sits in a
 * shared field and is reset on each call.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BitTruncatedHasher extends DigestProvider {
    public final int byteCount;
    public final int bitCount;
    public MessageDigest messageDigest;

    public final byte[] truncatedHash(String str) {
        byte[] bArr;
        synchronized (this.lock) {
            this.messageDigest = getDigest();
            // With no digest available, the result is an empty array.
            if (this.messageDigest == null) {
                bArr = new byte[0];
            } else {
                this.messageDigest.reset();
                this.messageDigest.update(str.getBytes(Charset.forName(DebugLog.decodeString("tsexl5w="))));
                byte[] digest = this.messageDigest.digest();
                int min = Math.min(digest.length, this.byteCount);
                byte[] bArr2 = new byte[min];
                System.arraycopy(digest, 0, bArr2, 0, min);
                // When bitCount is not a multiple of 8, the kept bytes are packed big-endian into
                // a long and shifted right so the surplus low bits drop off; for 12 bits and bytes
                // AB CD, the result is 0A BC. A long holds at most eight bytes.
                int i = this.bitCount & 7;
                if (i > 0) {
                    long j = 0;
                    for (int i2 = 0; i2 < min; i2++) {
                        if (i2 > 0) {
                            j <<= 8;
                        }
                        j += (long) (bArr2[i2] & 255);
                    }
                    long j2 = j >>> (8 - (this.bitCount & 7));
                    for (int i3 = this.byteCount - 1; i3 >= 0; i3--) {
                        bArr2[i3] = (byte) ((int) (255 & j2));
                        j2 >>>= 8;
                    }
                }
                bArr = bArr2;
            }
        }
        return bArr;
    }

    public BitTruncatedHasher(int i) {
        // byteCount rounds up, so 12 bits gives 1 + 1 = 2 bytes and 16 bits gives 2.
        int i2 = i >> 3;
        this.byteCount = (i & 7) > 0 ? i2 + 1 : i2;
        this.bitCount = i;
    }
}
