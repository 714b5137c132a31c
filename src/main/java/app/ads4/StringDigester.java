/*
 * Turns a space-separated string into a short fingerprint. Each word is hashed with
 * TextUtil.murmurHash3, and the word hashes are packed into a byte array whose width per word
 * shrinks as the word count grows. That array is run through the MessageDigest from getDigest
 * while holding the inherited lock. The result is the first four bytes of the digest, or the whole
 * digest if it is four bytes or fewer.
 */
package app.ads4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class StringDigester extends DigestProvider {
    public MessageDigest digest2;

    public final byte[] hash(String signal) {
        String[] split = signal.split(" ");
        int nChars = split.length;
        int outLength = 4;
        byte[] bArr;
        // One word keeps its full 32-bit hash as 4 little-endian bytes; two to four words take 2
        // bytes each; five or more take 1 byte each. A string of only spaces splits into no words
        // and falls into the middle branch with an empty input.
        if (nChars == 1) {
            int murmurHash3 = TextUtil.murmurHash3(split[0]);
            ByteBuffer allocate = ByteBuffer.allocate(4);
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            allocate.putInt(murmurHash3);
            bArr = allocate.array();
        } else if (nChars < 5) {
            bArr = new byte[nChars + nChars];
            for (int x4 = 0; x4 < split.length; x4++) {
                int murmurHash3 = TextUtil.murmurHash3(split[x4]);
                // Folds the hash to 16 bits by XORing its high half into its low half, stored low
                // byte first. For example, three words give a 6-byte input.
                int folded = murmurHash3 >> 16 ^ (char) murmurHash3;
                byte[] pair = new byte[2];
                byte low = pair[0] = (byte) folded;
                pair[1] = (byte) (folded >> 8);
                int index = x4 + x4;
                bArr[index] = low;
                bArr[index + 1] = pair[1];
            }
        } else {
            bArr = new byte[nChars];
            for (int x4 = 0; x4 < split.length; x4++) {
                int murmurHash3 = TextUtil.murmurHash3(split[x4]);
                // Folds the hash to one byte by XORing its four bytes together.
                bArr[x4] = (byte) (murmurHash3 >> 24 ^ (murmurHash3 & 0xff ^ murmurHash3 >> 8 & 0xff ^ murmurHash3 >> 16 & 0xff));
            }
        }
        this.digest2 = getDigest();
        // The digest is reset, fed and read while holding lock, so callers sharing that lock do
        // not interleave on it. A null digest yields an empty array.
        synchronized (this.lock) {
            MessageDigest messageDigest = this.digest2;
            if (messageDigest == null) {
                return new byte[0];
            }
            messageDigest.reset();
            this.digest2.update(bArr);
            byte[] digest = this.digest2.digest();
            int digestLength = digest.length;
            if (digestLength <= 4) {
                outLength = digestLength;
            }
            byte[] result = new byte[outLength];
            System.arraycopy(digest, 0, result, 0, outLength);
            return result;
        }
    }
}
