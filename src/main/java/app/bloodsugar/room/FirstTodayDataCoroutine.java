package app.bloodsugar.room;

import app.coroutine.CoroutineSingletons;
import app.core2.AndroidUtils;
import app.db.PageDao;
import app.util2.CoroutineUtils;

import concurrent.DataStore;
import continuations.Continuation2;
import core.util.UnitValue;
import coroutines.SuspendLambda;
import coroutines.VideoResetTask;
import functions.Function2;

@VideoResetTask(c="com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$getFirstTodayData$2", f="UserAdRecordDataMember.kt", l={}, m="invokeSuspend")
public final class FirstTodayDataCoroutine
extends SuspendLambda
implements Function2 {
    public final AdRecordDaoHolder repository;
    public final String userId;

    public FirstTodayDataCoroutine(AdRecordDaoHolder adRecordDaoHolder, String string2, Continuation2<? super FirstTodayDataCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.repository = adRecordDaoHolder;
        this.userId = string2;
    }

    @Override
    public final Continuation2<UnitValue> create(Object object, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new FirstTodayDataCoroutine(this.repository, this.userId, (Continuation2) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        PageDao dao = this.repository.dao;
        String userId = this.userId;
        AndroidUtils.INSTANCE.getClass();
        return dao.insert(AndroidUtils.startOfToday(), userId, AndroidUtils.endOfToday());
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FirstTodayDataCoroutine) (Object) this.create((DataStore) object, (Continuation2) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
