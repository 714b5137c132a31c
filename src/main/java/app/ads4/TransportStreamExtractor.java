/*
 * Sets up the base binary-search seeker for a stream read through a DataReader, spanning positions
 * 0 to inputLength with fixed constants. It also provides a helper that reads a big-endian int.
 */
package app.ads4;

/**
 * A {@link BinarySearchSeeker} that searches a stream read through a {@link DataReader}.
 */
public final class TransportStreamExtractor extends BinarySearchSeeker {

    public TransportStreamExtractor(DataReader dataReader, long firstStartPositionUs, long inputLength) {
        super(new KeysetTemplates(), new RunOnSignals(dataReader), firstStartPositionUs,
                firstStartPositionUs + 1, 0, inputLength, 188L, 1000);
    }

    /**
     * Reads four bytes, most significant first; for example 0x00 0x00 0x01 0x02 gives 258. Masking
     * each byte prevents sign extension from negative bytes.
     */
    public static int readBigEndianInt(int pos, byte[] buffer) {
        return (buffer[pos] & 0xff) << 24 | (buffer[pos + 1] & 0xff) << 16
                | (buffer[pos + 2] & 0xff) << 8 | (buffer[pos + 3] & 0xff);
    }

}
