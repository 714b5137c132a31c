/*
 * Seek map for evenly spaced segments. The constructor derives a segment count from the first and
 * last segment numbers, divided by table.channels. getSegmentTimeUs turns a segment number into a
 * time. getSeekPoints maps a requested time to one or two bracketing points, whose positions step
 * by channels from startUs.
 */
package app.ads4;

public final class FixedSegmentIndex implements SeekPoint
{
	public final FrameData table;
	public final int timescale;
	public final long startUs;
	public final long segmentCount;
	public final long durationUs;

	public FixedSegmentIndex(FrameData table,int timescale,long firstSegmentNum,long lastSegmentNum)
	{
		this.table = table;
		this.timescale = timescale;
		this.startUs = firstSegmentNum;
		// Example: first 1000, last 1040 and channels 4 give 10 segments; integer division drops
		// any partial remainder.
		this.segmentCount = ((lastSegmentNum - firstSegmentNum) / table.channels);
		this.durationUs = getSegmentTimeUs(segmentCount);
	}

	@Override
	public final boolean isSeekable()
	{
		return true;
	}

	@Override
	public final Pair2 getSeekPoints(long timeUs)
	{
		// Estimates the index as table.height*timeUs/(timescale*1,000,000) and clamps it to [0,
		// segmentCount-1]; the 1_000_000L literal keeps the divisor in long arithmetic.
		long segmentNum = (Util.clamp(table.height * timeUs / (timescale * 1_000_000L), 0L,
			segmentCount - 1));

		long seekTimeUs = getSegmentTimeUs(segmentNum);

		// Position is startUs plus channels per segment: startUs 1000, channels 4 and segment 3
		// give 1012.
		AdCounters firstSeekPoint = new AdCounters(seekTimeUs,
			startUs + table.channels * segmentNum);

		// A single point suffices when it already lies at or after timeUs or when no later segment
		// exists; otherwise the next segment supplies the upper bracket.
		if (seekTimeUs >= timeUs || segmentNum == segmentCount - 1)
		{
			return new Pair2(firstSeekPoint,firstSeekPoint);
		}
		else
		{
			long secondSegmentNum = segmentNum + 1;

			long secondSeekTimeUs = getSegmentTimeUs(secondSegmentNum);

			AdCounters secondSeekPoint = new AdCounters(secondSeekTimeUs,
				startUs + table.channels * secondSegmentNum);

			return new Pair2(firstSeekPoint,secondSeekPoint);
		}
	}

	@Override
	public final long getDurationUs()
	{
		return durationUs;
	}

	public final long getSegmentTimeUs(long segmentNum)
	{
		return Util.scaleLargeTimestamp(segmentNum * timescale,1_000_000L, table.height);
	}
}
