/*
 * Assembles one of two components on each get call, chosen by kind. For kind 0 it builds an
 * ExecutorEntry that pairs the cached executor with either a signal source or an orchestrator,
 * depending on a runtime flag. For any other kind it builds a RecordHolder from a signal manager,
 * a request config and a string.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

public final class ComponentFactory2 implements Supplier2
{
    public final int kind;
    public final Supplier3 firstProvider;
    public final Supplier3 secondProvider;
    public final Supplier3 thirdProvider;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // Both the first and third providers are resolved, although the shared flag
                // decides which result is used. The second provider is not used for kind 0.
                final Orchestrator orchestrator = (Orchestrator) this.firstProvider.get();
                final Executor2 cachedExecutor = ThreadPools2.cachedExecutor;
                Checks.checkNotNull(cachedExecutor);
                final SignalSource signalSource = (SignalSource) this.thirdProvider.get();
                return ((Boolean) zzba.zzc().getFlag(Defaults.sharedFlag)).booleanValue() ? new ExecutorEntry(signalSource, cachedExecutor) : new ExecutorEntry(orchestrator, cachedExecutor);
            }
            default: {
                final AdSignalManager adSignalManager = (AdSignalManager) this.firstProvider.get();
                // The second provider must be a ClientProvider at runtime, or this cast fails.
                final AdRequestConfig3 requestConfig = ((ClientProvider) this.secondProvider).getRequestConfig();
                final String s = (String) this.thirdProvider.get();
                return new RecordHolder(adSignalManager, requestConfig, s);
            }
        }
    }

    public ComponentFactory2(final Supplier3 firstProvider,
        final Supplier3 secondProvider,
        final Supplier3 thirdProvider, final int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
