/*
 * Process-wide supplier whose get forwards to a delegate built once from a ValueHolder2 around a
 * FlagHolder, and casts the result to Gate.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class SharedSupplier implements Supplier {
    public static final SharedSupplier INSTANCE = new SharedSupplier();
    public final Supplier delegate;

    public SharedSupplier() {
        this.delegate = DeviceUtils.wrapSerializable(new ValueHolder2(new FlagHolder()));
    }

    @Override
    public final Object get() {
        return (Gate) this.delegate.get();
    }
}
