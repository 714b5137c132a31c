/*
 * Supplies ServiceHolder.INSTANCE's getSecondDelay() narrowed to int and boxed; one shared
 * instance is created at class load.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class IntSupplier implements ServiceSupplier {
    public static final IntSupplier INSTANCE;

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return (int) ServiceHolder.INSTANCE.get().getSecondDelay();
    }

    static {
        IntSupplier supplier = new IntSupplier();
        INSTANCE = supplier;
    }
}
