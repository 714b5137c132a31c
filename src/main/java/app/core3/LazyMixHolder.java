package app.core3;

public final class LazyMixHolder implements Supplier {
    public static final LazyMixHolder INSTANCE = new LazyMixHolder();

    public final Supplier delegate;
    public LazyMixHolder() {
        FlagGroupImpl flagsProvider = new FlagGroupImpl();
        ValueHolder2 mixGen = new ValueHolder2(flagsProvider);
        this.delegate = ProviderFactory.DeviceUtils.wrapSerializable(mixGen);
    }

    public static void runMix() {
        ((MixFlags) INSTANCE.delegate.get()).read();
    }

    @Override
    public final Object get() {
        return (MixFlags) this.delegate.get();
    }
}
