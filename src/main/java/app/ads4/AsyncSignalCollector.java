/*
 * Collects signals for requests whose network config has a signal config, provided a signal source
 * was injected. handle links a SignalListener to an AdViewInitializer that completes a
 * FutureResult. It then submits a SignalRequestTask on the scheduler, wraps it in a
 * signal-collection stage followed by a rendering stage, and finally maps the stage's output to
 * that FutureResult.
 */
package app.ads4;

import java.util.Collections;

public final class AsyncSignalCollector implements RequestHandler {
    public final SignalCache signalCache;
    public final AsyncExecutor scheduler;
    public final SignalSource signalSource;
    public final AdConfigHolder tokenStore;

    public AsyncSignalCollector(SignalCache signalCache, AsyncExecutor scheduler, SignalSource signalSource, AdConfigHolder adConfigHolder) {
        this.signalCache = signalCache;
        this.scheduler = scheduler;
        this.signalSource = signalSource;
        this.tokenStore = adConfigHolder;
    }

    @Override
    public final boolean isApplicable(ServerTransaction transaction, AdConfig3 adConfig) {
        // Unlike SignalCollector2, this also needs a non-null signalSource.
        if (this.signalSource != null) {
            NetworkConfig networkConfig = adConfig.networkConfig;
            if (networkConfig != null && networkConfig.signalConfig != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ExecutableFuture handle(ServerTransaction transaction, AdConfig3 adConfig) {
        FutureResult result = new FutureResult();
        SignalListener listener = new SignalListener();
        AdViewInitializer initializer = new AdViewInitializer(this, result, transaction, adConfig, listener);
        // The callback is set while holding the listener's lock, before the task is submitted, so
        // a thread that reads it under the same lock sees the initializer.
        synchronized (listener) {
            listener.callback = initializer;
        }
        ChainStep step = new ChainStep(this.signalCache, ResourceConfig.SIGNAL_COLLECTION, FutureChainBase.NULL_FUTURE, Collections.emptyList(), this.scheduler.submit(new CallableAdapter(new CallbackHolder3(4, this, new SignalRequestTask(listener, adConfig.networkConfig.signalParams, adConfig.networkConfig.signalConfig)), 1))).withStage(ResourceConfig.RENDERING);
        // The step is rebuilt with the same fields, except that its future is replaced by one that
        // resolves to the shared FutureResult, running inline.
        return new ChainStep(step.graph, step.stage, step.tag, step.dependencies, step.inputs, SetUtil.chain(step.future, new ConstantMapper(result), ThreadPools2.inlineExecutor)).build();
    }
}
