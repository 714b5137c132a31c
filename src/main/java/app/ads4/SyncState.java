/*
 * Holds a shared lock object, a volatile state starting at 1 and a timestamp.
 */
package app.ads4;

public final class SyncState {
    public final Object lock = new Object();
    public volatile int state = 1;
    public volatile long timestamp = 0L;
}
