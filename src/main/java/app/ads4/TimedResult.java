/*
 * Pairs a future with an absolute deadline fixed at construction; with elapsedRealtime at 5000 and
 * a timeout of 2000, the deadline is 7000.
 */
package app.ads4;

import app.device.security.CallerUtils;

public final class TimedResult {
    public final ExecutableFuture future;
    public final long deadline;
    public final CallerUtils.Clock clockInfo;

    public TimedResult(ExecutableFuture future, long timeout, CallerUtils.Clock clock) {
        this.future = future;
        this.clockInfo = clock;
        this.deadline = clock.elapsedRealtime() + timeout;
    }
}
