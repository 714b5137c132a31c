/*
 * Fetches alert records from the SessionDao of a RoomDataSource as a coroutine body. It passes a
 * cutoff computed from the current time and returns the DAO's result without suspending.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c="com.pritevik.healthly.lifestyle.common.room.member.AlertRecordDataMember$getUselessData$2", f="AlertRecordDataMember.kt", l={}, m="invokeSuspend")
public final class UselessDataCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final RoomDataSource repository;

    // Keeps only the data source, which create() copies for each run.
    public UselessDataCoroutine(RoomDataSource roomDataSource, Continuation<? super UselessDataCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.repository = roomDataSource;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new UselessDataCoroutine(this.repository, (Continuation) continuation2);
    }

    // Computes the cutoff as now minus 259200000 ms (3 × 24 × 60 × 60 × 1000) on every run; at now
    // = 1,000,000,000 it passes 740,800,000 to findAllByOwner.
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        // records older than three days
        return this.repository.database.findAllByOwner(System.currentTimeMillis() - 259200000L);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Runs a fresh copy at once with UnitValue.INSTANCE as its resume value.
        return ((UselessDataCoroutine) (Object) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
