package app.sync2;

import java.util.List;

import app.core3.LazyHolder;

public final class SecondaryInfoSupplier implements ValueProvider {
    public static final SecondaryInfoSupplier INSTANCE = new SecondaryInfoSupplier();

    @Override
    public final Object provideValue() {
        // Makes sure the registry class is loaded.
        List entries = FlagRegistry.entries;
        return LazyHolder.INSTANCE.get().secondaryValue();
    }
}
