package app.sync2;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

import app.ads4.ActionRunnable2;
import app.common.Checks;
import app.util.ObjectUtils;

public final class ScreenTracker extends LifecycleGate {
    public volatile boolean isVisible;

    public final Object lock = new Object();
    public UserAttribute activeSession, lastForegroundSession;
    public String tag;
    public Activity currentActivity;
    public volatile UserAttribute currentSession, previousSession, overrideSession;
    public boolean started;

    public final ConcurrentHashMap<Activity, UserAttribute> sessionsByActivity = new ConcurrentHashMap<>();

    public ScreenTracker(AppCore appContext) {
        super(appContext);
    }

    public final UserAttribute getSessionForActivity(Activity activity) {
        Checks.checkNotNull(activity);
        UserAttribute session = sessionsByActivity.get(activity);
        if (session == null) {
            DebugLog.decodeString("");
            session = new UserAttribute(null, getSimpleClassName(activity.getClass()), appContext.getIdentityManager().nextId());
            sessionsByActivity.put(activity, session);
        }
        return overrideSession != null ? overrideSession : session;
    }

    // Logs an event when the new session differs from the previous one, then makes it the active session.
    public final void switchSession(UserAttribute alreadyLoggedUserProperty, UserAttribute newUser, long timestamp, boolean withCallback, Bundle extras) {
        assertReady();
        boolean switchEvent = newUser == null || newUser.creationTime != alreadyLoggedUserProperty.creationTime || !ObjectUtils.equal(newUser.origin, alreadyLoggedUserProperty.origin) || !ObjectUtils.equal(newUser.name, alreadyLoggedUserProperty.name);
        if (withCallback && activeSession == null) {
            withCallback = false;
        }

        if (switchEvent) {
            Bundle params = extras != null ? new Bundle(extras) : new Bundle();
            ParcelCodec.putIdentity(alreadyLoggedUserProperty, params, true);
            if (newUser != null) {
                if (newUser.name != null) {
                    params.putString(DebugLog.decodeString(""), newUser.name);
                }

                if (newUser.origin != null) {
                    params.putString(DebugLog.decodeString(""), newUser.origin);
                }

                params.putLong(DebugLog.decodeString(""), newUser.creationTime);
            }

            if (withCallback) {
                ActivityTimer timer = appContext.getJobScheduler().activityTimer;
                long lastTimeMs = timer.lastUploadTime;
                timer.lastUploadTime = timestamp;
                long fComeback = timestamp - lastTimeMs;
                if (fComeback > 0) {
                    appContext.getIdentityManager().accumulateLong(params, fComeback);
                }
            }

            if (!appContext.settings.isEnabled()) {
                params.putLong(DebugLog.decodeString(""), 1L);
            }
            String eventTitle = alreadyLoggedUserProperty.debugMode ? DebugLog.decodeString("") : DebugLog.decodeString("");
            long currentTimeMillis = System.currentTimeMillis();
            long ts = alreadyLoggedUserProperty.debugMode && alreadyLoggedUserProperty.timeToLive != 0L ? alreadyLoggedUserProperty.timeToLive : currentTimeMillis;
            appContext.getLifecycleTracker().logEvent(ts, params, eventTitle, DebugLog.decodeString(""));
        }

        if (withCallback) {
            updateSessionTimer(activeSession, true, timestamp);
        }

        activeSession = alreadyLoggedUserProperty;
        if (alreadyLoggedUserProperty.debugMode) {
            lastForegroundSession = alreadyLoggedUserProperty;
        }
        BatchUploader reporter = appContext.getReporter();
        reporter.prepare();
        reporter.flush();
        reporter.derivative(new ActionRunnable2(7, reporter, alreadyLoggedUserProperty));
    }

    public final String getSimpleClassName(Class<?> clazz) {
        String canonicalName = clazz.getCanonicalName();
        if (canonicalName == null) {
            return DebugLog.decodeString("");
        }
        String[] tokens = canonicalName.split(DebugLog.decodeString(""));
        String simpleName = tokens.length > 0 ? tokens[tokens.length - 1] : "";
        // names are capped at 100 characters
        if (simpleName.length() > 100) {
            simpleName = simpleName.substring(0, 100);
        }
        return simpleName;
    }

    public final void updateSessionTimer(UserAttribute previousUser, boolean start, long timestamp) {
        SessionManager tracker = appContext.getSessionManager();
        tracker.reportAllEvents(SystemClock.elapsedRealtime());
        boolean previousSessionStates = previousUser != null && previousUser.active;
        final boolean result = appContext.getJobScheduler().activityTimer.recordEvent(timestamp, previousSessionStates, start);
        if (result && previousUser != null) {
            previousUser.active = false;
        }
    }

    public final void setCurrentSession(Activity activity, UserAttribute newSession, boolean isVisible) {
        UserAttribute oldSession = currentSession == null ? previousSession : currentSession;
        if (newSession.origin == null) {
            String origin;
            if (activity != null) {
                Class<?> activityClass = activity.getClass();
                DebugLog.decodeString("");
                origin = getSimpleClassName(activityClass);
            } else {
                origin = null;
            }
            newSession = new UserAttribute(newSession.name, origin, newSession.creationTime, newSession.debugMode, newSession.timeToLive);
        }
        this.previousSession = currentSession;
        this.currentSession = newSession;

        long timestamp = SystemClock.elapsedRealtime();
        appContext.getStorage().dispatch(new DispatchTask(this, newSession, oldSession, timestamp, isVisible));
    }

    public final UserAttribute getCurrentSession(boolean fetchLastForeground) {
        checkOpen();
        assertReady();
        if (!fetchLastForeground) {
            return this.activeSession;
        } else if (this.activeSession != null) {
            return this.activeSession;
        } else {
            return this.lastForegroundSession;
        }
    }

    public final void restoreSession(Activity activity, Bundle savedInstanceState) {
        if (!appContext.settings.isEnabled()) {
            return;
        }

        if (savedInstanceState == null) {
            return;
        }

        Bundle userParameters = savedInstanceState.getBundle(DebugLog.decodeString(""));
        if (userParameters == null) {
            return;
        }

        UserAttribute restoredPreviousUser = new UserAttribute(userParameters.getString(DebugLog.decodeString("")), userParameters.getString(DebugLog.decodeString("")), userParameters.getLong(DebugLog.decodeString("")));
        sessionsByActivity.put(activity, restoredPreviousUser);
    }

    @Override
    public final boolean needsInitialization() {
        return false;
    }
}
