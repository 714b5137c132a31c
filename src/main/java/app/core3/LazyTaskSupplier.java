/*
 * A singleton supplier whose delegate is a serializable wrapper around a ValueHolder2 that holds a
 * ConfigFlags instance. get casts the delegate's result to Lifecycle, and run fetches that result
 * and starts it.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class LazyTaskSupplier implements Supplier {

    public static final LazyTaskSupplier INSTANCE = new LazyTaskSupplier();

    public final Supplier delegate;

    public LazyTaskSupplier() {
        ConfigFlags runnable = new ConfigFlags();
        Supplier wrapper = DeviceUtils.wrapSerializable(new ValueHolder2(runnable));
        this.delegate = wrapper;
    }

    public static void run() {
        ((Lifecycle) INSTANCE.delegate.get()).start();
    }

    @Override
    public final Object get() {
        return (Lifecycle) this.delegate.get();
    }
}
