/*
 * Singleton ServiceSupplier whose provideValue returns ProviderHolder's isFlagEightEnabled result.
 */
package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class SizeProvider implements ServiceSupplier {
    public static final SizeProvider INSTANCE = new SizeProvider();

    @Override // app.sync2.ServiceSupplier
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ProviderHolder.INSTANCE.get().isFlagEightEnabled();
    }
}
