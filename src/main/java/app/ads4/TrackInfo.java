/*
 * Holder for one track's description: id and type, timescale, duration and start time, format,
 * sample count and tables, channel count, and size and offset arrays. The constructor stores the
 * arrays as given, so changes made through the caller's references stay visible here.
 */
package app.ads4;

public final class TrackInfo {
	public final int trackId;
	public final int trackType;
	public final long timescale;
	public final long duration;
	public final long startTime;
	public final MediaFormat format;
	public final int sampleCount;
	public final SampleTable[] sampleTables;
	public final int channelCount;
	public final long[] sizes;
	public final long[] offsets;

	public TrackInfo(int trackId, int trackType, long timescale, long duration, long startTime, MediaFormat format, int sampleCount, SampleTable[] sampleTables, int channelCount, long[] sizes, long[] offsets) {
		this.trackId = trackId;
		this.trackType = trackType;
		this.timescale = timescale;
		this.duration = duration;
		this.startTime = startTime;
		this.format = format;
		this.sampleCount = sampleCount;
		this.sampleTables = sampleTables;
		this.channelCount = channelCount;
		this.sizes = sizes;
		this.offsets = offsets;
	}
}
