/*
 * Mutable counters and timestamps for throttling, with counts starting at zero and an empty
 * EventHistory.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

public final class ThrottleState2 {
    public final EventHistory history;
    public int failureCount;
    public int retryCount;
    public long lastTime;
    public final long startTime;
    public int successCount;

    public ThrottleState2() {
        this.history = new EventHistory();
        this.failureCount = 0;
        this.successCount = 0;
        this.retryCount = 0;
        this.startTime = zzt.zzB().currentTimeMillis();
        // lastTime starts equal to startTime, so the time since the last event is 0 right after
        // construction.
        this.lastTime = this.startTime;
    }
}
