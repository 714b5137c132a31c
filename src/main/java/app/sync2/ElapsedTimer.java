/*
 * Holds a name and a start time from the boot-relative monotonic clock, so durations from
 * startTime ignore wall-clock changes.
 */
package app.sync2;

import android.os.SystemClock;

public final class ElapsedTimer {
    public final String name;
    public long startTime;

    public ElapsedTimer(CacheResponseHandler cacheResponseHandler, String name) {
        this.name = name;
        cacheResponseHandler.getLogger();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
