/*
 * Mutable holder for a start time, a duration in milliseconds and an active flag.
 */
package app.ads4;

public final class TimingState {
    public long durationMs;
    public boolean isActive;
    public long startTime;
}
