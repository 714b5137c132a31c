/*
 * Wraps a seek map and shifts the byte position of both returned seek points by the offset
 * source's delayMicros. Times, seekability and duration come unchanged from the wrapped map.
 */
package app.ads4;

public final class OffsetSeekMap implements SeekPoint {
    public final DelayedDelegate offsetSource;
    public final SeekPoint source;

    @Override
    public final Pair2 getSeekPoints(long j) {
        Pair2 seekPoints = this.source.getSeekPoints(j);
        AdCounters adCounters = seekPoints.first;
        // Example: a seek point at position 1000 with delayMicros of 188 is returned at position
        // 1188, with the same timeUs.
        long j2 = this.offsetSource.delayMicros;
        return new Pair2(new AdCounters(adCounters.timeUs, adCounters.position + j2), new AdCounters(seekPoints.second.timeUs, seekPoints.second.position + j2));
    }

    public OffsetSeekMap(DelayedDelegate delayedDelegate, SeekPoint seekPoint) {
        this.offsetSource = delayedDelegate;
        this.source = seekPoint;
    }

    @Override
    public final boolean isSeekable() {
        return this.source.isSeekable();
    }

    @Override
    public final long getDurationUs() {
        return this.source.getDurationUs();
    }
}
