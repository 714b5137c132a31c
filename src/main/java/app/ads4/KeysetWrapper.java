/*
 * Wraps a KeysetSpec after checking that it has a kind, and passes 11 to the base constructor. On
 * request it produces a fresh KeyInfo from the spec's key id and key type.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public final class KeysetWrapper extends KeysetBase {
    public final KeysetSpec spec;

    public KeysetWrapper(KeysetSpec spec) throws GeneralSecurityException {
        super(11);
        // fails on a missing kind
        spec.kind.ordinal();
        this.spec = spec;
    }

    @Override
    public final KeyManager getKeyManager() {
        return new KeyInfo(this.spec.keyId, this.spec.keyType);
    }
}
