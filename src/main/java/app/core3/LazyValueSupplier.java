/*
 * A singleton supplier whose delegate is a serializable wrapper around a ValueHolder2 that holds
 * an OverlayHost. get returns the delegate's result cast to VersionHolder.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class LazyValueSupplier implements Supplier {

    public static final LazyValueSupplier INSTANCE = new LazyValueSupplier();

    public final Supplier delegate;

    public LazyValueSupplier() {
        OverlayHost runnable = new OverlayHost();
        Supplier wrapper = DeviceUtils.wrapSerializable(new ValueHolder2(runnable));
        this.delegate = wrapper;
    }

    @Override
    public final Object get() {
        return (VersionHolder) this.delegate.get();
    }
}
