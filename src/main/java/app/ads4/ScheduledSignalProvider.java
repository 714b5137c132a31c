/*
 * An AdHandler that accepts a step only when the first result's config yields view options and the
 * collector also accepts it. It then passes a TimedSignalTask, built from itself and both inputs,
 * to the timeout executor's schedule method and returns the future that schedule gives back.
 */
package app.ads4;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledSignalProvider implements AdHandler {

    public final RequestDispatcher requestFactory;

    public final SignalCollector collector;

    public final SetCallbackAdapter signalProvider;

    public final ScheduledExecutorService scheduler;

    public final TimeoutConfig timeout;

    public ScheduledSignalProvider(RequestDispatcher requestFactory, SignalCollector collector, SetCallbackAdapter signalProvider, ScheduledExecutorService scheduler, Executor2 timeout) {
        this.requestFactory = requestFactory;
        this.collector = collector;
        this.signalProvider = signalProvider;
        this.scheduler = scheduler;
        this.timeout = timeout;
    }

    @Override
    public final boolean accepts(ResultPair result, AdConfig3 context) {
        // The cast requires result.first.config to be an AdRequestConfig3. Because &&
        // short-circuits, the collector is asked only when view options are non-null.
        return ((AdRequestConfig3) result.first.config).createViewOptions() != null
                && this.collector.accepts(result, context);
    }

    @Override
    public final ExecutableFuture handle(ResultPair result, AdConfig3 stepResult) {
        return this.timeout.schedule(new TimedSignalTask(this, result, stepResult));
    }
}
