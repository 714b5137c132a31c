package app.viewmodel;

import app.ads3.InterstitialHolder;
import app.bloodsugar.room.DatabaseHolder;
import app.continuation.Continuation2;
import app.coroutine.ContinuationImpl;
import app.coroutine.DebugMetadata;
import app.event.EventBus;
import app.events.RefreshEvent;
import app.function.Function3;
import app.health.db.DatabaseManager;
import app.coroutine.CoroutineSingletons;
import app.model.Reading;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$updateData$1", f = "BloodSugarRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class BloodSugarRecordUpdater extends ContinuationImpl implements Function3 {
    public final Reading reading;
    public final BloodSugarRecordViewModel viewModel;

    @Override
    public final Continuation2<UnitValue> create(Object result, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new BloodSugarRecordUpdater(reading, viewModel, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((BloodSugarRecordUpdater) (Object) create(result, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    public BloodSugarRecordUpdater(Reading reading, BloodSugarRecordViewModel viewModel, Continuation2<? super BloodSugarRecordUpdater> continuation) {
        super(2, (Continuation2) continuation);
        this.reading = reading;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);

        DatabaseManager.lock.getClass();
        DatabaseHolder sleepHolder = DatabaseManager.Holder.getManager().sleepDao;
        Reading readingData = this.reading;
        sleepHolder.database.insert(readingData);

        EventBus.getDefault().post(new RefreshEvent(0));

        BloodSugarRecordViewModel.persistSettings(this.viewModel);

        InterstitialHolder.holder.getClass();
        InterstitialHolder.factory.getValue().getClass();
        InterstitialHolder.recordLaunch();

        BloodSugarRecordViewModel localViewModel = this.viewModel;
        localViewModel.loaded = true;
        localViewModel.isSaving.onVisibilityChanged(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
