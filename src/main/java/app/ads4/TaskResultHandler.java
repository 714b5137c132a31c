/*
 * Completion callback for a task owned by a TaskOwner. A failure becomes an ad error that goes to
 * the live task state's callback and executor, or to the owner's error sink; it is then logged and
 * the listener told the task is done. A success is wired to the error sink and handed to the
 * listener, followed by a DestroyTask and a sink flush. Both paths run under the owner's lock and
 * record one outcome event, through the message hub when flag ENABLE_B is on and a hub exists, and
 * otherwise built into the owner's sink.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zze;

public final class TaskResultHandler implements ResultCallback3 {
    public final AdRequestBuilderApi event;
    public final ConfigHolder2 admobKey;
    public final ResultListener listener;
    public final TaskOwner owner;
    public final MessageHub messageHub;

    public TaskResultHandler(TaskOwner taskOwner, ResultListener resultListener, MessageHub messageHub, AdRequestBuilderApi event, ConfigHolder2 configHolder) {
        this.owner = taskOwner;
        this.listener = resultListener;
        this.messageHub = messageHub;
        this.event = event;
        this.admobKey = configHolder;
    }

    @Override
    public final void onFailure2(Throwable th) {
        zze adError;
        // The task state is read before the lock is taken; when it is absent, the error is built
        // without a listener.
        TaskState taskState = (TaskState) this.owner.responseRef.get();
        if (taskState == null) {
            adError = ErrorResponses.fromThrowableWithListener(th, null);
        } else {
            adError = taskState.getLoader().toAdError(th);
        }
        synchronized (this.owner) {
            if (taskState != null) {
                taskState.getCallback().onError(adError);
                // A TaskRunnable8 follow-up is scheduled for every live task state, with no flag
                // check.
                this.owner.executor.execute(new TaskRunnable8(1, this, adError));
            } else {
                this.owner.errorSink.onError(adError);
                // With no task state, the loader of the session looked up by the config key has
                // its pending reference released after the sink receives the error.
                this.owner.getSession(this.admobKey).resolve().getLoader().pendingRef.release();
            }
            AdLogger.logError(adError.zza, StringTable.StringLookup.decodeString(""), th);
            this.listener.notifyDone();
            if (((Boolean) FlagConstants.ENABLE_B.get()).booleanValue() && this.messageHub != null) {
                MessageHub messageHub2 = this.messageHub;
                messageHub2.recordError(adError);
                this.event.setThrowable(th);
                this.event.setSuccess(false);
                messageHub2.enqueue(this.event);
                messageHub2.flush();
            } else {
                OperationStateHolder operationStateHolder = this.owner.sink;
                this.event.setError(adError);
                this.event.setThrowable(th);
                this.event.setSuccess(false);
                operationStateHolder.enqueue(this.event.build());
            }
        }
    }

    @Override
    public final void onSuccess2(Object obj) {
        AdResponseData response = (AdOverlay) obj;
        synchronized (this.owner) {
            RequestHolder wrapper = response.request.inner;
            ((TrackerImpl) wrapper.inner).owner = this.owner.errorSink;
            this.listener.notifyResult(response);
            // After the listener runs, a DestroyTask for the error sink is queued on the executor
            // and the sink is flushed on the calling thread.
            this.owner.executor.execute(new DestroyTask(this.owner.errorSink, 6));
            this.owner.errorSink.flush();
            if (((Boolean) FlagConstants.ENABLE_B.get()).booleanValue() && this.messageHub != null) {
                MessageHub messageHub2 = this.messageHub;
                messageHub2.recordUrl(response.responseInfo.url);
                messageHub2.recordSignal(response.signal.value);
                this.event.setSuccess(true);
                messageHub2.enqueue(this.event);
                messageHub2.flush();
            } else {
                OperationStateHolder operationStateHolder = this.owner.sink;
                this.event.setPrimaryUrl(response.responseInfo.url);
                this.event.setSignal(response.signal.value);
                this.event.setSuccess(true);
                operationStateHolder.enqueue(this.event.build());
            }
        }
    }
}
