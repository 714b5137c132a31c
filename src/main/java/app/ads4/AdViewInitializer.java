/*
 * When a view callback fires, builds a signal asset from the stored request and ad config with the
 * loader's token-store generator. It then places a runnable wrapping that asset into the shared
 * holder, under the holder's lock, and completes the future with the asset's token. The other two
 * callbacks do nothing.
 */
package app.ads4;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;

public final class AdViewInitializer implements zzf {
    public final FutureResult callback;
    public final AsyncSignalCollector adLoader;
    public final ResultPair request;
    public final AdConfig3 adInfo;
    public final SignalHolder holder;

    public AdViewInitializer(AsyncSignalCollector adLoader, FutureResult callback, ResultPair request, AdConfig3 adInfo, SignalHolder holder) {
        this.adLoader = adLoader;
        this.callback = callback;
        this.request = request;
        this.adInfo = adInfo;
        this.holder = holder;
    }

    @Override
    public final void zza(View view) {
        SignalComponent component = this.adLoader.tokenStore;
        SignalCallback signalCallback = new SignalCallback();
        AssetBean asset = component.generator.generate(new RequestContext(this.request, this.adInfo, null), signalCallback);
        ConfigTask.ContextRunnable runnable = new ConfigTask.ContextRunnable(asset);
        // Locking the holder makes the write to pending visible to any code that reads it while
        // holding the same lock.
        synchronized (this.holder) {
            this.holder.pending = runnable;
        }
        // The result is set only after the runnable is stored, so whoever receives the token can
        // already find the runnable in the holder.
        this.callback.setResult(asset.getToken());
    }

    @Override
    public final void zzb_3() {
    }

    @Override
    public final void zzc() {
    }
}
