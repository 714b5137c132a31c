package app.core3;

import app.sdk.env.DeviceUtils;

/**
 * A {@link Supplier} that hands out a memoized {@link Lifecycle}.
 */
public final class SharedProvider2 implements Supplier {
    /** The shared instance of this {@link SharedProvider2}. */
    public static final SharedProvider2 INSTANCE = new SharedProvider2();
    public final Supplier delegate;

    public SharedProvider2() {
        FlagsHolder controller = new FlagsHolder();
        ValueHolder2 invalidator = new ValueHolder2(controller);
        this.delegate = DeviceUtils.wrapSerializable(invalidator);
    }

    /**
     * Returns the memoized value.
     *
     * @return {@link Lifecycle}
     */
    @Override
    public final Object get() {
        Lifecycle trigger = (Lifecycle) this.delegate.get();
        return trigger;
    }
}
