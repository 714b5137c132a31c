/*
 * Shared supplier reporting the service's tiny-count setting as a boxed Integer after an int cast.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class IntFlagSupplier implements ServiceSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return (int) ServiceHolder.INSTANCE.get().getTinyCount();
    }
}
