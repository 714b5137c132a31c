/*
 * PRIMARY and SECONDARY behave identically: provideValue returns the boolean of
 * FlagRegistry.SECONDARY's Flag, and invoke flushes a LogSink.
 */
package app.sync2;

import java.util.List;

import app.ads4.Callback2;
import app.ads4.LogSink;
import app.core3.Flag;
import app.core3.FlagRegistry;

public final class ServiceValueProvider implements ServiceSupplier, Callback2 {
    public static final ServiceValueProvider PRIMARY = new ServiceValueProvider();
    public static final ServiceValueProvider SECONDARY = new ServiceValueProvider();

    @Override
    public Object provideValue() {
        List list = CacheSettings.registry;
        return ((Flag) FlagRegistry.SECONDARY.get()).getBoolean();
    }

    /**
     * The argument must be a LogSink; anything else throws ClassCastException before onFlush runs.
     */
    @Override
    public void invoke(Object obj) {
        ((LogSink) obj).onFlush();
    }
}
