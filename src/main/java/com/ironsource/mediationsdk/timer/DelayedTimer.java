/*
 * Base for one-shot timers: scheduleCallback stores a listener and starts a java.util.Timer that
 * calls the subclass's onTimerFired after delayMs, on that timer's own thread.
 */
package com.ironsource.mediationsdk.timer;

import java.util.Timer;
import java.util.TimerTask;

public abstract class DelayedTimer<T> {
    public Timer timer;
    public T listener;
    public long delayMs;

    public DelayedTimer(long delayMs) {
        this.delayMs = delayMs;
    }

    public abstract void onTimerFired();

    public final void scheduleCallback(T listener) {
        // A non-positive delay or a null listener leaves any earlier timer and listener as they
        // were.
        if (delayMs <= 0) return;

        if (listener == null) {
            return;
        }

        this.listener = listener;

        // Cancelling the old timer keeps only one callback pending, so restarting resets the
        // countdown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                onTimerFired();
            }
        }, this.delayMs);
    }

    /**
     * Only drops the listener; a pending timer still fires, and subclasses then find a null
     * listener and do nothing.
     */
    public final void clear() {
        listener = null;
    }
}
