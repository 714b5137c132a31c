package app.viewmodel;

import bus.EventHub;
import continuation.Continuation2;
import core.util.UnitValue;
import coroutines.TaskScope;
import app.health.db.DatabaseManager;
import app.model.Reading;
import event.RecordChangedEvent;
import functions.TwoArgFunction;
import app.ads3.ReminderState;
import repository.RecordRepository;
import suspend.SuspendBlock;
import suspend.SuspendMetadata;
import app.util2.CoroutineUtils;

@SuspendMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$insertData$1", f = "BloodSugarRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertDataCoroutine extends SuspendBlock implements TwoArgFunction {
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

    public InsertDataCoroutine(boolean z, BloodSugarRecordViewModel bloodSugarRecordViewModel, Reading reading, Continuation2<? super InsertDataCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.replaceExisting = z;
        this.viewModel = bloodSugarRecordViewModel;
        this.record = reading;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new InsertDataCoroutine(this.replaceExisting, this.viewModel, this.record,
                (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertDataCoroutine) (Object) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
