/*
 * Saves one Reading and then tells the rest of the app about it. It inserts the reading through
 * the sleepDao holder's database, posts a MessageEvent carrying 0 on the default EventBus,
 * persists the view model's settings, records a launch in ReminderState, and finally marks the
 * view model as saved. The body has no suspension point, so one invokeSuspend call runs all of it.
 */
package app.viewmodel;

import kotlin.Unit;
import app.ads3.ReminderState;
import app.bloodsugar.room.DatabaseHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.greenrobot.eventbus.EventBus;
import app.events.MessageEvent;
import kotlin.jvm.functions.Function2;
import app.health.db.DatabaseManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.Reading;
import app.util2.CoroutineUtils;
import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$updateData$1", f = "BloodSugarRecordViewModel.kt", l = {}, m = "invokeSuspend")
public final class BloodSugarRecordUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Reading reading;
    public final BloodSugarRecordViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BloodSugarRecordUpdater(reading, viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((BloodSugarRecordUpdater) (Object) create(result, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    // Holds the reading and the target view model; create copies both into a fresh instance for
    // each invocation.
    public BloodSugarRecordUpdater(Reading reading, BloodSugarRecordViewModel viewModel, Continuation<? super BloodSugarRecordUpdater> continuation) {
        super(2, (Continuation) continuation);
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
        // Nothing here switches dispatcher, so the insert runs on whichever dispatcher launched
        // this body.
        sleepHolder.database.insert(readingData);

        // Posted after the insert, so subscribers that query again see the new row.
        EventBus.getDefault().post(new MessageEvent(0));

        BloodSugarRecordViewModel.persistSettings(this.viewModel);

        ReminderState.holder.getClass();
        ReminderState.lazy.getValue().getClass();
        ReminderState.recordLaunch();

        BloodSugarRecordViewModel localViewModel = this.viewModel;
        // saved is set before isSaving; postValue is used because this body may run off the main
        // thread, and LiveData delivers the value later on the main thread.
        localViewModel.saved = true;
        localViewModel.isSaving.postValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
