/*
 * Registered against SymmetricCipher, the factory casts each parsed key to KeyFormatProto and
 * returns a PrfKeyImpl built from its params' key value.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class PrfKeyFactory extends KeyFactoryBase {
    public PrfKeyFactory() {
        super(SymmetricCipher.class);
    }

    @Override
    public final Object createKey(ParsedKey key) throws GeneralSecurityException {
        KeyFormatProto format = (KeyFormatProto) key;
        return new PrfKeyImpl(format.getParams().getKeyValue());
    }
}
