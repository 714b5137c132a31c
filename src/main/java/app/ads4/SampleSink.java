/*
 * Consumes track input without storing it: reads land in a fixed 4096-byte scratch buffer and are
 * overwritten by the next read, format and sample-append calls write the given int to the supplied
 * ByteReader, and seek maps and sample metadata are ignored.
 */
package app.ads4;

import java.io.EOFException;
import java.io.IOException;

public final class SampleSink implements TrackOutputSink {
    public final byte[] buffer;

    public SampleSink() {
        this.buffer = new byte[4096];
    }

    @Override
    public final void appendSample(final ByteReader byteReader, final int n) {
        byteReader.writeInt(n);
    }

    @Override
    public final int readSample(final DataReader dataReader, int n, final boolean b) throws IOException {
        // Reads at most 4096 bytes per call even if more are requested; for n of 10000 it reads up
        // to 4096 at offset 0, and the caller must call again for the rest.
        n = dataReader.read(0, java.lang.Math.min(this.buffer.length, n), this.buffer);
        // -1 marks end of input: it is returned when the flag allows end of input, otherwise
        // EOFException is thrown.
        if (n == -1) {
            if (!b) {
                throw new EOFException();
            }
            n = -1;
        }
        return n;
    }

    @Override
    public final void setFormat(final int n, final ByteReader byteReader) {
        byteReader.writeInt(n);
    }

    @Override
    public final void setSeekMap(final AdSettings2 adSettings2) {
    }

    @Override
    public final int skipSample(final DataReader dataReader, final int n, final boolean b) {
        try {
            return this.readSample(dataReader, n, b);
        } catch (Throwable thrown) {
            // Rethrows the original checked exception unchanged rather than wrapping it, even
            // though skipSample declares no IOException.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void writeSample(final long n, final int n2, final int n3, final int n4, final ChartConfig chartConfig) {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
