/*
 * Mutable holder for one long value, starting at 0, with no synchronization.
 */
package app.ads4;

public final class TimestampHolder {
    public long timestampMs;
}
