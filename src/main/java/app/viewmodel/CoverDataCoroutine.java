/*
 * Coroutine body that can delete the selected items and then saves the view model's tracker record
 * through the shared database manager's DAO. It never suspends, so the whole body runs in one pass
 * on whichever dispatcher launched it, and the database calls block that thread. Before saving, it
 * marks the view model as loading, both through LiveData and through a plain flag.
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

@DebugMetadata(m = "invokeSuspend", c = "com.pritevik.healthly.lifestyle.viewmodel.RecordViewModel$coverData$1", f = "RecordViewModel.kt", l = {})
public final class CoverDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean save;
   public final HomeViewModel viewModel;

   public CoverDataCoroutine(boolean save, HomeViewModel viewModel, Continuation<? super CoverDataCoroutine> completion) {
      super(2, (Continuation) completion);
      this.save = save;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      CoverDataCoroutine coroutine;
      coroutine = new CoverDataCoroutine(this.save, this.viewModel, (Continuation) completion);
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CoverDataCoroutine) (Object) this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Deletion happens only when save is true and at least one item is selected. With save
      // false, or with an empty selection, it goes straight to saving the record.
      if (this.save && !this.viewModel.selectedItems.isEmpty()) {
         DatabaseManager.Holder.getManager().prefsDao.database.deleteAll(this.viewModel.selectedItems);
      }

      HomeViewModel recordViewModel = this.viewModel;
      // postValue, unlike setValue, may be called off the main thread, so observers get TRUE later
      // on the main thread. The plain flag below is set at once.
      recordViewModel.loadingState.postValue(Boolean.TRUE);
      recordViewModel.loading = true;
      // Runs in every case, after any deletion, so the save sees the table without the deleted
      // items.
      DatabaseManager.Holder.getManager().prefsDao.saveRecord(this.viewModel.tracker);
      return Unit.INSTANCE;
   }
}
