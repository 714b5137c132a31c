package app.bloodsugar.room;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import app.health.db.DatabaseManager;
import entity.UserEntity;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model3.TimedEvent;
import model.UserProfile;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.BloodSugarDataMember$loadConditionSummaryData$2", f = "BloodSugarDataMember.kt", l = {}, m = "invokeSuspend")
public final class ConditionSummaryQuery extends SuspendLambda implements Function2 {
    public final BloodSugarDataMember store;
    public final long userId;

    public ConditionSummaryQuery(long userId, BloodSugarDataMember store, Continuation completion) {
        super(2, completion);
        this.store = store;
        this.userId = userId;
    }

    @Override
    public final Continuation<UnitValue> create(Object obj, Continuation<?> completion) {
        return (Continuation<UnitValue>) (Continuation) new ConditionSummaryQuery(userId, store, completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((ConditionSummaryQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.SUSPENDED;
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
