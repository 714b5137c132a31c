package app.health.db;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.bloodsugar.room.UserAdRecordDataMember;
import app.bloodsugar.room.RoomDataSource;
import app.bloodsugar.room.UselessAdDataQuery;
import app.bloodsugar.room.UselessDataCoroutine;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import core.util.UnitValue;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.room.DatabaseManager$deleteUselessData$1", f = "DatabaseManager.kt", l = {199, 204}, m = "invokeSuspend")
public final class DeleteUselessDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DatabaseManager manager;
    public int label;

    public DeleteUselessDataCoroutine(DatabaseManager manager, Continuation<? super DeleteUselessDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object arg1, Continuation<?> arg2) {
        return (Continuation<Unit>) (Continuation) new DeleteUselessDataCoroutine(manager, (Continuation) arg2);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((DeleteUselessDataCoroutine) (Object) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        List list;
        // Step 1 removes the useless ad records, step 2 the useless log records.
        firstStep: {
            switch (label) {
                case 0:
                    CoroutineUtils.throwOnFailure(result);
                    UserAdRecordDataMember profileDao = manager.profileDao;
                    label = 1;
                    Object listObj = BuildersKt.withContext(Dispatchers.getIO(), new UselessAdDataQuery(profileDao, null), this);
                    if (listObj == singleton) {
                        return singleton;
                    }
                    result = listObj;
                    break;
                case 1:
                    CoroutineUtils.throwOnFailure(result);
                    break;
                case 2:
                    CoroutineUtils.throwOnFailure(result);
                    break firstStep;
                default:
                    throw new IllegalStateException(DebugLog.decodeString(""));
            }
            list = (List) result;
            if (list.isEmpty()) {
                list = null;
            }
            
            if (list != null) {
                manager.profileDao.dao.delete(list);
            }
            
            RoomDataSource logDao = manager.logDao;
            label = 2;
            Object logList = BuildersKt.withContext(Dispatchers.getIO(), new UselessDataCoroutine(logDao, null), this);
            if (logList == singleton) {
                return singleton;
            }
            result = logList;
        }
        list = (List) result;
        if (list.isEmpty()) {
            list = null;
        }
        
        if (list != null) {
            manager.logDao.database.delete(list);
        }
        
        return UnitValue.INSTANCE;
    }
}
