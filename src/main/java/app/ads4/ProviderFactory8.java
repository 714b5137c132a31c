/*
 * Supplier whose get builds one of five values, chosen by kind, from the two providers it holds.
 * The two-argument constructor fixes kind 4, the binding path. The three-argument constructor
 * accepts any kind, and the casts in get require the providers to match that branch, or
 * ClassCastException follows.
 */
package app.ads4;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Collections;
import java.util.Set;

public final class ProviderFactory8 implements Supplier2 {
    // Selects which value get() produces.
    public final int kind;
    public final Supplier3 provider;
    /**
     * Typed Object because it holds a ProviderBinder for the default branch and a Supplier3 for
     * branch 3.
     */
    public final Object provider2;

    public ProviderFactory8(ProviderBinder providerBinder, UnionSetSupplier unionSetSupplier) {
        this.kind = 4;
        this.provider2 = providerBinder;
        this.provider = unionSetSupplier;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        switch (this.kind) {
            case 0:
                SignalHolder signalHolder = (SignalHolder) ((Supplier3) this.provider).get();
                Executor2 executor2 = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(executor2);
                // provider is queried even when the flag is off. An enabled flag yields a
                // one-element set pairing the holder with the cached executor; otherwise the set
                // is empty.
                Set emptySet = ((Boolean) zzba.zzc().getFlag(FlagDefaults.disabledFlagFortySix)).booleanValue() ? Collections.singleton(new ExecutorEntry(signalHolder, executor2)) : Collections.emptySet();
                Preconditions.checkNotNull(emptySet);
                return emptySet;
            case 1:
                ExecutorHolder executorHolder = (ExecutorHolder) ((Supplier3) this.provider).get();
                Executor2 executor22 = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(executor22);
                return new ExecutorEntry(executorHolder, executor22);
            case 2:
                AdEventForwarder adEventForwarder = (AdEventForwarder) ((Supplier3) this.provider).get();
                Executor2 executor23 = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(executor23);
                return new ExecutorEntry(adEventForwarder, executor23);
            case 3:
                // In this branch provider must be an ApplicationInfoSupplier, and provider2 must
                // supply a PackageInfo.
                ApplicationInfo applicationInfo = ((ApplicationInfoSupplier) this.provider).get();
                Object obj = this.provider2;
                return new AppInfoBundler(applicationInfo, (PackageInfo) ((Supplier3) obj).get());
            default:
                // Every kind outside 0 to 3 lands here and binds the supplied union set through
                // provider2.
                return ((ProviderBinder) this.provider2).bind(((UnionSetSupplier) this.provider).get());
        }
    }

    public ProviderFactory8(Supplier3 supplier3, Supplier3 supplier32, int i) {
        this.kind = i;
        this.provider = supplier3;
        this.provider2 = supplier32;
    }
}
