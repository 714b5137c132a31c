/*
 * Authenticated encryption built from two stream cipher engines that a subclass supplies through
 * newCipher. encrypt writes ciphertext into the caller's buffer and appends a 16-byte tag from
 * KeysetUtil.poly1305Mac, keyed with the first 32 keystream bytes the decrypter gives for counter
 * 0 and the IV. decrypt recomputes that tag, compares it in constant time and only then decrypts.
 * Both directions build the tag input with buildMacInput.
 */
package app.ads4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.AEADBadTagException;

public abstract class AeadCipher {

    public final CipherEngine encrypter;

    public final CipherEngine decrypter;

    public abstract CipherEngine newCipher(int mode, byte[] key)
            throws InvalidKeyException;

    // MAC input: associated data and ciphertext, each padded to 16 bytes, then both lengths.
    public static byte[] buildMacInput(byte[] associatedData, ByteBuffer ciphertext) {
        final int lenA = associatedData.length;
        final int remA = lenA & 0xf;
        final int paddedLenA = remA == 0 ? lenA : lenA + 16 - remA;
        final int lenC = ciphertext.remaining();
        final int remC = lenC % 16;
        // Example: 5 bytes of associated data pad to 16 and 20 ciphertext bytes pad to 32. That
        // makes macInputLen 48, and the 64-byte buffer holds the two lengths at offsets 48 and 56.
        final int macInputLen = (remC == 0 ? lenC : lenC + 16 - remC) + paddedLenA;
        final ByteBuffer macInput =
                ByteBuffer.allocate(macInputLen + 16).order(ByteOrder.LITTLE_ENDIAN);
        macInput.put(associatedData);
        macInput.position(paddedLenA);
        macInput.put(ciphertext);
        macInput.position(macInputLen);
        macInput.putLong((long) lenA);
        macInput.putLong((long) lenC);
        return macInput.array();
    }

    /**
     * newCipher is called from this constructor, so a subclass's override runs before that
     * subclass's own field initializers and constructor body.
     */
    public AeadCipher(byte[] key)
            throws GeneralSecurityException {
        if (!ChipHelper.Flags.resolveFlag(1)) {
            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }
        encrypter = newCipher(1, key);
        decrypter = newCipher(0, key);
    }

    public final void encrypt(ByteBuffer output, byte[] iv, byte[] plaintext, byte[] aad)
            throws GeneralSecurityException {

        if (output.remaining() < plaintext.length + 16) {
            throw new IllegalArgumentException(StringTable.StringLookup.decodeString(""));
        }

        final int outputPosition = output.position();
        if (output.remaining() < plaintext.length) {
            throw new IllegalArgumentException(StringTable.StringLookup.decodeString(""));
        }
        encrypter.apply(iv, output, ByteBuffer.wrap(plaintext));

        // Rewinding to the start and pulling the limit back 16 makes the buffer cover the written
        // ciphertext for the MAC. buildMacInput's put then leaves the position at that reduced
        // limit, which is where the tag is written once the limit is restored.
        output.position(outputPosition);
        output.limit(output.limit() - 16);
        final CipherEngine macCipher =
                decrypter;
        final ByteBuffer keyStream = macCipher.createKeyStream(0, iv);
        final byte[] poly1305NonceAndKey = new byte[32];
        keyStream.get(poly1305NonceAndKey);
        final byte[] mac =
                KeysetUtil.poly1305Mac(
                        poly1305NonceAndKey, buildMacInput(aad, output));

        output.limit(output.limit() + 16);
        output.put(mac);
    }

    public final byte[] decrypt(ByteBuffer input, byte[] iv, byte[] aad)
            throws GeneralSecurityException {

        if (input.remaining() < 16) {
            throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }

        final int ciphertextPosition = input.position();
        final byte[] tag = new byte[16];
        // The last 16 bytes are the tag. The limit is then cut so the MAC and decryption see only
        // ciphertext, and it stays cut after return.
        input.position(input.limit() - 16);
        input.get(tag);
        input.position(ciphertextPosition);
        input.limit(input.limit() - 16);

        if (aad == null) {
            aad = new byte[0];
        }

        // Any GeneralSecurityException during the check, including a tag mismatch, is rethrown as
        // AEADBadTagException. Nothing is decrypted unless the tags match.
        try {
            final ByteBuffer keyStream = decrypter.createKeyStream(0, iv);
            final byte[] poly1305NonceAndKey = new byte[32];
            keyStream.get(poly1305NonceAndKey);
            final byte[] mac =
                    KeysetUtil.poly1305Mac(poly1305NonceAndKey, buildMacInput(aad, input));
            if (!Base64Encoder.equalsConstantTime(mac, tag)) {
                throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
            }
        } catch (GeneralSecurityException e) {
            throw new AEADBadTagException(e.toString());
        }

        // buildMacInput consumed the ciphertext, so the position is rewound before encrypter.apply
        // writes the plaintext into a buffer of exactly the ciphertext length.
        input.position(ciphertextPosition);
        final ByteBuffer output = ByteBuffer.allocate(input.remaining());
        encrypter.apply(iv, output, input);
        return output.array();
    }
}
