package app.health.db;

import continuation.DebugInfo;
import continuation.SuspendBlock;

import app.sync2.CoroutineLauncher;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import app.coroutine.CoroutineSingletons;
import app.bloodsugar.room.AdRecordDaoHolder;
import app.bloodsugar.room.RoomDataSource;
import app.bloodsugar.room.UselessAdDataQuery;
import app.bloodsugar.room.UselessDataCoroutine;

import functions.Function2;

import java.util.List;

import environment.DataStore;
import environment.Environment2;

import core.util.UnitValue;

@DebugInfo(c = "com.pritevik.healthly.lifestyle.common.room.DatabaseManager$deleteUselessData$1", f = "DatabaseManager.kt", l = {199, 204}, m = "invokeSuspend")
public final class DeleteUselessDataCoroutine extends SuspendBlock implements Function2 {
    public final DatabaseManager manager;
    public int label;

    public DeleteUselessDataCoroutine(DatabaseManager manager, coroutine.Continuation2<? super DeleteUselessDataCoroutine> continuation) {
        super(2, (coroutine.Continuation2) continuation);
        this.manager = manager;
    }

    @Override
    public final coroutine.Continuation2<UnitValue> create(Object arg1, coroutine.Continuation2<?> arg2) {
        return (coroutine.Continuation2<UnitValue>) (coroutine.Continuation2) new DeleteUselessDataCoroutine(manager, (coroutine.Continuation2) arg2);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((DeleteUselessDataCoroutine) (Object) create((DataStore) arg1, (coroutine.Continuation2) arg2)).invokeSuspend(UnitValue.INSTANCE);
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
                    AdRecordDaoHolder profileDao = manager.profileDao;
                    label = 1;
                    Object listObj = CoroutineLauncher.withContext(Environment2.io, new UselessAdDataQuery(profileDao, null), this);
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
            Object logList = CoroutineLauncher.withContext(Environment2.io, new UselessDataCoroutine(logDao, null), this);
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
            manager.logDao.dao.delete(list);
        }
        
        return UnitValue.INSTANCE;
    }
}
