/*
 * Computes a truncated HMAC over a byte array with the JCA Mac class. The constructor first checks
 * a compatibility level and a minimum key length. It then maps the algorithm name to the largest
 * tag length, in bytes, that transform may return. Each thread gets its Mac from the
 * MacThreadLocal holder.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacPrimitive implements StreamTransform {
    public final String algorithm;
    public final Key key;
    public final MacThreadLocal macHolder = new MacThreadLocal(this);
    /**
     * The upper bound, in bytes, on the length that transform accepts. It is one of 20, 28, 32, 48
     * or 64, depending on the algorithm.
     */
    public final int tagSizeLimit;

    public HmacPrimitive(String algorithm, SecretKeySpec key) throws GeneralSecurityException {
        // Construction fails with GeneralSecurityException unless CompatibilityLevel.STANDARD
        // allows level 2.
        if (CompatibilityLevel.STANDARD.allows(2)) {
            this.algorithm = algorithm;
            this.key = key;
            // Keys shorter than 16 encoded bytes are rejected with
            // InvalidAlgorithmParameterException.
            if (key.getEncoded().length >= 16) {
                int index;
                // A string switch: the hash code picks a candidate branch, and equals then
                // confirms the exact name. A hash collision with a different name yields -1 and
                // ends in NoSuchAlgorithmException.
                switch (algorithm.hashCode()) {
                    case -1823053428:
                        index = algorithm.equals(StringTable.StringLookup.decodeString("")) ? 0 : -1;
                        break;
                    case 392315023:
                        index = algorithm.equals(StringTable.StringLookup.decodeString("")) ? 1 : -1;
                        break;
                    case 392315118:
                        index = algorithm.equals(StringTable.StringLookup.decodeString("")) ? 2 : -1;
                        break;
                    case 392316170:
                        index = algorithm.equals(StringTable.StringLookup.decodeString("")) ? 3 : -1;
                        break;
                    case 392317873:
                        index = algorithm.equals(StringTable.StringLookup.decodeString("")) ? 4 : -1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                // Any index of -1, from an unknown name or a failed equals check, reaches the
                // default branch and throws NoSuchAlgorithmException with the name appended to the
                // message.
                switch (index) {
                    case 0:
                        this.tagSizeLimit = 20;
                        break;
                    case 1:
                        this.tagSizeLimit = 28;
                        break;
                    case 2:
                        this.tagSizeLimit = 32;
                        break;
                    case 3:
                        this.tagSizeLimit = 48;
                        break;
                    case 4:
                        this.tagSizeLimit = 64;
                        break;
                    default:
                        throw new NoSuchAlgorithmException(StringTable.StringLookup.decodeString("").concat(algorithm));
                }
                // Fetches from the holder once before the constructor returns, so whatever the
                // holder does on first access happens during construction rather than in the first
                // transform.
                this.macHolder.get();
                return;
            }
            throw new InvalidAlgorithmParameterException(StringTable.StringLookup.decodeString(""));
        }
        throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final byte[] transform(int length, byte[] data) throws GeneralSecurityException {
        // A requested length above tagSizeLimit is rejected. A negative length passes this check
        // but fails in Arrays.copyOf with NegativeArraySizeException.
        if (length <= this.tagSizeLimit) {
            ((Mac) this.macHolder.get()).update(data);
            // doFinal also resets the Mac, so the thread's instance can be reused on the next
            // call. copyOf keeps the leading bytes. For example, with a limit of 32 and a length
            // of 16, the first 16 of the 32 tag bytes are returned.
            return Arrays.copyOf(((Mac) this.macHolder.get()).doFinal(), length);
        }
        throw new InvalidAlgorithmParameterException(StringTable.StringLookup.decodeString(""));
    }
}
