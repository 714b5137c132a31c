/*
 * Creates a new AdResponseHandler on each get call. It takes the context from a ContextProvider3
 * and one object from each of eight other suppliers, and it adds the static cached executor. Each
 * supplier's result is cast to the type the handler needs, so a wrongly wired supplier fails with
 * ClassCastException on get rather than at construction.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory6 implements Supplier2 {
    public final Supplier3 clockSource;
    public final Supplier3 contextProvider;
    public final Supplier3 executorProvider;
    public final Supplier3 faProvider;
    public final Supplier3 fpProvider;
    public final Supplier3 lbProvider;
    public final Supplier3 obProvider;
    public final Supplier3 pProvider;
    public final Supplier3 wsProvider;
    public final Supplier3 yiProvider;
    public final Supplier3 zaProvider;

    public ServiceFactory6(ContextProvider3 contextProvider, Supplier3 supplier, Supplier3 supplier2, Supplier3 supplier3, Supplier3 supplier4, Supplier3 supplier5, Supplier3 supplier6, Supplier3 supplier7, Supplier3 supplier8, Supplier3 supplier9) {
        // clockSource is not a constructor argument; it is filled from
        // Preconditions2.defaultExecutorSupplier.
        ExecutorSupplier executorSupplier = Preconditions2.defaultExecutorSupplier;
        this.contextProvider = contextProvider;
        this.faProvider = supplier;
        this.wsProvider = supplier2;
        this.pProvider = supplier3;
        this.lbProvider = supplier4;
        this.obProvider = supplier5;
        this.yiProvider = supplier6;
        this.clockSource = executorSupplier;
        this.executorProvider = supplier7;
        this.fpProvider = supplier8;
        this.zaProvider = supplier9;
    }

    @Override
    public final AdResponseHandler get() {
        // The provider is stored as a Supplier3 but was passed in as a ContextProvider3, so this
        // cast back always succeeds.
        Context context = ((ContextProvider3) this.contextProvider).getContext();
        ScheduledRequest scheduledRequest = (ScheduledRequest) this.faProvider.get();
        SignalKeyCollector signalKeyCollector = (SignalKeyCollector) this.wsProvider.get();
        SetCallbackAdapter setCallbackAdapter = (SetCallbackAdapter) this.pProvider.get();
        UrlBuilder urlBuilder = (UrlBuilder) this.lbProvider.get();
        Preloader preloader = (Preloader) this.obProvider.get();
        ResponseFactory responseFactory = (ResponseFactory) this.yiProvider.get();
        // This executor comes from the static ThreadPools2.cachedExecutor rather than from a
        // supplier, and it is checked for null before the handler is built.
        Executor2 executor = ThreadPools2.cachedExecutor;
        ProviderChecks.checkNotNull(executor);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.executorProvider.get();
        AdStateStore adStateStore = (AdStateStore) this.fpProvider.get();
        MessageHub messageHub = (MessageHub) this.zaProvider.get();
        // Every call builds a new handler, and each supplier's get decides whether handlers share
        // its dependency.
        return new AdResponseHandler(context, scheduledRequest, signalKeyCollector, setCallbackAdapter, urlBuilder, preloader, responseFactory, executor, scheduledExecutorService, adStateStore, messageHub);
    }
}
