package app.ads4;

import java.util.Collections;

/**
 * FLAC STREAMINFO metadata.
 */
public final class FlacStreamInfo {
    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int sampleRateCode;
    public final int channels;
    public final int bitsPerSample;
    public final int bitsPerSampleCode;
    public final long totalSamples;
    public final SeekTableHolder seekTable;
    public final MetadataBundle extras;

    /**
     * Constructs a new instance parsing data from the provided {@code raceData} byte array at the
     * specified {@code offset}.
     */
    public FlacStreamInfo(byte[] raceData, int offset) {
        BitReader scratch = new BitReader(raceData, raceData.length);
        scratch.setPosition(offset * 8 /* bitsPerByte */);
        minBlockSize = scratch.readBits(16);
        maxBlockSize = scratch.readBits(16);
        minFrameSize = scratch.readBits(24);
        maxFrameSize = scratch.readBits(24);
        sampleRate = scratch.readBits(20);
        sampleRateCode = sampleRateCode(sampleRate);
        channels = scratch.readBits(3) + 1;
        bitsPerSample = scratch.readBits(5) + 1;
        bitsPerSampleCode = bitsPerSampleCode(bitsPerSample);
        totalSamples = ((long) (scratch.readBits(4))) << 32
                | (((long) (scratch.readBits(32))) & 0xFFFFFFFFL);
        this.seekTable = null;
        this.extras = null;
    }

    /**
     * @param streamMarkerAndInfoBlock A byte array whose contents are a valid FLAC stream marker
     *                                 and STREAMINFO metadata block.
     * @param extras                   Additional metadata to combine with this instance's extras.
     * @return A {@link AdSettings2} with the metadata set.
     */
    public AdSettings2 buildMediaFormat(
            byte[] streamMarkerAndInfoBlock, MetadataBundle extras) {
        // Set the last-metadata-block flag, ignore the other blocks.
        streamMarkerAndInfoBlock[4] = (byte) 0x80; // 1 0 0 0 0 0 0 0
        int maxInputSize = maxFrameSize > 0 ? maxFrameSize : -1;
        MetadataBundle updatedExtras = extras;
        if (this.extras != null) {
            updatedExtras = extras == null ? this.extras : this.extras.copyWithAppendedEntries(extras.entries);
        }
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.mimeType = StringTable.StringLookup.decodeString("");
        requestConfig.maxInputSize = maxInputSize;
        requestConfig.channels = channels;
        requestConfig.sampleRate = sampleRate;
        requestConfig.initData = Collections.singletonList(
                streamMarkerAndInfoBlock);
        requestConfig.extras = updatedExtras;
        return new AdSettings2(requestConfig);
    }

    public FlacStreamInfo(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRate,
                          int channels, int bitsPerSample, long totalSamples, SeekTableHolder seekTable,
                          MetadataBundle extras) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        this.sampleRateCode = sampleRateCode(sampleRate);
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.bitsPerSampleCode = bitsPerSampleCode(bitsPerSample);
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
        this.extras = extras;
    }

    public long getDurationUs() {
        return totalSamples == 0
                ? -9223372036854775807L
                : (totalSamples * 1000000L) / sampleRate;
    }

    /**
     * Maps a sample rate to its sample rate code.
     *
     * @return The corresponding sample rate code, or -1 if {@code sampleRate} doesn't have a defined
     * code.
     */
    public static int sampleRateCode(int sampleRate) {
        switch (sampleRate) {
            case 88200:
                return 1;
            case 176400:
                return 2;
            case 192000:
                return 3;
            case 8000:
                return 4;
            case 16000:
                return 5;
            case 22050:
                return 6;
            case 24000:
                return 7;
            case 32000:
                return 8;
            case 44100:
                return 9;
            case 48000:
                return 10;
            case 96000:
                return 11;
            default:
                return -1;
        }
    }

    /**
     * Maps a bits per sample to its bits per sample code.
     *
     * @return The corresponding bits per sample code, or -1 if {@code bitsPerSample} doesn't have a
     * defined code.
     */
    public static int bitsPerSampleCode(int bitsPerSample) {
        switch (bitsPerSample) {
            case 8:
                return 1;
            case 12:
                return 2;
            case 16:
                return 4;
            case 20:
                return 5;
            case 24:
                return 6;
            default:
                return -1;
        }
    }

}
