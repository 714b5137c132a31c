/*
 * Supplies a value by taking the object from LazyProvider.INSTANCE, casting it to Factory and
 * returning what its create() builds; one shared instance is created at class load.
 */
package app.sync2;

import java.util.List;

import app.core3.Factory;
import app.core3.LazyProvider;

public final class DefaultSupplier implements ServiceSupplier {
    public static final DefaultSupplier INSTANCE;

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        final Object verified = LazyProvider.INSTANCE.get();
        return ((Factory) verified).create();
    }

    static {
        DefaultSupplier supplier = new DefaultSupplier();
        INSTANCE = supplier;
    }
}
