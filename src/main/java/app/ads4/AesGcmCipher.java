/*
 * Wraps a GcmCipherCore as a SymmetricCipher. Construction fails unless ChipHelper.resolveFlag(2)
 * holds. encrypt draws a fresh 12-byte random IV for every call and delegates to the core. decrypt
 * takes the IV from the input's first 12 bytes, checks the input length, sets up the shared cipher
 * and decrypts the rest.
 */
package app.ads4;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;

import app.ui.chips.ChipHelper;

public final class AesGcmCipher implements SymmetricCipher {
    public final GcmCipherCore cipher;

    public AesGcmCipher(byte[] key) throws GeneralSecurityException {
        if (!ChipHelper.resolveFlag(2)) {
            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }
        this.cipher = new GcmCipherCore(key, true);
    }

    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Arrays.copyOf pads with zeros if the input is shorter than 12 bytes, but the length
        // check below then rejects that input.
        byte[] iv = Arrays.copyOf(ciphertext, 12);
        int ivLength = 12;

        GcmCipherCore gcm = this.cipher;
        // With a prepended IV the input also holds the 12 IV bytes.
        int minLength = gcm.prependIv ? 28 : 16;

        if (iv.length != ivLength) {
            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }
        if (ciphertext.length < minLength) {
            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }
        if (gcm.prependIv) {
            ByteBuffer ivBuffer = ByteBuffer.wrap(iv);
            ByteBuffer prefixBuffer = ByteBuffer.wrap(ciphertext, 0, ivLength);
            if (!ivBuffer.equals(prefixBuffer)) {
                throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
            }
        }
        // Mode 2 is Cipher.DECRYPT_MODE, and the associated data is fed to the cipher only when it
        // is non-empty.
        AlgorithmParameterSpec spec = GcmCipherCore.paramsFor(iv);
        ((Cipher) GcmCipherCore.CIPHER.get()).init(2, gcm.key, spec);

        if (associatedData != null && associatedData.length != 0) {
            ((Cipher) GcmCipherCore.CIPHER.get()).updateAAD(associatedData);
        }
        // With a prepended IV, a 40-byte input is decrypted from offset 12 over 28 bytes, that is,
        // the ciphertext together with its tag.
        int ciphertextOffset = gcm.prependIv ? 12 : 0;
        int ciphertextLength = gcm.prependIv ? ciphertext.length - 0 - 12 : ciphertext.length;
        return ((Cipher) GcmCipherCore.CIPHER.get()).doFinal(ciphertext, ciphertextOffset, ciphertextLength);
    }

    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] iv = SecureRandomUtil.randomBytes(12);
        return this.cipher.encrypt(iv, plaintext, associatedData);
    }
}
