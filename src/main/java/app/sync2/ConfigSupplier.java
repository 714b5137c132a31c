/*
 * Supplies a Boolean: the isEnabled state of the Toggleable held by
 * ProvidedValueSupplier.INSTANCE, read fresh on each call.
 */
package app.sync2;

import java.util.List;

import app.core3.ProvidedValueSupplier;
import app.core3.Toggleable;

public final class ConfigSupplier implements ServiceSupplier
{
    public static final ConfigSupplier INSTANCE;

    static {
        INSTANCE = new ConfigSupplier();
    }

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        // The cast throws ClassCastException if the supplied object is not a Toggleable; the
        // primitive result is autoboxed.
        return ((Toggleable) ProvidedValueSupplier.INSTANCE.get()).isEnabled();
    }
}
