/*
 * Cancels this app's pending broadcast alarm and, on API 24 and later, its scheduled job. onStart
 * does both cancels, and restart repeats them after checking the task has started, logging, and
 * cancelling a worker task. The worker is created on first use and shared. Each alarm cancel
 * rebuilds the PendingIntent from the same component and action, which AlarmManager uses to match
 * the intent. The job id is hashed from the package name once and then cached.
 */
package app.sync2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.core3.BuildFlags;

public final class AlarmJobScheduler extends OneShotTask {

    public final AlarmManager alarmManager;
    public ActionTask cancelHelper;
    public Integer jobId;
    
    public AlarmJobScheduler(CacheResponseHandler controller) {
        super(controller);
        // The lookup may yield null, so every alarm cancel checks for that first.
        alarmManager = (AlarmManager) owner.cache2.getSystemService(DebugLog.decodeString(""));
    }

    @Override
    public final void onStart() {
        if (alarmManager != null) {
            alarmManager.cancel(createPendingIntent());
        }

        // JobScheduler is only consulted from API level 24.
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduler jobScheduler = (JobScheduler) owner.cache2.getSystemService(DebugLog.decodeString(""));
            if (jobScheduler != null) {
                jobScheduler.cancel(getJobId());
            }
        }
    }


    /**
     * The same package name always hashes to the same id, which may be negative.
     */
    public final int getJobId() {
        if (jobId == null) {
            String appKey = DebugLog.decodeString("").concat(String.valueOf(owner.cache2.getPackageName()));
            jobId = appKey.hashCode();
        }
        return jobId;
    }

    public final PendingIntent createPendingIntent() {
        Context context = owner.cache2;
        Intent intent = new Intent().setClassName(context, DebugLog.decodeString("")).setAction(DebugLog.decodeString(""));
        return PendingIntent.getBroadcast(context, 0, intent, BuildFlags.SDK31_FLAG);
    }

    public final void restart() {
        // Precondition: the task must already be started.
        checkStarted();
        owner.getAuthClient().logger.info(DebugLog.decodeString(""));
        if (alarmManager != null) {
            alarmManager.cancel(createPendingIntent());
        }
        // getWorker creates the task on demand, so this cancel never targets null.
        getWorker().cancel();
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduler jobScheduler = (JobScheduler) owner.cache2.getSystemService(DebugLog.decodeString(""));
            if (jobScheduler != null) {
                jobScheduler.cancel(getJobId());
            }
        }
    }

    public final DelayedTask getWorker() {
        if (cancelHelper == null) {
            // Built with the controller's shared lock and kept for reuse by later restarts.
            cancelHelper = new ActionTask(this, controller.lock, 1);
        }
        return cancelHelper;
    }
}
