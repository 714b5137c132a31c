package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.ads3.ChartDataCoroutine;
import app.ads3.ChartState;
import app.base.NavigationViewModel;
import app.bloodsugar.room.AllBloodSugarDataCoroutine;
import app.bloodsugar.room.BloodSugarLimitQuery;
import app.bloodsugar.room.ConditionSummaryQuery;
import app.bloodsugar.room.CountByConditionCoroutine;
import app.bloodsugar.room.DatabaseHolder;
import app.bloodsugar.room.SummaryQuery;
import app.core2.PrefValue;
import app.enums.StatusLevel;
import app.health.db.DatabaseManager;
import app.model.GlucoseReading;
import app.model.Reading;
import app.model3.TimedEvent;
import app.sync2.DebugLog;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * View model of the blood-sugar tab (BloodSugarFragment and its HistoryChartBinding): for the chosen condition, its
 * ranges, the number of readings, the latest readings, the summary grid and the chart, and the conditions with their
 * counts for the condition picker.
 */
public final class BloodSugarViewModel extends NavigationViewModel {
    public static final KProperty<Object>[] properties = new KProperty[]{
            new MutablePropertyReference1Impl(BloodSugarViewModel.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0)
    };

    /** The condition the chart shows (a StatusLevel value), kept across launches. */
    public final PrefValue selectedDate = new PrefValue<>(DebugLog.decodeString(""), StatusLevel.NONE.value);
    public final ChartState statsHolder = new ChartState();
    public final MutableLiveData<List> chartLiveData = new MutableLiveData<>();
    public final MutableLiveData<GlucoseReading> dayDataLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> trackingDays = new MutableLiveData<>();
    public final MutableLiveData<List> recordsLiveData = new MutableLiveData<>();
    public final MutableLiveData<List> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public List<TimedEvent> records;
    /** How many of the latest readings the list under the chart shows (the fourth row is the summary row). */
    public static final int RECENT_COUNT = 4;
    public boolean scrollPending = true;

    public final void updateData(long conditionId) {
        this.selectedDate.write(conditionId);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new UpdateDataCoroutine(conditionId, null));
    }

    @DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarViewModel$updateData$1", f = "BloodSugarViewModel.kt", l = {}, m = "invokeSuspend")
    public final class UpdateDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public int label;
        public final long conditionId;

        public UpdateDataCoroutine(long conditionId, Continuation<? super UpdateDataCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.conditionId = conditionId;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new UpdateDataCoroutine(this.conditionId, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((UpdateDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            BloodSugarViewModel owner = BloodSugarViewModel.this;
            DatabaseHolder holder = DatabaseManager.Holder.getManager().sleepDao;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    owner.dayDataLiveData.setValue(DatabaseManager.Holder.getManager().waterDao.dao.findById(this.conditionId));
                    this.label = 1;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new CountByConditionCoroutine(this.conditionId, holder, null), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through
                case 1:
                    ResultKt.throwOnFailure(result);
                    owner.trackingDays.setValue((Integer) result);
                    this.label = 2;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new BloodSugarLimitQuery(this.conditionId, holder, RECENT_COUNT, null), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through
                case 2:
                    ResultKt.throwOnFailure(result);
                    owner.recordsLiveData.setValue((List) result);
                    this.label = 3;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new SummaryQuery(this.conditionId, holder, null), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through
                case 3:
                    ResultKt.throwOnFailure(result);
                    owner.listLiveData.setValue((List) result);
                    this.label = 4;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new ConditionSummaryQuery(this.conditionId, holder, null), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through
                case 4:
                    ResultKt.throwOnFailure(result);
                    owner.records = (List<TimedEvent>) result;
                    this.label = 5;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new AllBloodSugarDataCoroutine(this.conditionId, holder, null), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through
                case 5:
                    ResultKt.throwOnFailure(result);
                    this.label = 6;
                    result = BuildersKt.withContext(Dispatchers.getDefault(),
                            new ChartDataCoroutine(owner.statsHolder, (List<Reading>) result, null), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    // fall through
                case 6:
                    ResultKt.throwOnFailure(result);
                    owner.scrollPending = true;
                    owner.chartLiveData.setValue((List) result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException(DebugLog.decodeString(""));
            }
        }
    }
}
