/*
 * Each time the timer fires, it records a non-forced event through its TimedEventLogger. It then
 * reports all tracked events on the session manager, and each step takes its own fresh
 * elapsed-realtime reading. An accepted recordEvent reschedules this timer for another hour.
 */
package app.sync2;

import android.os.SystemClock;

/**
 * Periodically records an event and reports all tracked events.
 */
public final class TimerTask2 extends DelayedTask {
    public final TimedEventLogger owner2;

    public TimerTask2(TimedEventLogger owner, AppCore appCore) {
        super(appCore);
        this.owner2 = owner;
    }

    @Override
    public final void execute() {
        TimedEventLogger logger = this.owner2;
        logger.context.checkOnWorker();
        logger.context.appCore.logger.getClass();
        long now = SystemClock.elapsedRealtime();
        logger.recordEvent(now, false, false);
        TimedEventTracker tracker = logger.context.appCore.getSessionManager();
        logger.context.appCore.logger.getClass();
        long now2 = SystemClock.elapsedRealtime();
        tracker.reportAllEvents(now2);
    }
}
