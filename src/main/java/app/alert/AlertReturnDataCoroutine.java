/*
 * Decides whether an alert may be shown now and which card style it should use, as a suspendable
 * state machine. It reads the first reminder limits row and returns a failure AlertResult if
 * notifications are blocked, if a recent update, log record or stored timestamp falls inside its
 * window, if an activity is started, or if the reminder alarm is already enabled. Otherwise it
 * asks QuietHoursPolicy's cooldown, count, schedule and time rules, in that order, and returns
 * success with the style of the first rule that passes. The label field records which rule call
 * suspended, so a resume re-enters at the check of that rule's Boolean result.
 */
package app.alert;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.ads3.ReminderAlarm;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.db.RecordRepository;
import app.health.db.DatabaseManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.Record;
import app.model.Sample;
import app.core2.AppContext;
import app.core2.PrefValue;
import kotlin.reflect.KProperty;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;

import com.pritevik.healthly.lifestyle.BloodSugar;

import core.util.UnitValue;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager$getAlertReturnData$2",
        f = "AlertLimitManager.kt",
        l = {154, 156, 158, 160},
        m = "invokeSuspend"
)
public final class AlertReturnDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final KProperty<Object>[] propertyRefs;
    // Holds the coroutine scope after create, then the QuietHoursPolicy saved across each
    // suspension; it is cleared before the last rule call.
    public Object manager;
    // The limits row saved across suspensions, so that later rules get the same row after a
    // resume.
    public Sample limits;
    public final QuietHoursPolicy alertManager;
    // 0 runs the gate checks; 1 to 4 mean the cooldown, count, schedule or time rule call
    // suspended.
    public int label;

    public AlertReturnDataCoroutine(QuietHoursPolicy manager, Continuation<? super AlertReturnDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.alertManager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // A new instance for each call starts at label 0 with the same policy.
        AlertReturnDataCoroutine coroutine = new AlertReturnDataCoroutine(this.alertManager, (Continuation) continuation);
        coroutine.manager = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AlertReturnDataCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        QuietHoursPolicy alertManager;
        Sample alertLimits;
        Object obj;
        int i = this.label;
        // Each resumed label continues at the check that follows its suspension point.
        scheduleCheck:
        {
            countCheck:
            {
                // First entry: each gate below returns a failure AlertResult before any rule runs,
                // and no gate suspends.
                if (i == 0) {
                    CoroutineUtils.throwOnFailure(result);
                    DatabaseManager.lock.getClass();
                    // Only the repository's first limits row is consulted. With no row the
                    // coroutine returns null rather than an AlertResult, so callers must handle
                    // null.
                    alertLimits = ((RecordRepository) DatabaseManager.Holder.getManager().reminderDao.dao).getFirst();
                    if (alertLimits == null) {
                        return null;
                    }

                    alertManager = this.alertManager;
                    KProperty<Object>[] properties = QuietHoursPolicy.properties;
                    alertManager.getClass();
                    if (QuietHoursPolicy.areNotificationsBlocked()) {
                        DebugLog.decodeString("");
                        return new AlertResult(DebugLog.decodeString(""));
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    PrefValue prefValue = alertManager.lastUpdate;
                    KProperty<Object> kProperty = QuietHoursPolicy.properties[0];
                    // Limit fields are multiplied by 60000, so they count minutes: hour = 30
                    // blocks for 1,800,000 ms. Math.abs makes a timestamp in the future block as
                    // well.
                    if (Math.abs(currentTimeMillis - ((Number) prefValue.read()).longValue()) < alertLimits.hour * 60000L) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        return new AlertResult(DebugLog.decodeString(""));
                    }

                    Record record = DatabaseManager.Holder.getManager().logDao.database.findLatest();
                    // record.value is compared as a millisecond timestamp of the latest log entry;
                    // when there is no record this gate is skipped.
                    if (record != null && Math.abs(System.currentTimeMillis() - record.value) < alertLimits.minute * 60000L) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        record.toString();
                        return new AlertResult(DebugLog.decodeString(""));
                    }

                    AppContext appContext = AppContext.INSTANCE;
                    String key = DebugLog.decodeString("");
                    Long defaultValue = Long.valueOf(0L);
                    appContext.getClass();
                    // With default 0, an unset value gives a gap equal to the current epoch time,
                    // which passes unless second times 60000 is that large.
                    PrefValue prefValue2 = new PrefValue(key, defaultValue);
                    if (Math.abs(System.currentTimeMillis() - ((Number) prefValue2.read()).longValue())
                            < alertLimits.second * 60000L) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        KProperty<Object> property = propertyRefs[0];
                        ((Number) prefValue2.read()).longValue();
                        return new AlertResult(DebugLog.decodeString(""));
                    }

                    BloodSugar.instance.getClass();
                    // A positive started-activity count blocks the alert.
                    if (BloodSugar.startedActivityCount > 0) {
                        DebugLog.decodeString("");
                        return new AlertResult(DebugLog.decodeString(""));
                    }

                    // AlertPushCoroutine sets this after it shows an alarm card, so a second alert
                    // is refused while the flag stays true.
                    if (ReminderAlarm.Companion.getInstance().enabled) {
                        DebugLog.decodeString("");
                        return new AlertResult(DebugLog.decodeString(""));
                    }

                    // Policy and limits are stored before each rule call because locals do not
                    // survive a suspension; label 1 makes a resume re-enter at the cooldown
                    // result.
                    this.manager = alertManager;
                    this.limits = alertLimits;
                    this.label = 1;
                    obj = QuietHoursPolicy.evaluateCooldownRule(alertManager, alertLimits, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else if (i == 1) {
                    alertManager = (QuietHoursPolicy) this.manager;
                    alertLimits = this.limits;
                    CoroutineUtils.throwOnFailure(result);
                    obj = result;
                } else if (i == 2) {
                    alertManager = (QuietHoursPolicy) this.manager;
                    alertLimits = this.limits;
                    CoroutineUtils.throwOnFailure(result);
                    obj = result;
                    // Leaves the inner block, so the count rule's result is checked next.
                    break countCheck;
                } else if (i == 3) {
                    alertManager = (QuietHoursPolicy) this.manager;
                    alertLimits = this.limits;
                    CoroutineUtils.throwOnFailure(result);
                    obj = result;
                    // Leaves the outer block and goes straight to the schedule rule's result
                    // check.
                    break scheduleCheck;
                } else if (i == 4) {
                    // Resumed after the time rule. Policy and limits were cleared, so only the
                    // Boolean result is used.
                    CoroutineUtils.throwOnFailure(result);
                    obj = result;
                    if (((Boolean) obj).booleanValue()) {
                        return new AlertResult(true, "", WidgetStyle.THEMED);
                    }

                    return new AlertResult(false, DebugLog.decodeString(""), WidgetStyle.DAYS_COUNTER);
                } else {
                    // Any other label means the state machine was resumed in an invalid state.
                    throw new IllegalStateException(DebugLog.decodeString(""));
                }

                // If the cooldown rule passed, the result is a DAYS_COUNTER success; otherwise the
                // count rule is tried.
                if (((Boolean) obj).booleanValue()) {
                    return new AlertResult(true, "", WidgetStyle.DAYS_COUNTER);
                }

                this.manager = alertManager;
                this.limits = alertLimits;
                this.label = 2;
                obj = QuietHoursPolicy.evaluateCountRule(alertManager, alertLimits, this);
                if (obj == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            // If the count rule passed, the result is a SUMMARY success; otherwise the schedule
            // rule is tried.
            if (((Boolean) obj).booleanValue()) {
                return new AlertResult(true, "", WidgetStyle.SUMMARY);
            }

            this.manager = alertManager;
            this.limits = alertLimits;
            this.label = 3;
            obj = QuietHoursPolicy.evaluateScheduleRule(alertManager, alertLimits, this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // If the schedule rule passed, the result is a PLAIN success; otherwise the time rule
        // decides.
        if (((Boolean) obj).booleanValue()) {
            return new AlertResult(true, "", WidgetStyle.PLAIN);
        }

        // Nothing needs restoring after the last rule resumes, so the saved references are dropped
        // rather than held by the continuation.
        this.manager = null;
        this.limits = null;
        this.label = 4;
        obj = QuietHoursPolicy.evaluateTimeRule(alertManager, alertLimits, this);
        if (obj == coroutineSingletons) {
            return coroutineSingletons;
        }
        if (((Boolean) obj).booleanValue()) {
            return new AlertResult(true, "", WidgetStyle.THEMED);
        }

        // When every rule fails, the result is a failure with DAYS_COUNTER style, the same as on
        // the label 4 resume path.
        return new AlertResult(false, DebugLog.decodeString(""), WidgetStyle.DAYS_COUNTER);
    }

    static {
        // Builds a one-element property-reference table on QuietHoursPolicy, registers it through
        // Reflection.property1 and stores it in propertyRefs.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(
                QuietHoursPolicy.class,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                0
        );
        Reflection.property1(propertyReference);
        properties[0] = propertyReference;
        propertyRefs = properties;
    }
}
