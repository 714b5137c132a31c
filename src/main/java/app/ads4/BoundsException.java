/*
 * Checked exception whose message joins the cache offset, buffer total, bytes read and minimum
 * bytes needed, in that order, each after a string from StringDecoder.decodeString. The built text
 * is handed to OJoNCH to form the message.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class BoundsException extends Exception {
    public BoundsException(int cacheOffset, int bufferTotal, int bufferRead, int minBytesNeeded) {
        super(android.support.v4.media.session.ufoLg_2.OJoNCH("",
                new StringBuilder().append(StringDecoder.decodeString("")).append(cacheOffset)
                .append(StringDecoder.decodeString("")).append(bufferTotal).append(StringDecoder.decodeString("")).append(bufferRead)
                .append(StringDecoder.decodeString("")).append(minBytesNeeded)));
    }
}
