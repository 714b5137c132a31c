/*
 * Runs one push of an alarm alert as a coroutine body that never suspends. It logs a push event,
 * then asks QuietHoursPolicy whether notifications are blocked. If they are not, it shows the
 * alarm card through AlertCardManager, marks the ReminderAlarm instance enabled and requeues the
 * card manager's delayed check message. If they are blocked, it logs a second push event that
 * carries an extra bundle value. Setting enabled makes AlertReturnDataCoroutine refuse further
 * alerts while the flag stays true.
 */
package app.alert;

import kotlin.Unit;
import android.os.Bundle;

import app.ads3.ReminderAlarm;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.ClockTime;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;

import core.util.UnitValue;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.pritevik.healthly.lifestyle.common.alert.AlertCardManager$tryPushAlarmMessage$1",
        f = "AlertCardManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AlertPushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertCardManager alertCard;
    public final ClockTime alertMessage;

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // Each run gets a fresh instance carrying the same card manager and message, and the scope
        // argument is not kept.
        AlertPushCoroutine coroutine = new AlertPushCoroutine(this.alertCard, this.alertMessage, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Calls create and then invokeSuspend in one step; because no step suspends, the result is
        // Unit unless the incoming result carries a failure.
        return ((AlertPushCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any event is logged.
        CoroutineUtils.throwOnFailure(result);

        EventLogger logger = EventLogger.instance;
        String index = DebugLog.decodeString("");
        EventCategory category = EventCategory.ALERT;
        EventAction action = EventAction.PUSH;
        logger.getClass();
        EventLogger.sendEvent(null, category, action, index);

        this.alertCard.limitManager.getClass();
        if (!QuietHoursPolicy.areNotificationsBlocked()) {
            AlertCardManager alertCard = this.alertCard;
            WidgetStyle cardType = WidgetStyle.ALARM;
            ClockTime message = this.alertMessage;
            alertCard.getClass();
            AlertCardManager.showNotification(cardType, message);
            // AlertReturnDataCoroutine reads this flag and rejects new alerts while it is set.
            ReminderAlarm.Companion.getInstance().enabled = true;

            // Removing any pending check first keeps at most one delayed check queued, so the
            // interval restarts from this push.
            if (alertCard.handler.hasMessages(alertCard.checkMessageWhat)) {
                alertCard.handler.removeMessages(alertCard.checkMessageWhat);
            }

            alertCard.handler.sendEmptyMessageDelayed(
                    alertCard.checkMessageWhat,
                    alertCard.intervalMillis
            );
        } else {
            // In the blocked branch the event is sent with a bundle carrying a string under
            // EventLogger.extraKey, unlike the null bundle sent above.
            String index2 = DebugLog.decodeString("");
            String key = DebugLog.decodeString("");
            Bundle bundle = new Bundle();
            bundle.putString(EventLogger.extraKey, key);
            logger.getClass();
            EventLogger.sendEvent(bundle, category, action, index2);
        }

        return UnitValue.INSTANCE;
    }

    public AlertPushCoroutine(AlertCardManager alertCard, ClockTime alertMessage,
                              Continuation<? super AlertPushCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.alertCard = alertCard;
        this.alertMessage = alertMessage;
    }
}
