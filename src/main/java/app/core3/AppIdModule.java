package app.core3;

import app.sdk.env.DeviceUtils;

/** Hands out the memoized {@link Flag2} of {@link ExperimentFlag}. */
public final class AppIdModule implements Supplier {
    public static final AppIdModule INSTANCE = new AppIdModule();
    public final Supplier delegate = DeviceUtils.wrapSerializable(new ValueHolder2(new ExperimentFlag()));

    @Override
    public final Object get() {
        return (Flag2) delegate.get();
    }
}
