/*
 * Authenticated encryption in the EAX style over a 16-byte block cipher. The constructor derives
 * two OMAC subkeys, and cmacBlock computes a tagged OMAC over a byte range. encrypt and decrypt
 * combine three OMACs (nonce with tag 0, associated data with tag 1, ciphertext with tag 2) with a
 * CTR pass that starts from the nonce's OMAC. Messages are laid out as a nonce of tagSize bytes,
 * then the ciphertext, then a 16-byte tag.
 */
package app.ads4;

import app.ads4.StringLookup;
import app.ui.chips.ChipHelper;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEaxCipher implements SymmetricCipher {
    /**
     * Supplies the single-block cipher for subkey derivation and every OMAC step; each user
     * re-inits it in ENCRYPT_MODE with keySpec before calling doFinal.
     */
    public static final CipherThreadLocal2 ecbCipherHolder = new CipherThreadLocal2();
    /**
     * Supplies the counter-mode cipher; a CTR keystream XOR both encrypts and decrypts, so decrypt
     * also inits it in ENCRYPT_MODE.
     */
    public static final CtrCipherThreadLocal ctrCipherHolder = new CtrCipherThreadLocal();

    public final SecretKeySpec keySpec;
    /**
     * Length in bytes of the random nonce prefix, 12 or 16; the appended tag is 16 bytes either
     * way.
     */
    public final int tagSize;

    /**
     * subkey1 is the doubling of the encryption of a zero block and subkey2 is the doubling of
     * subkey1; cmacBlock XORs subkey1 into a full final block and subkey2 into a padded one.
     */
    public final byte[] subkey1;
    public final byte[] subkey2;

    public AesEaxCipher(byte[] key, int tagSizeBytes) throws GeneralSecurityException {
        // Construction fails unless ChipHelper.resolveFlag(1) returns true, before any argument is
        // checked.
        if (!ChipHelper.resolveFlag(1)) {
            throw new GeneralSecurityException(StringLookup.decodeString(""));
        }

        if (tagSizeBytes != 12 && tagSizeBytes != 16) {
            throw new IllegalArgumentException(StringLookup.decodeString(""));
        }
        tagSize = tagSizeBytes;

        KeyValidator.checkKeySize(key.length);
        keySpec = new SecretKeySpec(key, StringLookup.decodeString(""));

        Cipher cipher = ecbCipherHolder.get();
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        byte[] emptyBlock = new byte[16];
        byte[] baseSubkey = cipher.doFinal(emptyBlock);

        subkey1 = doubleBlock(baseSubkey);
        subkey2 = doubleBlock(subkey1);
    }

    /**
     * Multiplies a block by two in the usual 128-bit field: every bit shifts left, and 0x87 is
     * XORed into the last byte when the top bit of byte 0 was set.
     */
    public static byte[] doubleBlock(byte[] block) {
        byte[] output = new byte[16];
        for (int i = 0; i < 15; i++) {
            byte val = block[i];
            byte nextVal = block[i + 1];

            // Each byte takes its own bits shifted up plus the top bit of the next byte; for
            // example, 0x81 followed by 0x80 gives 0x03.
            int shiftedVal = (val << 1) ^ ((nextVal & 0xFF) >>> 7);
            output[i] = (byte) (shiftedVal & 0xFF);
        }

        byte val = block[15];
        byte firstVal = block[0];
        // firstVal >> 7 is 0 or -1 after sign extension, so the mask yields 0x87 only when a bit
        // carried out of the block.
        int shiftedVal = (val << 1) ^ ((firstVal >> 7) & 0x87);
        output[15] = (byte) (shiftedVal & 0xFF);

        return output;
    }

    public static byte[] xorBlocks(byte[] firstBlock, byte[] secondBlock) {
        int length = firstBlock.length;
        byte[] output = new byte[length];
        for (int i = 0; i < length; i++) {
            output[i] = (byte) (firstBlock[i] ^ secondBlock[i]);
        }
        return output;
    }

    @Override
    public byte[] decrypt(final byte[] input, byte[] aad) throws GeneralSecurityException {
        // The ciphertext sits between the nonce and the final 16 tag bytes; for example, a 40-byte
        // input with tagSize 12 holds 12 ciphertext bytes.
        int ciphertextOffset = tagSize;
        int ciphertextLength = input.length - ciphertextOffset - 16;
        if (ciphertextLength < 0) {
            throw new GeneralSecurityException(StringLookup.decodeString(""));
        }

        Cipher cipher = ecbCipherHolder.get();
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        byte[] omacNonce = cmacBlock(cipher, 0, input, 0, tagSize);
        // A null aad is treated as empty, which gives the same OMAC that encrypt computes for
        // null.
        if (aad == null) {
            aad = new byte[0];
        }
        byte[] omacAad = cmacBlock(cipher, 1, aad, 0, aad.length);

        byte[] omacCt = cmacBlock(cipher, 2, input, ciphertextOffset, ciphertextLength);

        int c = 0;
        // Compare tags
        int tagOffset = input.length - 16;
        // Differences are ORed across all 16 bytes before a single check.
        for (int i = 0; i < 16; i++) {
            c |= (input[tagOffset + i] ^ omacAad[i] ^ omacNonce[i] ^ omacCt[i]);
        }
        if (c != 0) {
            throw new AEADBadTagException(StringLookup.decodeString(""));
        }

        // Decryption runs only after the tag matched.
        Cipher ctr = ctrCipherHolder.get();
        IvParameterSpec spec = new IvParameterSpec(omacNonce);
        ctr.init(Cipher.ENCRYPT_MODE, keySpec, spec);
        return ctr.doFinal(input, ciphertextOffset, ciphertextLength);
    }

    /**
     * Computes OMAC over a header block holding headerTag in its last byte, followed by
     * input[offset, offset+length). Blocks before the last are chained through the cipher. The
     * last block is XORed with subkey1 when it is full; otherwise it is padded with 0x80 and XORed
     * with subkey2. For example, length 20 chains one block and pads 4 bytes, while length 16
     * chains none and uses subkey1. The cipher must already be initialised.
     */
    public final byte[] cmacBlock(
            Cipher cipher, int headerTag, byte[] input,
            int offset,
            int length
    ) throws IllegalBlockSizeException, BadPaddingException {
        byte[] headerBlock = new byte[16];
        headerBlock[15] = (byte) headerTag;

        // With no data the header is itself the full final block, so input is never read and a
        // null array passes here.
        if (length == 0) {
            byte[] xorBlock = xorBlocks(headerBlock, subkey1);
            return cipher.doFinal(xorBlock);
        }

        byte[] state = cipher.doFinal(headerBlock);

        int processed = 0;
        // The strict comparison keeps the last block, even a full one, out of the loop so that it
        // takes a subkey.
        while (length - processed > 16) {
            for (int i = 0; i < 16; i++) {
                state[i] = (byte) (state[i] ^ input[offset + processed + i]);
            }
            state = cipher.doFinal(state);
            processed += 16;
        }

        byte[] chunk = Arrays.copyOfRange(input, offset + processed, offset + length);
        if (chunk.length != 16) {
            byte[] paddedChunk = Arrays.copyOf(subkey2, 16);
            for (int i = 0; i < chunk.length; i++) {
                paddedChunk[i] ^= chunk[i];
            }
            // The chunk holds 1 to 15 bytes here, so the marker index stays inside the block.
            paddedChunk[chunk.length] ^= 0x80;
            chunk = paddedChunk;
        } else {
            chunk = xorBlocks(chunk, subkey1);
        }

        byte[] finalBlock = xorBlocks(state, chunk);
        return cipher.doFinal(finalBlock);
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
        // Rejects lengths for which the output size would overflow int.
        if (plaintext.length
                > Integer.MAX_VALUE - tagSize - 16) {
            throw new GeneralSecurityException(StringLookup.decodeString(""));
        }
        byte[] output = new byte[plaintext.length + tagSize + 16];
        byte[] nonce = Randoms.generate(tagSize);
        System.arraycopy(nonce, 0, output, 0, tagSize);

        Cipher cipher = ecbCipherHolder.get();
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        byte[] omacNonce = cmacBlock(cipher, 0, nonce, 0, nonce.length);
        byte[] omacAad = cmacBlock(cipher, 1, aad, 0, aad == null ? 0 : aad.length);

        Cipher ctr = ctrCipherHolder.get();
        IvParameterSpec spec = new IvParameterSpec(omacNonce);
        ctr.init(Cipher.ENCRYPT_MODE, keySpec, spec);

        // Ciphertext goes straight after the nonce, and the OMAC below reads it from output, so
        // CTR must run first.
        ctr.doFinal(plaintext, 0, plaintext.length, output, tagSize);
        byte[] omacCt = cmacBlock(cipher, 2, output, tagSize, plaintext.length);

        // The tag is the XOR of the three OMACs, written after the ciphertext.
        int tagOffset = plaintext.length + tagSize;
        for (int i = 0; i < 16; i++) {
            int tagByte = omacAad[i] ^ omacNonce[i] ^ omacCt[i];
            output[tagOffset + i] = (byte) tagByte;
        }

        return output;
    }

}
