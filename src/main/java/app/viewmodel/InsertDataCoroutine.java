/*
 * Performs the write for a saved reading on the IO dispatcher. When replaceExisting is true it
 * first deletes each reading the view model collected in pendingRecords. It then inserts the
 * record, posts MessageEvent(0) on the default EventBus, persists the view model's unit and time
 * settings and calls into ReminderState. Last, it sets saved and posts true to isSaving.
 */
package app.viewmodel;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlinx.coroutines.CoroutineScope;
import app.health.db.DatabaseManager;
import app.model.Reading;
import app.events.MessageEvent;
import kotlin.jvm.functions.Function2;
import app.ads3.ReminderState;
import app.bloodsugar.room.DatabaseHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.util2.CoroutineUtils;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$insertData$1", f = "BloodSugarRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean replaceExisting;
    public final BloodSugarRecordViewModel viewModel;
    public final Reading record;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // With replaceExisting false or an empty list, nothing is deleted, and the insert goes in
        // beside any readings at the same time.
        if (this.replaceExisting && !this.viewModel.pendingRecords.isEmpty()) {
            for (Object pending : this.viewModel.pendingRecords) {
                DatabaseManager.Holder.getManager().sleepDao.database.delete((Reading) pending);
            }
        }
        DatabaseHolder repository = DatabaseManager.Holder.getManager().sleepDao;
        Reading reading = this.record;
        repository.database.insert(reading);
        EventBus.getDefault().post(new MessageEvent(0));
        BloodSugarRecordViewModel.persistSettings(this.viewModel);
        ReminderState.lazy.getValue();
        ReminderState.recordLaunch();
        this.viewModel.saved = true;
        // Uses postValue rather than setValue because this runs off the main thread.
        this.viewModel.isSaving.postValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }

    public InsertDataCoroutine(boolean z, BloodSugarRecordViewModel bloodSugarRecordViewModel, Reading reading, Continuation<? super InsertDataCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.replaceExisting = z;
        this.viewModel = bloodSugarRecordViewModel;
        this.record = reading;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance carrying the same flag, view model and record.
        return (Continuation<Unit>) (Continuation) new InsertDataCoroutine(this.replaceExisting, this.viewModel, this.record,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
