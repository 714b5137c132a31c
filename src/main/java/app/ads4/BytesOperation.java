/*
 * Transforms an input byte array using an extra byte array, and may fail with
 * GeneralSecurityException.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public interface BytesOperation {
    byte[] process(byte[] input, byte[] extra) throws GeneralSecurityException;
}
