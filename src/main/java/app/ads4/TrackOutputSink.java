/*
 * Receives parsed media data: sample bytes from a ByteReader or SampleInput, format and seek map
 * updates, and per-sample time, flags, size, offset and crypto data.
 */
package app.ads4;

import java.io.IOException;

public interface TrackOutputSink {
    void appendSample(ByteReader parsableByteArray, int sampleSize);

    void setSeekMap(AdSettings2 seekMap);

    int readSample(SampleInput dataReader, int maxLength, boolean allowEndOfInput) throws IOException;

    void setFormat(int trackId, ByteReader samples);

    void writeSample(long timeUs, int flags, int size, int offset, ChartConfig cryptoData);

    int skipSample(SampleInput dataReader, int length, boolean allowEndOfInput) throws IOException;
}
