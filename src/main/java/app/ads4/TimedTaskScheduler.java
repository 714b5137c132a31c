/*
 * Builds futures limited by a timeout read from a flag and run on the given scheduled executor.
 */
package app.ads4;

import android.content.Context;
import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedTaskScheduler {
    public final Context context;
    public final ScheduledExecutorService executor;
    /**
     * Both events are obtained once at construction, with zero times and coordinates.
     */
    public MotionEvent upEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0);
    public MotionEvent downEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);

    public TimedTaskScheduler(Context context, ScheduledExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    public final ComposableFuture createTask() {
        ComposableFuture multiSignal = ComposableFuture.of(SetUtil.immediateFuture(null));
        // The starting future already holds null; the timeout, in milliseconds, is read from the
        // flag again on each call.
        return (ComposableFuture) SetUtil.withTimeout(multiSignal, ((Long) TimeoutFlags.INSTANCE.getValue()).longValue(), TimeUnit.MILLISECONDS, this.executor);
    }
}
