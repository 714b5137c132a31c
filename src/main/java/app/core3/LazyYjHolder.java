/*
 * Singleton Supplier that builds a ValueHolder2 around a new BooleanFlag and wraps it with
 * DeviceUtils.wrapSerializable; get returns the delegate's value cast to FlagSource.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class LazyYjHolder implements Supplier {
    public static final LazyYjHolder INSTANCE = new LazyYjHolder();

    public final Supplier delegate;
    public LazyYjHolder() {
        BooleanFlag genericBooleanFlag = new BooleanFlag();
        ValueHolder2 instanceSupplier = new ValueHolder2(genericBooleanFlag);
        this.delegate = DeviceUtils.wrapSerializable(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (FlagSource) this.delegate.get();
    }
}
