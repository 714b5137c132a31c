package app.ads4;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Assembles a new ServiceInstance on every get() call from six injected sources plus the static
 * ExecutorHolder.executor. Context, config and lifecycle are read through casts to their concrete
 * provider types. The other three sources are read through plain get() calls whose results are
 * cast. A source of the wrong type therefore fails with ClassCastException only when get() runs,
 * not at construction.
 */
public final class ServiceProvider implements Supplier2 {

    public final Supplier3 contextSource;
    /**
     * Declared as any Supplier3, but get() casts it to ClientProvider.
     */
    public final Supplier3 configSource;
    public final Supplier3 lifecycleSource;
    public final Supplier3 executorSource;
    public final Supplier3 dispatcherSource;
    public final Supplier3 timeoutSource;

    public ServiceProvider(
            ContextProvider3 context,
            Supplier3 config,
            LifecycleProvider lifecycle,
            Supplier3 executor,
            Supplier3 dispatcher,
            Supplier3 timeout) {
        contextSource = context;
        configSource = config;
        lifecycleSource = lifecycle;
        executorSource = executor;
        dispatcherSource = dispatcher;
        timeoutSource = timeout;
    }
    @Override
    public final Object get() {
        Context context = ((ContextProvider3) contextSource).getValue();
        AdRequestConfig3 clientConfig = ((ClientProvider) configSource).getValue();
        Lifecycle lifecycle = ((LifecycleProvider) lifecycleSource).get();
        // The shared executor is a static read rather than an injected source, and it is checked
        // with Preconditions.checkNotNull before use.
        Executor2 taskExecutor = ExecutorHolder.executor;
        Preconditions.checkNotNull(taskExecutor);
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) executorSource.get();
        Dispatcher dispatcher = (Dispatcher) dispatcherSource.get();
        // Whatever timeoutSource supplies is cast to MessageHub.
        MessageHub hub = (MessageHub) timeoutSource.get();
        return new ServiceInstance(context, clientConfig, lifecycle  , taskExecutor, scheduledExecutor, dispatcher, hub);
    }

}
