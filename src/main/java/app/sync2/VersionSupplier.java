/*
 * Supplies an int version, boxed as Integer, read on each call from the VersionHolder held by
 * LazyValueSupplier.INSTANCE.
 */
package app.sync2;

import java.util.List;

import app.core3.LazyValueSupplier;
import app.core3.VersionHolder;

public final class VersionSupplier implements ServiceSupplier
{
    public static final VersionSupplier instance;

    static {
        instance = new VersionSupplier();
    }

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        // The cast throws ClassCastException if the supplied object is not a VersionHolder.
        return (int) ((VersionHolder) LazyValueSupplier.INSTANCE.get()).getVersion();
    }
}
