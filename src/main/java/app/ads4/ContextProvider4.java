/*
 * Builds a new SignalCollector on each get call from the application context, the cached
 * background executor, the listener set, the message hub and the configuration pulled from its
 * suppliers.
 */
package app.ads4;

import android.content.Context;

import java.util.Set;

public final class ContextProvider4 implements Supplier2 {

    public final Supplier3 context;
    public final Supplier3 listeners;
    public final Supplier3 cache;
    public final Supplier3 settings;
    public final Supplier3 scheduler = Preconditions2.defaultExecutorSupplier;

    public ContextProvider4(
            ContextProvider3 c,
            UnionSetSupplier l,
            Supplier3 ch,
            Supplier3 sch) {
        context = c;
        listeners = l;
        cache = ch;
        settings = sch;
    }

    @Override
    public final SignalCollector get() {
        // The context and listener suppliers are cast back to the types the constructor takes, and
        // the cache and settings results to MessageHub and ConfigBuilder5.
        Context appContext = ((ContextProvider3) context).getContext();
        BackgroundExecutor executor = ThreadPools2.cachedExecutor;
        Checks.checkNotNull(executor);
        Set listenerSet = ((UnionSetSupplier) listeners).get();
        MessageHub hub = (MessageHub) cache.get();
        ConfigBuilder5 config = (ConfigBuilder5) settings.get();

        return new SignalCollector(
                appContext,
                executor,
                listenerSet,
                hub,
                config);
    }
}
