/*
 * Mutable holder for one track fragment's offsets, header, duration and per-sample tables: sizes,
 * flags, offsets, times, keyframe marks and encryption marks.
 */
package app.ads4;

public final class TrackFragment2 {
    public long baseDataOffset;
    public Track track;
    public long offset;
    public SampleEntry fragmentHeader;
    public long trackDuration;
    public boolean hasDefaults;
    public boolean[] sampleIsKeyframe;
    public boolean locsLoaded;
    public int sampleCount;
    public int[] sampleSizes;
    public int[] sampleFlags;
    public long[] sampleOffsets;
    public long[] sampleTimesUs;

    public boolean hasEncryption;
    public boolean[] sampleHasEncryption;

    public int currentIndex;

    public final ByteReader scratch;

    /**
     * Every per-sample array starts at zero length rather than null, so length checks work before
     * the tables are sized.
     */
    public TrackFragment2() {
        sampleOffsets = new long[0];
        sampleSizes = new int[0];
        sampleFlags = new int[0];
        sampleTimesUs = new long[0];
        sampleIsKeyframe = new boolean[0];
        sampleHasEncryption = new boolean[0];
        scratch = new ByteReader();
    }
}
