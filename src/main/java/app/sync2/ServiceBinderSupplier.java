/*
 * Supplies whether the shared Gate is ready as a boxed boolean, after first forcing CacheSettings
 * to initialize.
 */
package app.sync2;

import app.core3.Gate;
import app.core3.SharedSupplier;

import java.util.List;

public final class ServiceBinderSupplier implements ServiceSupplier {
    public static final ServiceBinderSupplier INSTANCE = new ServiceBinderSupplier();

    @Override
    public final Object provideValue() {
        // Reading the field initializes CacheSettings first
        List list = CacheSettings.registry;
        return ((Gate) SharedSupplier.INSTANCE.get()).isReady();
    }
}
