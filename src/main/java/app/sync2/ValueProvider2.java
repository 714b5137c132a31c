/*
 * Singleton ServiceSupplier whose provideValue returns ProviderHolder's isFlagNineEnabled result.
 */
package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class ValueProvider2 implements ServiceSupplier {
    public static final ValueProvider2 INSTANCE = new ValueProvider2();

    @Override // app.sync2.ServiceSupplier
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ProviderHolder.INSTANCE.get().isFlagNineEnabled();
    }
}
