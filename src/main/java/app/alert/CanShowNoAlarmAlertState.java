/*
 * Suspended state for QuietHoursPolicy.evaluateScheduleRule: the sample and policy survive a
 * suspension in the spilled fields, label holds the resume step, and invokeSuspend re-enters
 * evaluateScheduleRule with the delivered result.
 */
package app.alert;

import app.model.Sample;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for AlertLimitManager.canShowNoAlarmAlert.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {192}, m = "canShowNoAlarmAlert")
public final class CanShowNoAlarmAlertState extends ContinuationImpl {
    public Sample spilledAlert;
    public QuietHoursPolicy spilledManager;
    public int label;
    public final QuietHoursPolicy manager;
    public Object result;

    public CanShowNoAlarmAlertState(QuietHoursPolicy alertLimitManager, Continuation<? super CanShowNoAlarmAlertState> continuation) {
        super((Continuation) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit flags a resumption, so evaluateScheduleRule continues from this object
        // rather than the null sample argument.
        this.label |= Integer.MIN_VALUE;
        return QuietHoursPolicy.evaluateScheduleRule(this.manager, null, this);
    }
}
