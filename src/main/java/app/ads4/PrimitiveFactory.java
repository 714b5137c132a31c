/*
 * Base for factories that turn a KeyProto into an OutputPrefixSerializer. keyClass is always
 * KeyProto, and createKey may throw GeneralSecurityException.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory {
    public final Class keyClass;

    public final KeyFormatProto keyFormat;

    public PrimitiveFactory(KeyFormatProto keyFormatProto) {
        this.keyFormat = keyFormatProto;
        this.keyClass = KeyProto.class;
    }

    public abstract OutputPrefixSerializer createKey(KeyProto keyProto) throws GeneralSecurityException;
}
