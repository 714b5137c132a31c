/*
 * Provider that builds one of two components, chosen by an index fixed at construction. Index 0
 * builds an AsyncSignalCollector from a request executor, a task scheduler, a state handler and a
 * new config holder wrapped around a clock. Any other index builds a DeferredTaskAdapter on the
 * shared cached executor. Each branch reads the same providers as different types, so they must
 * match the branch the index selects.
 */
package app.ads4;

import android.content.Context;

public final class ServiceFactory5 implements Supplier2 {
    public final DependencyProvider provider1;
    public final DependencyProvider provider2;
    public final DependencyProvider provider3;
    public final DependencyProvider provider4;
    public final int index;

    public ServiceFactory5(DependencyProvider executor,
                           DependencyProvider settings,
                           DependencyProvider stateHandler,
                           DependencyProvider timer,
                           int index) {
        this.index = index;
        this.provider1 = executor;
        this.provider2 = settings;
        this.provider3 = stateHandler;
        this.provider4 = timer;
    }

    @Override
    public final Object get() {
        // In this branch provider1 is not read, and provider2 supplies storage rather than a
        // scheduler.
        if (index != 0) {
            FutureExecutor executor = ThreadPools2.cachedExecutor;
            NullChecks.ensureNotNull(executor);
            Object storage = provider2.get();
            AdStorage storage2 = (AdStorage) storage;
            // provider3 must be a ClientProvider here but a StateHandlerProvider in the index-0
            // branch.
            AdRequestConfig3 adInfoSupplier2 = ((ClientProvider) provider3).provide();
            Object adInfoSupplier3 = provider4.get();
            String adInfoSupplier4 = (String) adInfoSupplier3;
            return new DeferredTaskAdapter(executor, storage2, adInfoSupplier2, adInfoSupplier4);
        }
        ScheduledRequest executor = (ScheduledRequest) provider1.get();
        TaskScheduler executorService = (TaskScheduler) provider2.get();
        // The state handler is read straight from the provider's holder field, not through get.
        StateHandler configSupplier = (StateHandler) ((StateHandlerProvider) provider3).holder.instance;
        // provider4 must be a ContextNFactory. Its context is read but not passed on, and only the
        // clock reaches the new config holder.
        ContextNFactory timer = (ContextNFactory) provider4;
        Context context = (Context) timer.contextProvider.get();
        ClockSource n = (ClockSource) timer.nProvider.get();
        // Each call wraps the clock in a new AdConfigHolder, so collectors built by separate calls
        // do not share one.
        AdConfigHolder adConfigProvider = new AdConfigHolder(n);
        return new AsyncSignalCollector(executor, executorService, configSupplier, adConfigProvider);
    }
}
