/*
 * Completion callback for an ad load owned by a LoaderOwner. On failure it turns the throwable
 * into an ad error, reports it to the live session or to the owner's error sink, logs it and tells
 * the listener the load is done. On success it hands the response to the listener. Both paths run
 * under the owner's lock and clear the owner's pending field. Each then records one outcome event,
 * through the message hub when flag ENABLE_B is on and a hub exists, and otherwise built and
 * queued into the owner's adStore.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;

public final class LoadResultHandler implements ResultCallback3 {
    public final AdRequestBuilderApi event;
    public final ServiceHolder2 key;
    public final ResultListener listener;
    public final LoaderOwner owner;
    public final MessageHub messageHub;

    public LoadResultHandler(LoaderOwner loaderOwner, ResultListener resultListener, MessageHub messageHub, AdRequestBuilderApi event, ServiceHolder2 serviceHolder2) {
        this.owner = loaderOwner;
        this.listener = resultListener;
        this.messageHub = messageHub;
        this.event = event;
        this.key = serviceHolder2;
    }

    @Override
    public final void onFailure2(Throwable th) {
        zze adError;
        // The session is read before the lock is taken; with no session the error is built without
        // a listener, otherwise by the session's own loader.
        AdSession adSession = (AdSession) this.owner.responseRef.get();
        if (adSession == null) {
            adError = ErrorResponses.fromThrowableWithListener(th, null);
        } else {
            adError = adSession.getLoader().toAdError(th);
        }
        synchronized (this.owner) {
            this.owner.pending = null;
            // When the strict flag is on, a live session's error is also passed to an
            // ErrorRunnable on the owner's executor, after the session callback has received it.
            if (adSession != null) {
                adSession.getCallback().onError(adError);
                FlagDefinition strictFlag = FlagSettings.strictFlag;
                if ((Boolean) zzba.zzc().readFlag(strictFlag)) {
                    this.owner.executor.execute(new ErrorRunnable(this, adError, 2));
                }
            } else {
                // With no session, the error goes to the owner's error sink, and the loader of the
                // session looked up by key has its pending reference released.
                this.owner.errorSink.onError(adError);
                ((AdSession) this.owner.getSession(this.key).resolve()).getLoader().pendingRef.release();
            }
            AdLogger.logError(adError.zza, StringTable.StringLookup.decodeString(""), th);
            this.listener.notifyDone();
            if (((Boolean) FlagConstants.ENABLE_B.get()).booleanValue()) {
                MessageHub messageHub2 = this.messageHub;
                if (messageHub2 != null) {
                    messageHub2.recordError(adError);
                    this.event.setThrowable(th);
                    this.event.setSuccess(false);
                    messageHub2.enqueue(this.event);
                    messageHub2.flush();
                    // Returning here skips the adStore path, so each outcome is recorded once,
                    // through either the hub or adStore.
                    return;
                }
            }
            OperationStateHolder operationStateHolder = this.owner.adStore;
            this.event.setError(adError);
            this.event.setThrowable(th);
            this.event.setSuccess(false);
            // This path stores the error on the event and queues the built event, whereas the hub
            // path records the error on the hub and queues the unbuilt event.
            operationStateHolder.enqueue(this.event.build());
        }
    }

    @Override
    public final void onSuccess2(Object obj) {
        AdResponseData response = (AdResponseData) obj;
        synchronized (this.owner) {
            this.owner.pending = null;
            FlagDefinition strictFlag = FlagSettings.strictFlag;
            // When the strict flag is on, the tracker inside the response's request is pointed at
            // the owner's error sink before the listener sees the response.
            if ((Boolean) zzba.zzc().readFlag(strictFlag)) {
                RequestHolder wrapper = response.request.inner;
                ((TrackerImpl) wrapper.inner).optionAdapter = this.owner.errorSink;
            }
            this.listener.notifyResult(response);
            if (((Boolean) FlagConstants.ENABLE_B.get()).booleanValue()) {
                MessageHub messageHub2 = this.messageHub;
                if (messageHub2 != null) {
                    messageHub2.recordUrl(response.responseInfo.url);
                    messageHub2.recordSignal(response.signal.value);
                    this.event.setSuccess(true);
                    messageHub2.enqueue(this.event);
                    messageHub2.flush();
                    return;
                }
            }
            OperationStateHolder operationStateHolder = this.owner.adStore;
            this.event.setPrimaryUrl(response.responseInfo.url);
            this.event.setSignal(response.signal.value);
            this.event.setSuccess(true);
            operationStateHolder.enqueue(this.event.build());
        }
    }
}
