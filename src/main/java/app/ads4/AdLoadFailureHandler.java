/*
 * Serves as a step after a failed stage: it receives the Throwable and starts a new load through
 * the RequestHandler, limited by the request's timeout in milliseconds on the handler's scheduler.
 * Before starting, it creates a tracker for the request id. It adds a timing callback only when a
 * tracking id exists and always records a trace for the returned future.
 */
package app.ads4;

import java.util.concurrent.TimeUnit;

public final class AdLoadFailureHandler implements AsyncStep {
    public final AdResponseHandler adHolder;
    public final ServerTransaction adResult;
    public final AdConfig3 adRequest;
    public final RequestHandler signalProvider;

    public AdLoadFailureHandler(AdResponseHandler adResponseHandler, AdConfig3 adConfig3, ServerTransaction transaction, RequestHandler requestHandler) {
        this.adHolder = adResponseHandler;
        this.adRequest = adConfig3;
        this.adResult = transaction;
        this.signalProvider = requestHandler;
    }

    @Override
    public final ExecutableFuture zza(Object obj) {
        final AdResponseHandler adResponseHandler = this.adHolder;
        AdConfig3 adConfig3 = this.adRequest;
        ServerTransaction transaction = this.adResult;
        RequestHandler requestHandler = this.signalProvider;
        Throwable error = (Throwable) obj;
        final AdRequestBuilderApi tracker = Preconditions2.createTracker(adResponseHandler.context, 12);
        tracker.setRequestId(adConfig3.requestId);
        // The request id is set before zzh is called on the tracker.
        tracker.zzh();
        final SignalKeyCollector signalKeyCollector = adResponseHandler.config;
        ExecutableFuture future = SetUtil.withTimeout(requestHandler.handle(transaction, adConfig3), adConfig3.timeoutMillis, TimeUnit.MILLISECONDS, adResponseHandler.scheduler);
        final UrlBuilder urlBuilder = adResponseHandler.eventSink;
        final AdMetadata adMetadata = (AdMetadata) transaction.second.metadata;
        // The start time is read before the callback is added, so the measured time counts from
        // when this retry began.
        final long startTime = signalKeyCollector.signalKeyBuilder.currentTime();
        String trackingId = adConfig3.trackingId;
        // With no tracking id, no timing callback is added, but the trace below is still recorded.
        if (trackingId != null) {
            SetUtil.addCallback(future, new LoadTimingCallback(signalKeyCollector, startTime, trackingId, adConfig3, adMetadata, urlBuilder, transaction), ThreadPools2.inlineExecutor);
        }
        TraceRecorder.record(future, adResponseHandler.logger, tracker, false);
        return future;
    }
}
