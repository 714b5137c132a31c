/*
 * Exposes the first length bytes of a backing array as a byte string. The checked accessor rejects
 * indices outside that prefix, while the unchecked accessor leaves bounds to the caller.
 */
package app.core3;

public final class ByteArrayView extends ByteString2 {
    public final int length;

    public ByteArrayView(byte[] bytes, int length) {
        super(bytes);
        // Length is checked against the array size before it is stored.
        ByteData.checkBounds(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final void finishCopy() {
    }

    @Override
    public final byte byteAtChecked(int index) {
        if(index < 0 || index >= this.length) {
            // Negative indices and indices at or past length get differently formatted messages,
            // and only the second includes the length.
            throw index < 0 ? new ArrayIndexOutOfBoundsException(IndexText.IndexFormatter.formatIndex("", new StringBuilder(), index)) : new ArrayIndexOutOfBoundsException(IndexMessages.MessageFormatter.formatIndexError("", new StringBuilder(), index, "", this.length));
        }
        return this.value[index];
    }

    @Override
    public final byte byteAt(int index) {
        // Only the array's own bounds apply here, so indices between length and the array end are
        // read without error.
        return this.value[index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
