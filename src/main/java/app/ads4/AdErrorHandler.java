/*
 * Reports the outcome of an ad load, for both failure and success. onFailure turns the throwable
 * into an ad error, hands it to the tracker's sink, queues an ErrorDispatchTask on the session
 * executor, logs it and notifies the listener. onSuccess does the matching work while holding the
 * session's monitor. Both then record the outcome once, either in the message hub or through the
 * session reporter.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zze;

public final class AdErrorHandler implements ResultCallback3 {
    /**
     * The session: onSuccess synchronizes on it, and both callbacks use its executors and its
     * reporter.
     */
    public final LoadSession lock;
    public final LoadListener loader;
    public final MessageHub hub;
    public final AdRequestBuilderApi request;
    public final ErrorTracker callbacks;

    public AdErrorHandler(LoadSession session, LoadListenerImpl listener, MessageHub messageHub, AdRequestBuilderApi requestBuilder, AdErrorTracker errorTracker) {
        this.lock = session;
        this.loader = listener;
        this.hub = messageHub;
        this.request = requestBuilder;
        this.callbacks = errorTracker;
    }

    public final void onFailure(Throwable th) {
        zze adError = this.callbacks.converter().toAdError(th);
        this.callbacks.sink().report(adError);
        this.lock.executors.executor().execute(new ErrorDispatchTask(this, adError, 1));
        AdLogger.logError(adError.zza, StringTable.StringLookup.decodeString(""), th);
        this.loader.notifyFailure();
        // With ENABLE_B on and a hub present, the outcome goes to the hub and the method returns
        // early, so the reporter path below runs only when the flag is off or the hub is null.
        if (((Boolean) FlagConstants.ENABLE_B.getValue()).booleanValue()) {
            MessageHub messageHub = this.hub;
            if (messageHub != null) {
                messageHub.setError(adError);
                this.request.setThrowable(th);
                this.request.setSuccess(false);
                messageHub.addRequest(this.request);
                messageHub.flush();
                return;
            }
        }
        AdConfig2 reporter = this.lock.reporter;
        AdRequestBuilderApi requestBuilder = this.request;
        requestBuilder.setError(adError);
        requestBuilder.setThrowable(th);
        requestBuilder.setSuccess(false);
        reporter.submit(requestBuilder.build());
    }

    public final void onSuccess(Object obj) {
        LoadResult result = (LoadResult) obj;
        // The success path holds the session monitor, so it cannot interleave with other code that
        // synchronizes on the same session object.
        synchronized (this.lock) {
            AdapterHandle handle = result.adapter.handle;
            // The session's event listener is attached to the adapter instance before
            // notifySuccess runs, so the instance already holds it when success is announced.
            AdEventListener eventListener = this.lock.session.eventListener;
            ((AdapterInstance) handle.instance).eventListener = eventListener;
            this.loader.notifySuccess(result);
            this.lock.executors.executor().execute(new SuccessDispatchTask(this, 0));
            if (((Boolean) FlagConstants.ENABLE_B.getValue()).booleanValue()) {
                MessageHub messageHub = this.hub;
                if (messageHub != null) {
                    messageHub.setResponseInfo(result.response.responseInfo);
                    messageHub.setAdapterInfo(result.adapterResponse.adapterInfo);
                    this.request.setSuccess(true);
                    messageHub.addRequest(this.request);
                    messageHub.flush();
                    return;
                }
            }
            AdConfig2 reporter = this.lock.reporter;
            AdRequestBuilderApi requestBuilder = this.request;
            requestBuilder.setResponseInfo(result.response.responseInfo);
            requestBuilder.setAdapterInfo(result.adapterResponse.adapterInfo);
            requestBuilder.setSuccess(true);
            reporter.submit(requestBuilder.build());
        }
    }
}
