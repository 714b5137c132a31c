/*
 * Builds one of two signal components from injected providers, chosen by an index fixed at
 * construction. Index 0 builds a SignalCollector2 from six providers plus fresh request
 * parameters. Any other index builds a TimedSignalProvider on the shared cached executor. Each
 * branch casts the same provider fields to different types, so a factory works only when each
 * provider matches the branch its index selects. Otherwise get fails with a ClassCastException.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements Supplier2 {
    /**
     * 0 selects the SignalCollector2 branch; every other value, negative ones included, takes the
     * default branch.
     */
    public final int index;
    public final DependencyProvider provider1;
    public final DependencyProvider provider2;
    public final DependencyProvider provider3;
    public final DependencyProvider provider4;
    public final DependencyProvider provider5;
    public final DependencyProvider provider6;
    public final DependencyProvider provider7;

    public ComponentFactory(DependencyProvider provider1,
                            Supplier2 provider2,
                            DependencyProvider provider3,
                            DependencyProvider provider4,
                            DependencyProvider provider5,
                            DependencyProvider provider6,
                            Supplier2 provider7,
                            int i) {
        this.index = i;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                Context context = (Context) provider1.get();
                // provider2 must be a ValueProvider2 here but a FieldValueSupplier in the default
                // branch.
                AdConfiguration adConfig = ((ValueProvider2) provider2).getValue();
                AdRequestConfig3 requestConfig = ((ClientProvider) provider3).provide();
                Executor executor = (Executor) provider4.get();
                Object dataSource = provider5.get();
                Scheduler scheduler = (Scheduler) provider6.get();
                AdRequestParams params = new AdRequestParams();
                // Each call builds a new collector with its own new AdRequestParams, so no request
                // parameters are shared between calls.
                return new SignalCollector2(context, adConfig, requestConfig, executor, (AdDataSource) dataSource, scheduler, params);

            default:
                Integer.valueOf(((FieldValueSupplier) provider2).source.value).intValue();
                Context appContext = ((ContextProvider3) provider3).getContext();
                AdsManager adsManager = (AdsManager) provider4.get();
                ScheduledExecutorService executorService = (ScheduledExecutorService) provider5.get();
                // The default branch takes its executor from the shared pool instead of a
                // provider, and leaves provider1 and provider6 unread.
                FutureExecutor executor2 = ThreadPools2.cachedExecutor;
                NullChecks.ensureNotNull(executor2);
                Object valueObj = ((ConfigValueProvider) provider7).owner.source.content;
                // Both checks run before the constructor, so a missing shared executor or missing
                // config content fails here and not inside the new provider.
                NullChecks.ensureNotNull(valueObj);
                return new TimedSignalProvider(appContext, adsManager, executorService, executor2);
        }
    }
}
