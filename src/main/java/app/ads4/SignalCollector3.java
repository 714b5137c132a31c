/*
 * Produces the type-1 signal. AppSignalCallable is sent to the executor only when three things
 * hold: the flag string is non-empty, the shared guard has not started, and the settings are
 * enabled. In every other case the result is an already completed, empty BundleSignal.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class SignalCollector3 implements SignalSource {

    public final TaskExecutor provider;
    public final InfoGetter config;
    public final SignalSettings settings;
    public final AtomicFlag guard;

    public SignalCollector3(Executor2 executor2, InfoGetter appSetIdInfoGetter, SignalSettings gmaSignalsLoader,
                             AtomicFlag appSetIdQueried) {
        this.provider = executor2;
        this.config = appSetIdInfoGetter;
        this.settings = gmaSignalsLoader;
        this.guard = appSetIdQueried;
    }

    @Override
    public final int getSignalType() {
        return 1;
    }

    @Override
    public final AsyncResult generateSignals() {
        StringConfig e = AdFlags.pairStringKeyP;
        String str = (String) zzba.zzc().get(e);
        if (TextUtil.isEmpty(str) || this.guard.started.get() || !this.settings.enabled) {
            return EventDispatcher4.immediate(new BundleSignal(new Bundle()));
        }
        // The guard is set before submitting, so later calls that share this AtomicFlag return the
        // empty bundle.
        this.guard.started.set(true);
        return this.provider.submit(new AppSignalCallable(this));
    }
}
