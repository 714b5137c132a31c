/*
 * Stateless singleton with two parts: as a ServiceSupplier it reports an int from ServiceHolder's
 * start holder, and as a Callback2 it calls dispatch on each StartStopListener it receives.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

import app.ads4.Callback2;
import app.ads4.StartStopListener;

public final class ProviderCallback implements ServiceSupplier, Callback2 {
    public static final ProviderCallback INSTANCE = new ProviderCallback();
    /**
     * A second instance, separate from INSTANCE; the class has no state, so both behave the same.
     */
    public static final ProviderCallback CALLBACK = new ProviderCallback();

    @Override // app.sync2.ServiceSupplier
    public Object provideValue() {
        List list = CacheSettings.registry;
        return Integer.valueOf((int) ServiceHolder.sStartHolder.zza().zzv());
    }

    /**
     * The argument must be a StartStopListener, or the cast throws ClassCastException.
     */
    @Override // app.ads4.Callback2
    public void accept(Object obj) {
        ((StartStopListener) obj).dispatch();
    }
}
