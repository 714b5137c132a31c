package app.bloodsugar.room;

import continuation.Continuation2;
import core.util.UnitValue;
import functions.TwoArgFunction;
import intrinsics.SuspendMarker;
import meta.CoroutineDebugInfo;
import meta.CoroutineLambda;
import model.UserProfile;
import app.util2.CoroutineUtils;
import store.DataStore;

@CoroutineDebugInfo(c = "com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadLimitDataByCondition$2", f = "BloodSugarDataMember.kt", l = {}, m = "invokeSuspend")
public final class BloodSugarLimitQuery extends CoroutineLambda implements TwoArgFunction {
    public final int limit;
    public final BloodSugarDataMember store;
    public final long userId;

    public BloodSugarLimitQuery(long userId, BloodSugarDataMember store, int limit, Continuation2<? super BloodSugarLimitQuery> async) {
        super(2, (Continuation2) async);
        this.userId = userId;
        this.store = store;
        this.limit = limit;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> completion) {
        return (Continuation2<UnitValue>) (Continuation2) new BloodSugarLimitQuery(userId, store, limit, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((BloodSugarLimitQuery) (Object) create((DataStore) writeScope, (Continuation2) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = (SuspendMarker) SuspendMarker.SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        if (UserProfile.LOCAL.id == userId)
            return store.dao.findLatest(limit);
        else
            return store.dao.findForUser(limit, userId);
    }
}
