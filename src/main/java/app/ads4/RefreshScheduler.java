/*
 * Pauses and resumes one scheduled task as a visibility callback switches between hidden and
 * shown, and the constructor registers the object through zzt.zzb(). On hide, a future that is
 * still running is cancelled and the milliseconds left before its deadline are stored. On show,
 * the stored task is scheduled again for that remainder. Every mutable field is read and written
 * under the instance lock, and the paused flag turns a repeated hide or show into a no-op.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

public final class RefreshScheduler implements BoolCallback {
    @GuardedBy("this")
    public ScheduledFuture future;
    @GuardedBy("this")
    public long deadline = -1L;
    @GuardedBy("this")
    public long remaining = -1L;
    @GuardedBy("this")
    public Runnable task = null;
    @GuardedBy("this")
    public boolean paused = false;
    public final ScheduledExecutorService executor;
    public final Timing.Clock clock;

    // Cancels the pending task when hidden and schedules the rest of its delay when shown again.
    @Override
    public final void onStateChanged(boolean visible) {
        if (visible) {
            synchronized (this) {
                if (this.paused) {
                    // A remainder of zero or less means the deadline had already passed before the
                    // hide, and -1 means nothing was pending, so neither case reschedules.
                    if (this.remaining > 0L) {
                        Future current = this.future;
                        // Only a cancelled future is replaced, so a task that already completed is
                        // not run a second time.
                        if (current != null && current.isCancelled()) {
                            this.future = this.executor.schedule(this.task, this.remaining, TimeUnit.MILLISECONDS);
                        }
                    }
                    this.paused = false;
                }
            }
            return;
        }
        synchronized (this) {
            if (!this.paused) {
                Future current = this.future;
                if (current != null && !current.isDone()) {
                    this.future.cancel(true);
                    // Example: deadline 10000 and now 7500 leave remaining at 2500, so a later
                    // show schedules the task 2500 ms out.
                    this.remaining = this.deadline - this.clock.now();
                } else {
                    this.remaining = -1L;
                }
                this.paused = true;
            }
        }
    }

    public RefreshScheduler(ScheduledExecutorService executor, Timing.Clock clock) {
        this.executor = executor;
        this.clock = clock;
        zzt.zzb().register(this);
    }
}
