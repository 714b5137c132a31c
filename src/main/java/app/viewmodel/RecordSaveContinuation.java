/*
 * Coroutine body that checks the HomeViewModel's tracker status and schedule and then shows stored
 * records, waits, saves the schedule or deletes it. It has no suspension point and writes LiveData
 * only through postValue, so it can run on a background thread. The waiting branch works with the
 * view model's uiHandler by scheduling message 291 to arrive after 5000 ms.
 */
package app.viewmodel;

import app.health.db.DatabaseManager;
import app.model.Schedule;
import app.model3.SessionRecord;
import app.model.StepType;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.RecordViewModel$saveData$2", f = "RecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class RecordSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionRecord sessionRecord = this.this$0.trackerStatus.getValue();
        // A null status, meaning nothing has been set yet, leaves everything unchanged.
        if (sessionRecord != null) {
            HomeViewModel homeViewModel = this.this$0;
            if (sessionRecord.enabled) {
                boolean z = false;
                int i = homeViewModel.tracker.period;
                Schedule schedule = homeViewModel.tracker;
                // Example: period 3 with repeatCount 2 queries the records since the schedule's
                // timestamp, while period 2 with repeatCount 2 takes the waiting branch.
                if (i > schedule.repeatCount) {
                    DatabaseManager database = DatabaseManager.Holder.getManager();
                    Collection prefs = database.prefsDao.database.getAllSince(schedule.timestamp);
                    // Found records replace selectedItems and move the step to LOADED; an empty
                    // result sets z, which leads to the save path.
                    if (!prefs.isEmpty()) {
                        homeViewModel.selectedItems.clear();
                        homeViewModel.selectedItems.addAll(prefs);
                        homeViewModel.stepIndex.postValue(StepType.LOADED.value);
                    } else {
                        z = true;
                    }
                } else {
                    // Removing any pending 291 first leaves one delayed message from this branch,
                    // so repeated calls restart the 5000 ms wait instead of stacking messages.
                    if (homeViewModel.uiHandler.hasMessages(291)) {
                        homeViewModel.uiHandler.removeMessages(291);
                    }
                    homeViewModel.stepIndex.postValue(StepType.WAITING.value);
                    homeViewModel.uiHandler.sendEmptyMessageDelayed(291, 5000L);
                    z = false;
                }
                // z is true only when the period check passed but no records were found.
                if (z) {
                    homeViewModel.loadingState.postValue(Boolean.TRUE);
                    homeViewModel.loading = true;
                    DatabaseManager database2 = DatabaseManager.Holder.getManager();
                    database2.prefsDao.saveRecord(homeViewModel.tracker);
                }
            } else {
                // loadingState is posted as true in both the save and delete paths; only the
                // loading field tells them apart.
                homeViewModel.loadingState.postValue(Boolean.TRUE);
                homeViewModel.loading = false;
                DatabaseManager database3 = DatabaseManager.Holder.getManager();
                database3.prefsDao.database.delete(homeViewModel.tracker);
            }
        }
        return Unit.INSTANCE;
    }

    public RecordSaveContinuation(HomeViewModel homeViewModel, Continuation<? super RecordSaveContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RecordSaveContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordSaveContinuation) ((Object) create((CoroutineScope) obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }
}
