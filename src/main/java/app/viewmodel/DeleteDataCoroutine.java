/*
 * Coroutine body that deletes the view model's current record, broadcasts an event about the
 * change and then closes the screen. It never suspends, so it finishes in one pass on the
 * launching dispatcher, with the delete blocking that thread. The close step runs whether or not
 * there was a record.
 */
package app.viewmodel;

import org.greenrobot.eventbus.EventBus;
import app.health.db.DatabaseManager;
import app.model.Reading;
import app.events.MessageEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(m = "invokeSuspend", c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarRecordViewModel$deleteData$1", f = "BloodSugarRecordViewModel.kt", l = {})
public final class DeleteDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BloodSugarRecordViewModel viewModel;

   public DeleteDataCoroutine(BloodSugarRecordViewModel viewModel, Continuation<? super DeleteDataCoroutine> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      DeleteDataCoroutine coroutine;
      coroutine = new DeleteDataCoroutine(this.viewModel, (Continuation) completion);
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DeleteDataCoroutine) (Object) this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // getValue may be null when no record has been set. In that case nothing is deleted and no
      // event is sent.
      Reading record = this.viewModel.currentRecord.getValue();
      if (record != null) {
         DatabaseManager.Holder.getManager().sleepDao.database.delete(record);
         // Posted to the default EventBus only after delete returns, so subscribers that reload
         // will find the record already gone.
         EventBus.getDefault().post(new MessageEvent(0));
      }

      // Outside the null check, so the screen closes even when there was nothing to delete.
      this.viewModel.onCloseClicked();
      return Unit.INSTANCE;
   }
}
