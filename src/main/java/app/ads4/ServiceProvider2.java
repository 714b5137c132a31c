/*
 * Builds a new AdService on each get call from five suppliers: the app context, the notifier held
 * by the store supplier's source, an AdConfig, an AdStore and an OverlayManager.
 */
package app.ads4;

import android.content.Context;

public final class ServiceProvider2 implements Supplier2 {
    public final Supplier3 appContextProvider;
    public final Supplier3 serviceProvider;
    public final Supplier3 threadPoolFactory;
    public final Supplier3 storeProvider;
    public final Supplier3 clockProvider;

    public ServiceProvider2(ContextProvider3 appContextProvider, Supplier3 storeProvider, Supplier3 clockProvider, StoreProvider threadPoolFactory, Supplier2 serviceProvider) {
        this.appContextProvider = appContextProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.threadPoolFactory = threadPoolFactory;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        // storeProvider and clockProvider are cast to SourceValueProvider and ValueProvider2 at
        // call time, so any other Supplier3 fails here with ClassCastException. threadPoolFactory
        // is the StoreProvider that yields the AdStore.
        Context context = ((ContextProvider3) this.appContextProvider).getContext();
        AdNotifier notifier = ((SourceValueProvider) this.storeProvider).source.notifier;
        AdConfig config = ((ValueProvider2) this.clockProvider).getValue();
        AdStore store = ((StoreProvider) this.threadPoolFactory).getValue();
        OverlayManager overlay = (OverlayManager) this.serviceProvider.get();
        return new AdService(context, notifier, config, store, overlay);
    }
}
