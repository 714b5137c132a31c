package app.sync2;

import java.util.List;

import app.core3.ProvidedValueSupplier;
import app.core3.Toggleable;

public final class ConfigSupplier implements ValueProvider
{
    public static final ConfigSupplier INSTANCE;

    static {
        INSTANCE = new ConfigSupplier();
    }

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ((Toggleable) ProvidedValueSupplier.instance.supplier.get()).value();
    }
}
