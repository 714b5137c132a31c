package app.revenue.tracking;

import app.core2.AndroidUtils;
import app.model2.EventType;
import app.model2.Measurement;
import app.model2.UserProfile;
import app.tables.CounterTable;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Whether an ad unit may be requested: not when its placement has a stored daily limit that today's shown ads
 * of the placement have reached.
 */
public final class UserProfileTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserProfile config;

    public UserProfileTask(UserProfile config, Continuation<? super UserProfileTask> continuation) {
        super(2, (Continuation) continuation);
        this.config = config;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserProfileTask(this.config, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UserProfileTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SmartDatabase database = CounterTable.Companion.getInstance().database;
        if (database == null) {
            return Boolean.TRUE;
        }
        Measurement limit = database.getNotifyDao().findByName(this.config.fullName);
        if (limit == null || limit.count <= 0) {
            return Boolean.TRUE;
        }
        int shown = database.getMealDao().countMatching(EventType.STEP.ordinal(), AndroidUtils.startOfToday(),
                AndroidUtils.endOfToday(), this.config.fullName);
        return Boolean.valueOf(shown < limit.count);
    }
}
