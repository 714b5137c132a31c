package app.viewmodel;

import app.sync2.DebugLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.paging.BaseListAdapter;
import app.paging.TextValue;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.HistoryViewModel$loadData$1$1", f = "HistoryViewModel.kt", l = 37, m = "invokeSuspend")
public final class HistoryLoadInnerJob extends ContinuationImpl implements Function3 {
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
            if (state != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            CoroutineUtils.throwOnFailure(result);
        } else {
            CoroutineUtils.throwOnFailure(result);
            TextValue pendingValueValue = (TextValue) pendingValue;
            BaseListAdapter loader = viewModel.recordsLoader;
            this.label = 1;
            if (loader.emit(pendingValueValue, (Continuation) this) == suspended) {
                return suspended;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation<UnitValue> create(Object result, Continuation<?> continuation) {
        RecordPagingViewModel vm = viewModel;
        HistoryLoadInnerJob inner = new HistoryLoadInnerJob(vm, (Continuation) continuation);
        inner.pendingValue = result;
        return (Continuation<UnitValue>) (Continuation) inner;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryLoadInnerJob) (Object) create(result, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
