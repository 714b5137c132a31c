package app.alert;

import app.model.Sample;
import core.continuation.Continuation2;
import core.suspend.BaseContinuation;
import core.suspend.SuspendDebugInfo;

/**
 * Continuation state for AlertLimitManager.canShowNoAlarmAlert.
 */
@SuspendDebugInfo(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {192}, m = "canShowNoAlarmAlert")
public final class CanShowNoAlarmAlertState extends BaseContinuation {
    public Sample spilledAlert;
    public AlertLimitManager spilledManager;
    public int label;
    public final AlertLimitManager manager;
    public Object result;

    public CanShowNoAlarmAlertState(AlertLimitManager alertLimitManager, Continuation2<? super CanShowNoAlarmAlertState> continuation) {
        super((Continuation2) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AlertLimitManager.evaluateScheduleRule(this.manager, null, this);
    }
}
