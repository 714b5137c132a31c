/*
 * Counts today's stored records of one alert type as a coroutine body. The constructor captures
 * the data source and the type, create copies them onto a fresh instance bound to a new
 * continuation, invoke runs that copy, and invokeSuspend runs the query without suspending and
 * returns the count boxed as an Integer.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import app.alert.WidgetStyle;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import app.core2.AndroidUtils;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.AlertRecordDataMember$loadCountByType$2", f = "AlertRecordDataMember.kt", l = {}, m = "invokeSuspend")
public final class AlertCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetStyle alertType;
    public final RoomDataSource store;


    // The arity of 2 matches the Function2 shape of a coroutine scope plus a continuation.
    public AlertCountQuery(RoomDataSource store, WidgetStyle alertType, Continuation<? super AlertCountQuery> completion) {
        super(2, (Continuation) completion);
        this.store = store;
        this.alertType = alertType;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AlertCountQuery(store, alertType, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        // Each call works on a new instance built by create, so the captured store and type are
        // reused but no coroutine state carries over between runs.
        return ((AlertCountQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The window runs from AndroidUtils.startOfToday to endOfToday, read when the body runs,
        // and alertType.value is the key the count filters on.
        long todayStart = AndroidUtils.startOfToday();
        long todayEnd = AndroidUtils.endOfToday();
        return new Integer(store.database.countBetween(alertType.value, todayStart, todayEnd));
    }
}
