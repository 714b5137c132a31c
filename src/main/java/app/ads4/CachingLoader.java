/*
 * Resolves ad requests and remembers the last LoadContext used. create looks the context up
 * through the options. resolve, holding the instance lock, stores that context as the value getKey
 * returns, then either runs the context's load task with the request callback or hands off to the
 * SessionResolver delegate.
 */
package app.ads4;

import javax.annotation.concurrent.GuardedBy;

public final class CachingLoader implements RequestFactory2 {

    @GuardedBy("this")
    public LoadContext guardedValue;
    public final RequestFactory2 delegate;

    public CachingLoader(SessionResolver adRequestConfigResolver) {
        this.delegate = adRequestConfigResolver;
    }

    @Override // app.ads4.RequestFactory2
    public final ExecutableFuture create(RequestConfig2 adRequestConfig, RequestOptions adFormat) {
        return resolve(adRequestConfig, adFormat, (LoadContext) adFormat.lookup(adRequestConfig.config).resolve());
    }

    public final synchronized ExecutableFuture resolve(RequestConfig2 adRequestConfig, RequestOptions adFormat, LoadContext cachedValue) {
        this.guardedValue = cachedValue;
        // A callback on the config bypasses the delegate entirely.
        if (adRequestConfig.callback != null) {
            final AdLoadTask2 factory = cachedValue.getLoadTask();
            return factory.loadWithTimeout(factory.fetchAd(SetUtil.wrap(adRequestConfig.callback)));
        }
        return ((SessionResolver) delegate).resolveConfig(adRequestConfig, adFormat, cachedValue);
    }

    @Override // app.ads4.RequestFactory2
    public final synchronized Object getKey() {
        return guardedValue;
    }
}
