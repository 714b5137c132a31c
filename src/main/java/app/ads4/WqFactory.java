/*
 * Supplier that builds a new ScheduledSignalProvider on each get call. It takes a request
 * dispatcher, banner renderer, callback adapter and scheduled executor from four providers, plus
 * the shared cached executor.
 */
package app.ads4;

import java.util.concurrent.ScheduledExecutorService;

public final class WqFactory implements Supplier2 {

    public final Supplier3 jrProvider;
    public final Supplier3 bqProvider;
    public final Supplier3 p1Provider;
    public final Supplier3 executorProvider;
    public final Supplier3 afProvider;

    /**
     * bqProvider is typed as BannerRendererFactory here, which makes the cast in get hold;
     * afProvider is always the default executor supplier.
     */
    public WqFactory(InstanceSupplier jrProvider, BannerRendererFactory bqProvider, Supplier3 p1Provider, Supplier3 executorProvider) {
        this.afProvider = Preconditions2.defaultExecutorSupplier;
        this.jrProvider = jrProvider;
        this.bqProvider = bqProvider;
        this.p1Provider = p1Provider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ScheduledSignalProvider get() {
        RequestDispatcher dispatcher = (RequestDispatcher) this.jrProvider.get();
        BannerRenderer renderer = ((BannerRendererFactory) bqProvider).get();
        SetCallbackAdapter adapter = (SetCallbackAdapter) this.p1Provider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) this.executorProvider.get();
        AdExecutor executor = ThreadPools2.cachedExecutor;
        // checkNotNull fails before construction if the shared cached executor is null.
        Checks.checkNotNull(executor);
        return new ScheduledSignalProvider(dispatcher, renderer, adapter, service, executor);
    }
}
