/*
 * Supplier with two modes chosen by the constructor. Kind 0 wraps the listener taken from a
 * supplier in an ExecutorEntry on the direct executor. Kind 1 returns a set holding at most one
 * ExecutorEntry, which pairs a TrackInfo2 with the cached executor.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ScopedSupplier implements Supplier2 {
    public final int kind;
    public final Object target;
    public final Supplier3 supplier;

    public ScopedSupplier(SettingsManager settingsManager, Supplier3 context) {
        this.kind = 0;
        this.target = settingsManager;
        this.supplier = context;
    }

    public ScopedSupplier(SupplierPairProvider delegate) {
        this.kind = 1;
        // Kind 1 always stores the shared default executor supplier rather than a supplier passed
        // in.
        this.supplier = Preconditions2.defaultExecutorSupplier;
        this.target = delegate;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                AdEventListener listener = (AdEventListener) this.supplier.get();
                return new ExecutorEntry(listener, ThreadPools.directExecutor);
            default:
                Executor2 executorService = ThreadPools.cachedExecutor;
                NullChecks.checkNotNull(executorService);
                SupplierPairProvider supplierPairProvider = (SupplierPairProvider) this.target;
                // Both suppliers on the provider are called on every get, so each call builds a
                // new TrackInfo2.
                AdSession2 adSession2 = (AdSession2) supplierPairProvider.primarySupplier.get();
                Map map = ((MapFactory) supplierPairProvider.mapSupplier).get();
                TrackInfo2 eventSinkWrapper = new TrackInfo2(adSession2, map);
                // When trackingSinkEnabled is false the result is an empty set, even though the
                // TrackInfo2 was already built before the flag is read.
                Set setSingleton = ((Boolean) zzba.zzc().getValue(AdFlags.trackingSinkEnabled)).booleanValue() ? Collections.singleton(new ExecutorEntry(eventSinkWrapper, executorService)) : Collections.emptySet();
                NullChecks.checkNotNull(setSingleton);
                return setSingleton;
        }
    }
}
