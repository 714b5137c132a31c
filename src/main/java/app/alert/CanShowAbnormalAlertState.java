/*
 * Suspended state for QuietHoursPolicy.evaluateCountRule: the spilled fields keep the sample and
 * policy across a suspension, label records the resume step, and invokeSuspend re-enters
 * evaluateCountRule with the stored result.
 */
package app.alert;

import app.model.Sample;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for AlertLimitManager.canShowAbnormalAlert.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {212}, m = "canShowAbnormalAlert")
public final class CanShowAbnormalAlertState extends ContinuationImpl {
    public Sample spilledAlert;
    public QuietHoursPolicy spilledManager;
    public int label;
    public final QuietHoursPolicy manager;
    public Object result;

    public CanShowAbnormalAlertState(QuietHoursPolicy alertLimitManager, Continuation<? super CanShowAbnormalAlertState> continuation) {
        super((Continuation) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags this object as a resumption; evaluateCountRule receives null
        // for the sample and this state in its place.
        this.label |= Integer.MIN_VALUE;
        return QuietHoursPolicy.evaluateCountRule(this.manager, null, this);
    }
}
