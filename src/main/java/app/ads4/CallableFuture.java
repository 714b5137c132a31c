/*
 * Adapts a Callable to AbstractFutureTask and reports its outcome into an ExecutingFuture.
 * compute() invokes the callable. onSuccess and onFailure first clear the future's pendingTask and
 * then set its value, its exception or its cancellation. isDone reports the future's own state, so
 * the task and its output future agree on completion.
 */
package app.ads4;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CallableFuture extends AbstractFutureTask {

    /**
     * The constructor gives outputFuture and future the same ExecutingFuture; success writes
     * through outputFuture and failure through future.
     */
    public final ExecutingFuture outputFuture;
    public final Executor executor;
    public final ExecutingFuture future;
    public final Callable task;

    public CallableFuture(ExecutingFuture future, Callable callable, Executor executor) {
        this.outputFuture = future;
        this.future = future;
        // getClass() throws NullPointerException on a null executor, so construction fails before
        // any field depends on it.
        executor.getClass();
        this.executor = executor;
        this.task = callable;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.future.pendingTask = null;
        if (th instanceof ExecutionException) {
            // An ExecutionException is unwrapped so the future holds the callable's own failure
            // rather than the wrapper.
            this.future.setException(((ExecutionException) th).getCause());
        } else if (th instanceof CancellationException) {
            // Cancellation is passed on as cancel(false), which does not interrupt a running
            // thread.
            this.future.cancel(false);
        } else {
            this.future.setException(th);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        this.future.pendingTask = null;
        this.outputFuture.set(result);
    }

    @Override
    public final Object compute() throws Exception {
        return this.task.call();
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final String pendingToString() {
        return this.task.toString();
    }
}
