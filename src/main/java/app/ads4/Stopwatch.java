/*
 * Media clock that advances a position in microseconds, while running, from
 * SystemClock.elapsedRealtime scaled by the current speed settings. Position holds the value at
 * startTime, and getPosition adds the time elapsed since then. Both rebase and setParams fold the
 * elapsed time into position, so a speed change affects only time after it.
 */
package app.ads4;

import android.os.SystemClock;

public final class Stopwatch implements TimedDataSource {
    public long startTime;
    public SpeedSettings params = SpeedSettings.DEFAULT;
    public boolean running;
    public long position;

    @Override
    public final SpeedSettings getParams() {
        return this.params;
    }

    @Override
    public final long getPosition() {
        long position = this.position;
        if (!this.running) {
            return position;
        }
        // Milliseconds since startTime, for example 500 if the clock started half a second ago,
        // which at speed 1.0 adds msToUs(500).
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        SpeedSettings speedSettings = this.params;
        // At normal speed the elapsed time converts directly, otherwise it is scaled by the speed.
        position += speedSettings.speed == 1.0f ? MediaUtil.msToUs(elapsedRealtime) : elapsedRealtime * speedSettings.scaledUsPerMs;
        return position;
    }

    /**
     * Sets position and, if running, restarts the interval from now, so elapsed time from before
     * is not added a second time.
     */
    public final void rebase(long position) {
        this.position = position;
        if (this.running) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void setParams(SpeedSettings speedSettings) {
        // Banks the current position under the old speed first, otherwise time elapsed before the
        // change would be rescaled by the new speed.
        if (this.running) {
            rebase(getPosition());
        }
        this.params = speedSettings;
    }

    public final void start() {
        // Calling start again while running keeps the original startTime.
        if (!this.running) {
            this.startTime = SystemClock.elapsedRealtime();
            this.running = true;
        }
    }

    public Stopwatch(ClockFactory clock) {
    }
}
