package app.viewmodel;

import app.continuation.Continuation2;
import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;
import app.flow.FlowKt;
import app.flow.StateFlow;
import app.function.Function3;
import app.coroutine.CoroutineSingletons;
import app.sync2.StringDecoder;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.HistoryViewModel$loadData$1", f = "HistoryViewModel.kt", l = 36, m = "invokeSuspend")
public final class HistoryLoadJob extends ContinuationImpl implements Function3 {
    public int label;
    public final RecordPagingViewModel viewModel;

    @Override
    public final Continuation2<UnitValue> create(Object result, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new HistoryLoadJob(viewModel, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryLoadJob) (Object) create(result, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    public HistoryLoadJob(RecordPagingViewModel viewModel, Continuation2<? super HistoryLoadJob> continuation) {
        super(2, (Continuation2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decodeString(""));
            }
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            RecordPagingViewModel vm = viewModel;
            StateFlow pagingFlow = vm.pagingData;
            HistoryLoadInnerJob innerJob = new HistoryLoadInnerJob(vm, null);
            this.label = 1;
            if (FlowKt.collectLatest(pagingFlow, innerJob, this) == suspended) {
                return suspended;
            }
        }
        return UnitValue.INSTANCE;
    }
}
