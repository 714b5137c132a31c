/*
 * Supplies a ConfiguredExecutor that pairs the shared cached executor with a response config
 * fetched anew on each get.
 */
package app.ads4;

public final class ProviderSupplier implements Supplier2 {
    public final Supplier3 executorSupplier;
    public final Supplier3 configSupplier;

    public ProviderSupplier(ConfigSupplier configSupplier) {
        ExecutorSupplier executorSupplier = Preconditions2.defaultExecutorSupplier;
        this.executorSupplier = executorSupplier;
        this.configSupplier = configSupplier;
    }

    @Override
    public final Object get() {
        Executor2 executor2 = ThreadPools.cachedExecutor;
        // The executor is null-checked before the config supplier is called.
        ProviderChecks.checkNotNull(executor2);
        ResponseConfig responseConfig = ((ConfigSupplier) this.configSupplier).get();
        return new ConfiguredExecutor(executor2, responseConfig);
    }
}
