/*
 * Gives each thread its own lazily created Cipher from the standard provider registry, since
 * Cipher instances are not thread-safe.
 */
package app.ads4;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        try {
            return (Cipher) ProviderRegistry.STANDARD.getInstance(StringTable.StringLookup.decodeString(""));
        } catch (GeneralSecurityException e) {
            // initialValue cannot throw checked exceptions, so a lookup failure surfaces as
            // IllegalStateException on the first get().
            throw new IllegalStateException(e);
        }
    }
}
