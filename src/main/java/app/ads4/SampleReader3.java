/*
 * Reads a sample-size header from a ByteReader and then answers size queries. The constructor
 * skips 12 bytes, then reads the default sample size followed by the maximum. getNextSampleSize
 * reads one more int per sample when sizes vary.
 */
package app.ads4;

import app.ads4.StringLookup;

public final class SampleReader3 implements SampleSource {
    public final ByteReader stream;

    public final int sampleSize;
    public final int maxSampleSize;

    public SampleReader3(SampleInput sampleInput, AdSettings2 format) {
        stream = sampleInput.reader;
        // Skip the 12-byte header.
        stream.skip(12);

        int sampleSize = stream.readInt();
        if (StringLookup.decodeString("").equals(format.placement)) {
            int expectedSampleSize =
                    Util.frameSize(format.priority, format.refreshRate);
            // Adjust sample size if necessary.
            if (sampleSize == 0 || sampleSize % expectedSampleSize != 0) {
                StringLookup.decodeString("");
                StringLookup.decodeString("");
                StringLookup.decodeString("");
                Logs.warn();
                sampleSize = expectedSampleSize;
            }
        }

        // -1 marks a variable sample size.
        this.sampleSize = (sampleSize == 0) ? -1 : sampleSize;
        maxSampleSize = stream.readInt();
    }

    @Override
    public int getSampleSize() {
        return sampleSize;
    }

    @Override
    public int getMaxSampleSize() {
        return maxSampleSize;
    }

    @Override
    public int getNextSampleSize() {
        // In variable mode each call consumes an int from the stream, so calls must follow sample
        // order.
        return sampleSize == -1 ? stream.readInt() : sampleSize;
    }

}
