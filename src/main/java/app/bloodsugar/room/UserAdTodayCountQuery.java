package app.bloodsugar.room;

import continuation.Continuation2;
import core.util.UnitValue;
import functions.TwoArgFunction;
import intrinsics.SuspendMarker;
import meta.CoroutineDebugInfo;
import meta.CoroutineLambda;
import app.util2.CoroutineUtils;
import store.DataStore;
import app.core2.AndroidUtils;

@CoroutineDebugInfo(c = "com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$getTodayCount$2", f = "UserAdRecordDataMember.kt", l = {}, m = "invokeSuspend")
public final class UserAdTodayCountQuery extends CoroutineLambda implements TwoArgFunction {
    public final UserAdRecordDataMember member;
    public final String recordType;

    public UserAdTodayCountQuery(UserAdRecordDataMember adrdm, String s, Continuation2<? super UserAdTodayCountQuery> async) {
        super(2, (Continuation2) async);
        this.member = adrdm;
        this.recordType = s;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> completion) {
        return (Continuation2<UnitValue>) (Continuation2) new UserAdTodayCountQuery(member, recordType, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((UserAdTodayCountQuery) (Object) create((DataStore) writeScope, (Continuation2) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = (SuspendMarker) SuspendMarker.SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        long dayStart = AndroidUtils.startOfToday();
        long dayEnd = AndroidUtils.endOfToday();
        return new Integer(member.dao.countMatching(dayStart, recordType, dayEnd));
    }
}
