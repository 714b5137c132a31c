/*
 * Immutable record that pairs a StateInfo with an enabled flag and the start and end times it
 * covers.
 */
package app.ads4;

public final class TimedState {
    public final StateInfo state;
    public final boolean enabled;
    public final long startTime;
    public final long endTime;

    public TimedState(StateInfo state, boolean enabled, long startTime, long endTime) {
        this.state = state;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
