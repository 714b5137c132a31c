/*
 * Immutable value of a kind, a start and an end. UNSET has kind -3 and end -1. ofEndTime builds
 * kind 0 with the given end and the same start value as UNSET.
 */
package app.ads4;

public final class TimeWindow {
    public static final TimeWindow UNSET = new TimeWindow(-3, -9223372036854775807L, -1);
    public final int kind;
    public final long startMillis;
    public final long endMillis;

    public TimeWindow(int kind, long startMillis, long endMillis) {
        this.kind = kind;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static TimeWindow ofEndTime(long endMillis) {
        return new TimeWindow(0, -9223372036854775807L, endMillis);
    }
}
