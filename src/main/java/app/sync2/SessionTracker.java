/*
 * Decides when a new session begins and logs its start. onAppForeground and onSessionEvent both
 * mark a session as pending in durationPref when isSessionExpired says so. startSession clears
 * that mark after storing the timestamp and logging the start events, so the preference links an
 * expiry check to the next start.
 */
package app.sync2;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.core3.OcLocator;
import app.core3.ReportUtil;
import app.core3.Readiness;

public final class SessionTracker {
    public final MainLooperController owner;

    public SessionTracker(MainLooperController owner) {
        this.owner = owner;
    }

    /**
     * Checks expiry against the wall clock and, unlike onSessionEvent, starts a session only while
     * the process is at foreground importance.
     */
    public final void onAppForeground() {
        this.owner.ensureStarted();
        if (this.owner.context.getPreferenceStore().isSessionExpired(System.currentTimeMillis())) {
            this.owner.context.getPreferenceStore().durationPref.setValue(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is the foreground importance level
            if (runningAppProcessInfo.importance == 100) {
                this.owner.context.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Requires consent; without it nothing is stored and durationPref stays true, so a later
     * onSessionEvent tries the start again.
     */
    public final void startSession(long timestamp, boolean z) {
        this.owner.ensureStarted();
        if (this.owner.context.isConsentGranted()) {
            this.owner.context.getPreferenceStore().handler.setValue(timestamp);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.owner.context.getAuthClient().logger.logDebug(elapsedRealtime, DebugLog.decodeString(""));
            // Seconds for the property and the bundle; 5432100 ms becomes 5432, with the integer
            // division dropping the remainder.
            Long valueOf = Long.valueOf(timestamp / 1000);
            this.owner.context.getLifecycleTracker().setProperty(timestamp, valueOf, DebugLog.decodeString(""), DebugLog.decodeString(""));
            // Clearing the pending mark keeps onSessionEvent from starting the session again until
            // the next expiry.
            this.owner.context.getPreferenceStore().durationPref.setValue(false);
            Bundle bundle = new Bundle();
            bundle.putLong(DebugLog.decodeString(""), valueOf.longValue());
            // The extra value is added only when consentSetting is enabled and the caller passed z
            // as true.
            if (this.owner.context.settings.isEnabled(null, CacheSettings.consentSetting) && z) {
                bundle.putLong(DebugLog.decodeString(""), 1L);
            }
            this.owner.context.getLifecycleTracker().logEventAt(timestamp, bundle, DebugLog.decodeString(""), DebugLog.decodeString(""));
            ((Readiness) OcLocator.PRIMARY.supplier.get()).check();
            // A second event with the stored name is logged only when userIdSetting is on and the
            // name is non-empty.
            if (this.owner.context.settings.isEnabled(null, CacheSettings.userIdSetting)) {
                String name = this.owner.context.getPreferenceStore().namePref.getName();
                if (!TextUtils.isEmpty(name)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(DebugLog.decodeString(""), name);
                    this.owner.context.getLifecycleTracker().logEventAt(timestamp, bundle2, DebugLog.decodeString(""), DebugLog.decodeString(""));
                }
            }
        }
    }

    /**
     * Takes the event time from the caller and starts a session whenever durationPref is true,
     * whether it was set by this expiry check or left over from an earlier call.
     */
    public final void onSessionEvent(long j, boolean z) {
        this.owner.ensureStarted();
        this.owner.ensureHandler();
        if (this.owner.context.getPreferenceStore().isSessionExpired(j)) {
            this.owner.context.getPreferenceStore().durationPref.setValue(true);
            ReportUtil.flush();
            // The reporter is reset only on expiry, after the flush.
            if (this.owner.context.settings.isEnabled(null, CacheSettings.resetSetting)) {
                this.owner.context.getReporter().reset();
            }
        }
        this.owner.context.getPreferenceStore().handler.setValue(j);
        if (this.owner.context.getPreferenceStore().durationPref.getValue()) {
            startSession(j, z);
        }
    }
}
