/*
 * Immutable record of a ChildOptions item with a count and a timestamp, all set once in the
 * constructor.
 */
package app.ads4;

public final class TimedEntry {
    public final ChildOptions item;
    public final int count;
    public final long timestamp;

    public TimedEntry(ChildOptions item, int count, long timestamp) {
        this.item = item;
        this.count = count;
        this.timestamp = timestamp;
    }
}
