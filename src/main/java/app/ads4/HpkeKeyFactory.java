/*
 * Turns an HpkeKey into a HybridEncrypter. It gets an AEAD primitive from the key's AEAD part
 * through AesGcmKeyManager and a KEM primitive from its KEM part through KemKeyManager, and passes
 * the KEM parameter value along; the base class is given SymmetricCipher.class.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class HpkeKeyFactory extends KeyFactoryBase {

    public HpkeKeyFactory() {
        super(SymmetricCipher.class);
    }

    @Override
    public final Object newPrimitive(ParsedKey key) throws GeneralSecurityException {
        HpkeKey hpkeKey = (HpkeKey) key;
        AeadCipher aeadEncrypter =
                (AeadCipher) new AesGcmKeyManager().getPrimitive(
                        hpkeKey.getAeadKey(), AeadCipher.class);
        KemCipher kemEncapsulator =
                (KemCipher) new KemKeyManager().getPrimitive(hpkeKey.getKemKey(), KemCipher.class);
        return new HybridEncrypter(
                aeadEncrypter, kemEncapsulator, hpkeKey.getKemKey().getParams().getValue());
    }
}
