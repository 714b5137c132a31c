/*
 * Supplies the current provider's isFlagTenEnabled result, boxed as an Object, through the shared
 * INSTANCE.
 */
package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class LongValueProvider implements ServiceSupplier {
    public static final LongValueProvider INSTANCE = new LongValueProvider();

    @Override // app.sync2.ServiceSupplier
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ProviderHolder.INSTANCE.get().isFlagTenEnabled();
    }
}
