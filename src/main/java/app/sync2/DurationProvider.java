/*
 * Supplies, as a shared singleton, the ServiceHolder service's maximum byte count cast to an int
 * and returned as an Object.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class DurationProvider implements ServiceSupplier {
    public static final DurationProvider INSTANCE = new DurationProvider();

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return (int) ServiceHolder.INSTANCE.get().getMaxBytes();
    }
}
