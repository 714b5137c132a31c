/*
 * Turns Android activity lifecycle callbacks into telemetry work. onActivityCreated reads a deep
 * link from the launching intent, queues it, and always restores the session from the saved
 * bundle. Resume and pause update the shared SessionManager state under its lock. They then queue
 * timing tasks on the storage queue, stamped with SystemClock.elapsedRealtime. Destroy and
 * save-state keep the per-activity session map in step with the activity's lifetime.
 */
package app.sync2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import app.appset.ExpiryCleanupTask;
import common.IndexedTask;

// 텔레메트리용 Activity 라이프사이클 리스너.
// 딥링크 인텐트 파싱 → 작업 큐에 전달. 세션과 화면 추적도 같이 처리.
@TargetApi(14)
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Entry point to the shared context, which supplies the auth client loggers, the storage task
     * queue, the SessionManager (from getEventBus), the lifecycle tracker and the reporter.
     */
    public final EventManager eventManager;

    @Override
    public final void onActivityCreated(Activity activity0, Bundle bundle) {
        try {
            this.eventManager.context.getAuthClient().verboseLogger.logInfo(DebugLog.decodeString(""));
            Intent intent = activity0.getIntent();
            // With no intent there is nothing to parse, but the finally block still runs
            // restoreSession.
            if(intent == null) {
                return;
            }

            Uri uri = intent.getData();
            // Only hierarchical URIs are parsed, because Uri.getQueryParameter throws
            // UnsupportedOperationException on opaque ones such as mailto: links.
            if(uri != null && uri.isHierarchical()) {
                this.eventManager.context.getIdentityManager();
                String s = intent.getStringExtra(DebugLog.decodeString(""));
                boolean flag = false;
                // A null extra matches none of the fixed values, so the flag stays false and the
                // second label is chosen.
                if(DebugLog.decodeString("").equals(s)) {
                    flag = true;
                }
                else if(DebugLog.decodeString("").equals(s) ||
                        DebugLog.decodeString("").equals(s)) {
                    flag = true;
                }

                String mDebug = flag ? DebugLog.decodeString("") : DebugLog.decodeString("");

                String s2 = uri.getQueryParameter(DebugLog.decodeString(""));
                // Android passes a null bundle only on a fresh creation, so this is true for a new
                // launch and false when the activity is recreated from saved state.
                boolean enhanced = bundle == null;
                this.eventManager.context.getStorage().queue(new DeepLinkTask(this, enhanced, uri, mDebug, s2));
            }
        }
        catch(RuntimeException runtimeException0) {
            // Runtime failures during parsing are logged and swallowed so they don't break the
            // host activity's onCreate.
            this.eventManager.context.getAuthClient().logger.logDebug(runtimeException0, DebugLog.decodeString(""));
        }
        finally {
            // 어떤 경로로 끝나든 세션 복원은 항상 수행
            this.eventManager.context.getEventBus().restoreSession(activity0, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The current activity is cleared only if it is this same instance, so a pause or destroy
        // arriving after another activity has resumed doesn't wipe the newer one.
        SessionManager sessionManager = this.eventManager.context.getEventBus();
        synchronized(sessionManager.lock) {
            if(activity == sessionManager.currentActivity) {
                sessionManager.currentActivity = null;
            }
        }

        // The per-activity session map is maintained only when the setting is enabled, matching
        // where onActivityResumed fills it.
        if(sessionManager.context.settings.isEnabled()) {
            sessionManager.sessionsByActivity.remove(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        SessionManager sessionManager = this.eventManager.context.getEventBus();
        synchronized(sessionManager.lock) {
            sessionManager.started = false;
            sessionManager.isVisible = true;
        }

        // getClass() here only forces a null check on the clock; the time itself is monotonic
        // elapsedRealtime, not wall-clock time.
        sessionManager.context.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        // When disabled, the session is simply dropped and a start task queued; when enabled, the
        // current session is kept as previousSession before being cleared.
        if(!sessionManager.context.settings.isEnabled()) {
            sessionManager.currentSession = null;
            sessionManager.context.getStorage().queue(new SessionStartTask(sessionManager, now, 1));
        }
        else {
            UserAttribute aSc = sessionManager.getSimpleClassName(activity);
            sessionManager.previousSession = sessionManager.currentSession;
            sessionManager.currentSession = null;
            sessionManager.context.getStorage().queue(new ClearTask(sessionManager, aSc, now));
        }

        MainLooperController controller = this.eventManager.context.getLifecycleTracker();
        controller.context.clock.getClass();
        // This is read separately from the earlier timestamp, so the two queued tasks may carry
        // slightly different times.
        long pausedAt = SystemClock.elapsedRealtime();
        controller.context.getStorage().queue(new ScheduleRunnable(controller, pausedAt));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MainLooperController controller = this.eventManager.context.getLifecycleTracker();
        controller.context.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        // Queued before any session state changes, so the resume time reflects the callback's
        // entry.
        controller.context.getStorage().queue(new SessionResumeTask(controller, now));
        SessionManager sessionManager = this.eventManager.context.getEventBus();
        synchronized(sessionManager.lock) {
            sessionManager.started = true;
            // Resuming the same activity again skips the reset, so activeSession survives and no
            // cleanup task is queued.
            if(activity != sessionManager.currentActivity) {
                // Re-entering the same monitor is harmless because Java monitors are reentrant.
                synchronized(sessionManager.lock) {
                    sessionManager.currentActivity = activity;
                    sessionManager.isVisible = false;
                }

                if(sessionManager.context.settings.isEnabled()) {
                    sessionManager.activeSession = null;
                    sessionManager.context.getStorage().queue(new ExpiryCleanupTask(sessionManager));
                }
            }
        }

        // The setting is read again outside the lock, so this branch uses its value at this point.
        if(!sessionManager.context.settings.isEnabled()) {
            sessionManager.currentSession = sessionManager.activeSession;
            sessionManager.context.getStorage().queue(new IndexedTask(sessionManager, 5));
        }
        else {
            UserAttribute aSc = sessionManager.getSimpleClassName(activity);
            sessionManager.setCurrentSession(activity, aSc, false);
            TimedEventTracker reporter = sessionManager.context.getReporter();
            reporter.context.clock.getClass();
            long resumedAt = SystemClock.elapsedRealtime();
            reporter.context.getStorage().queue(new ConfirmDialog(reporter, resumedAt));
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        SessionManager sessionManager = this.eventManager.context.getEventBus();
        // Nothing is written when the activity has no recorded session. Otherwise creationTime,
        // name and origin go into a nested bundle, which Android hands back to onActivityCreated
        // on recreation.
        if(sessionManager.context.settings.isEnabled() && bundle != null) {
            UserAttribute sessionFragment = (UserAttribute) sessionManager.sessionsByActivity.get(activity);
            if(sessionFragment != null) {
                Bundle bundle0 = new Bundle();
                bundle0.putLong(DebugLog.decodeString(""), sessionFragment.creationTime);
                bundle0.putString(DebugLog.decodeString(""), sessionFragment.name);
                bundle0.putString(DebugLog.decodeString(""), sessionFragment.origin);
                bundle.putBundle(DebugLog.decodeString(""), bundle0);
            }
        }
    }

    public ActivityTracker(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    /**
     * Start and stop do no work; session changes happen only on resume and pause.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
