/*
 * Supplier2 that gets the util object from an AdsManager supplied by a wrapped Supplier3.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzj;

public final class WrappedProviderAdapter implements Supplier2 {
    public final Supplier3 provider;

    @Override
    public final zzj createProvider() {
        // The supplier's value is cast to AdsManager on every call, so any other type throws
        // ClassCastException.
        return ((AdsManager) this.provider.get()).getUtil();
    }

    public WrappedProviderAdapter(Supplier3 provider) {
        this.provider = provider;
    }
}
