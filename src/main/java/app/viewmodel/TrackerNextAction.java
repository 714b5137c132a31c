package app.viewmodel;

import app.ads4.ParseFailure;
import app.continuation.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.dispatch.Environment2;
import app.dispatch.TaskScope;
import app.function.Function2;
import app.model.TrackerFilter;
import app.suspend.DebugMetadata;
import app.suspend.SuspendLambda;
import app.sync2.CoroutineLauncher;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.TrackerViewModel$trackerNext$1", f = "TrackerViewModel.kt", l = 198, m = "invokeSuspend")
public final class TrackerNextAction extends SuspendLambda implements Function2 {
    public int state;
    public androidx.lifecycle.Ab1xa_2 liveData;
    public final TrackerViewModel viewModel;

    public TrackerNextAction(TrackerViewModel trackerViewModel, Continuation2<? super TrackerNextAction> continuation2) {
        super(2, (Continuation2) continuation2);
        viewModel = trackerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = CoroutineSingletons.SUSPENDED;
        androidx.lifecycle.Ab1xa_2 outputLiveData;
        switch (state) {
            case 0:
                CoroutineUtils.throwOnFailure(obj);
                TrackerFilter currentFilter = (TrackerFilter) viewModel.filterState.Kpw();
                if (currentFilter != null) {
                    TrackerViewModel trackerViewModel = viewModel;
                    TrackerFilter nextFilter;
                    // Cycle to the next filter; the last one wraps around to the first
                    switch (currentFilter.ordinal()) {
                        case 0:
                            nextFilter = TrackerFilter.SECOND;
                            break;
                        case 1:
                            nextFilter = TrackerFilter.THIRD;
                            break;
                        case 2:
                            nextFilter = TrackerFilter.FOURTH;
                            break;
                        case 3:
                            nextFilter = TrackerFilter.FIFTH;
                            break;
                        case 4:
                            nextFilter = TrackerFilter.FIRST;
                            break;
                        default:
                            throw new ParseFailure();
                    }
                    trackerViewModel.filterState.GB4ZAWr(nextFilter);
                    outputLiveData = trackerViewModel.summary;
                    this.liveData = outputLiveData;
                    this.state = 1;
                    Object loadResult = CoroutineLauncher.withContext(Environment2.background, new LoadSummaryDataCoroutine(nextFilter, null), this);
                    if (loadResult == result) {
                        return result;
                    }
                    obj = loadResult;
                    outputLiveData.GB4ZAWr(obj);
                    break;
                }
                break;
            case 1:
                outputLiveData = this.liveData;
                CoroutineUtils.throwOnFailure(obj);
                outputLiveData.GB4ZAWr(obj);
                break;
            default:
                throw new IllegalStateException(DebugLog.decodeString(""));
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new TrackerNextAction(viewModel, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrackerNextAction) (Object) create((TaskScope) p1, (Continuation2) p2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
