package app.bloodsugar.room;

import app.coroutine.CoroutineSingletons;
import app.model3.AdVideoModel;
import app.util2.CoroutineUtils;

import concurrent.DataStore;
import continuations.Continuation2;
import core.util.UnitValue;
import coroutines.SuspendLambda;
import coroutines.VideoResetTask;
import functions.Function2;

@VideoResetTask(c="com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadCountByCondition$2", f="BloodSugarDataMember.kt", l={}, m="invokeSuspend")
public final class CountByConditionCoroutine
extends SuspendLambda
implements Function2 {
    public final DatabaseHolder database;
    public final long timestamp;

    public CountByConditionCoroutine(long l, DatabaseHolder databaseHolder, Continuation2<? super CountByConditionCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.timestamp = l;
        this.database = databaseHolder;
    }

    @Override
    public final Continuation2<UnitValue> create(Object object, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new CountByConditionCoroutine(this.timestamp, this.database, (Continuation2) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int n;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        long l = this.timestamp;
        if (AdVideoModel.Companion.allId == l) {
            n = this.database.database.count();
            object = new Integer(n);
            return object;
        }
        n = this.database.database.countSince(l);
        object = new Integer(n);
        return object;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((CountByConditionCoroutine) (Object) this.create((DataStore) object, (Continuation2) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
