package app.viewmodel;

import app.continuation.Continuation2;
import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;
import app.function.Function3;
import app.coroutine.CoroutineSingletons;
import app.paging.BaseListAdapter;
import app.paging.TextValue;
import app.sync2.StringDecoder;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.HistoryViewModel$loadData$1$1", f = "HistoryViewModel.kt", l = 37, m = "invokeSuspend")
public final class HistoryLoadInnerJob extends ContinuationImpl implements Function3 {
    public Object pendingValue;
    public int label;
    public final RecordPagingViewModel viewModel;

    public HistoryLoadInnerJob(RecordPagingViewModel viewModel, Continuation2<? super HistoryLoadInnerJob> continuation) {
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
            TextValue pendingValueValue = (TextValue) pendingValue;
            BaseListAdapter loader = viewModel.recordsLoader;
            this.label = 1;
            if (loader.emit(pendingValueValue, (Continuation2) this) == suspended) {
                return suspended;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation2<UnitValue> create(Object result, Continuation2<?> continuation) {
        RecordPagingViewModel vm = viewModel;
        HistoryLoadInnerJob inner = new HistoryLoadInnerJob(vm, (Continuation2) continuation);
        inner.pendingValue = result;
        return (Continuation2<UnitValue>) (Continuation2) inner;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryLoadInnerJob) (Object) create(result, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
