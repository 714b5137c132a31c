/*
 * Supplier2 that builds one of four products on each zzb call, chosen by kind, and casts the
 * stored suppliers to whatever that branch needs. The four-argument constructor stores its
 * arguments as primary, secondary and source. The two-argument one fixes kind 3, with the
 * SignalBuffer as source and the shared default executor supplier as secondary.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Set;

public final class ProviderFactory6 implements Supplier2 {
    public final int kind;
    public final Supplier3 primary;
    public final Supplier3 secondary;
    public final Object source;

    public ProviderFactory6(Supplier3 provider, Supplier2 delegate, Supplier3 connectionsProvider, int i) {
        this.kind = i;
        this.primary = provider;
        this.secondary = delegate;
        this.source = connectionsProvider;
    }

    @Override // app.ads4.Supplier2
    public final Object zzb() {
        switch (this.kind) {
            case 0:
                // Both orchestrators are obtained before the flag is read, so both suppliers run
                // on every call, whichever one ends up in the ExecutorEntry.
                Orchestrator orchestrator = (Orchestrator) this.primary.zzb();
                Executor2 executor = ThreadPools2.cachedExecutor;
                ProviderChecks.checkNotNull(executor);
                SecondaryOrchestrator secondaryOrchestrator = (SecondaryOrchestrator) ((Supplier3) this.source).zzb();
                return ((Boolean) zzba.zzc().get(AdFlags.secondaryOrchestratorEnabled)).booleanValue() ? new ExecutorEntry(secondaryOrchestrator, executor) : new ExecutorEntry(orchestrator, executor);
            case 1:
                return new ViewImpressionTracker((Context) this.primary.zzb(), ((SetFactory) this.secondary).zzb(), ((StoreProvider) this.source).getValue());
            case 2:
                // Primary has to be an InstanceSupplier here; its holder value is read directly
                // rather than through zzb.
                String str = (String) ((InstanceSupplier) this.primary).holder.value;
                return new NativeAdSession(str, (NativeAdController) this.secondary.zzb(), ((NativeAdDataProvider) this.source).provide());
            default:
                // Kind 3 and any other unmatched kind land here. Only primary is used, and the
                // built set is passed through ProviderChecks.checkNotNull.
                SignalConfig signalConfig = (SignalConfig) this.primary.zzb();
                Executor2 defaultExecutor = ThreadPools2.cachedExecutor;
                ProviderChecks.checkNotNull(defaultExecutor);
                Set set = SignalBuffer.buildSet(signalConfig, defaultExecutor);
                ProviderChecks.checkNotNull(set);
                return set;
        }
    }

    public ProviderFactory6(SignalBuffer signalBuffer, Supplier3 supplier3) {
        IndexedSupplier defaultSupplier = Preconditions2.defaultExecutorSupplier;
        this.kind = 3;
        this.source = signalBuffer;
        this.primary = supplier3;
        this.secondary = defaultSupplier;
    }
}
