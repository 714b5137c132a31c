/*
 * Reader named by a string-table entry; its parse ignores the buffer entirely.
 */
package app.ads4;

import java.nio.ByteBuffer;

public final class NullBufferWriter extends ByteBufferReader {
    public NullBufferWriter() {
        super(StringTable.StringLookup.decodeString(""));
    }

    public final void parse(ByteBuffer byteBuffer) {
    }
}
