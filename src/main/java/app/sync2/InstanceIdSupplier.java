/*
 * Singleton supplier whose value is read, on each call, from the Flag2 returned by AppIdModule's
 * shared instance.
 */
package app.sync2;

import java.util.List;

import app.core3.AppIdModule;
import app.core3.Flag2;

public final class InstanceIdSupplier implements ServiceSupplier {
    public static final InstanceIdSupplier INSTANCE = new InstanceIdSupplier();
    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ((Flag2) AppIdModule.INSTANCE.get()).get();
    }
}
