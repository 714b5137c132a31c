/*
 * Seeks in a stream that has a seek table. A requested time is turned into a sample number, and
 * the table is searched for the nearest point at or before it. The result is one point or two
 * points that bracket the time. Times from the table are converted back to microseconds with the
 * sample rate, and timeOffsetUs is added to each stored offset.
 */
package app.ads4;

public final class SeekMapImpl implements SeekPoint {
    public final FlacStreamInfo chunkIndex;
    public final long timeOffsetUs;

    public SeekMapImpl(FlacStreamInfo index, long timeOffset) {
        this.chunkIndex = index;
        this.timeOffsetUs = timeOffset;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return chunkIndex.getDurationUs();
    }

    @Override
    public final Pair2 getSeekPoints(long durationUs) {
        // Seeking needs the seek table, so a missing one fails before any arithmetic.
        StateChecks.checkNotNull(chunkIndex.seekTable);
        FlacStreamInfo info = chunkIndex;
        SeekTableHolder table = info.seekTable;
        long[] positions = (long[]) table.positions;
        long[] offsets = (long[]) table.offsets;
        // Microseconds are converted to a sample index. For example, 2,000,000 µs at 44100 Hz
        // gives 88200. The result is clamped to the last sample so that a time past the end still
        // finds an entry.
        long inputSamplePosition = durationUs * info.sampleRate / 1000000L;
        long desiredSeekTime = Util.clamp(inputSamplePosition, 0L, info.totalSamples - 1L);
        int searchResult = Util.binarySearch(positions, desiredSeekTime, false);
        // A result of -1 means no table entry lies at or before the target, so the seek starts
        // from time 0 and offset 0.
        long pointSeekTimeUs = searchResult == -1 ? 0L : positions[searchResult];
        long pointOffset = searchResult == -1 ? 0L : offsets[searchResult];
        long pointSamplePos = this.chunkIndex.sampleRate;
        pointSeekTimeUs = pointSeekTimeUs * 1000000L / pointSamplePos;
        pointOffset += this.timeOffsetUs;
        AdCounters firstPoint = new AdCounters(pointSeekTimeUs, pointOffset);
        boolean atEnd = searchResult == positions.length - 1;
        // An exact hit, or the last entry, needs no second point. Otherwise the next table entry
        // is returned as the upper bound.
        if (pointSeekTimeUs == durationUs || atEnd) {
            return new Pair2(firstPoint, firstPoint);
        } else {
            int nextIndex = searchResult + 1;
            long nextTime = positions[nextIndex];
            long nextOffset = offsets[nextIndex];
            long nextPos = this.chunkIndex.sampleRate;
            nextTime = nextTime * 1000000L / nextPos;
            nextOffset += this.timeOffsetUs;
            AdCounters secondPoint = new AdCounters(nextTime, nextOffset);
            return new Pair2(firstPoint, secondPoint);
        }
    }
}
