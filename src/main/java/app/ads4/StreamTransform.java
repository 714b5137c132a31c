/*
 * Byte-array transform selected by an int mode. It may throw GeneralSecurityException.
 */
package app.ads4;

import java.security.GeneralSecurityException;

public interface StreamTransform {
    byte[] transform(int mode, byte[] input) throws GeneralSecurityException;
}
