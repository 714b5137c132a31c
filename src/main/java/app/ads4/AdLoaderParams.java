/*
 * Bundles the options, listener, settings, ad unit id, executor, config and signal source for one
 * ad load into a holder with final fields. The executor and signal source are exposed through the
 * ExecutorProvider methods, so callers can schedule work without touching the other fields.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.concurrent.Executor;

public final class AdLoaderParams implements ExecutorProvider {
    public final AdRequestOptions params;
    public final RequestConfig2 listener;
    public final zzl adSettings;
    public final String adUnitId;
    public final Executor executor;
    public final zzw config;
    public final SignalSource timeSource;

    public AdLoaderParams(AdRequestOptions params, RequestConfig2 listener, zzl adSettings, String adUnitId, Executor executor, zzw config, SignalSource timeSource) {
        this.params = params;
        this.listener = listener;
        this.adSettings = adSettings;
        this.adUnitId = adUnitId;
        this.executor = executor;
        this.config = config;
        this.timeSource = timeSource;
    }

    @Override
    public final SignalSource getHandler() {
        return this.timeSource;
    }

    @Override
    public final Executor getExecutor() {
        return this.executor;
    }
}
