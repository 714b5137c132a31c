/*
 * Mutable state holder with flags, a counter and four long values, bound to one fixed owner. Its
 * fields are public and unsynchronized, so callers must coordinate access.
 */
package app.ads4;

public final class SessionState2 {

    public boolean isPending;
    public boolean isRunning;
    public boolean hasError;
    public int count;
    public boolean isReady;
    public boolean isComplete;
    public boolean isEnabled;
    public boolean isClosed;
    public long startTime;
    public long endTime;
    public long timeout;
    public long deadline;

    public final TrackOutputSink owner;

    public SessionState2(TrackOutputSink owner) {
        this.owner = owner;
    }
}
