/*
 * Suspendable block that, given a DataStore receiver, emits that store's context interceptor to
 * the flow handle and then runs the source action. label records the resume point, so a suspended
 * execute resumes at a step that only checks the result.
 */
package app.core4;

import async.Continuation2;
import async.ExecContext;
import async.Interceptor;
import checks.Checks;
import core.util.UnitValue;
import coroutine.DebugInfo;
import coroutine.SuspendBlock;
import app.sync2.DebugLog;
import functions.Invokable2;
import intrinsics.State;
import jobs.DataStore;
import jobs.ResumeHandle;
import jobs.SuspendAction;
import results.ResultUtils;

@DebugInfo(c = "", f = "RoomDatabase.kt", l = 124, m = "invokeSuspend")
public final class CollectContinuation extends SuspendBlock implements Invokable2 {
    /**
     * Receiver stored by create and read as a DataStore on the first step.
     */
    public Object data;
    public int label;
    public final ResumeHandle<Interceptor> flow;
    public final SuspendAction source;

    @Override
    public final Object invokeSuspend(Object obj) {
        State suspended = State.SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultUtils.throwOnFailure(obj);
            DataStore dataStore = (DataStore) this.data;
            Continuation2 continuation = this.flow;
            ExecContext context = dataStore.getContext();
            int keyId = Interceptor.keyId;
            ExecContext.Element element = context.get(Interceptor.Key.INSTANCE);
            // A context with no interceptor fails here, before anything is emitted.
            Checks.checkNotNull(element);
            continuation.emit(element);
            // The label is advanced before execute so that, if it suspends, resumption lands in
            // the branch that only checks for failure.
            this.label = 1;
            if (this.source.execute(this) == suspended) {
                return suspended;
            }
        } else if (i == 1) {
            ResultUtils.throwOnFailure(obj);
        } else {
            // Any label other than 0 or 1 throws IllegalStateException.
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
        return UnitValue.INSTANCE;
    }

    public CollectContinuation(ResumeHandle<? super Interceptor> handle, SuspendAction action, Continuation2<? super CollectContinuation> continuation2) {
        // Arity 2 matches the two arguments taken by invoke.
        super(2, (Continuation2) continuation2);
        this.flow = (ResumeHandle<Interceptor>) handle;
        this.source = action;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation2) {
        CollectContinuation collector = new CollectContinuation(this.flow, this.source, (Continuation2) continuation2);
        collector.data = obj;
        return (Continuation2<UnitValue>) (Continuation2) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so the receiver and label are never shared between
        // invocations.
        return ((CollectContinuation) (Object) create((DataStore) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
