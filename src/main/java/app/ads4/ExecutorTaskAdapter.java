/*
 * Exposes a future as a task of the constant type 6, whose result is that future mapped through
 * ResultMapper.INSTANCE on the executor given at construction.
 */
package app.ads4;

import java.util.concurrent.Executor;

public final class ExecutorTaskAdapter implements TaskSource {
    public final ExecutableFuture messageSource;
    public final Executor executor;

    public ExecutorTaskAdapter(ExecutableFuture future, Executor2 executorAdapter) {
        this.messageSource = future;
        this.executor = executorAdapter;
    }

    @Override
    public final ExecutableFuture getResult() {
        return EventDispatcher4.transform(this.messageSource, ResultMapper.INSTANCE, this.executor);
    }

    @Override
    public final int getTaskType() {
        return 6;
    }
}
