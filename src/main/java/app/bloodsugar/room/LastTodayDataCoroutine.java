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

@VideoResetTask(c="com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$loadTodayLastData$2", f="UserAdRecordDataMember.kt", l={}, m="invokeSuspend")
public final class LastTodayDataCoroutine
extends SuspendLambda
implements Function2 {
    public final String key;
    public final int limit;
    public final AdRecordDaoHolder repository;

    public LastTodayDataCoroutine(AdRecordDaoHolder adRecordDaoHolder, String string2, int n, Continuation2<? super LastTodayDataCoroutine> continuation2) {
        super(2, (Continuation2) continuation2);
        this.repository = adRecordDaoHolder;
        this.key = string2;
        this.limit = n;
    }

    @Override
    public final Continuation2<UnitValue> create(Object object, Continuation2<?> continuation2) {
        return (Continuation2<UnitValue>) (Continuation2) new LastTodayDataCoroutine(this.repository, this.key, this.limit, (Continuation2) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        PageDao dao = this.repository.dao;
        String key = this.key;
        int limit = this.limit;
        AndroidUtils.INSTANCE.getClass();
        return dao.findInRange(limit, AndroidUtils.startOfToday(), AndroidUtils.endOfToday(), key);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LastTodayDataCoroutine) (Object) this.create((DataStore) object, (Continuation2) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
