/*
 * A factory whose get builds one of six kinds of object, chosen by caseId, from a delegate
 * supplier and a second argument. Each call builds a new object and reads the suppliers again.
 * Three branches pair a source or task from the delegate with an executor: a shared pool, one
 * taken from the argument, or the direct executor.
 */
package app.ads4;

import java.util.concurrent.Executor;

public final class SwitchingProvider implements ValueFactory {
    public final int caseId;
    public final Object argument;
    public final Supplier3 delegate;

    public SwitchingProvider(ListenerSetProvider listenerSetProvider, Supplier3 delegate) {
        // Fixed to case 5, which is handled by the default branch.
        this.caseId = 5;
        this.argument = listenerSetProvider;
        this.delegate = delegate;
    }

    public SwitchingProvider(Supplier3 delegate, Supplier3 argument, int caseId) {
        this.caseId = caseId;
        this.delegate = delegate;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Casts depend on caseId, so a delegate or argument of the wrong type for the chosen case
        // fails with ClassCastException.
        switch (this.caseId) {
            case 0:
                SignalSource signalSource = (SignalSource) this.delegate.get();
                ThreadPoolConfig threadPoolConfig = ThreadPools.cachedExecutor;
                NullChecks.checkNotNull(threadPoolConfig);
                return new ExecutorEntry(signalSource, threadPoolConfig);
            case 1:
                TaskSource taskSource = (TaskSource) this.delegate.get();
                Executor executor = (Executor) ((Supplier3) this.argument).get();
                return new ExecutorEntry(taskSource, executor);
            case 2:
                NativeAdData nativeAdData = ((ValueProvider3) this.delegate).getValue();
                // Reads the argument's holder field and calls get on it.
                ParsedConfig parsedConfig = (ParsedConfig) ((HolderSource) ((Supplier3) this.argument)).holder.get();
                NullChecks.checkNotNull(parsedConfig);
                return new LoadNotifier(nativeAdData, parsedConfig);
            case 3:
                ClockSupport.ClockSource clockSource = (ClockSupport.ClockSource) this.delegate.get();
                ClientInfo clientInfo = ((ClientProvider) ((Supplier3) this.argument)).provide();
                return new AdSignalProvider2(clockSource, clientInfo);
            case 4:
                // A fresh RequestCache is built on each call rather than taken from a supplier.
                RequestCache requestCache = new RequestCache();
                DeviceInfoCollector2 deviceInfoCollector = ((DeviceInfoSource) ((Supplier3) this.argument)).get();
                return new TimedProvider(requestCache, deviceInfoCollector);
            default:
                // Reached by any caseId other than 0 to 4, not only 5.
                SignalTask signalTask = (SignalTask) this.delegate.get();
                return new ExecutorEntry(signalTask, ThreadPools.directExecutor);
        }
    }
}
