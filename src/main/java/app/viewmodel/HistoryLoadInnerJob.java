/*
 * Collector block for RecordPagingViewModel's paging flow: create stores the emitted PagingData in
 * pendingValue, and invokeSuspend submits it to the view model's recordsLoader adapter, suspending
 * until submitData returns. HistoryLoadJob builds the first instance and passes it to
 * collectLatest, which invokes it for each new value.
 */
package app.viewmodel;

import kotlin.Unit;
import app.sync2.DebugLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.HistoryViewModel$loadData$1$1", f = "HistoryViewModel.kt", l = 37, m = "invokeSuspend")
public final class HistoryLoadInnerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled only by create; an instance made directly by the constructor holds null here until
     * invoke goes through create.
     */
    public Object pendingValue;
    public int label;
    public final RecordPagingViewModel viewModel;

    public HistoryLoadInnerJob(RecordPagingViewModel viewModel, Continuation<? super HistoryLoadInnerJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            // Only labels 0 and 1 are valid states; any other value throws.
            if (state != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            PagingData pendingValueValue = (PagingData) pendingValue;
            PagingDataAdapter loader = viewModel.recordsLoader;
            // The label is set before the call, so a resume after suspension takes the label 1
            // branch, rethrows any failure and finishes.
            this.label = 1;
            if (loader.submitData(pendingValueValue, (Continuation) this) == suspended) {
                return suspended;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> continuation) {
        RecordPagingViewModel vm = viewModel;
        HistoryLoadInnerJob inner = new HistoryLoadInnerJob(vm, (Continuation) continuation);
        inner.pendingValue = result;
        return (Continuation<Unit>) (Continuation) inner;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryLoadInnerJob) (Object) create(result, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
