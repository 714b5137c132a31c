/*
 * Future that mirrors a delegate ExecutableFuture and may hold a scheduled timeout task. doCancel
 * passes cancellation to the delegate, stops the timer and drops both references. pendingToString
 * describes the delegate and, while positive, the remaining timeout delay.
 */
package app.ads4;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckForNull;

public final class TimeoutFuture extends AbstractFutureBase {
    @CheckForNull
    public ExecutableFuture delegate;
    @CheckForNull
    public ScheduledFuture timeoutFuture;

    @Override
    @CheckForNull
    public final String pendingToString() {
        ExecutableFuture localInputFuture = this.delegate;
        // Both fields are read once into locals, so the checks and uses below see the same values
        // even if doCancel clears the fields.
        Delayed localTimeoutFuture = this.timeoutFuture;
        // Returns null once the delegate has been cleared, for example after doCancel.
        if (localInputFuture != null) {
            String sb = StringDecoder.DebugLog.decodeString("") + localInputFuture + StringDecoder.DebugLog.decodeString("");
            if (localTimeoutFuture != null) {
                // With 1500 ms left, 1500 is appended to the text; a zero or negative delay adds
                // nothing.
                long timetoWait = localTimeoutFuture.getDelay(TimeUnit.MILLISECONDS);
                if (timetoWait > 0) {
                    sb = Joiners.StringCombiner.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(sb), timetoWait, "");
                }
            }
            return sb;
        }
        return null;
    }

    @Override
    public final void doCancel() {
        // Cancellation goes to the delegate first; the timer is then cancelled without
        // interrupting a running task, and both fields are cleared.
        propagateCancel(this.delegate);
        Future localTimeoutFuture = this.timeoutFuture;
        if (localTimeoutFuture != null) {
            localTimeoutFuture.cancel(false);
        }
        this.delegate = null;
        this.timeoutFuture = null;
    }

    public TimeoutFuture(ExecutableFuture delegate) {
        // Fails fast on a null delegate; timeoutFuture starts out null.
        delegate.getClass();
        this.delegate = delegate;
    }
}
