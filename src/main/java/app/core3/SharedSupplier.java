package app.core3;

public final class SharedSupplier implements Supplier {
    public static final SharedSupplier INSTANCE = new SharedSupplier();
    public final Supplier delegate;

    public SharedSupplier() {
        this.delegate = ProviderFactory.DeviceUtils.wrapSerializable(new ValueHolder2(new ValueSource()));
    }

    @Override
    public final Object get() {
        return (Gate) this.delegate.get();
    }
}
