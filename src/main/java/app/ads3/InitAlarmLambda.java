/*
 * Schedules a reminder for every stored clock time when the alarm setup coroutine runs. It loads
 * all ClockTime rows through the database manager's noteDao and passes each one to
 * ReminderAlarm.scheduleAlarm in the order returned. An empty table schedules nothing and still
 * returns Unit.
 */
package app.ads3;

import app.db.DataSource;
import app.health.db.DatabaseManager;
import app.model.ClockTime;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.BloodAlarmManager$initAlarm$1", f = "BloodAlarmManager.kt", l = {}, m = "invokeSuspend")
public final class InitAlarmLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReminderAlarm alarmManager;

    public InitAlarmLambda(ReminderAlarm reminderAlarm, Continuation<? super InitAlarmLambda> completion) {
        super(2, (Continuation) completion);
        this.alarmManager = reminderAlarm;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InitAlarmLambda(this.alarmManager, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitAlarmLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        DatabaseManager.lock.getClass();
        DatabaseManager databases = DatabaseManager.Holder.getManager();
        Iterable<ClockTime> all = ((DataSource) databases.noteDao.dao).getAll();

        ReminderAlarm reminderAlarm = this.alarmManager;
        for (ClockTime it : all) {
            // Calling getClass() on the captured instance only null-checks it; the scheduling call
            // itself is static.
            reminderAlarm.getClass();
            ReminderAlarm.scheduleAlarm(it);
        }
        return Unit.INSTANCE;
    }
}
