/*
 * One provider class for two products, picked by switching_field: 0 makes get() build an
 * UpdateThrottle from a clock, a zzg and a RemoteModuleClient, and any other value builds an
 * ImpressionDispatcher from an Executor, an EventSink and a ViewImpressionTracker. Each call
 * fetches from the three suppliers and builds a new object.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzg;

import java.util.concurrent.Executor;

public final class ServiceSupplier implements Supplier2 {
    public final int switching_field;
    public final Supplier3 providerA;
    public final Supplier3 providerB;
    public final Supplier3 providerC;

    @Override
    public final Object get() {
        switch (this.switching_field) {
            case 0:
                Streams.Clock clock = (Streams.Clock) this.providerA.get();
                zzg zzg = (zzg) this.providerB.get();
                RemoteModuleClient remoteModuleClient = (RemoteModuleClient) this.providerC.get();
                return new UpdateThrottle(clock, zzg, remoteModuleClient);
            // Every value other than 0 lands here, so for those values the three suppliers must
            // yield the types cast below, or get() throws ClassCastException.
            default:
                Executor executor = (Executor) this.providerA.get();
                EventSink eventSink = (EventSink) this.providerB.get();
                ViewImpressionTracker viewImpressionTracker = (ViewImpressionTracker) this.providerC.get();
                return new ImpressionDispatcher(executor, eventSink, viewImpressionTracker);
        }
    }

    public ServiceSupplier(Supplier3 providerA, Supplier3 providerB, Supplier3 providerC, int switchingField) {
        this.switching_field = switchingField;
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
    }
}
