package app.ads4;

/**
 * Binary seeker preset with a TimestampConverter, a NetworkRequest built from i and adjuster, and
 * fixed constants.
 */
public final class SampleReader2 extends BinarySeeker {
    public SampleReader2(TimeAdjuster adjuster, long j, long j2, int i) {
        super(new TimestampConverter(), new NetworkRequest(i, adjuster), j, 1 + j, 0L, j2, 188L, 940);
    }
}
