/*
 * Deprecated contract yielding a PrimitiveBundle and key data as a Tag3, either call possibly
 * throwing GeneralSecurityException.
 */
package app.ads4;

import java.security.GeneralSecurityException;

@Deprecated
public interface KeyManagerProvider {
    PrimitiveBundle getPrimitiveSet() throws GeneralSecurityException;

    Tag3 getKeyData() throws GeneralSecurityException;
}
