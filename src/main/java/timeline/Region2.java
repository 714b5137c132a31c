/*
 * Wraps one Range as its bounds, keeping the reference it was given.
 */
package timeline;

public final class Region2 {
    public final Range bounds;

    public Region2(Range bounds) {
        this.bounds = bounds;
    }
}
