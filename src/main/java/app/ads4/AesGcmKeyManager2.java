/*
 * Holds a fixed key size of 16 or 32 bytes and turns a raw key of exactly that size into an
 * AesGcmPrimitive run over ownerInfo and uuid. getSeed returns the seed constant for that size,
 * and getVersion reports the size itself.
 */
package app.ads4;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesGcmKeyManager2 implements ByteTransform {
    public final int keySize;
    public AesGcmKeyManager2(int keySize) throws InvalidAlgorithmParameterException {
        // Any other size is rejected here, so keySize is always 16 or 32 afterwards.
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(TextUtil.Common.appendInt("",
                    new StringBuilder(), keySize));
        }
        this.keySize = keySize;
    }
    
    @Override
    public byte[] transform(byte[] input, byte[] ownerInfo, byte[] uuid, byte[] countryId)
            throws GeneralSecurityException {
        int length = input.length;
        if (length != keySize) {
            throw new InvalidAlgorithmParameterException(TextUtil.Common.appendInt("",
                    new StringBuilder(), length));
        }

        // The input becomes the primitive's key only after its length matches keySize, so a
        // 16-byte manager never runs a 32-byte key.
        final AesGcmPrimitive aand = new AesGcmPrimitive(input, false);
        return aand.run(ownerInfo, uuid);
    }

    @Override
    public byte[] getSeed() throws GeneralSecurityException {
        switch (keySize) {
            case 16:
                return KeySeeds.SMALL_SEED;
            case 32:
                return KeySeeds.LARGE_SEED;
            default:
                throw new GeneralSecurityException(StringTable.StringLookup.decodeString(""));
        }
    }

    @Override
    public int getVersion() {
        return keySize;
    }
    
}
