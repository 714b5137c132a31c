package app.bloodsugar.room;

import java.util.ArrayList;

import continuation.Continuation2;
import core.util.UnitValue;
import app.health.db.DatabaseManager;
import entity.UserEntity;
import functions.TwoArgFunction;
import intrinsics.SuspendMarker;
import meta.CoroutineDebugInfo;
import meta.CoroutineLambda;
import app.model3.TimedEvent;
import model.UserProfile;
import app.util2.CoroutineUtils;
import store.DataStore;

@CoroutineDebugInfo(c = "com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadConditionSummaryData$2", f = "BloodSugarDataMember.kt", l = {}, m = "invokeSuspend")
public final class ConditionSummaryQuery extends CoroutineLambda implements TwoArgFunction {
    public final BloodSugarDataMember store;
    public final long userId;

    public ConditionSummaryQuery(long userId, BloodSugarDataMember store, Continuation2 completion) {
        super(2, completion);
        this.store = store;
        this.userId = userId;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> completion) {
        return (Continuation2<UnitValue>) (Continuation2) new ConditionSummaryQuery(userId, store, completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((ConditionSummaryQuery) (Object) create((DataStore) writeScope, (Continuation2) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = (SuspendMarker) SuspendMarker.SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        ArrayList items = new ArrayList();
        for (UserEntity entity : (ArrayList<UserEntity>) DatabaseManager.Holder.getManager().userMember.dao.getAll()) {
            String name = entity.getName();
            TimedEvent item = new TimedEvent(entity.id == UserProfile.LOCAL.id ? store.dao.getValueForLocal() : store.dao.getValueFor(entity.id), entity.id, name, userId == entity.id);
            items.add(item);
        }
        return items;
    }
}
