/*
 * Provider whose load submits MemoryStatsCallable.INSTANCE to its executor and returns that
 * future, and whose size is fixed at 24.
 */
package app.ads4;

public final class SignalProvider3 implements ProviderBase {
    public final ExecutorSource executor;

    public SignalProvider3(Executor2 executor2) {
        this.executor = executor2;
    }

    @Override // app.ads4.ProviderBase
    public final ExecutableFuture load() {
        return this.executor.submit(MemoryStatsCallable.INSTANCE);
    }

    /**
     * Constant, whatever load produced.
     */
    @Override // app.ads4.ProviderBase
    public final int size() {
        return 24;
    }
}
