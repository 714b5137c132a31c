/*
 * An output stream that discards all bytes. It still rejects a null array and out-of-range offsets
 * and lengths.
 */
package app.ads4;

import java.io.OutputStream;

import app.sync2.StringDecoder;

public final class NullOutputStream extends OutputStream {
    @Override public final void write(byte[] b) { b.getClass(); }
    @Override public final void write(byte[] b, int off, int len) {
        b.getClass();
        // The end position is off plus len, checked against the array length. For example, off 2
        // and len 5 on a 6-byte array fails.
        Preconditions2.checkPositionIndexes(off, off + len, b.length);
    }
    @Override public final void write(int b) {}
    @Override public final String toString() { return StringDecoder.DebugLog.decodeString(""); }
}
