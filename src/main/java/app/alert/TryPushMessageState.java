/*
 * Coroutine body that logs a push attempt, asks QuietHoursPolicy for an AlertResult on the IO
 * dispatcher, then either shows a card in the result's style or logs the refusal message. It runs
 * as a two-step state machine: label 0 does the first half and may suspend in withContext, and
 * label 1 resumes with that call's result. create makes a fresh copy bound to the same manager,
 * and invoke starts it with a unit result.
 */
package app.alert;

import kotlin.Unit;
import app.sync2.DebugLog;
import android.os.Bundle;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import core.util.UnitValue;

/**
 * Suspend block for AlertCardManager.tryPushMessage.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.alert.AlertCardManager$tryPushMessage$1", f = "AlertCardManager.kt", l = {66}, m = "invokeSuspend")
public final class TryPushMessageState extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final AlertCardManager owner;

    public TryPushMessageState(AlertCardManager alertCardManager, Continuation<? super TryPushMessageState> continuation) {
        super(2, (Continuation) continuation);
        this.owner = alertCardManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TryPushMessageState(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TryPushMessageState) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            // Only labels 0 and 1 exist; any other value throws.
            if (i != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            // On resumption, a failure from withContext is rethrown here before the result is
            // used.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            String message = DebugLog.decodeString("");
            EventLogger.sendEvent(null, EventCategory.ALARM, EventAction.PUSH, message);
            QuietHoursPolicy manager = this.owner.limitManager;
            // Set before the call so a resumption takes the label 1 branch.
            this.label = 1;
            result = BuildersKt.withContext(Dispatchers.getIO(), new AlertReturnDataCoroutine(manager, null), this);
            // If withContext finishes without suspending, its result flows straight into the
            // handling below.
            if (result == suspended) {
                return suspended;
            }
        }
        AlertResult alertResult = (AlertResult) result;
        // A null result ends the coroutine with no card and no event.
        if (alertResult != null) {
            if (alertResult.success) {
                // clockTime is null, which only AlarmAlertWidget would read.
                AlertCardManager.showNotification(alertResult.status, null);
            } else {
                String decrypt = DebugLog.decodeString("");
                EventCategory eventCategory = EventCategory.ALARM;
                EventAction eventAction = EventAction.PUSH;
                Bundle bundle = new Bundle();
                // The refusal message travels in the bundle under EventLogger.extraKey.
                bundle.putString(EventLogger.extraKey, alertResult.message);
                EventLogger.sendEvent(bundle, eventCategory, eventAction, decrypt);
            }
        }
        return UnitValue.INSTANCE;
    }
}
