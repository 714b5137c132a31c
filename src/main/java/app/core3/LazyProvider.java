package app.core3;

public final class LazyProvider implements Supplier {
    public static final LazyProvider INSTANCE = new LazyProvider();
    public final Supplier delegate;

    public LazyProvider() {
        RawSource rawSource = new RawSource();
        DelegatingSupplier delegatingSupplier = new DelegatingSupplier(rawSource);
        delegate = ProviderFactory.DeviceUtils.wrapSerializable(delegatingSupplier);
    }

    @Override // app.core3.Supplier
    public final Object get() {
        return (ResolvedValue) delegate.get();
    }
}
