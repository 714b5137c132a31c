package app.viewmodel;

import bus.EventHub;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlinx.coroutines.CoroutineScope;
import app.health.db.DatabaseManager;
import app.model.Reading;
import event.RecordChangedEvent;
import kotlin.jvm.functions.Function2;
import app.ads3.ReminderState;
import repository.RecordRepository;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.util2.CoroutineUtils;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$insertData$1", f = "BloodSugarRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertDataCoroutine extends SuspendLambda implements Function2 {
    public final boolean replaceExisting;
    public final BloodSugarRecordViewModel viewModel;
    public final Reading record;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        if (this.replaceExisting && !this.viewModel.pendingRecords.isEmpty()) {
            DatabaseManager.Holder.getInstance().recordRepository.dao.deleteAll(this.viewModel.pendingRecords);
        }
        RecordRepository repository = DatabaseManager.Holder.getInstance().recordRepository;
        Reading reading = this.record;
        repository.dao.insert(reading);
        EventHub.getDefault().post(new RecordChangedEvent(0));
        BloodSugarRecordViewModel.persistSettings(this.viewModel);
        ReminderState.instance.getValue();
        ReminderState.recordLaunch();
        this.viewModel.saved = true;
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
    public final Continuation<UnitValue> create(Object obj, Continuation<?> continuation) {
        return (Continuation<UnitValue>) (Continuation) new InsertDataCoroutine(this.replaceExisting, this.viewModel, this.record,
                (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
