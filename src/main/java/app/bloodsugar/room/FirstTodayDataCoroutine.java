/*
 * Queries today's page records for one user as a coroutine body, using the PageDao of a
 * UserAdRecordDataMember. It returns the DAO's result without suspending. The day bounds are read
 * from AndroidUtils each time the body runs, so a run after midnight uses the new day.
 */
package app.bloodsugar.room;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core2.AndroidUtils;
import app.db.PageDao;
import app.util2.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c="com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$getFirstTodayData$2", f="UserAdRecordDataMember.kt", l={}, m="invokeSuspend")
public final class FirstTodayDataCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final UserAdRecordDataMember repository;
    public final String userId;

    // Captures the repository and user id, which create() copies into each run.
    public FirstTodayDataCoroutine(UserAdRecordDataMember adRecordDaoHolder, String string2, Continuation<? super FirstTodayDataCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.repository = adRecordDaoHolder;
        this.userId = string2;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new FirstTodayDataCoroutine(this.repository, this.userId, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        PageDao dao = this.repository.dao;
        String userId = this.userId;
        AndroidUtils.INSTANCE.getClass();
        // The order is start of today, user id, end of today, unlike LastTodayDataCoroutine's
        // limit, start, end, key; check the PageDao signature before editing either.
        return dao.insert(AndroidUtils.startOfToday(), userId, AndroidUtils.endOfToday());
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Creates a fresh instance for the continuation and runs it at once.
        return ((FirstTodayDataCoroutine) (Object) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
