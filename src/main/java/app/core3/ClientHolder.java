package app.core3;

public final class ClientHolder implements ValueSupplier {
    public static final ClientHolder INSTANCE = new ClientHolder();
    public final ValueSupplier supplier = ProviderFactory.DeviceUtils.wrapSerializable(new ValueHolder2(new DefaultToggle()));

    public static void evaluate() {
        ((ToggleState) INSTANCE.supplier.get()).apply();
    }

    @Override
    public final Object get() {
        return (ToggleState) this.supplier.get();
    }
}
