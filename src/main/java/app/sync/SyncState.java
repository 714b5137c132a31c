/*
 * Mutable holder for the last sync time in epoch milliseconds and a Timer, with no locking of its
 * own.
 */
package app.sync;

import java.util.Timer;

public final class SyncState {
    public long lastSyncTime;
    public Timer timer;
}
