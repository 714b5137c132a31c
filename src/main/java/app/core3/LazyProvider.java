/*
 * Singleton Supplier whose get returns a Factory from one delegate built in the constructor: a
 * RawSource inside a ValueHolder2, passed through DeviceUtils.wrapSerializable.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class LazyProvider implements Supplier {
    public static final LazyProvider INSTANCE = new LazyProvider();
    public final Supplier delegate;

    public LazyProvider() {
        RawSource rawSource = new RawSource();
        ValueHolder2 delegatingSupplier = new ValueHolder2(rawSource);
        delegate = DeviceUtils.wrapSerializable(delegatingSupplier);
    }

    @Override // app.core3.Supplier
    public final Object get() {
        // The delegate must yield a Factory, otherwise the cast throws ClassCastException.
        return (Factory) delegate.get();
    }
}
