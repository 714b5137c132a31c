package app.core3;

public final class ServiceHolder implements ValueSupplier {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final ValueSupplier supplier = ProviderFactory.DeviceUtils.wrapSerializable(new ValueHolder2(new ConfigValues()));

    @Override
    public final ValueAccessor get() {
        return (ValueAccessor) this.supplier.get();
    }
}
