/*
 * Signal collector that reports the fixed number 35 from zza. Its zzb submits an AdSignalTask
 * built around this provider, so the task can reach the context and configuration, to the executor
 * and returns the resulting future.
 */
package app.ads4;

import android.content.Context;

public final class AdSignalProvider implements SignalCollector {
    public final FutureExecutor executor;
    public final Context context;
    public final AdConfiguration config;

    public AdSignalProvider(Executor2 executorService, Context context, AdConfiguration config) {
        this.executor = executorService;
        this.context = context;
        this.config = config;
    }

    @Override // app.ads4.SignalCollector
    public final int zza() {
        return 35;
    }

    @Override // app.ads4.SignalCollector
    public final ExecutableFuture zzb() {
        return this.executor.submit(new AdSignalTask(this));
    }
}
