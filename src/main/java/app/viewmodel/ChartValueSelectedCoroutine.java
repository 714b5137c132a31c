/*
 * Coroutine body that runs when a chart point is selected. It builds chart datasets for the
 * selected Entry from the view model's chart state on the IO dispatcher, then publishes the list
 * to the view model's chart LiveData. The work is a two-state machine driven by label: the first
 * pass starts the background call, and a resume after suspension finishes in the second state. A
 * null result leaves the chart LiveData as it was.
 */
package app.viewmodel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.ads3.ChartState;
import app.ads3.CreateChartDatasetLambda;
import app.sync2.DebugLog;

import com.github.mikephil.charting.data.Entry;

@DebugMetadata(m = "invokeSuspend", c = "com.pritevik.healthly.lifestyle.viewmodel.BloodSugarViewModel$chartOnValueSelected$1", f = "BloodSugarViewModel.kt", l = {156})
public final class ChartValueSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Resume point: 0 before the background call, 1 once it has been started.
   public int label;
   public final BloodSugarViewModel viewModel;
   public final Entry selectedPoint;

   public ChartValueSelectedCoroutine(BloodSugarViewModel viewModel, Entry selectedPoint, Continuation<? super ChartValueSelectedCoroutine> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
      this.selectedPoint = selectedPoint;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ChartValueSelectedCoroutine coroutine;
      // Each launch gets a fresh instance with label 0, carrying over only the view model and the
      // selected point.
      coroutine = new ChartValueSelectedCoroutine(this.viewModel, this.selectedPoint, (Continuation) completion);
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ChartValueSelectedCoroutine) (Object) this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure(result);
         ChartState chartState = this.viewModel.statsHolder;
         Entry point = this.selectedPoint;
         // Must be set before withContext. If that call suspends, invokeSuspend is called again
         // later with the dataset list as result, and label 1 routes that resume to the tail.
         this.label = 1;
         if ((result = BuildersKt.withContext(Dispatchers.getIO(), new CreateChartDatasetLambda(point, chartState, null), this)) == suspended) {
            return suspended;
         }
         break;
      case 1:
         ResultKt.throwOnFailure(result);
         break;
      default:
         // Reached only if invokeSuspend is called again after the coroutine has already finished.
         throw new IllegalStateException(DebugLog.decodeString(""));
      }

      List dataSets = (List)result;
      if (dataSets != null) {
         // withContext returns on the caller's dispatcher, so this runs back in the launching
         // context. LiveData.setValue needs the main thread, so the launching scope must be
         // main-bound.
         this.viewModel.chartLiveData.setValue(dataSets);
      }

      return Unit.INSTANCE;
   }
}
