package app.core3;

import app.sdk.env.DeviceUtils;

/** Hands out the memoized {@link Flag} of {@link FeatureFlag}. */
public final class FlagRegistry implements Supplier {
    public static final FlagRegistry SECONDARY = new FlagRegistry();
    public final Supplier delegate = DeviceUtils.wrapSerializable(new ValueHolder2(new FeatureFlag()));

    @Override
    public final Object get() {
        return (Flag) delegate.get();
    }
}
