/*
 * Suspended state for QuietHoursPolicy.evaluateTimeRule: the sample and policy are spilled into
 * fields across a suspension, label holds the step to resume at, and result carries the value
 * delivered on resumption.
 */
package app.alert;

import app.model.Sample;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for AlertLimitManager.canShowInfoAlert.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {177}, m = "canShowInfoAlert")
public final class CanShowInfoAlertState extends ContinuationImpl {
    public Sample spilledAlert;
    public QuietHoursPolicy spilledManager;
    public int label;
    public final QuietHoursPolicy manager;
    public Object result;

    public CanShowInfoAlertState(QuietHoursPolicy alertLimitManager, Continuation<? super CanShowInfoAlertState> continuation) {
        super((Continuation) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumed call, so evaluateTimeRule continues from this object, given
        // null for the sample.
        this.label |= Integer.MIN_VALUE;
        return QuietHoursPolicy.evaluateTimeRule(this.manager, null, this);
    }
}
