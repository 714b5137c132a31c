/*
 * Outer coroutine body for loading RecordPagingViewModel's history: it collects the view model's
 * pagingData flow with collectLatest and hands each emission to a HistoryLoadInnerJob. It
 * completes only when that collection ends, and a newer emission cancels an inner block still
 * running for the previous one.
 */
package app.viewmodel;

import kotlin.Unit;
import app.sync2.DebugLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.HistoryViewModel$loadData$1", f = "HistoryViewModel.kt", l = 36, m = "invokeSuspend")
public final class HistoryLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final RecordPagingViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HistoryLoadJob(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryLoadJob) (Object) create(result, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * Keeps only the view model; create builds a fresh instance around it for each invocation.
     */
    public HistoryLoadJob(RecordPagingViewModel viewModel, Continuation<? super HistoryLoadJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            RecordPagingViewModel vm = viewModel;
            // The flow is read from the field once at the start, so replacing pagingData later
            // does not redirect this collection.
            Flow pagingFlow = vm.pagingData;
            HistoryLoadInnerJob innerJob = new HistoryLoadInnerJob(vm, null);
            this.label = 1;
            // A suspended collection resumes at label 1, which only rethrows a failure and returns
            // Unit.
            if (FlowKt.collectLatest(pagingFlow, innerJob, this) == suspended) {
                return suspended;
            }
        }
        return UnitValue.INSTANCE;
    }
}
