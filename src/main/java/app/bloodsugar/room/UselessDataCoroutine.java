package app.bloodsugar.room;

import app.coroutine.CoroutineSingletons;
import app.util2.CoroutineUtils;

import concurrent.DataStore;
import continuations.Continuation2;
import core.util.UnitValue;
import coroutines.SuspendLambda;
import coroutines.VideoResetTask;
import functions.Function2;

@VideoResetTask(c="com.pritevik.healthly.lifestyle.common.room.member.AlertRecordDataMember$getUselessData$2", f="AlertRecordDataMember.kt", l={}, m="invokeSuspend")
public final class UselessDataCoroutine
extends SuspendLambda
implements Function2 {
    public final RoomDataSource repository;

    public UselessDataCoroutine(RoomDataSource roomDataSource, Continuation2<? super UselessDataCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.repository = roomDataSource;
    }

    @Override
    public final Continuation2<UnitValue> create(Object object, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new UselessDataCoroutine(this.repository, (Continuation2) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        // records older than three days
        return this.repository.database.findAllByOwner(System.currentTimeMillis() - 259200000L);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((UselessDataCoroutine) (Object) this.create((DataStore) object, (Continuation2) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
