package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class IntSupplier implements ValueProvider {
    public static final IntSupplier INSTANCE;

    @Override
    public final Object provideValue() {
        List list = CacheSettings.allSettings;
        return (int) ServiceHolder.INSTANCE.get().count();
    }

    static {
        IntSupplier supplier = new IntSupplier();
        INSTANCE = supplier;
    }
}
