/*
 * Source of a SymmetricCipher that reports whether one is available; fetching one may throw
 * GeneralSecurityException.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public interface PrimitiveSource {
    boolean isAvailable();
    SymmetricCipher getPrimitive() throws GeneralSecurityException;
}
