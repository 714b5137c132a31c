/*
 * Singleton supplier whose value is, on each call, whether the Pollable from VersionModule's
 * shared instance reports empty.
 */
package app.sync2;

import java.util.List;

import app.core3.Pollable;
import app.core3.VersionModule;

public final class VersionSupplier2 implements ServiceSupplier {

    public static final VersionSupplier2 INSTANCE = new VersionSupplier2();

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ((Pollable) VersionModule.INSTANCE.get()).isEmpty();
    }
}
