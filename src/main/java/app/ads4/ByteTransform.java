/*
 * Declares a versioned transform over four byte arrays that can also supply seed bytes, failing
 * with GeneralSecurityException.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] transform(byte[] requestBody, byte[] masterKey, byte[] headerLength, byte[] additionalData) throws GeneralSecurityException;

    byte[] getSeed() throws GeneralSecurityException;

    int getVersion();
}
