/*
 * Computes the total, average and maximum of stored records for a chosen period, rounds each with
 * RecordWriter.roundHalfAway and returns them together in a DateValue. The period's ordinal picks
 * which database queries run: explicit time windows for the 24-hour and all-time cases, and
 * dedicated week, month and year queries otherwise. The body never suspends, so a single
 * invokeSuspend call produces the result.
 */
package app.viewmodel;

import app.health.db.DatabaseManager;
import app.model3.DateValue;
import state.FilterState;
import app.bloodsugar.room.RecordWriter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.pritevik.healthly.lifestyle.viewmodel.TrackerViewModel$loadSummaryData$2",
   f = "TrackerViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LoadSummaryDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Only its ordinal is used, to select the set of queries.
   public final FilterState period;

   public LoadSummaryDataCoroutine(FilterState period, Continuation<? super LoadSummaryDataCoroutine> completion) {
      super(2, (Continuation) completion);
      this.period = period;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new LoadSummaryDataCoroutine(this.period, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((LoadSummaryDataCoroutine) (Object) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RecordWriter recordWriter = DatabaseManager.Holder.getManager().prefsDao;
      FilterState period = this.period;
      float sum;
      float average;
      float max;
      // Each ordinal maps to one set of three queries, and the cases are tied to the enum's
      // declaration order, so reordering its constants changes which period is queried.
      switch(period.ordinal()) {
      case 0:
         // Each value covers the last 24 hours.
         long now = System.currentTimeMillis();
         // 86400000 ms is 24 × 60 × 60 × 1000. The clock is read again before each query, so the
         // three windows can end a few milliseconds apart.
         sum = recordWriter.database.sumBetween(now - 86400000L, now);
         long now1 = System.currentTimeMillis();
         average = recordWriter.database.avgBetween(now1 - 86400000L, now1);
         long now2 = System.currentTimeMillis();
         max = recordWriter.database.maxBetween(now2 - 86400000L, now2);
         break;
      case 1:
         sum = recordWriter.database.sumWeek();
         average = recordWriter.database.avgWeek();
         max = recordWriter.database.maxWeek();
         break;
      case 2:
         // All records: from the epoch up to now.
         long end = System.currentTimeMillis();
         // All three queries share one end time, unlike the 24-hour case.
         sum = recordWriter.database.sumBetween(0L, end);
         average = recordWriter.database.avgBetween(0L, end);
         max = recordWriter.database.maxBetween(0L, end);
         break;
      case 3:
         sum = recordWriter.database.sumMonth();
         average = recordWriter.database.avgMonth();
         max = recordWriter.database.maxMonth();
         break;
      case 4:
         sum = recordWriter.database.sumYear();
         average = recordWriter.database.avgYear();
         max = recordWriter.database.maxYear();
         break;
      default:
         // An ordinal outside 0 to 4 yields zeros rather than an error.
         max = 0.0F;
         average = 0.0F;
         sum = 0.0F;
      }

      // Values are rounded only here, after all three queries, and are passed in the order sum,
      // average, max.
      return new DateValue(RecordWriter.roundHalfAway(sum), RecordWriter.roundHalfAway(average), RecordWriter.roundHalfAway(max));
   }
}
