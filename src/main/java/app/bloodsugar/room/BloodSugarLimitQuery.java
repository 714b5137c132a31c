/*
 * Loads a limited page of blood sugar records as a coroutine body. create copies the captured user
 * id, store and limit onto a new continuation, invoke runs that copy, and invokeSuspend picks one
 * of two queries and returns its result without suspending.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.enums.StatusLevel;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadLimitDataByCondition$2", f = "BloodSugarDataMember.kt", l = {}, m = "invokeSuspend")
public final class BloodSugarLimitQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int limit;
    public final DatabaseHolder store;
    // Compared with StatusLevel.NONE.value to choose the query, and passed on to listNewerPage
    // when it differs.
    public final long userId;

    public BloodSugarLimitQuery(long userId, DatabaseHolder store, int limit, Continuation<? super BloodSugarLimitQuery> async) {
        super(2, (Continuation) async);
        this.userId = userId;
        this.store = store;
        this.limit = limit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BloodSugarLimitQuery(userId, store, limit, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((BloodSugarLimitQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // When userId equals StatusLevel.NONE.value, listPage(limit) runs with no id. Any other id
        // goes to listNewerPage with the same limit, so a limit of 20 reaches whichever query runs
        // unchanged.
        if (StatusLevel.NONE.value == userId)
            return store.database.listPage(limit);
        else
            return store.database.listNewerPage(limit, userId);
    }
}
