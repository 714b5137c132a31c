/*
 * Completes one ad load by handling the outcome of a pending request. Each callback holds the
 * controller's monitor while it clears the controller's pending task, notifies the delegate and
 * reports an event. On failure the throwable is mapped to an error parcel, passed to the context's
 * error listener and logged. When the dispatch flag is on, the error is also handed to two
 * executor tasks. On success, when the same flag is on, the result's signal sink is wired to the
 * controller's listener and adapter before the delegate sees it. The event goes through the
 * message hub when flag B is on and a hub exists, and otherwise is built and sent through the
 * controller's signal holder.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;

public final class AdLoadCallback2 implements ResultCallback3 {
    public final AdRequestHandler4 controller;
    public final AdLoadDelegate delegate;
    public final MessageHub hub;
    public final AdRequestBuilderApi event;
    public final AdContext context;

    /**
     * The context parameter is typed as AdContextImpl although the field is AdContext. The hub may
     * be null, which sends reporting down the signal-holder path.
     */
    public AdLoadCallback2(AdRequestHandler4 controller, AdLoadDelegate delegate, MessageHub hub, AdRequestBuilderApi eventBuilder, AdContextImpl context) {
        this.controller = controller;
        this.delegate = delegate;
        this.hub = hub;
        this.event = eventBuilder;
        this.context = context;
    }

    @Override
    public final void onFailure2(Throwable throwable) {
        zze error = this.context.getErrorMapper().map(throwable);
        AdRequestHandler4 lock = this.controller;
        // Locking on the controller serializes this callback with onSuccess2 and any other code
        // holding the same monitor. The pending task is cleared and the event is reported as one
        // step.
        synchronized (lock) {
            this.controller.pendingTask = null;
            this.context.getErrorListener().onError(error);
            if (((Boolean) zzba.zzc().getValue(ConfigKeys.dispatchEnabled))) {
                this.controller.executor.execute(new TaskRunner(3, this, error));
                this.controller.executor.execute(new ErrorNotifier(1, this, error));
            }

            AdLogger.logError(error.zza, StringTable.StringLookup.decodeString(""), throwable);
            this.delegate.onFailure();
            AdConfig2 signalHolder;
            if (((Boolean) FlagConstants.ENABLE_B.get())) {
                MessageHub messageHub;
                if ((messageHub = this.hub) != null) {
                    messageHub.setError(error);
                    this.event.setException(throwable);
                    this.event.setSuccess(false);
                    messageHub.record(this.event);
                    messageHub.flush();
                    // Returning here skips the signal-holder dispatch below, so a failure is
                    // reported through exactly one of the two paths.
                    return;
                }
            }

            signalHolder = this.controller.signalHolder;
            this.event.setErrorParcel(error);
            this.event.setException(throwable);
            this.event.setSuccess(false);
            signalHolder.dispatch(this.event.build());
        }
    }

    @Override
    public final void onSuccess2(Object result) {
        // The cast requires the result to be an AdResultImpl; any other type throws
        // ClassCastException before the lock is taken.
        AdResult result2 = (AdResultImpl) result;
        AdRequestHandler4 lock = this.controller;
        synchronized (lock) {
            this.controller.pendingTask = null;
            if (((Boolean) zzba.zzc().getValue(ConfigKeys.dispatchEnabled))) {
                SignalBundle bundle = result2.signals.bundle;
                AdSignalSink sink;
                (sink = (AdSignalSink) bundle.value).eventRelay = this.controller.listener;
                sink.adapterRef = this.controller.adapterRef;
            }

            this.delegate.onSuccess(result2);
            if (((Boolean) zzba.zzc().getValue(ConfigKeys.dispatchEnabled))) {
                this.controller.executor.execute(new TaskRunner4(this, 3));
                this.controller.executor.execute(new SurfaceAvailableCallback(this, 4));
            }

            MessageHub messageHub;
            // The success event carries the request id and response body instead of an error
            // parcel and exception.
            if (((Boolean) FlagConstants.ENABLE_B.get()) && (messageHub = this.hub) != null) {
                messageHub.setRequestId(result2.info.id);
                messageHub.setResponseBody(result2.response.body);
                this.event.setSuccess(true);
                messageHub.record(this.event);
                messageHub.flush();
            } else {
                AdConfig2 signalHolder = this.controller.signalHolder;
                this.event.setRequestId(result2.info.id);
                this.event.setResponseBody(result2.response.body);
                this.event.setSuccess(true);
                signalHolder.dispatch(this.event.build());
            }

        }
    }
}
