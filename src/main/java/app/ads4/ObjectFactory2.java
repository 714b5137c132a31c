/*
 * Builds a new object on every get: kind 0 yields a SessionManager and any other kind an
 * AdManager, each made from the two stored suppliers.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzj;

public final class ObjectFactory2 implements Supplier2 {
    public final int kind;
    public final Supplier3 first;
    public final Supplier3 second;

    public ObjectFactory2(Supplier2 first, Supplier2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // Each kind needs matching supplier types: kind 0 needs a ProviderHolder second, and other
        // kinds need a ConfigSupplier first and a WrappedProviderAdapter second, or a
        // ClassCastException follows.
        switch (this.kind) {
            case 0:
                SessionFactory sessionFactory = (SessionFactory) this.first.get();
                EventTransport transport = (EventTransport) ((ProviderHolder) this.second).provider.get();
                EventLogger eventLogger = new EventLogger(transport);
                return new SessionManager(sessionFactory, eventLogger);
            default:
                ConfigHolder config = ((ConfigSupplier) this.first).get();
                zzj util = ((WrappedProviderAdapter) this.second).get();
                return new AdManager(config, util);
        }
    }
}
