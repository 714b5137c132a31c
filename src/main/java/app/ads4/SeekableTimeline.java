/*
 * Seek map for a stream with a fixed position range and a duration counted in sample units. It
 * converts a time to a position by linear interpolation and reports the duration in microseconds.
 */
package app.ads4;

public final class SeekableTimeline implements Seekable {
    public final SeekConfig config;

    public SeekableTimeline(SeekConfig c) {
        this.config = c;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final Pair2 getSeekPoints(long durationUs) {
        SeekConfig config2 = this.config;
        // Worked example: sampleIndex 1000 and durationUs 2000000 give cur 2000; with start 0, end
        // 10000 and duration 4000 the interpolated position is 5000, minus 30000 is -25000, which
        // is clamped to 0.
        long cur = config2.extractor.sampleIndex * durationUs / 1000000;
        long start = config2.start;
        long end = config2.end;
        long position = Numbers.clamp(-30000L + ((end - start) * cur / config2.duration + start), start, -1L + end);
        AdCounters point;
        // The same point is used for both ends of the pair, so a seek resolves to exactly this
        // position.
        return new Pair2(point = new AdCounters(durationUs, position), point);
    }

    @Override
    public final long getDurationUs() {
        SeekConfig config2 = this.config;
        return config2.duration * 1000000 / config2.extractor.sampleIndex;
    }
}
