/*
 * Seek map with a fixed duration that reports itself as not seekable and returns the same seek
 * point pair for every time.
 */
package app.ads4;

public class ConstantSeekMap implements SeekPoint {
    public final long durationUs;
    public final Pair2 seekMap;

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final Pair2 getSeekPoints(long j) {
        return this.seekMap;
    }

    public ConstantSeekMap(long j, long j2) {
        this.durationUs = j;
        // A zero position reuses the shared START point; any other position builds a point at time
        // 0 with that position, and both halves of the pair share it.
        AdCounters point = j2 == 0 ? AdCounters.START : new AdCounters(0, j2);
        this.seekMap = new Pair2(point, point);
    }
}
