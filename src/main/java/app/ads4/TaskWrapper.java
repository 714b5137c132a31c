/*
 * A single AsyncStep class carries two step bodies chosen by kind. Each branch casts the four
 * Object fields to its own types, so constructor arguments must match the kind or execute throws
 * ClassCastException. The kind-0 branch ignores its input and chains listener creation, component
 * building and load waiting into one future. The other branch needs a SignalRecord as input and
 * does its work under the collector's lock.
 */
package app.ads4;

/**
 * Step whose work is chosen by {@code kind}: 0 builds and loads an ad component,
 * any other value records a signal into the collector.
 */
public final class TaskWrapper implements AsyncStep {
    public final int kind;
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final ExecutableFuture execute(Object input) throws StepException {
        switch (kind) {
            case 0:
                {
                    RenderContext context = (RenderContext) this.subject;
                    AdConfig3 adConfig = (AdConfig3) first;
                    ResultPair pair = (ResultPair) second;
                    LoadCallback callback = (LoadCallback) this.third;
                    // pair.second.payload must be an AdMetadata.
                    AdListenerWrapper listener = context.listenerFactory.create(context.request.requestOptions, adConfig, (AdMetadata) pair.second.payload);
                    listener.configure(adConfig.listenerConfig);
                    // null check
                    callback.getClass();
                    // The holder goes into the module before the component exists; it is filled
                    // once building finishes, so the module sees the component only after the set
                    // below.
                    ComponentHolder holder = new ComponentHolder();
                    ViewBuilder viewBuilder = context.viewBuilder;
                    ValueSource source = new ValueSource(pair, adConfig, null);
                    AdSettings settings = context.settings;
                    AdRequestConfig3 request = context.request;
                    boolean useTracker = context.useTracker;
                    ImpressionTracker tracker = context.tracker;
                    ComponentModule module = new ComponentModule(settings, holder, adConfig, listener, request, useTracker, tracker);
                    ListenerModule listenerModule = new ListenerModule(module, listener);
                    int renderTimeout = adConfig.renderTimeout;
                    AdComponent component = viewBuilder.build(source, listenerModule, new TimeoutSpec(renderTimeout));
                    // The tracker is passed only when useTracker is set; otherwise null.
                    component.listenerRegistry().register(listener, false, context.useTracker ? context.tracker : null);
                    holder.set(component);
                    component.lifecycle().addListener(new ListenerHook(listener), AdExecutors.DIRECT);
                    component.listenerRegistry();
                    LoadTiming timing = adConfig.timing;
                    // The returned future completes when the listener reports a load within the
                    // timing's min and max delays. It is then mapped to a result on the context's
                    // executor.
                    return EventDispatcher4.transform(LoadFutures.whenLoaded(listener, timing.minDelay, timing.maxDelay), new ResultMapper(listener, adConfig, component), context.executor);
                }
            default:
                {
                    SignalCollector collector = (SignalCollector) this.subject;
                    SignalSource source = (SignalSource) first;
                    SignalSink sink = (SignalSink) second;
                    SnapshotSupplier supplier = (SnapshotSupplier) this.third;
                    SignalRecord record = (SignalRecord) input;
                    // Locking the collector keeps the started flag, record update and deferred
                    // check atomic against other steps on the same collector.
                    synchronized (collector) {
                        collector.started = true;
                        // The source's provider must be a ConstantProvider or this cast fails.
                        record.value = ((ConstantProvider) (ValueProvider) source.provider).value;
                        CompletedFuture future;
                        // When not deferred, a snapshot is taken and delivered now, and the future
                        // holds null. When deferred, the record and supplier are wrapped so the
                        // snapshot is taken later.
                        if (!collector.deferred) {
                            Snapshot snapshot = supplier.get();
                            ((SignalSinkImpl) sink).accept(snapshot, record);
                            future = EventDispatcher4.immediateFuture(null);
                        } else {
                            future = EventDispatcher4.immediateFuture(new PendingSignal(record, supplier));
                        }
                        return future;
                    }
                }
        }
    }

    public TaskWrapper(int kind, Object subject, Object first, Object second, Object third) {
        this.kind = kind;
        this.subject = subject;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
