/*
 * Reads today's page records for one key as a coroutine body. It hands a limit, today's bounds
 * from AndroidUtils and the key to the PageDao of a UserAdRecordDataMember. It returns the result
 * directly, without suspending.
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

@DebugMetadata(c="com.pritevik.healthly.lifestyle.common.room.member.UserAdRecordDataMember$loadTodayLastData$2", f="UserAdRecordDataMember.kt", l={}, m="invokeSuspend")
public final class LastTodayDataCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final String key;
    public final int limit;
    public final UserAdRecordDataMember repository;

    // Stores the repository, key and limit; create() copies all three into each new instance.
    public LastTodayDataCoroutine(UserAdRecordDataMember adRecordDaoHolder, String string2, int n, Continuation<? super LastTodayDataCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.repository = adRecordDaoHolder;
        this.key = string2;
        this.limit = n;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new LastTodayDataCoroutine(this.repository, this.key, this.limit, (Continuation) continuation2);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(object);
        PageDao dao = this.repository.dao;
        String key = this.key;
        int limit = this.limit;
        AndroidUtils.INSTANCE.getClass();
        // findInRange takes the limit first and the key last, with the start and end of today
        // between them; for example, limit 5 and key k give findInRange(5, start, end, k).
        return dao.findInRange(limit, AndroidUtils.startOfToday(), AndroidUtils.endOfToday(), key);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Runs the copied body immediately with UnitValue.INSTANCE, so the query runs on whatever
        // thread calls invoke.
        return ((LastTodayDataCoroutine) (Object) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }
}
