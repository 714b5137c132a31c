/*
 * Builds one of three kinds of objects from injected suppliers, chosen by kind. Kind 0 bundles a
 * config, a flush-once helper and an item set. Kind 1 pairs the shared cached executor with either
 * a progress tracker or an orchestrator, depending on a remote flag. Any other kind, including the
 * 2 set by the two-argument constructor, collects a set of signals from an ad group on the cached
 * executor.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Set;

public final class MultiSupplier implements Supplier2 {
    public final Supplier3 firstSupplier;
    /**
     * Typed as Object because the two-argument constructor stores a SignalBuffer here; kinds 0 and
     * 1 cast it back to Supplier3.
     */
    public final Object thirdSupplier;
    public final Supplier3 secondSupplier;
    public final int kind;

    public MultiSupplier(Supplier3 supplier1, Supplier3 supplier2, Supplier3 supplier3, int kind) {
        this.kind = kind;
        this.firstSupplier = supplier1;
        this.secondSupplier = supplier2;
        this.thirdSupplier = supplier3;
    }

    /**
     * Sets kind 2, whose branch in get reads only firstSupplier.
     */
    public MultiSupplier(SignalBuffer signalBuffer, Supplier3 supplier3) {
        ExecutorSupplier executorSupplier = Preconditions2.defaultExecutorSupplier;
        this.kind = 2;
        this.thirdSupplier = signalBuffer;
        this.firstSupplier = supplier3;
        this.secondSupplier = executorSupplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                AdConfig3 adConfig = ((AdConfigSupplier) this.firstSupplier).provide();
                // Suppliers are called in the order first, second, third, on every get.
                FlushOnce flushOnce = (FlushOnce)(secondSupplier.get());
                UniqueItemSet itemSet = (UniqueItemSet)(((Supplier3)thirdSupplier).get());
                return new AdStateBundle(adConfig, flushOnce, itemSet);
            }
            case 1: {
                Orchestrator orchestrator = (Orchestrator)(firstSupplier.get());
                Executor2 executor2 = ThreadPools.cachedExecutor;
                ProviderChecks.checkNotNull(executor2);
                ProgressTracker progressTracker = (ProgressTracker)(((Supplier3)thirdSupplier).get());
                BooleanFlag booleanFlag = ConfigFlags.useTrackerFlag;
                boolean bool = ((Boolean) zzba.zzc().getFlagValue(booleanFlag)).booleanValue();
                // Both the orchestrator and the tracker are fetched before the flag picks which
                // one backs the entry.
                if (bool) {
                    return new ExecutorEntry(progressTracker, executor2);
                }
                return new ExecutorEntry(orchestrator, executor2);
            }
            default: {
                AdGroup adGroup = (AdGroup)(firstSupplier.get());
                Executor2 executor2 = ThreadPools.cachedExecutor;
                ProviderChecks.checkNotNull(executor2);
                // Both the executor and the collected set are checked for null before the set is
                // returned.
                Set set = SignalBuffer.collect(adGroup, executor2);
                ProviderChecks.checkNotNull(set);
                return set;
            }
        }
    }
}
