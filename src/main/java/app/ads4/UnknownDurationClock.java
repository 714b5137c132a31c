/*
 * Seek map built on ConstantSeekMap whose duration query returns 0 for any time and whose period
 * is reported as -1.
 */
package app.ads4;

public final class UnknownDurationClock extends ConstantSeekMap implements SeekIndex {

    /**
     * Creates a new unknown duration seek map.
     */
    public UnknownDurationClock() {
        super(-9223372036854775807L, 0L);
    }

    @Override
    public final long getDurationUs(long timeUs) {
        return 0L;
    }

    @Override
    public final long getPeriodUs() {
        return -1L;
    }
}
