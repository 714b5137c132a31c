/*
 * Gives each thread its own Cipher, because a Cipher keeps per-operation state; each one is
 * created on that thread's first get().
 */
package app.ads4;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal2 extends ThreadLocal {
    @Override
    public final Object initialValue() {
        String transformation = StringTable.StringLookup.lookup("");
        try {
            return (Cipher) ProviderRegistry.STANDARD.getInstance(transformation);
        } catch (GeneralSecurityException e) {
            // A creation failure shows up as an unchecked exception from get().
            throw new IllegalStateException(e);
        }
    }
}
