/*
 * Fires a TimeoutListener once, after a timeout given in whole seconds, using DelayedTimer.
 */
package com.ironsource.mediationsdk.timer;

public final class TimeoutTimer extends DelayedTimer<TimeoutTimer.TimeoutListener> {

    public interface TimeoutListener {
        void onTimeout();
    }

    public TimeoutTimer(int timeoutSec) {
        // Seconds become milliseconds, e.g. 15 becomes 15000; zero or less means start never
        // schedules anything.
        super(timeoutSec * 1000);
    }

    public final void start(TimeoutListener listener) {
        scheduleCallback(listener);
    }

    /**
     * Stops a pending timeout; calling it when nothing is scheduled does nothing.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public final void onTimerFired() {
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
