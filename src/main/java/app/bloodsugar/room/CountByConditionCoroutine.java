/*
 * Counts blood-sugar rows as a coroutine body. It returns either the total row count or the count
 * of rows newer than a timestamp, boxed as an Integer, and computes it directly without
 * suspending.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.enums.StatusLevel;
import app.util2.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c="com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadCountByCondition$2", f="BloodSugarDataMember.kt", l={}, m="invokeSuspend")
public final class CountByConditionCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final DatabaseHolder database;
    public final long timestamp;

    // Stores the timestamp and DAO holder; create() copies both into each new instance.
    public CountByConditionCoroutine(long l, DatabaseHolder databaseHolder, Continuation<? super CountByConditionCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.timestamp = l;
        this.database = databaseHolder;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation2) {
        // Each call yields a separate instance bound to the given continuation; the scope argument
        // is not kept.
        return (Continuation<Unit>) (Continuation) new CountByConditionCoroutine(this.timestamp, this.database, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int n;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        long l = this.timestamp;
        // StatusLevel.NONE.value acts as the no-filter marker: a matching timestamp selects
        // countAll(), and any other value, such as 500, is passed to countNewerItems(500).
        if (StatusLevel.NONE.value == l) {
            n = this.database.database.countAll();
            object = new Integer(n);
            return object;
        }
        n = this.database.database.countNewerItems(l);
        object = new Integer(n);
        return object;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Runs the body straight away with UnitValue.INSTANCE as the resume value and returns the
        // Integer to the caller.
        return ((CountByConditionCoroutine) (Object) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
