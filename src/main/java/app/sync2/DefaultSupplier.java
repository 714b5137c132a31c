package app.sync2;

import java.util.List;

import app.core3.Factory;
import app.core3.LazyProvider;

public final class DefaultSupplier implements ValueProvider {
    public static final DefaultSupplier INSTANCE;

    @Override
    public final Object provideValue() {
        List list = CacheSettings.allSettings;
        final Object verified = LazyProvider.INSTANCE.delegate.get();
        return ((Factory) verified).create();
    }

    static {
        DefaultSupplier supplier = new DefaultSupplier();
        INSTANCE = supplier;
    }
}
