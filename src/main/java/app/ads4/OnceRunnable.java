/*
 * Runs the task held in the shared reference at most once, even across threads, because
 * getAndSet(null) claims it atomically.
 */
package app.ads4;

import java.util.concurrent.atomic.AtomicReference;

public final class OnceRunnable implements Runnable {
    public final AtomicReference pending;

    @Override
    public final void run() {
        Runnable task = (Runnable) pending.getAndSet(null);
        if (task != null) {
            task.run();
        }
    }

    public OnceRunnable(AtomicReference ref) {
        pending = ref;
    }
}
