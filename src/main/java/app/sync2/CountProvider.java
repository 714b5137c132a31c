/*
 * Singleton ServiceSupplier whose provideValue returns ServiceHolder's getFetchTimeoutB narrowed
 * to int and boxed as an Integer.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class CountProvider implements ServiceSupplier {
    public static final CountProvider INSTANCE = new CountProvider();

    @Override // app.sync2.ServiceSupplier
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return Integer.valueOf((int) ServiceHolder.INSTANCE.get().getFetchTimeoutB());
    }
}
