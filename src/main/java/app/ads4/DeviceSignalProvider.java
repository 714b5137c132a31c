/*
 * Signal collector that reports the fixed number 42 from zza. Its zzb submits DeviceSignalTask
 * variant 1, bound to this provider, to the executor and returns the resulting future.
 */
package app.ads4;

import android.content.Context;

public final class DeviceSignalProvider implements SignalCollector {
    public final FutureExecutor executor;
    public final Context context;

    public DeviceSignalProvider(Context context, Executor2 executorService) {
        this.context = context;
        this.executor = executorService;
    }

    @Override // app.ads4.SignalCollector
    public final int zza() {
        return 42;
    }

    @Override // app.ads4.SignalCollector
    public final ExecutableFuture zzb() {
        return this.executor.submit(new DeviceSignalTask(this, 1));
    }
}
