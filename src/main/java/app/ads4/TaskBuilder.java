/*
 * Keeps a BoxData and an immediate flag and passes both, together with the caller's executor and
 * callable, into a new ExecutingFuture on each submit.
 */
package app.ads4;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskBuilder {
    public final BoxData factory;
    public final boolean immediate;

    public TaskBuilder(boolean immediate, BoxData factory) {
        this.immediate = immediate;
        this.factory = factory;
    }

    public final ExecutingFuture submit(Executor executor, Callable callable) {
        return new ExecutingFuture(this.factory, this.immediate, executor, callable);
    }
}
