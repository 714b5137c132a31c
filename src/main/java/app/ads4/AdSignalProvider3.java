/*
 * Supplies a signal whose type code is 14 (from getType). Each get() call submits a new
 * BatteryStateTask, built around this provider, to the injected executor and returns that task's
 * future.
 */
package app.ads4;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AdSignalProvider3 implements AdSignalSource {
    public final Context context;
    public final ListeningExecutor executor;

    public AdSignalProvider3(Context context, ThreadPoolConfig executor) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final int getType() {
        return 14;
    }

    @Override
    @SuppressLint("UnprotectedReceiver")
    public final ExecutableFuture get() {
        return this.executor.submit(new BatteryStateTask(this));
    }
}
