/*
 * Primitive returned by CipherKeyManager: encrypts and decrypts byte arrays, each call also taking
 * an aad byte array.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public interface SymmetricCipher {
    byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException;
    byte[] decrypt(byte[] ciphertext, byte[] aad) throws GeneralSecurityException;
}
