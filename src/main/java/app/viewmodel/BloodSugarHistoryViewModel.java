/*
 * Loads one glucose reading, either by the id passed in or by an id kept in preferences, publishes
 * it through selectedRecord, and then builds a paged list of readings anchored at that reading's
 * timestamp. updateData does the record lookup synchronously, then launches a coroutine in the
 * view model scope. The coroutine fetches a list of timed events on the IO dispatcher, sizes a
 * PagingConfig from a row count, and wraps a Pager around HistoryDataFetcher with its flow cached
 * in the view model scope. That cached flow is collected with collectLatest by
 * HistoryCountUpdateJob, which feeds the adapter and uses lastRecordCount and refreshFlag to
 * decide whether to redraw.
 */
package app.viewmodel;

import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import app.sync2.DebugLog;
import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModelKt;

import app.base.NavigationViewModel;
import app.bloodsugar.room.AlertDaoHolder;
import app.bloodsugar.room.ConditionSummaryQuery;
import app.bloodsugar.room.DatabaseHolder;
import kotlin.coroutines.Continuation;
import app.core2.AppContext;
import app.core2.PrefValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.db.SummaryDao;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.FunctionN;
import kotlin.jvm.functions.Function2;
import app.health.db.DatabaseManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.model.GlucoseReading;
import app.model.Reading;
import app.enums.StatusLevel;
import app.model3.GlucoseUnit;
import app.model3.TimedEvent;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.ui.adapter.RecordListAdapter;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

import java.util.ArrayList;
import java.util.List;

public final class BloodSugarHistoryViewModel extends NavigationViewModel {
    /**
     * Created once in the constructor; HistoryCountUpdateJob submits each PagingData to it and
     * calls notifyDataSetChanged on it.
     */
    public final RecordListAdapter adapter;
    /**
     * Cached paging flow, replaced by every updateData run that finds a record; null until the
     * first such run reaches the Pager step.
     */
    public Flow<PagingData<Reading>> pendingJob;
    public static final KProperty<Object>[] kProperties;

    /**
     * Set from updateData's num argument; a nonzero value makes HistoryCountUpdateJob redraw the
     * adapter once, after which it goes back to 0.
     */
    public int refreshFlag;


    /**
     * Starts empty and is replaced by the list that ConditionSummaryQuery returns in the
     * coroutine's first step.
     */
    public List<TimedEvent> historyItems;
    /**
     * Last integer read from a preference whose default is GlucoseUnit.MG_DL.code;
     * HistoryCountUpdateJob compares it with a fresh read and copies the new value in when they
     * differ.
     */
    public int lastRecordCount;

    /**
     * Set before the coroutine's first suspension, so observers get the record before its history
     * is loaded.
     */
    public MutableLiveData<GlucoseReading> selectedRecord;

