/*
 * Runs one blood-sugar query as a coroutine body. It chooses between reading every row and reading
 * rows after a timestamp, using the DAO held by a DatabaseHolder. It returns the DAO's result
 * directly, without suspending.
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

@DebugMetadata(c="com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadAllData$2", f="BloodSugarDataMember.kt", l={}, m="invokeSuspend")
public final class AllBloodSugarDataCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final DatabaseHolder database;
    public final long timestamp;

    // Captures the timestamp and holder; the super call passes arity 2 to match invoke(scope,
    // continuation).
    public AllBloodSugarDataCoroutine(long l, DatabaseHolder databaseHolder, Continuation<? super AllBloodSugarDataCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.timestamp = l;
        this.database = databaseHolder;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new AllBloodSugarDataCoroutine(this.timestamp, this.database, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        long timestamp = this.timestamp;
        // A timestamp equal to StatusLevel.NONE.value selects listAll(); any other value, say
        // 1000, goes to findAllSince(1000).
        return timestamp == StatusLevel.NONE.value ? this.database.database.listAll() : this.database.database.findAllSince(timestamp);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((AllBloodSugarDataCoroutine) (Object) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
