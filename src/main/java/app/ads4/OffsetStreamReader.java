/*
 * Extractor input that presents a DefaultExtractorInput as if it began at a given byte offset.
 * Reads, peeks and skips pass straight through to the wrapped input, and only the position, length
 * and buffered-position queries subtract the offset.
 */
package app.ads4;

import java.io.IOException;

public final class OffsetStreamReader implements ExtractorInput {
    public final long offset;
    public final ExtractorInput source;

    public OffsetStreamReader(DefaultExtractorInput defaultExtractorInput, long j) {
        this.source = defaultExtractorInput;
        // The wrapped input must already be at or past the offset, so the first reported position
        // is zero or more, never negative.
        ArgumentChecks.checkArgument(defaultExtractorInput.position >= j);
        this.offset = j;
    }

    @Override
    public final void skipFully(int i) throws IOException {
        ((DefaultExtractorInput) this.source).skip(i);
    }

    /**
     * Forwards to the wrapped input's peekFully, with i as the buffer offset, i2 as the length and
     * false as the final flag.
     */
    @Override
    public final void readFully(int i, int i2, byte[] bArr) throws IOException {
        ((DefaultExtractorInput) this.source).peekFully(bArr, i, i2, false);
    }

    @Override
    public final void readFullyBuffered(int i, int i2, byte[] bArr) throws IOException {
        ((DefaultExtractorInput) this.source).readFullyNoPeek(bArr, i, i2, false);
    }

    /**
     * Passes i and false to the wrapped input's advance.
     */
    @Override
    public final void skipTo(int i) throws IOException {
        ((DefaultExtractorInput) this.source).advance(i, false);
    }

    // Positions are reported relative to the offset given at construction.
    @Override
    public final long getPosition() {
        // Example: a wrapped position of 500 with an offset of 188 is reported as 312.
        return this.source.getPosition() - this.offset;
    }

    @Override
    public final long getLength() {
        // Length is made relative the same way: a wrapped length of 2000 with an offset of 188 is
        // reported as 1812.
        return this.source.getLength() - this.offset;
    }

    @Override
    public final long getBufferedPosition() {
        return this.source.getBufferedPosition() - this.offset;
    }

    @Override
    public final int readSome(int i, int i2, byte[] bArr) throws IOException {
        // The wrapped input receives the same arguments and its result is returned unchanged; no
        // offset is applied here.
        return this.source.readSome(i, i2, bArr);
    }

    @Override
    public final boolean peekFully(byte[] bArr, int i, int i2, boolean z) throws IOException {
        return this.source.peekFully(bArr, i, i2, z);
    }

    @Override
    public final boolean readFullyNoPeek(byte[] bArr, int i, int i2, boolean z) throws IOException {
        return this.source.readFullyNoPeek(bArr, i, i2, z);
    }

    @Override
    public final void resetPeekPosition() {
        this.source.resetPeekPosition();
    }
}