    static {
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = new PropertyReference1Impl(BloodSugarHistoryViewModel.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        kProperties = kPropertyArr;
    }

    /**
     * Reads the integer preference once to seed lastRecordCount and clears refreshFlag; the
     * adapter is built last, so it receives a view model whose other fields are already set.
     */
    public BloodSugarHistoryViewModel() {
        AppContext appContext = AppContext.INSTANCE;
        String decodeString = DebugLog.decodeString("");
        Integer defaultValue = GlucoseUnit.MG_DL.code;
        appContext.getClass();
        PrefValue prefValue = new PrefValue<>(decodeString, defaultValue);
        KProperty<Object> kProperty = kProperties[0];
        this.lastRecordCount = ((Number) prefValue.read()).intValue();
        this.refreshFlag = 0;
        this.selectedRecord = new MutableLiveData<>();
        this.historyItems = new ArrayList<>();
        this.adapter = new RecordListAdapter(this);
    }

    /**
     * l is an optional record id and num an optional refresh flag; a null num leaves refreshFlag
     * as it was, and the lookups below run synchronously in this call.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateData(Long l, Integer num) {
        if (num != null) {
            this.refreshFlag = num.intValue();
        }
        GlucoseReading glucoseReading;
        UnitValue unitValue;
        // unitValue is set only when an id is given, so a null id falls through to the preferences
        // lookup; an id that findById cannot resolve does not fall back, and nothing is launched.
        if (l != null) {
            long longValue = l.longValue();
            DatabaseManager.lock.getClass();
            glucoseReading = DatabaseManager.Holder.getManager().waterDao.dao.findById(longValue);
            unitValue = UnitValue.INSTANCE;
        } else {
            glucoseReading = null;
            unitValue = null;
        }
        // without an id, look the record up by the id stored in the preferences
        if (unitValue == null) {
            DatabaseManager.lock.getClass();
            DatabaseManager.Holder.getManager().waterDao.getClass();
            AppContext appContext = AppContext.INSTANCE;
            String decodeString = DebugLog.decodeString("");
            // When the preference is unset, the looked-up id is StatusLevel.NONE.value.
            Long l2 = StatusLevel.NONE.value;
            appContext.getClass();
            PrefValue prefValue = new PrefValue<>(decodeString, l2);
            SummaryDao dao = DatabaseManager.Holder.getManager().waterDao.dao;
            KProperty<Object> kProperty = AlertDaoHolder.propertyRefs[0];
            glucoseReading = dao.findById(((Number) prefValue.read()).longValue());
        }
        // If no record was found, nothing is launched, and selectedRecord and pendingJob keep
        // their previous values.
        if (glucoseReading != null) {
            final GlucoseReading record = glucoseReading;
            // Suspend body launched once per updateData call: label moves to 1 before the IO query
            // and to 2 before the flow collection, so a resumed call continues after the step that
            // suspended.
            @DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarHistoryViewModel$updateData$4$1", f = "BloodSugarHistoryViewModel.kt", l = {75,
                    91}, m = "invokeSuspend")
            final class UpdateDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
                public int label;
                // Carries the owning view model across the first suspension; it is cleared before
                // the second, since only the label 1 resume reads it.
                public BloodSugarHistoryViewModel viewModel;

                @Override
                public final Object invokeSuspend(Object obj) {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int i = this.label;
                    BloodSugarHistoryViewModel owner;
                    // label 1: history list loaded, label 2: paged data collected
                    if (i != 0) {
                        if (i != 1) {
                            // Any label other than 0, 1 or 2 means an invalid resume, and it
                            // throws.
                            if (i != 2) {
                                String message = DebugLog.decodeString("");
                                throw new IllegalStateException(message);
                            }
                            // Label 2 resume: the collection has ended, so only a failure is
                            // rethrown and Unit is returned.
                            CoroutineUtils.throwOnFailure(obj);
                            return UnitValue.INSTANCE;
                        }
                        owner = this.viewModel;
                        CoroutineUtils.throwOnFailure(obj);
                    } else {
                        CoroutineUtils.throwOnFailure(obj);
                        // setValue needs the main thread; viewModelScope dispatches on
                        // Dispatchers.Main.immediate, and the launch adds no other context.
                        BloodSugarHistoryViewModel.this.selectedRecord.setValue(record);
                        owner = BloodSugarHistoryViewModel.this;
                        DatabaseManager.lock.getClass();
                        DatabaseHolder databaseHolder = DatabaseManager.Holder.getManager().sleepDao;
                        long j = record.timestampMillis;
                        this.viewModel = owner;
                        this.label = 1;
                        databaseHolder.getClass();
                        // ConditionSummaryQuery runs on the IO dispatcher with the record's
                        // timestamp; if it suspends, COROUTINE_SUSPENDED is returned and the
                        // resume at label 1 arrives with the list in obj.
                        obj = BuildersKt.withContext(Dispatchers.getIO(), new ConditionSummaryQuery(j, databaseHolder, null), this);
                        if (obj == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    // The direct path and the resumed path meet here, with obj holding the query
                    // result.
                    owner.historyItems = (List) obj;
                    BloodSugarHistoryViewModel bloodSugarHistoryViewModel3 = BloodSugarHistoryViewModel.this;
                    DatabaseManager.lock.getClass();
                    DatabaseHolder databaseHolder2 = DatabaseManager.Holder.getManager().sleepDao;
                    long j2 = record.timestampMillis;
                    databaseHolder2.getClass();
                    int count;
                    // A timestamp equal to StatusLevel.NONE.value counts every row, and any other
                    // timestamp counts only newer rows; HistoryDataFetcher picks its source with
                    // the same test, so the count and the data source agree.
                    if (StatusLevel.NONE.value == j2) {
                        count = databaseHolder2.database.countAll();
                    } else {
                        count = databaseHolder2.database.countNewerItems(j2);
                    }
                    // number of 100-record pages, rounded up
                    int pages = count % 100 == 0 ? count / 100 : count / 100 + 1;
                    // The result goes in as PagingConfig's first argument, which androidx Paging
                    // treats as the page size; for example 250 rows gives 2 + 1 = 3, and 200 rows
                    // gives exactly 2.
                    PagingConfig pageCount = new PagingConfig(pages);
                    // Used as the pagingSourceFactory, which Pager calls again each time a source
                    // is invalidated.
                    HistoryDataFetcher fetcher = new HistoryDataFetcher(record);
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    // cachedIn shares one upstream and keeps loaded pages for the lifetime of
                    // viewModelScope; each run replaces the field with a newly built flow.
                    bloodSugarHistoryViewModel3.pendingJob = CachedPagingDataKt.cachedIn(new Pager<Object, Reading>(pageCount, null, fetcher).getFlow(), ViewModelKt.getViewModelScope(BloodSugarHistoryViewModel.this));
                    Flow<PagingData<Reading>> flow = BloodSugarHistoryViewModel.this.pendingJob;
                    if (flow != null) {
                        // collectLatest cancels the running collector block when a newer
                        // PagingData arrives and suspends while the flow is live, so label 2 is
                        // reached only when the collection ends.
                        HistoryCountUpdateJob collector = new HistoryCountUpdateJob(BloodSugarHistoryViewModel.this, null);
                        this.viewModel = null;
                        this.label = 2;
                        if (FlowKt.collectLatest(flow, collector, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    return UnitValue.INSTANCE;
                }

                public UpdateDataJob(Continuation<? super UpdateDataJob> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new UpdateDataJob((Continuation) continuation);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ((UpdateDataJob) (Object) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
                }
            }
            // No job is stored and earlier launches are not cancelled, so each call adds a
            // coroutine; all of them end when the view model scope is cancelled.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDataJob(null));
        }
    }
}
