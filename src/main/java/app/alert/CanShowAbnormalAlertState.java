package app.alert;

import app.model.Sample;
import core.continuation.Continuation2;
import core.suspend.BaseContinuation;
import core.suspend.SuspendDebugInfo;

/**
 * Continuation state for AlertLimitManager.canShowAbnormalAlert.
 */
@SuspendDebugInfo(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager", f = "AlertLimitManager.kt", l = {212}, m = "canShowAbnormalAlert")
public final class CanShowAbnormalAlertState extends BaseContinuation {
    public Sample spilledAlert;
    public AlertLimitManager spilledManager;
    public int label;
    public final AlertLimitManager manager;
    public Object result;

    public CanShowAbnormalAlertState(AlertLimitManager alertLimitManager, Continuation2<? super CanShowAbnormalAlertState> continuation) {
        super((Continuation2) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AlertLimitManager.evaluateCountRule(this.manager, null, this);
    }
}
