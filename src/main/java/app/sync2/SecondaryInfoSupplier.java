/*
 * Returns the result of isReady on the lazily held instance, after reading CacheSettings.registry
 * first.
 */
package app.sync2;

import java.util.List;

import app.core3.LazyHolder;

public final class SecondaryInfoSupplier implements ServiceSupplier {
    public static final SecondaryInfoSupplier INSTANCE = new SecondaryInfoSupplier();

    @Override
    public final Object provideValue() {
        // Makes sure the registry class is loaded.
        List entries = CacheSettings.registry;
        return LazyHolder.INSTANCE.get().isReady();
    }
}
