/*
 * Runs as a coroutine that moves a dashboard's filter to its next value, loads the summary for
 * that filter on the IO dispatcher, and publishes it to the dashboard's summary LiveData. invoke
 * builds a fresh instance through create and starts it. invokeSuspend is a state machine: state 0
 * switches the filter and starts the load, and state 1 resumes with the loaded result after a
 * suspension. Nothing happens when the current filter is null.
 */
package app.viewmodel;

import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import app.ads4.ParseFailure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import state.FilterState;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.TrackerViewModel$trackerNext$1", f = "TrackerViewModel.kt", l = 198, m = "invokeSuspend")
public final class TrackerNextAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The state is 0 before the first run and 1 while waiting on the IO load; any other value on
     * resume throws.
     */
    public int state;
    /**
     * Keeps the target LiveData across the suspension so that state 1 can publish to it.
     */
    public MutableLiveData liveData;
    public final DashboardViewModel viewModel;

    public TrackerNextAction(DashboardViewModel trackerViewModel, Continuation<? super TrackerNextAction> continuation2) {
        super(2, (Continuation) continuation2);
        viewModel = trackerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
        MutableLiveData outputLiveData;
        switch (state) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure.
                CoroutineUtils.throwOnFailure(obj);
                FilterState currentFilter = (FilterState) viewModel.filterState.getValue();
                if (currentFilter != null) {
                    DashboardViewModel trackerViewModel = viewModel;
                    FilterState nextFilter;
                    // Cycle to the next filter; the last one wraps around to the first
                    switch (currentFilter.ordinal()) {
                        // The mapping goes by ordinal: 0 goes to WEEK, 1 to ALL, 2 to MONTH, 3 to
                        // YEAR and 4 to DAY, and any other ordinal throws ParseFailure.
                        case 0:
                            nextFilter = FilterState.WEEK;
                            break;
                        case 1:
                            nextFilter = FilterState.ALL;
                            break;
                        case 2:
                            nextFilter = FilterState.MONTH;
                            break;
                        case 3:
                            nextFilter = FilterState.YEAR;
                            break;
                        case 4:
                            nextFilter = FilterState.DAY;
                            break;
                        default:
                            throw new ParseFailure();
                    }
                    // The new filter is set before the load starts, so observers see the filter
                    // change before the summary does.
                    trackerViewModel.filterState.setValue(nextFilter);
                    outputLiveData = trackerViewModel.summary;
                    this.liveData = outputLiveData;
                    // This is set before the call so that, if withContext suspends, the resumed
                    // run takes the state 1 branch.
                    this.state = 1;
                    Object loadResult = BuildersKt.withContext(Dispatchers.getIO(), new LoadSummaryDataCoroutine(nextFilter, null), this);
                    // COROUTINE_SUSPENDED means the result will arrive through a later
                    // invokeSuspend call. Otherwise the load finished without suspending and is
                    // published right here.
                    if (loadResult == result) {
                        return result;
                    }
                    obj = loadResult;
                    outputLiveData.setValue(obj);
                    break;
                }
                break;
            case 1:
                outputLiveData = this.liveData;
                // A failed load is rethrown here, and the summary is left unchanged.
                CoroutineUtils.throwOnFailure(obj);
                outputLiveData.setValue(obj);
                break;
            default:
                throw new IllegalStateException(DebugLog.decodeString(""));
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // Each invocation gets a new instance starting in state 0 and bound to the same view
        // model.
        return (Continuation<Unit>) (Continuation) new TrackerNextAction(viewModel, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrackerNextAction) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
