/*
 * Collector block that BloodSugarHistoryViewModel passes to collectLatest: for each PagingData it
 * submits the page to the view model's adapter, then decides whether to force a full redraw. A
 * redraw happens when an integer preference differs from lastRecordCount or when refreshFlag is
 * nonzero. Afterwards lastRecordCount is brought up to date and refreshFlag is cleared, so a later
 * emission redraws only if something has changed again.
 */
package app.viewmodel;

import kotlin.Unit;
import app.sync2.DebugLog;
import kotlin.coroutines.Continuation;
import app.core2.AppContext;
import app.core2.PrefValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.PropertyReference1Impl;
import app.model3.GlucoseUnit;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import kotlin.reflect.KProperty;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarHistoryViewModel$updateData$4$1$2", f = "BloodSugarHistoryViewModel.kt", l = 92, m = "invokeSuspend")
public final class HistoryCountUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BloodSugarHistoryViewModel viewModel;
    /**
     * The emitted PagingData, stored by create before invokeSuspend runs.
     */
    public Object pendingValue;
    public int label;

    public static final KProperty<Object>[] kProperties;
    static {
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        kPropertyArr[0] = new PropertyReference1Impl(BloodSugarHistoryViewModel.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        kProperties = kPropertyArr;
    }

    /**
     * Returns the preference's current value converted to int.
     */
    public static final int readCount(PrefValue<Integer> prefValue) {
        KProperty<Object> kProperty = kProperties[0];
        return ((Number) prefValue.read()).intValue();
    }

    public HistoryCountUpdateJob(BloodSugarHistoryViewModel viewModel, Continuation<? super HistoryCountUpdateJob> continuation
    ) {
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
            PagingData pendingValueValue = (PagingData) pendingValue;
            PagingDataAdapter baseListAdapter = viewModel.adapter;
            // The label is set before the call, so a resume after suspension skips straight to the
            // preference check.
            this.label = 1;
            if (baseListAdapter.submitData(pendingValueValue, (Continuation) this) == suspended) {
                return suspended;
            }
        }

        AppContext appContext = AppContext.INSTANCE;
        String keyNamespace = DebugLog.decodeString("");
        int defaultValue = GlucoseUnit.MG_DL.code;
        // Same default as the view model constructor uses, so an unset preference compares equal
        // to an unchanged lastRecordCount.
        Integer defaultUnit = new Integer(defaultValue);
        appContext.getClass();
        PrefValue<Integer> currentCountPref = new PrefValue<>(keyNamespace, defaultUnit);
        int currentCount = readCount(currentCountPref);
        // Example: preference 1, lastRecordCount 1 and refreshFlag 0 returns without a redraw;
        // preference 2 or refreshFlag 1 reaches notifyDataSetChanged.
        if (currentCount == viewModel.lastRecordCount) {
            int i2 = viewModel.refreshFlag;
            viewModel.getClass();
            if (i2 == 0) {
                return UnitValue.INSTANCE;
            }
        }
        viewModel.adapter.notifyDataSetChanged();

        // The preference is read again instead of reusing currentCount, and lastRecordCount is
        // written only when the two differ.
        if (readCount(currentCountPref) != viewModel.lastRecordCount) {
            viewModel.lastRecordCount = readCount(currentCountPref);
        }
        int i3 = viewModel.refreshFlag;
        viewModel.getClass();
        // Clearing the flag makes a forced refresh from updateData apply to one emission only.
        if (i3 != 0) {
            BloodSugarHistoryViewModel bloodSugarHistoryViewModel = viewModel;
            bloodSugarHistoryViewModel.getClass();
            bloodSugarHistoryViewModel.refreshFlag = 0;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> continuation) {
        // Each emission gets a fresh instance at label 0, carrying that emission in pendingValue.
        HistoryCountUpdateJob localHistoryCountUpdateJob = new HistoryCountUpdateJob(viewModel, (Continuation) continuation);
        localHistoryCountUpdateJob.pendingValue = result;
        return (Continuation<Unit>) (Continuation) localHistoryCountUpdateJob;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((HistoryCountUpdateJob) (Object) create(result, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
}
