/*
 * Tracks when events were last recorded and uploaded, using elapsed-realtime timestamps.
 * recordEvent first may store the current wall-clock time, then accepts the event if it is forced
 * or at least one second after the last accepted one. An accepted event logs its delta, may log a
 * lifecycle event, and restarts a one-hour timer whose callback calls recordEvent again. Both
 * times start at construction, so the first delta is measured from creation.
 */
package app.sync2;

import android.os.Bundle;
import android.os.SystemClock;

import app.core3.SharedProvider2;
import app.core3.Startable;

public final class TimedEventLogger {

    public final MainLooperController context;
    public final TimerTask2 uploadTimer;
    public long lastEventTime;
    public long lastUploadTime;

    public TimedEventLogger(MainLooperController controller) {
        this.context = controller;
        this.uploadTimer = new TimerTask2(this, controller.appCore);
        controller.appCore.logger.getClass();
        long now = SystemClock.elapsedRealtime();
        this.lastUploadTime = now;
        this.lastEventTime = now;
    }

    public final boolean recordEvent(long timestamp, boolean isUserAction, boolean skipTimer) {
        this.context.checkOnWorker();
        this.context.checkPreconditions();
        ((Startable) SharedProvider2.INSTANCE.provider.getValue()).start();
        // With the enabled flag on, the wall-clock time is stored only when consent is granted;
        // with it off, the time is always stored.
        if (this.context.appCore.settings.getFlag(null, CacheSettings.enabledFlagSetting)) {
            if (this.context.appCore.isConsentGranted()) {
                LongPreference pref = this.context.appCore.getNetworkManager().lastTimePref;
                this.context.appCore.logger.getClass();
                pref.setValue(System.currentTimeMillis());
            }
        } else {
            LongPreference pref = this.context.appCore.getNetworkManager().lastTimePref;
            this.context.appCore.logger.getClass();
            pref.setValue(System.currentTimeMillis());
        }
        long elapsed = timestamp - this.lastEventTime;
        // Events closer than one second apart are dropped unless forced.
        if (isUserAction || elapsed >= 1000L) {
            // Example: lastEventTime 5000, lastUploadTime 2000 and timestamp 6500 give elapsed
            // 1500. Without skipTimer, delta is 4500 and lastUploadTime becomes 6500; with
            // skipTimer, delta is 1500 and lastUploadTime stays.
            long delta;
            if (!skipTimer) {
                delta = timestamp - this.lastUploadTime;
                this.lastUploadTime = timestamp;
            } else {
                delta = elapsed;
            }
            this.context.appCore.getAuthClient().logger.logValue(delta, DebugLog.decodeString(""));
            Bundle extras = new Bundle();
            extras.putLong(DebugLog.decodeString(""), delta);
            boolean enabled = this.context.appCore.settings.isEnabledFlag();
            UserAttribute session = this.context.appCore.getEventBus().getCurrentSession(!enabled);
            BundleValidator.putIdentity(session, extras, true);
            // With skipTimer, the extras are built but no event is logged; only lastEventTime and
            // the timer are updated.
            if (!skipTimer) {
                this.context.appCore.getLifecycleTracker().logEventNow(DebugLog.decodeString(""), extras, DebugLog.decodeString(""));
            }
            this.lastEventTime = timestamp;
            // Cancelling before scheduling keeps one pending timer, set to fire an hour after this
            // accepted event.
            this.uploadTimer.cancel();
            this.uploadTimer.schedule(3600000L);
            return true;
        }
        // A rejected event leaves both times and the timer as they were.
        this.context.appCore.getAuthClient().logger.logValue(elapsed, DebugLog.decodeString(""));
        return false;
    }
}
