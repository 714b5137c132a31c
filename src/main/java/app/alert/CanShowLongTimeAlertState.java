/*
 * Suspended state for QuietHoursPolicy.evaluateCooldownRule: the spilled fields hold the sample
 * and policy while suspended, label stores the resume step, and invokeSuspend hands the delivered
 * result back to evaluateCooldownRule.
 */
package app.alert;

import app.model.Sample;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for AlertLimitManager.canShowLongTimeAlert.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {251}, m = "canShowLongTimeAlert")
public final class CanShowLongTimeAlertState extends ContinuationImpl {
    public Sample spilledAlert;
    public QuietHoursPolicy spilledManager;
    public int label;
    public final QuietHoursPolicy manager;
    public Object result;

    public CanShowLongTimeAlertState(QuietHoursPolicy alertLimitManager, Continuation<? super CanShowLongTimeAlertState> continuation) {
        super((Continuation) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks a resumption; evaluateCooldownRule gets null for the sample
        // and reads its saved values from this state.
        this.label |= Integer.MIN_VALUE;
        return QuietHoursPolicy.evaluateCooldownRule(this.manager, null, this);
    }
}
