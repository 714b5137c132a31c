/*
 * Supplier whose get builds one of three results chosen by kind, pulling its inputs from the held
 * suppliers on every call. Kind 0 assembles a UtilServiceBundle and kind 1 a SessionBundle. Any
 * other kind, including the 2 set by the second constructor, returns a Set of signals collected
 * from a SignalBatch. Kinds 0 and 2 take ThreadPools2.cachedExecutor directly rather than from a
 * supplier.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzbo;

import java.util.Set;

public final class ProviderFactory4 implements Supplier2 {
    public final Supplier3 first;
    public final Supplier3 second;
    public final int kind;
    public final Object source;

    public ProviderFactory4(Supplier3 firstProvider, Supplier3 secondProvider, Supplier2 sourceProvider, int i) {
        this.kind = i;
        this.first = firstProvider;
        this.second = secondProvider;
        this.source = sourceProvider;
    }

    public ProviderFactory4(SignalBuffer signalBuffer, Supplier3 firstProvider) {
        ExecutorSupplier executorSupplier;
        executorSupplier = Preconditions2.defaultExecutorSupplier;
        // This form always takes the default branch of get; second holds
        // Preconditions2.defaultExecutorSupplier.
        this.kind = 2;
        this.source = signalBuffer;
        this.first = firstProvider;
        this.second = executorSupplier;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        switch (i) {
            case 0:
                {
                    zzbo utilService = (zzbo) this.first.get();
                    ServiceModule.Component component = (ServiceModule.Component) this.second.get();
                    Executor2 executor = ThreadPools2.cachedExecutor;
                    Preconditions.checkNotNull(executor);
                    return new UtilServiceBundle(utilService, component, executor);
                }
            case 1:
                {
                    TimingTracker timingTracker = (TimingTracker) this.first.get();
                    Dispatcher2 dispatcher2 = (Dispatcher2) this.second.get();
                    // Kind 1 needs source to be an AdInfoSupplier, otherwise this cast throws
                    // ClassCastException.
                    SessionHost3 sessionHost = ((AdInfoSupplier) (Supplier3) this.source).get();
                    return new SessionBundle(timingTracker, dispatcher2, sessionHost);
                }
            default:
                {
                    SignalBatch signalBatch = (SignalBatch) this.first.get();
                    Executor2 executor = ThreadPools2.cachedExecutor;
                    Preconditions.checkNotNull(executor);
                    // The executor and the collected set both pass Preconditions.checkNotNull
                    // before use and return.
                    Set set = SignalBuffer.collectSignals(signalBatch, executor);
                    Preconditions.checkNotNull(set);
                    return set;
                }
        }
    }
}
