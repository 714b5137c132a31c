/*
 * Deletes the view model's tracker record from the database and then switches tracking off,
 * packaged as a coroutine body. create makes a fresh instance bound to the same view model, invoke
 * runs create and then invokeSuspend, and invokeSuspend finishes in a single pass without
 * suspending.
 */
package app.viewmodel;

import app.health.db.DatabaseManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.pritevik.healthly.lifestyle.viewmodel.RecordViewModel$deleteData$1",
   f = "RecordViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Supplies the record to delete and receives the tracking-off call.
   public final HomeViewModel viewModel;

   public DeleteRecordCoroutine(HomeViewModel viewModel, Continuation<? super DeleteRecordCoroutine> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new DeleteRecordCoroutine(this.viewModel, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((DeleteRecordCoroutine) (Object) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before any database work starts.
      ResultKt.throwOnFailure(result);
      DatabaseManager.Holder.getManager().prefsDao.database.delete(this.viewModel.tracker);
      // Runs only after delete returns normally, so a failed delete leaves tracking unchanged.
      this.viewModel.setTrackingEnabled(false);
      return Unit.INSTANCE;
   }
}
