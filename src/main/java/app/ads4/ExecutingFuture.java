/*
 * Runs one Callable on a given Executor once every input future of the aggregate has finished.
 * Single input results are ignored. The pending task is dispatched from afterAllCompleted, and an
 * interrupt of the aggregate is passed on to it.
 */
package app.ads4;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import javax.annotation.CheckForNull;

public final class ExecutingFuture extends AggregateFuture {
    @CheckForNull
    public CallableFuture pendingTask;

    public ExecutingFuture(BoxData boxData, boolean z10, Executor executor, Callable callable) {
        super(boxData, z10, false);
        // Assigned before initialize() so that afterAllCompleted and interruptTask find the task
        // set.
        this.pendingTask = new CallableFuture(this, callable, executor);
        initialize();
    }

    @Override
    public final void handleOneInputDone(int i10, @CheckForNull Object obj) {
    }

    @Override
    public final void releaseFutures(int i10) {
        this.futures = null;
        // The task reference is dropped only for code 1; for any other code it is kept.
        if (i10 == 1) {
            this.pendingTask = null;
        }
    }

    @Override
    public final void afterAllCompleted() {
        CallableFuture callableFuture = this.pendingTask;
        if (callableFuture != null) {
            try {
                callableFuture.executor.execute(callableFuture);
            } catch (RejectedExecutionException e10) {
                // A rejecting executor does not throw out of here; the rejection becomes the
                // failure of the task's future instead.
                callableFuture.future.setException(e10);
            }
        }
    }

    @Override
    public final void interruptTask() {
        AbstractFutureTask abstractFutureTask = this.pendingTask;
        if (abstractFutureTask != null) {
            abstractFutureTask.interrupt();
        }
    }
}
