/*
 * Counts today's records of one type through the member's PageDao as a coroutine body. create
 * copies the member and the type string onto a new continuation, invoke runs that copy, and
 * invokeSuspend queries without suspending and boxes the count as an Integer.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util2.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import app.core2.AndroidUtils;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$getTodayCount$2", f = "UserAdRecordDataMember.kt", l = {}, m = "invokeSuspend")
public final class UserAdTodayCountQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserAdRecordDataMember member;
    // Passed unchanged to countMatching as the type filter.
    public final String recordType;

    public UserAdTodayCountQuery(UserAdRecordDataMember adrdm, String s, Continuation<? super UserAdTodayCountQuery> async) {
        super(2, (Continuation) async);
        this.member = adrdm;
        this.recordType = s;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UserAdTodayCountQuery(member, recordType, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((UserAdTodayCountQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        long dayStart = AndroidUtils.startOfToday();
        long dayEnd = AndroidUtils.endOfToday();
        // countMatching takes the type between the two bounds. Both bounds are read from
        // AndroidUtils when invokeSuspend runs, so the day counted is the one current at run time,
        // not when the query object was built.
        return new Integer(member.dao.countMatching(dayStart, recordType, dayEnd));
    }
}
