package app.ads4;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

/**
 * Ends a TimeoutFuture when its timer fires. If the delegate has already finished, its result is
 * copied. Otherwise the TimeoutFuture fails with a LightweightTimeoutException and the delegate is
 * cancelled with interruption.
 */
public final class TimeoutCanceller implements Runnable {
    @CheckForNull
    public TimeoutFuture pending;

    public TimeoutCanceller(TimeoutFuture pending) {
        this.pending = pending;
    }

    @Override
    public final void run() {
        TimeoutFuture future = this.pending;
        // A run with nothing pending returns at once, so repeated runs are harmless.
        if (future == null) {
            return;
        }
        ExecutableFuture nestedFuture = future.delegate;
        if (nestedFuture == null) {
            // pending is left set here, so a later run can still act once a delegate is attached.
            return;
        }
        // Clearing pending before any other work makes every later run return early.
        this.pending = null;
        if (nestedFuture.isDone()) {
            future.completeWith(nestedFuture);
            return;
        }
        // The timeout is reported and the delegate cancelled even if building the message fails.
        try {
            Delayed scheduledToCancel = future.timeoutFuture;
            // The timer handle is taken and cleared so the delay is read only once.
            future.timeoutFuture = null;
            String str = StringTable.StringLookup.decodeString("");
            try {
                if (scheduledToCancel != null) {
                    long delay = scheduledToCancel.getDelay(TimeUnit.MILLISECONDS);
                    long abs = Math.abs(delay);
                    // The remaining delay is added only when its magnitude exceeds 10 ms. For
                    // example, a delay of -25 appends 25, while -8 appends nothing.
                    if (abs > 10) {
                        str = ((str + StringTable.StringLookup.decodeString("")) + abs) + StringTable.StringLookup.decodeString("");
                    }
                }
                str = str + StringTable.StringLookup.decodeString("") + nestedFuture;
            } finally {
                future.setException(new LightweightTimeoutException(str));
            }
        } finally {
            // true allows a running delegate to be interrupted.
            nestedFuture.cancel(true);
        }
    }
}
