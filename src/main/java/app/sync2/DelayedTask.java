package app.sync2;

import android.os.Handler;

import app.common.Checks;
import app.core3.LooperHandler;

/**
 * Wrapper around a delayed Runnable posted on the main looper.
 */
public abstract class DelayedTask {
    public final AppComponent owner;
    public final DispatchRunnable runnable;
    public volatile long scheduledAt;

    /** (re)schedule task to run in "delay" milliseconds */
    public final void schedule(long delay) {
        cancel();
        if (delay < 0) {
            return;
        }
        scheduledAt = owner.getLogger().now();
        // posts the runnable to be dispatched after the given delay
        if (!getHandler().postDelayed(runnable, delay)) {
            owner.getAuthClient().debugLogger.logDebug(delay, DebugLog.decodeString(""));
        }
    }

    public abstract void execute();

    public DelayedTask(AppComponent owner) {
        Checks.checkNotNull(owner);
        this.owner = owner;
        runnable = new DispatchRunnable(0, this, owner);
    }

    public final void cancel() {
        scheduledAt = 0;
        // removes any pending posts of callbacks from the handler's queue
        // (does not kill already-running callbacks)
        getHandler().removeCallbacks(runnable);
    }

    public static volatile LooperHandler mainHandler;

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new LooperHandler(owner.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }
}
