/*
 * Runs one of several deferred actions on a single target object, picked by kind. The actions are:
 * drop a pending task from its scheduler, flush a reporter, send an event to an ad view, fail a
 * task state, destroy an overlay, finish a finalizer, or destroy a banner controller. Any kind
 * other than 0 to 5 takes the banner branch.
 */
package app.ads4;

import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzay;

public final class TaskRunnable7 implements Runnable {
    public final int kind;

    public final Object target;

    public TaskRunnable7(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PendingTask pendingTask = (PendingTask) this.target;
                // A cancelled task is left in its scheduler; only a task that is not cancelled is
                // removed.
                if (!pendingTask.cancelled) {
                    pendingTask.scheduler.remove(pendingTask);
                    return;
                }
                return;
            case 1:
                ((Reporter) this.target).flush();
                return;
            case 2:
                AdContainerView adContainerView = (AdContainerView) this.target;
                String event = StringDecoder.DebugLog.decodeString("");
                String[] params = new String[0];
                int requestType = AdContainerView.REQUEST_TYPE_NONE;
                adContainerView.dispatchEvent(event, params);
                return;
            case 3:
                TaskState taskState = (TaskState) this.target;
                // The error and the finished flag are set together under the state's lock, so
                // threads that also lock the state see both or neither.
                synchronized (taskState) {
                    AdLog.logError(StringDecoder.DebugLog.decodeString(""));
                    taskState.setError(new ErrorResult(StringDecoder.DebugLog.decodeString("")));
                    taskState.finished = true;
                }
                return;
            case 4:
                ((AdOverlayHolder) this.target).destroy();
                return;
            case 5:
                ((Finalizer) this.target).finish();
                return;
            default:
                BannerAdController bannerAdController = (BannerAdController) this.target;
                // getClass throws NullPointerException if the target is null, before any other
                // step runs.
                bannerAdController.getClass();
                zzay.zzb();
                CharsetType charsetType = AdUtils.mainHandler;
                // On the main thread the controller is destroyed directly with argument 5. From
                // any other thread, a TaskRunner3 carrying the controller and 5 is queued on the
                // controller's executor instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    bannerAdController.destroy(5);
                    return;
                } else {
                    bannerAdController.scheduler.getExecutor().execute(new TaskRunner3(bannerAdController, 5));
                    return;
                }
        }
    }
}
