/*
 * Describes a symmetric key type: keys are parsed from a ByteString into AesGcmKey messages, and
 * validateKey checks the key size, the params variant and the IV size. The constructor gives the
 * superclass the key class and a creator, and getKeyManager wraps this manager in a new factory on
 * every call.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class AesGcmKeyManager extends KeyTypeManager {
    @Override
    public final String getKeyTypeUrl() {
        return StringTable.StringLookup.lookup("");
    }

    @Override
    public final KeyMaterialType getKeyFormat() {
        return KeyMaterialType.SYMMETRIC;
    }

    @Override
    public final ProtoMessage parseKey(ByteString byteString) throws IoFailure {
        return AesGcmKey.parseFrom(byteString, ParseOption.DEFAULT_OPTION);
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        // The cast throws ClassCastException, not GeneralSecurityException, if another message
        // type is passed.
        AesGcmKey aesGcmKey = (AesGcmKey) message;
        Validators.validateKeySize(aesGcmKey.getKeySize());
        Validators.validateParams(aesGcmKey.getParams().getVariant());
        validateIvSize(aesGcmKey.getIvParams());
    }

    public AesGcmKeyManager() {
        super(AesGcmKey.class, new AesGcmKeyCreator());
    }

    @Override
    public final KeyManagerBase getKeyManager() {
        return new AesGcmKeyFactory(this);
    }

    /**
     * Accepts IV sizes 12 through 16 inclusive, so 12 and 16 pass while 11 or 17 throw.
     */
    public static final void validateIvSize(AesGcmParams aesGcmParams) throws GeneralSecurityException {
        if (aesGcmParams.getIvSize() < 12 || aesGcmParams.getIvSize() > 16) {
            throw new GeneralSecurityException(StringTable.StringLookup.lookup(""));
        }
    }
}
