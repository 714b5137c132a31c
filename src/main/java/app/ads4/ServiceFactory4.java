/*
 * Supplier that builds one of two objects, chosen by kind, from the results of the suppliers it
 * holds. A new object is constructed on each zzb call. Case 0 builds a LegacyAdapter2, and any
 * other kind builds an AsyncSignalProvider.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory4 implements Supplier2 {
    public final int kind;
    public final Supplier3 first;
    public final Supplier3 second;
    public final Supplier3 third;
    public final Supplier3 fourth;

    public ServiceFactory4(Supplier2 first, Supplier3 second, Supplier3 third, Supplier3 fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // kind selects which object this factory builds
    @Override
    public final Object zzb() {
        switch (this.kind) {
            // Case 0 ignores first and fourth; its executor comes from
            // ThreadPools2.cachedExecutor, checked non-null, together with a fresh AdapterOptions,
            // and third must be a DeviceInfoCollectorSupplier.
            case 0:
                Executor2 executor2 = ThreadPools2.cachedExecutor;
                NullChecks.checkNotNull(executor2);
                UrlPinger urlPinger = (UrlPinger) this.second.zzb();
                DeviceInfoCollector2 deviceInfoCollector2 = ((DeviceInfoCollectorSupplier) this.third).zzb();
                AdapterOptions adapterOptions = new AdapterOptions();
                return new LegacyAdapter2(executor2, urlPinger, deviceInfoCollector2, adapterOptions);
            default:
                // Each supplier's result is cast, so here they must yield a SignalSource, a
                // Context, an Executor and a Scheduler, in that order.
                return new AsyncSignalProvider((SignalSource) this.first.zzb(), ((Context) this.second.zzb()), (Executor) this.third.zzb(), (Scheduler) this.fourth.zzb());
        }
    }
}
