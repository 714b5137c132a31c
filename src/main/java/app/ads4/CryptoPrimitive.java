/*
 * Declares two operations: serializing a key to bytes, and building a CallbackAdapter from such
 * bytes.
 */
package app.ads4;

import java.security.GeneralSecurityException;

/** Interface for performing cryptographic operations. */
public interface CryptoPrimitive {
  byte[] serializeKey() throws GeneralSecurityException;
  CallbackAdapter createPrimitive(byte[] serializedKey)
      throws GeneralSecurityException;
}
