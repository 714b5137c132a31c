/*
 * Builds one TimedEvent for each GlucoseReading from the shared DatabaseManager's waterDao. Each
 * event pairs the reading's status label and timestamp with a count taken from this store, plus a
 * flag that marks the entry matching userId. As in the other query classes, create copies the
 * captured fields onto a new continuation and invoke runs that copy. invokeSuspend finishes
 * without suspending and returns the list.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import app.health.db.DatabaseManager;
import app.model.GlucoseReading;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model3.TimedEvent;
import app.enums.StatusLevel;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadConditionSummaryData$2", f = "BloodSugarDataMember.kt", l = {}, m = "invokeSuspend")
public final class ConditionSummaryQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseHolder store;
    public final long userId;

    public ConditionSummaryQuery(long userId, DatabaseHolder store, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.userId = userId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConditionSummaryQuery(userId, store, completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((ConditionSummaryQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        ArrayList items = new ArrayList();
        // Readings come from the global DatabaseManager holder rather than from store, so the
        // result follows that DAO's contents and order.
        for (GlucoseReading entity : (ArrayList<GlucoseReading>) DatabaseManager.Holder.getManager().waterDao.dao.getAll()) {
            String name = entity.getStatusLabel();
            // A timestamp equal to StatusLevel.NONE.value uses countAll, and any other timestamp
            // uses countNewerItems with that value. The last argument is true only where userId
            // equals the reading's timestamp.
            TimedEvent item = new TimedEvent(entity.timestampMillis == StatusLevel.NONE.value ? store.database.countAll() : store.database.countNewerItems(entity.timestampMillis), entity.timestampMillis, name, userId == entity.timestampMillis);
            items.add(item);
        }
        return items;
    }
}
