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
import model.Period;
import qiQVy.uGuF64O_2;
import app.sync2.DebugLog;

@DebugMetadata(
   c = "com.pritevik.healthly.lifestyle.viewmodel.TrackerViewModel$trackerPrevious$1",
   f = "TrackerViewModel.kt",
   l = {233},
   m = "invokeSuspend"
)
public final class TrackerPreviousCoroutine extends SuspendLambda implements Function2 {
   public int label;
   public MutableLiveData L$0;
   public final TrackerViewModel viewModel;

   public TrackerPreviousCoroutine(TrackerViewModel viewModel, Continuation<? super TrackerPreviousCoroutine> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Continuation coroutine;
      coroutine = new TrackerPreviousCoroutine(this.viewModel, (Continuation) completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TrackerPreviousCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Period previous;
      TrackerViewModel viewModel;
      MutableLiveData summary;
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure(result);
         Period current = this.viewModel.filterState.getValue();
         if (current == null) {
            return Unit.INSTANCE;
         }

         viewModel = this.viewModel;
         switch(current.ordinal()) {
         case 0:
            previous = Period.WEEK;
            break;
         case 1:
            previous = Period.MONTH;
            break;
         case 2:
            previous = Period.QUARTER;
            break;
         case 3:
            previous = Period.YEAR;
            break;
         case 4:
            previous = Period.HALF_YEAR;
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         viewModel.filterState.setValue(previous);
         summary = viewModel.summary;
         this.L$0 = summary;
         this.label = 1;
         result = BuildersKt.withContext(uGuF64O_2.ufoLg, new LoadSummaryDataCoroutine(previous, null), this);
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

      summary.setValue(result);
      return Unit.INSTANCE;
   }
}
