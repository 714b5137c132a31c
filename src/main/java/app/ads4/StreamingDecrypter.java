/*
 * An AeadCipher built from a raw key. For each segment it creates a KeyedCipherSegment, passing
 * the bytes first and the segment index second.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class StreamingDecrypter extends AeadCipher {
    public StreamingDecrypter(byte[] key) throws GeneralSecurityException {
        super(key);
    }
    
    @Override
    public final CipherSegment newCipher(int segment, byte[] bytes) throws InvalidKeyException {
        return new KeyedCipherSegment(bytes, segment);
    }
}
