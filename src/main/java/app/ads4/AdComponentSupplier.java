/*
 * Returns the AdComponent produced by the wrapped provider, casting it and rejecting a null value
 * through NullChecks before handing it out.
 */
package app.ads4;

public final class AdComponentSupplier implements Supplier2 {
    public final Supplier3 provider;

    @Override
    public final Object zzb() {
        AdComponent adComponent = (AdComponent) provider.zzb();
        NullChecks.checkNotNull(adComponent);
        return adComponent;
    }

    public AdComponentSupplier(DelegateSupplier supplier) {
        this.provider = supplier;
    }
}
