package app.core3;

public final class ResultHolder implements ValueSupplier {
    public static final ResultHolder INSTANCE = new ResultHolder();
    public final ValueSupplier supplier = ProviderFactory.DeviceUtils.wrapSerializable(new ValueHolder2(new FlagConfig()));

    @Override
    public final Object get() {
        return (StatefulSource) this.supplier.get();
    }
}
