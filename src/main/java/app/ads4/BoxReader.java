/*
 * Skips 12 bytes, then reads two ints. A non-zero primary value is fixed for every sample. A zero
 * primary means each getPrimaryValue call reads the next int from the stream, so call order
 * matters.
 */
package app.ads4;

public final class BoxReader implements SampleSource {
    public final BitStream reader;
    public final int primary;
    public final int secondary;

    public BoxReader(StreamSource holder) {
        this.reader = holder.bitStream;
        this.reader.skipBytes(12);
        this.primary = this.reader.readInt();
        this.secondary = this.reader.readInt();
    }

    @Override // app.ads4.SampleSource
    public final int getSecondaryValue() {
        return this.secondary;
    }

    @Override // app.ads4.SampleSource
    public final int getPrimaryValue() {
        return this.primary == 0 ? this.reader.readInt() : this.primary;
    }

    @Override // app.ads4.SampleSource
    public final boolean hasPrimaryValue() {
        return this.primary != 0;
    }
}
