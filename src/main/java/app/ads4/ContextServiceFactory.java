/*
 * Builds one of two objects depending on the mode fixed at construction. A nonzero mode yields an
 * AdManager from the host context, the shared cached executor and the request config read from the
 * settings provider. Mode zero yields a ContextLifecycleHandler from the supplied context and the
 * stored ad config.
 */
package app.ads4;

import android.content.Context;

public final class ContextServiceFactory implements Supplier2 {
    public final Supplier3 contextProvider;
    public final Supplier3 configProvider;
    public final Supplier3 settingsProvider;
    public final int mode;

    public ContextServiceFactory(Supplier3 contextProvider, Supplier2 configProvider, Supplier3 settingsProvider, int variant) {
        this.mode = variant;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        if (this.mode != 0) {

            Context hostContext = ((ContextProvider3) this.contextProvider).getContext();
            ThreadPoolConfig executor = ThreadPools2.cachedExecutor;
            // The shared cached executor goes through the null check before it is handed to the
            // manager.
            Preconditions.checkNotNull(executor);
            AdRequestConfig3 config = ((ClientProvider) this.settingsProvider).getRequestConfig();

            return new AdManager(hostContext, executor, config);
        }

        // Mode zero reads the context through a plain get and cast, while the nonzero path calls a
        // typed accessor on the same provider.
        Context context = (Context) this.contextProvider.get();
        AdConfig3 adConfig = ((StoreProvider) this.configProvider).getValue();

        return new ContextLifecycleHandler(context, adConfig);
    }
}
