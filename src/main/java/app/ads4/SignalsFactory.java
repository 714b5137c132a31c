/*
 * Assembles a ResultBundle from the shared cached executor, a SignalConfig from configProvider,
 * and a SignalRequest built from the same executor plus a value read through the request
 * provider's sourceSupplier. New objects are made on every get.
 */
package app.ads4;

public final class SignalsFactory implements Supplier2 {
    public final Supplier3 defaultProvider = Preconditions2.defaultExecutorSupplier;
    public final Supplier3 configProvider;
    public final Supplier3 requestProvider;

    public SignalsFactory(ConfigSupplier configSupplier, ProviderSupplier providerSupplier) {
        this.configProvider = configSupplier;
        this.requestProvider = providerSupplier;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        Executor2 executor2 = ThreadPools2.cachedExecutor;
        Preconditions.checkNotNull(executor2);
        SignalConfig signalConfig = ((ConfigSupplier) this.configProvider).get();
        ProviderSupplier providerSupplier = (ProviderSupplier) this.requestProvider;
        providerSupplier.getClass();
        Supplier3 supplier3 = providerSupplier.sourceSupplier;
        // sourceSupplier is cast to ConfigSupplier, so any other supplier type there throws
        // ClassCastException.
        return new ResultBundle(executor2, signalConfig, new SignalRequest(executor2, ((ConfigSupplier) supplier3).get()));
    }
}
