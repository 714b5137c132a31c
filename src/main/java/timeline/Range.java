/*
 * Immutable pair of long bounds. The constructor does not check that min ≤ max.
 */
package timeline;

public final class Range {
    public final long min;
    public final long max;

    public Range(long min, long max) {
        this.min = min;
        this.max = max;
    }
}
