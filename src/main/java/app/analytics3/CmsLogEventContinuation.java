package app.analytics3;

import coroutines.SuspendBlock;
import coroutines.SuspendMetadata;

import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import functions.BiInvokable;

import app.model2.Settings2;

import java.util.Objects;

import store.DataStore;

import events.AnalyticsEvent;

import storage.CounterTable;
import storage.RecordDao;

import core.util.UnitValue;

import app.util2.CoroutineUtils;

import app.launcher.ServiceLauncher;

import continuations.Continuation2;

@SuspendMetadata(c = "com.pritevik.healthly.lifestyle.health.event.CmsManager$logEvent$2",
f = "CmsManager.kt", l = {}, m = "invokeSuspend")
public final class CmsLogEventContinuation extends SuspendBlock implements BiInvokable {
    public final AnalyticsEvent event;
    public final AnalyticsReporter cmsManager;

    public CmsLogEventContinuation(AnalyticsEvent event, AnalyticsReporter cmsManager, Continuation2<?
            super CmsLogEventContinuation> completion) {
        super(2, (Continuation2) completion);
        this.event = event;
        this.cmsManager = cmsManager;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> completion) {
        return (Continuation2<UnitValue>) (Continuation2) new CmsLogEventContinuation(this.event, this.cmsManager,
                (Continuation2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CmsLogEventContinuation) (Object) create((DataStore) scope,
                (Continuation2) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int targetLevel;
        CoroutineUtils.throwOnFailure(result);
        DebugLog.decodeString("");
        Objects.toString(this.event);
        DebugLog.decodeString("");
        CounterTable counterTable = CounterTable.RouteTableHolder.getInstance();
        AnalyticsEvent analyticsEvent = this.event;
        SmartDatabase database = counterTable.database;
        if (database != null) {
            RecordDao recordDao = database.getRecordDao();
            if (recordDao != null) {
                recordDao.insert(analyticsEvent);
            }
        }
        AnalyticsReporter cmsManager = this.cmsManager;
        SmartDatabase database2 = CounterTable.RouteTableHolder.getInstance().database;
        RecordDao recordDao2;
        if (database2 == null || (recordDao2 = database2.getRecordDao()) == null) {
            targetLevel = 0;
        } else {
            targetLevel = recordDao2.count();
        }
        Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
        int targetLevel2 = settings != null ? settings.targetLevel : 100;
        Boolean bool = null;
        if (targetLevel >= targetLevel2) {
            bool = true;
        }
        // Enough stored records: hand them over
        if (bool != null) {
            bool.booleanValue();
            cmsManager.postTask();
        }
        return UnitValue.INSTANCE;
    }
}
