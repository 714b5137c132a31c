package app.core3;

public final class LazyValueSupplier implements Supplier {

    public static final LazyValueSupplier INSTANCE = new LazyValueSupplier();

    public final Supplier delegate;

    public LazyValueSupplier() {
        OverlayHost runnable = new OverlayHost();
        Supplier wrapper = ProviderFactory.DeviceUtils.wrapSerializable(new ValueHolder2(runnable));
        this.delegate = wrapper;
    }

    @Override
    public final Object get() {
        return (LazyValue) this.delegate.get();
    }
}
