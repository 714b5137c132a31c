/*
 * Fetches records through the member's PageDao using a cutoff three days before now. create copies
 * the captured member onto a new continuation, invoke runs that copy, and invokeSuspend returns
 * the DAO result directly without suspending.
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

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$getUselessData$2", f = "UserAdRecordDataMember.kt", l = {}, m = "invokeSuspend")
public final class UselessAdDataQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserAdRecordDataMember member;

    // The member is stored as given and shared by every copy that create makes.
    public UselessAdDataQuery(UserAdRecordDataMember adrdm, Continuation<? super UselessAdDataQuery> async) {
        super(2, (Continuation) async);
        this.member = adrdm;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UselessAdDataQuery(member, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object writeScope, Object gap) {
        return ((UselessAdDataQuery) (Object) create((CoroutineScope) writeScope, (Continuation) gap)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = (CoroutineSingletons) CoroutineSingletons.COROUTINE_SUSPENDED;
        // The cutoff is computed when the body runs; 259200000 is 3 × 24 × 60 × 60 × 1000, so each
        // run measures back from its own moment.
        CoroutineUtils.throwOnFailure(obj);
        // three days in milliseconds
        return member.dao.findByBook(System.currentTimeMillis() - 259200000L);
    }

}
