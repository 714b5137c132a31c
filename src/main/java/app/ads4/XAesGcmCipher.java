/*
 * Wraps StreamingDecrypter in a single-message format: a random 24-byte nonce followed by what
 * StreamingDecrypter writes. encrypt allocates 40 bytes beyond the plaintext, and decrypt rejects
 * anything shorter than 40 bytes before splitting off the nonce.
 */
package app.ads4;

import app.ads4.StringLookup;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class XAesGcmCipher implements SymmetricCipher {

    public final StreamingDecrypter aeadCipher;

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < 40) {
            throw new GeneralSecurityException(StringLookup.decodeString(""));
        }
        byte[] nonce = Arrays.copyOf(ciphertext, 24);
        // The buffer is a view of the array starting after the nonce.
        ByteBuffer input = ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24);

        return aeadCipher.decrypt(input, nonce, associatedData);
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
        ByteBuffer ciphertext = ByteBuffer.allocate(plaintext.length + 40);
        byte[] nonce = Randoms.generate(24);
        // Writing the nonce moves the position to 24, where StreamingDecrypter's output begins;
        // the whole backing array is then returned.
        ciphertext.put(nonce);
        aeadCipher.encrypt(ciphertext, nonce, plaintext, aad);
        return ciphertext.array();
    }

    public XAesGcmCipher(byte[] key)
            throws GeneralSecurityException {
        aeadCipher = new StreamingDecrypter(key);
    }

}
