/*
 * Supplies the value stored in a ServiceHolder, cast to zzbh, on every get call, with no caching
 * of its own.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzbh;

public final class AdsServiceSupplier implements Supplier2 {
    public final ServiceHolder source;

    public AdsServiceSupplier(ServiceHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return (zzbh) this.source.value;
    }
}
