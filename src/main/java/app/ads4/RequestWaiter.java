/*
 * Sends a request to a PlaybackController's handler thread and lets another thread block until the
 * request completes. dispatch must be called once, before waiting. It posts this waiter as message
 * 14, or finishes it at once if the controller is released or its thread has died.
 * awaitWithTimeout waits on this object's monitor until finish sets done. finish may be called
 * more than once, and each call adds to the failure flag.
 */
package app.ads4;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeoutException;

public final class RequestWaiter {
    public final LegacyMarker handler;
    public final Looper looper;
    public final MessageTarget callback;

    public boolean started;
    public boolean done;
    public int retryCount;
    public Object result;
    public boolean failed;

    public RequestWaiter(PlaybackController handler, DefaultMessageTarget callback, Clock clock, Looper looper) {
        this.handler = handler;
        this.callback = callback;
        this.looper = looper;
    }

    public final Looper getLooper() {
        return this.looper;
    }

    public final synchronized void awaitWithTimeout(long timeoutMs) throws InterruptedException, TimeoutException {
        Preconditions2.checkState(this.started);
        // The caller must not be the looper's thread; otherwise checkState fails.
        Preconditions2.checkState(this.looper.getThread() != Thread.currentThread());

        // The deadline is fixed up front, so early wakeups only shrink the remaining time; for
        // example, a 500 ms timeout woken after 200 ms waits at most 300 ms more.
        final long deadline = SystemClock.elapsedRealtime() + timeoutMs;
        long remaining = timeoutMs;
        while (!this.done) {
            // A zero or negative timeout throws at once unless done is already set; this check
            // also keeps wait from receiving 0, which would block without limit.
            if (remaining <= 0) {
                throw new TimeoutException(StringTable.StringLookup.decodeString(""));
            }
            this.wait(remaining);
            remaining = deadline - SystemClock.elapsedRealtime();
        }
    }

    public final void dispatch() {
        Preconditions2.checkState(!this.started);
        this.started = true;
        PlaybackController controller = (PlaybackController) this.handler;
        synchronized (controller) {
            if (!controller.released && controller.internalThread.isAlive()) {
                ((MessageHandler) controller.handler).obtainMessage(14, this).sendToTarget();
            } else {
                // The controller can no longer deliver: warn and complete right away.
                StringTable.StringLookup.decodeString("");
                StringTable.StringLookup.decodeString("");
                DebugLog.warn();
                finish(false);
            }
        }
    }

    public final synchronized void finish(boolean failed) {
        // OR-ing keeps a recorded failure even when a later call passes false.
        this.failed |= failed;
        this.done = true;
        this.notifyAll();
    }
}
