/*
 * Builds one of three objects on each get(), chosen by type: a zzbo over the provider's context,
 * an AdSignalWrapper around the provider's AdSignalManager, or an empty set.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzbo;

import java.util.Collections;
import java.util.Set;

public final class SupplierFactory2 implements Supplier2 {
    public final int type;
    public final Object provider;

    public SupplierFactory2(Object provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                // The provider must be both a Supplier3 and a ContextProvider3, or these casts
                // throw.
                Context context = ((ContextProvider3) (Supplier3) provider).getContext();
                return new zzbo(context);
            case 1:
                Supplier3 supplier = (Supplier3) provider;
                AdSignalManager signalManager = (AdSignalManager) supplier.get();
                return new AdSignalWrapper(signalManager);
            default:
                Set set = Collections.emptySet();
                NullChecks.checkNotNull(set);
                return set;
        }
    }
}
