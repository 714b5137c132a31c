/*
 * Mutable holder for one fragment's sample tables and offsets, with public fields and no methods.
 * Nothing here ties the per-sample arrays to sampleCount, so code that fills them must keep the
 * lengths consistent.
 */
package app.ads4;

final public class TrackFragment
{
	public EncryptionInfo encryption;

	public int trackIndex;

	public int sampleCount;
	public int nextSampleIndex;

	// Per-sample data.
	public int[] sampleSizes;
	public int[] sampleOffsets;
	public int[] sampleFlags;
	public long[] sampleTimes;
	public long[] sampleDurations;

	public boolean[] isKeyframe;
	public boolean[] isPresent;

	public long dataOffset;

	public BitStream drmInitData;

	public SampleDefaults format;

	public long baseOffset;
	public long decodeTime;

	public boolean complete;
	public boolean isEncrypted;
}
