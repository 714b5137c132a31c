package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

/**
 * A stateless singleton supplier whose provideValue returns getHalfDayMillis from the
 * ServiceHolder instance.
 */
public final class RuntimeFlagsSupplier implements ServiceSupplier {
    public static final RuntimeFlagsSupplier INSTANCE = new RuntimeFlagsSupplier();

    @Override
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ServiceHolder.INSTANCE.get().getHalfDayMillis();
    }
}
