/*
 * Coroutine body that moves the dashboard's filter to another FilterState and reloads the summary
 * for it. It picks the new state from the current one's ordinal and publishes it to filterState at
 * once. It then loads summary data for that state on the IO dispatcher and stores the result in
 * the summary LiveData. The summary LiveData is kept in L$0 across the suspension so the second
 * state can write to it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import state.FilterState;
import kotlinx.coroutines.Dispatchers;
import app.sync2.DebugLog;

@DebugMetadata(
   c = "com.pritevik.healthly.lifestyle.viewmodel.TrackerViewModel$trackerPrevious$1",
   f = "TrackerViewModel.kt",
   l = {233},
   m = "invokeSuspend"
)
public final class TrackerPreviousCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   // Holds the summary LiveData between the suspending call and the resume. Local variables do not
   // survive a return of COROUTINE_SUSPENDED.
   public MutableLiveData L$0;
   public final DashboardViewModel viewModel;

   public TrackerPreviousCoroutine(DashboardViewModel viewModel, Continuation<? super TrackerPreviousCoroutine> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new TrackerPreviousCoroutine(this.viewModel, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TrackerPreviousCoroutine) (Object) this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      FilterState previous;
      DashboardViewModel viewModel;
      MutableLiveData summary;
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure(result);
         FilterState current = this.viewModel.filterState.getValue();
         // With no filter set, nothing changes and no load starts.
         if (current == null) {
            return Unit.INSTANCE;
         }

         viewModel = this.viewModel;
         // Ordinals 0 to 4 map in turn to YEAR, DAY, WEEK, ALL and MONTH; for example, ordinal 2
         // becomes WEEK. Any other ordinal reaches the default and throws
         // NoWhenBranchMatchedException.
         switch(current.ordinal()) {
         case 0:
            previous = FilterState.YEAR;
            break;
         case 1:
            previous = FilterState.DAY;
            break;
         case 2:
            previous = FilterState.WEEK;
            break;
         case 3:
            previous = FilterState.ALL;
            break;
         case 4:
            previous = FilterState.MONTH;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         // Set before the load, so observers see the new filter immediately while the summary
         // still shows the old data until the load returns.
         viewModel.filterState.setValue(previous);
         summary = viewModel.summary;
         this.L$0 = summary;
         // Set before withContext so that a resume carrying the loaded data enters case 1.
         this.label = 1;
         result = BuildersKt.withContext(Dispatchers.getIO(), new LoadSummaryDataCoroutine(previous, null), this);
         if (result == suspended) {
            return suspended;
         }
         break;
      case 1:
         summary = this.L$0;
         ResultKt.throwOnFailure(result);
         break;
      default:
         throw new IllegalStateException(DebugLog.decodeString(""));
      }

      // Written even when the loaded result is null, unlike a null-guarded update.
      summary.setValue(result);
      return Unit.INSTANCE;
   }
}
