/*
 * Base for readers that record where their content sits in a ReaderSource, then load those bytes
 * and hand them to the subclass parse method. read stores the offset and length, moves the source
 * buffer past the content, clears both flags and calls consume at once. consume calls fetchData,
 * which reads the bytes only while loaded is false, then rewinds them, parses them and drops the
 * buffer. Both methods are synchronized on the reader, so loading and parsing never interleave.
 */
package app.ads4;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ByteBufferReader implements BufferReader {
    public static final LogHolder LOG = LogHolder.forClass(ByteBufferReader.class);
    public ByteBuffer data;
    public long contentLength = -1;
    public boolean consumed;
    public final String name;
    public boolean loaded;
    public ReaderSource source;
    public long sourceOffset;

    public abstract void parse(ByteBuffer byteBuffer);

    @Override
    public final String name() {
        return this.name;
    }

    /**
     * A new reader counts as loaded and consumed, so fetchData does nothing until read clears the
     * flags.
     */
    public ByteBufferReader(String str) {
        this.name = str;
        this.loaded = true;
        this.consumed = true;
    }

    @Override
    public final void read(ReaderSource readerSource, ByteBuffer byteBuffer, long j, ReadOptions readOptions) throws IOException {
        long offset = readerSource.getOffset();
        this.sourceOffset = offset;
        byteBuffer.remaining();
        this.contentLength = j;
        this.source = readerSource;
        // Moves the source buffer past the j content bytes; for example, offset 100 and length 40
        // set position 140, with the sum narrowed to int.
        offset = readerSource.getOffset() + j;
        ByteBuffer data = readerSource.buffer;
        ((Buffer) data).position((int) offset);
        this.loaded = false;
        this.consumed = false;
        consume();
    }

    public final synchronized void consume() {
        fetchData();
        LOG.info(StringTable.StringLookup.decodeString("") + this.name);
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            this.consumed = true;
            ((Buffer) byteBuffer).rewind();
            parse(byteBuffer);
            if (byteBuffer.remaining() > 0) {
                byteBuffer.slice();
            }
            // Dropping the buffer releases the bytes; a later consume finds loaded true and data
            // null, so it neither reloads nor parses.
            this.data = null;
        }
    }

    public final synchronized void fetchData() {
        if (!this.loaded) {
            try {
                LOG.info(StringTable.StringLookup.decodeString("") + this.name);
                // An I/O failure is rethrown unchecked before loaded is set, so loaded stays false
                // and a later call tries the read again.
                this.data = this.source.readAt(this.sourceOffset, this.contentLength);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            this.loaded = true;
        }
    }

    @Override
    public final void close() {
    }
}
