/*
 * Runs as a coroutine body that stores one analytics event in the record table. Once the stored
 * record count reaches a threshold taken from settings, it asks the reporter to post its task.
 * create builds a fresh copy bound to the same event and reporter, and invoke creates that copy
 * and runs its invokeSuspend at once. If the database or its DAO is null, the insert is skipped
 * and the count is treated as zero.
 */
package app.analytics3;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import kotlin.jvm.functions.Function2;

import app.model2.Settings2;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import app.model1.AnalyticsEvent;

import app.tables.CounterTable;

import core.util.UnitValue;

import app.util2.CoroutineUtils;

import app.launcher.ServiceLauncher;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.event.CmsManager$logEvent$2",
f = "CmsManager.kt", l = {}, m = "invokeSuspend")
public final class CmsLogEventContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The event this lambda inserts, carried into every copy made by create.
    public final AnalyticsEvent event;
    public final AnalyticsReporter cmsManager;

    public CmsLogEventContinuation(AnalyticsEvent event, AnalyticsReporter cmsManager, Continuation<?
            super CmsLogEventContinuation> completion) {
        // Arity 2 matches the Function2 shape (scope, continuation) that invoke receives.
        super(2, (Continuation) completion);
        this.event = event;
        this.cmsManager = cmsManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CmsLogEventContinuation(this.event, this.cmsManager,
                (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CmsLogEventContinuation) (Object) create((CoroutineScope) scope,
                (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int targetLevel;
        CoroutineUtils.throwOnFailure(result);
        DebugLog.decodeString("");
        Objects.toString(this.event);
        DebugLog.decodeString("");
        // Both the insert and the count below go through the CounterTable singleton's database, so
        // they see the same table.
        CounterTable counterTable = CounterTable.Companion.getInstance();
        AnalyticsEvent analyticsEvent = this.event;
        SmartDatabase database = counterTable.database;
        if (database != null) {
            dao.CounterTable recordDao = database.getRecordDao();
            if (recordDao != null) {
                recordDao.insert(analyticsEvent);
            }
        }
        AnalyticsReporter cmsManager = this.cmsManager;
        SmartDatabase database2 = CounterTable.Companion.getInstance().database;
        dao.CounterTable recordDao2;
        // With no database or DAO the count falls to zero, so no post happens on this path unless
        // the threshold is zero or negative.
        if (database2 == null || (recordDao2 = database2.getRecordDao()) == null) {
            targetLevel = 0;
        } else {
            targetLevel = recordDao2.count();
        }
        Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
        // When settings are absent the threshold defaults to 100: 99 stored records post nothing,
        // 100 or more post.
        int targetLevel2 = settings != null ? settings.targetLevel : 100;
        Boolean bool = null;
        // bool is only ever true or null; the >= test means a count exactly equal to the threshold
        // already triggers the post.
        if (targetLevel >= targetLevel2) {
            bool = true;
        }
        // Enough stored records: hand them over
        if (bool != null) {
            bool.booleanValue();
            cmsManager.postTask();
        }
        // The body never suspends and always completes with the unit value.
        return UnitValue.INSTANCE;
    }
}
