package app.bloodsugar.room;

import continuation.Continuation2;
import core.util.UnitValue;
import functions.TwoArgFunction;
import intrinsics.SuspendMarker;
import meta.CoroutineDebugInfo;
import meta.CoroutineLambda;
import app.util2.CoroutineUtils;
import store.DataStore;

@CoroutineDebugInfo(c = "com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$getUselessData$2", f = "UserAdRecordDataMember.kt", l = {}, m = "invokeSuspend")
public final class UselessAdDataQuery extends CoroutineLambda implements TwoArgFunction {
    public final UserAdRecordDataMember member;

    public UselessAdDataQuery(UserAdRecordDataMember adrdm, Continuation2<? super UselessAdDataQuery> async) {
        super(2, (Continuation2) async);
        this.member = adrdm;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> completion) {
        return (Continuation2<UnitValue>) (Continuation2) new UselessAdDataQuery(member, (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((UselessAdDataQuery) (Object) create((DataStore) writeScope, (Continuation2) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = (SuspendMarker) SuspendMarker.SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // three days in milliseconds
        return member.dao.findByBook(System.currentTimeMillis() - 259200000L);
    }

}
