/*
 * Fires a DelayListener once, after a delay given in milliseconds, using the scheduling in
 * DelayedTimer.
 */
package com.ironsource.mediationsdk.timer;

public final class DelayTimer extends DelayedTimer<DelayTimer.DelayListener> {

    public interface DelayListener {
        void onDelay();
    }

    public DelayTimer(long timeoutMs) {
        super(timeoutMs);
    }

    public final void start(DelayListener listener) {
        scheduleCallback(listener);
    }

    /**
     * Stops a pending fire; calling it again, or before start, does nothing.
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
            listener.onDelay();
        }
    }

}
