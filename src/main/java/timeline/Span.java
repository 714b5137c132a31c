/*
 * Immutable start and end pair. No order between them is enforced.
 */
package timeline;

public final class Span {
    public final long start;
    public final long end;

    public Span(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
