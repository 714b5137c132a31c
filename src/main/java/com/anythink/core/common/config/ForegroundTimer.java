/*
 * Measures foreground sessions from activity lifecycle callbacks and reports each finished session
 * through ReportHelper. A resume calls restartTiming and a pause calls saveSession; both are
 * posted to TaskExecutor, and the state they share is guarded by synchronized methods. A pause
 * snapshots the session into pendingRecord, persists it, and, when the offer's timeout switch is
 * 1, arms timeoutTask on the main-looper handler. If no resume cancels that task first,
 * reportPending sends the session. A resume that comes later than sessionTimeout after the pause
 * also reports the old session; an earlier resume continues it.
 */
package com.anythink.core.common.config;

import app.sync2.DebugLog;

import com.anythink.core.cache.OfferInfo;
import com.anythink.core.cache.OfferStore;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.PreferenceHelper;
import com.anythink.core.common.task.TaskExecutor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class ForegroundTimer implements Application.ActivityLifecycleCallbacks {
    public static final String KEY_START_TIME = DebugLog.decodeString("");
    public static final String KEY_END_TIME = DebugLog.decodeString("");
    public static final String KEY_SESSION_ID = DebugLog.decodeString("");
    public static final String KEY_STATE = DebugLog.decodeString("");
    public static final int MODE_NONE = 0;
    public static final int MODE_ACTIVE = 1;

    private final String tag = ForegroundTimer.class.getName();
    /**
     * Start of the current session in epoch milliseconds. Zero means no session is open, so the
     * next restartTiming obtains a new start time.
     */
    public long startTime;

    public Handler handler = new Handler(Looper.getMainLooper());
    public JSONObject pendingRecord;
    /**
     * Starts as MODE_NONE and is set to MODE_ACTIVE only when restartTiming opens a new session.
     * It is copied into each saved record and later selects report type 3 (active) or 1.
     */
    public int phase = MODE_NONE;

    /**
     * A non-zero startupTime makes the first resume continue from that time instead of opening a
     * fresh session.
     */
    public ForegroundTimer(long startupTime) {
        startTime = startupTime;
    }

    /**
     * Runs on the main looper after the delay set in saveSession, and moves the actual reporting
     * onto the TaskExecutor thread.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    reportPending();
                }
            });
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The timestamp is taken on the callback thread before posting, although restartTiming
        // measures elapsed time with its own clock read.
        long resumeAt = System.currentTimeMillis();
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                restartTiming(resumeAt);
            }
        });
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                saveSession();
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Builds the record with end set to the current time. Because the record replaces
     * pendingRecord, only the latest pause is kept.
     */
    private synchronized void saveSession() {
        System.currentTimeMillis();
        String key = InitManager.getInstance().getAppKey();
        try {
            JSONObject entry = new JSONObject();
            entry.put(KEY_SESSION_ID, InitManager.getInstance().getSessionId());
            entry.put(KEY_START_TIME, startTime);
            entry.put(KEY_END_TIME, System.currentTimeMillis());
            entry.put(KEY_STATE, phase);

            pendingRecord = entry;
            // Persists the same JSON under a preference key derived from the app key.
            PreferenceHelper.putString(InitManager.getInstance().getContext(), DebugLog.decodeString(""), key + DebugLog.decodeString(""), entry.toString());
            DebugLog.decodeString("");
            entry.toString();
        } catch (Exception e) {
        }
        OfferInfo offerInfo = OfferStore.getInstance(InitManager.getInstance().getContext()).getOfferInfo(key);
        // The timeout is armed only when the offer's switch equals 1. With any other value, a
        // session ends only when a later resume finds the gap too long.
        if (offerInfo.getTimeoutSwitch() == 1) {
            handler.postDelayed(timeoutTask, offerInfo.getSessionTimeout());

        }
        DebugLog.decodeString("");
        System.currentTimeMillis();

    }

    /**
     * A null pendingRecord means a resume already took over or a report was already sent, so
     * nothing is reported twice.
     */
    private synchronized void reportPending() {
        if (pendingRecord == null) {
            return;
        }
        PreferenceHelper.putString(InitManager.getInstance().getContext(), DebugLog.decodeString(""), InitManager.getInstance().getAppKey() + DebugLog.decodeString(""), "");
        // Resetting startTime to 0 makes the next resume open a new session rather than extend
        // this one.
        startTime = 0;
        JSONObject record = pendingRecord;
        long start = record.optLong(KEY_START_TIME);
        long end = record.optLong(KEY_END_TIME);
        String sessionId = record.optString(KEY_SESSION_ID);
        int state = record.optInt(KEY_STATE);
        pendingRecord = null;
        long duration = end - start;
        // The report carries the record's own start and end times. For example, start 100000 and
        // end 160000 describe a 60-second session, reported as type 3 if its state was
        // MODE_ACTIVE.
        ReportHelper.reportSession(state == MODE_ACTIVE ? 3 : 1, start, end, sessionId);
        DebugLog.decodeString("");
        long durationSeconds = duration / 1000;

    }

    /**
     * Removing the callback first keeps a timeout armed at the last pause from reporting a session
     * that this resume continues.
     */
    private synchronized void restartTiming(long resumeAt) {
        handler.removeCallbacks(timeoutTask);

        OfferInfo offerInfo = OfferStore.getInstance(InitManager.getInstance().getContext()).getOfferInfo(InitManager.getInstance().getAppKey());
        if (pendingRecord != null) {
            JSONObject record = pendingRecord;
            long start = record.optLong(KEY_START_TIME);
            long end = record.optLong(KEY_END_TIME);
            String sessionId = record.optString(KEY_SESSION_ID);
            int state = record.optInt(KEY_STATE);
            long elapsed = System.currentTimeMillis() - end;
            // Worked case with sessionTimeout 30000 and a record end of 100000: a resume at 120000
            // gives elapsed 20000, so the session continues; a resume at 140000 gives 40000, so
            // the old session is reported.
            if (elapsed > offerInfo.getSessionTimeout()) {
                DebugLog.decodeString("");
                long durationSeconds = (end - start) / 1000;
                PreferenceHelper.putString(InitManager.getInstance().getContext(), DebugLog.decodeString(""), InitManager.getInstance().getAppKey() + DebugLog.decodeString(""), "");

                ReportHelper.reportSession(state == MODE_ACTIVE ? 3 : 1, start, end, sessionId);

                startTime = 0;
            }
        }
        // Cleared on both branches, since the record has now been either reported or merged back
        // into the running session.
        pendingRecord = null;

        if (startTime == 0) {
            phase = MODE_ACTIVE;

            try {
                // If syncTimeCache throws, the exception is swallowed and startTime stays 0, so
                // the fallback below supplies the current time.
                startTime = InitManager.getInstance().syncTimeCache(InitManager.getInstance().getContext(), InitManager.getInstance().getAppKey(), MODE_ACTIVE);
            } catch (Exception e) {

            }

        } else {
            // The session continues with its old startTime, and the persisted entry is emptied.
            PreferenceHelper.putString(InitManager.getInstance().getContext(), DebugLog.decodeString(""), InitManager.getInstance().getAppKey() + DebugLog.decodeString(""), "");
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        DebugLog.decodeString("");
        System.currentTimeMillis();

    }

}
