/*
 * Keeps a locally generated App Set ID in SharedPreferences and serves it asynchronously.
 * getAppSetIdInfo hands an AppSetIdTask to a single-thread executor, so ID reads and writes run
 * one at a time. A separate scheduled thread runs ExpiryCleanupTask every day to remove stored
 * values once getExpiryTime has passed. The static instance is filled by AppSetIdClientImpl under
 * a class lock.
 */
package app.appset;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AppSetIdManager implements AppSetIdClient {

    public static AppSetIdManager instance;
    public boolean scheduled = false;

    public final Context context;
    public final ExecutorService executor;

    public AppSetIdManager(Context context) {
        ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        this.executor = Executors.newSingleThreadExecutor();
        this.context = context;

        // checks for an expired id once a day
        if (!scheduled) {
            // A zero initial delay runs the first expiry check right away on the scheduler thread,
            // and 86400 seconds is 24 hours.
            scheduledExecutor.scheduleAtFixedRate(new ExpiryCleanupTask(this), 0L, 86400L, TimeUnit.SECONDS);
            scheduled = true;
        }
    }

    public static final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(DebugLog.decodeString(""), 0);
    }

    /**
     * Overwrites the stored timestamp with the current time. A failed commit becomes an
     * AppSetIdException, so the calling task can fail instead of continuing.
     */
    public static final void recordCreationTime(Context context) throws AppSetIdException {
        SharedPreferences preferences = getPreferences(context);
        long currentTimeMillis = System.currentTimeMillis();

        if (!preferences
                .edit()
                .putLong(DebugLog.decodeString(""), currentTimeMillis)
                .commit()
        ) {
            String valueOf = String.valueOf(context.getPackageName());
            String prefix = DebugLog.decodeString("");
            if (valueOf.length() != 0) {
                prefix.concat(valueOf);
            }
            DebugLog.decodeString("");
            throw new AppSetIdException(
                    DebugLog.decodeString(""));
        }
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // The task is returned at once and completed later on the executor thread by AppSetIdTask.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        this.executor.execute(new AppSetIdTask(this, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public final long getExpiryTime() {
        // A missing timestamp reads as -1 and is passed straight through, so callers can tell it
        // apart from a real expiry. The offset is 390 days × 86,400,000 ms = 33,696,000,000 ms.
        long j = getPreferences(context).getLong(DebugLog.decodeString(""), -1L);
        if (j != -1L) {
            // stored time plus 390 days
            return j + 33696000000L;
        }
        return -1L;
    }
}
