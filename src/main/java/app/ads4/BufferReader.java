/*
 * Contract for a named reader that fills a ByteBuffer from a given offset, reports through a
 * ReadCallback, and is closed when done.
 */
package app.ads4;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface BufferReader {
    String name();

    void read(ReadContext cr, ByteBuffer bb, long offset, ReadCallback cb) throws IOException;

    void close();
}
