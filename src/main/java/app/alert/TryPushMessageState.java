package app.alert;

import android.os.Bundle;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.coroutine.SuspendState;
import core.async.ContextRunner;
import core.async.HbMath;
import core.continuation.Continuation2;
import core.coroutine.DispatcherPool;
import core.functions.Func2;
import core.result.Results;
import core.suspend.SuspendBlock;
import core.suspend.SuspendDebugInfo;
import core.util.UnitValue;

/**
 * Suspend block for AlertCardManager.tryPushMessage.
 */
@SuspendDebugInfo(c = "com.pritevik.healthly.lifestyle.common.alert.AlertCardManager$tryPushMessage$1", f = "AlertCardManager.kt", l = {66}, m = "invokeSuspend")
public final class TryPushMessageState extends SuspendBlock implements Func2 {
    public int label;
    public final AlertCardManager owner;

    public TryPushMessageState(AlertCardManager alertCardManager, Continuation2<? super TryPushMessageState> continuation) {
        super(2, (Continuation2) continuation);
        this.owner = alertCardManager;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new TryPushMessageState(this.owner, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TryPushMessageState) (Object) create(scope, (Continuation2<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(HbMath.decrypt(""));
            }
            Results.throwOnFailure(result);
        } else {
            Results.throwOnFailure(result);
            String message = HbMath.decrypt("");
            EventLogger.logEvent(null, EventCategory.ALARM, EventAction.PUSH, message);
            AlertLimitManager manager = this.owner.limitManager;
            this.label = 1;
            result = ContextRunner.withContext(DispatcherPool.IO, new FetchAlertState(manager, null), this);
            if (result == suspended) {
                return suspended;
            }
        }
        AlertResult alertResult = (AlertResult) result;
        if (alertResult != null) {
            if (alertResult.success) {
                AlertCardManager.showNotification(alertResult.status, null);
            } else {
                String decrypt = HbMath.decrypt("");
                EventCategory eventCategory = EventCategory.ALARM;
                EventAction eventAction = EventAction.PUSH;
                Bundle bundle = new Bundle();
                bundle.putString(EventLogger.EXTRA_KEY, alertResult.message);
                EventLogger.logEvent(bundle, eventCategory, eventAction, decrypt);
            }
        }
        return UnitValue.INSTANCE;
    }
}
