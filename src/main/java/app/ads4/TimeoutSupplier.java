/*
 * Wraps another supplier's future and keeps its type id. A positive timeout adds a deadline run on
 * the scheduled executor. Any Throwable, including a timeout, is then passed through
 * FailedFutureFunction on the inline executor.
 */
package app.ads4;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutSupplier implements FutureSupplier
{
    public final FutureSupplier delegate;
    public final long timeoutMillis;
    public final ScheduledExecutorService executor;

    @Override
    public final int getTypeId() {
        return this.delegate.getTypeId();
    }

    @Override
    public final ExecutableFuture get() {
        ExecutableFuture execFuture = this.delegate.get();

        // Zero or a negative value means no deadline; for example, 0 keeps the delegate's future
        // unchanged.
        if (this.timeoutMillis > 0L) {
            execFuture = EventDispatcher4.withTimeout(execFuture, this.timeoutMillis, TimeUnit.MILLISECONDS, this.executor);
        }

        // The fallback is applied after the timeout, so a timed-out future is also handled by it.
        execFuture = EventDispatcher4.withFallback(execFuture, Throwable.class, FailedFutureFunction.INSTANCE, ThreadPools2.inlineExecutor);

        return execFuture;
    }

    public TimeoutSupplier(final FutureSupplier delegate, final long timeoutMillis,
        final ScheduledExecutorService executor) {
        this.delegate = delegate;
        this.timeoutMillis = timeoutMillis;
        this.executor = executor;
    }
}
