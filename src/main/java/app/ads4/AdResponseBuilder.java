/*
 * Builds a RequestSignals value from the request config supplied by contextProvider and the
 * RequestCache held in requestHolder, adding the network type from a fresh DeviceInfo snapshot.
 * The config is fetched again on every call.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.concurrent.Executor;

public final class AdResponseBuilder {
    public CallbackChain callback;
    public final AdRequestSource contextProvider;
    public final Executor executor;
    public final Cache requestHolder;

    @Deprecated
    public final RequestSignals buildAdResponse() {
        AdRequestConfig3 requestConfig = this.contextProvider.getRequestConfig();
        zzl request = requestConfig.adLoaderOptions;
        String contentUrl = requestConfig.contentUrl;
        zzw videoOptions = requestConfig.videoOptions;
        // The cast requires requestHolder to be a RequestCache; any other Cache implementation
        // fails here with ClassCastException.
        RequestCache requestCache = (RequestCache) this.requestHolder;
        return new RequestSignals(request, contentUrl, new DeviceInfo(requestCache.config.context).snapshot().networkType, requestCache.config.slotId, videoOptions);
    }

    public AdResponseBuilder(Cache cache, AdRequestSource requestSource, Executor executor) {
        this.requestHolder = cache;
        this.contextProvider = requestSource;
        this.executor = executor;
    }
}
