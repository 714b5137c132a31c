/*
 * Each call asks the provider for its AdsManager and returns that manager's requestHelper field as
 * it is at that moment.
 */
package app.ads4;

public final class AdInfoSupplier implements Supplier2 {
    public final Supplier3 provider;

    @Override
    public final RequestHelper zzb() {
        return ((AdsManager) provider.zzb()).requestHelper;
    }

    public AdInfoSupplier(Supplier3 supplier) {
        this.provider = supplier;
    }
}
