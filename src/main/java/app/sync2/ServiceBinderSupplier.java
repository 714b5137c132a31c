package app.sync2;

import app.core3.Gate;
import app.core3.SharedSupplier;

import java.util.List;

public final class ServiceBinderSupplier implements ValueProvider {
    public static final ServiceBinderSupplier INSTANCE = new ServiceBinderSupplier();

    @Override
    public final Object provideValue() {
        // Reading the field initializes CacheSettings first
        List list = CacheSettings.allSettings;
        return ((Gate) SharedSupplier.INSTANCE.supplier.get()).isReady();
    }
}
