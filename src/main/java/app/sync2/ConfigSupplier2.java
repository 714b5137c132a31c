/*
 * Two shared ServiceSupplier instances: as a supplier, each reports whether the lazily held
 * service is running; as a Callback2, each starts the StartStopListener it is given.
 */
package app.sync2;

import java.util.List;

import app.core3.LazyHolder;

import app.ads4.Callback2;
import app.ads4.StartStopListener;

public final class ConfigSupplier2 implements ServiceSupplier, Callback2 {

    public static final ConfigSupplier2 INSTANCE;
    public static final ConfigSupplier2 ALTERNATE;

    static {
        INSTANCE = new ConfigSupplier2();
        ALTERNATE = new ConfigSupplier2();
    }

    @Override
    public Object provideValue() {
        List list = CacheSettings.registry;
        // Returns the running state as a boxed Boolean.
        return LazyHolder.INSTANCE.get().isRunning();
    }

    /**
     * Throws ClassCastException if the argument isn't a StartStopListener.
     */
    @Override
    public void invoke(Object object) {
        ((StartStopListener) object).start();
    }
}
