/*
 * Contract for content that feeds a byte range from an offset into several MessageDigest instances
 * and reports a length.
 */
package app.ads4;

import java.io.IOException;
import java.security.MessageDigest;

public interface ContentDigester {
    void updateDigests(MessageDigest[] messageDigests, long offset, int size) throws IOException;
    long getLength();

}
