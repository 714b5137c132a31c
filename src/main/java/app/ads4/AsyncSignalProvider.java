/*
 * An AdHandler that accepts a step only when its network config carries a URL. handle starts from
 * an already-completed null future and transforms it with a SignalTask on the given executor, so
 * the task body runs through the executor rather than inline in handle.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AsyncSignalProvider implements AdHandler {

    public final Context context;

    public final SignalSource signalSource;

    public final Executor executor;

    public AsyncSignalProvider(SignalSource signalSource, Context context, Executor executor, Scheduler workerConfig) {
        this.context = context;
        this.signalSource = signalSource;
        this.executor = executor;
        this.config = workerConfig;
    }

    public final Scheduler config;

    @Override
    public final boolean accepts(ResultPair result, AdConfig3 context) {
        NetworkConfig networkConfig = context.networkConfig;
        // A null networkConfig or a null url rejects the step. An empty url string still passes.
        return networkConfig != null && networkConfig.url != null;
    }

    @Override
    public final ExecutableFuture handle(ResultPair result, AdConfig3 stepResult) {
        return SetUtil.transform(SetUtil.immediate(null),
                new SignalTask(this, result, stepResult),
                executor);
    }
}
