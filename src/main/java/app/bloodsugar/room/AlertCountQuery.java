package app.bloodsugar.room;

import app.alert.WidgetStyle;
import continuation.Continuation2;
import core.util.UnitValue;
import functions.TwoArgFunction;
import intrinsics.SuspendMarker;
import meta.CoroutineDebugInfo;
import meta.CoroutineLambda;
import app.util2.CoroutineUtils;
import store.DataStore;
import app.core2.AndroidUtils;

@CoroutineDebugInfo(c = "com.pritevik.healthly.lifestyle.common.room.member.AlertRecordDataMember$loadCountByType$2", f = "AlertRecordDataMember.kt", l = {}, m = "invokeSuspend")
public final class AlertCountQuery extends CoroutineLambda implements TwoArgFunction {
    public final WidgetStyle alertType;
    public final AlertRecordDataMember store;


    public AlertCountQuery(AlertRecordDataMember store, WidgetStyle alertType, Continuation2<? super AlertCountQuery> completion) {
        super(2, (Continuation2) completion);
        this.store = store;
        this.alertType = alertType;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> completion) {
        return (Continuation2<UnitValue>) (Continuation2) new AlertCountQuery(store, alertType, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((AlertCountQuery) (Object) create((DataStore) writeScope, (Continuation2) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = (SuspendMarker) SuspendMarker.SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        long todayStart = AndroidUtils.startOfToday();
        long todayEnd = AndroidUtils.endOfToday();
        return new Integer(store.dao.countBetween(alertType.code, todayStart, todayEnd));
    }
}
