/*
 * Creates an XAesGcmCipher from the raw key bytes of a parsed key, passing SymmetricCipher.class
 * to the base class.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class XAesGcmKeyFactory extends KeyFactoryBase {

    public XAesGcmKeyFactory() {
        super(SymmetricCipher.class);
    }

    @Override
    public final Object newPrimitive(ParsedKey key) throws GeneralSecurityException {
        ProtoMessage5 k = (ProtoMessage5) key;
        return new XAesGcmCipher(k.getPayload().toByteArray());
    }
}
