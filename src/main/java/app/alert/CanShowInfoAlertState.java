package app.alert;

import app.model.Sample;
import core.continuation.Continuation2;
import core.suspend.BaseContinuation;
import core.suspend.SuspendDebugInfo;

/**
 * Continuation state for AlertLimitManager.canShowInfoAlert.
 */
@SuspendDebugInfo(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {177}, m = "canShowInfoAlert")
public final class CanShowInfoAlertState extends BaseContinuation {
    public Sample spilledAlert;
    public AlertLimitManager spilledManager;
    public int label;
    public final AlertLimitManager manager;
    public Object result;

    public CanShowInfoAlertState(AlertLimitManager alertLimitManager, Continuation2<? super CanShowInfoAlertState> continuation) {
        super((Continuation2) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AlertLimitManager.evaluateTimeRule(this.manager, null, this);
    }
}
