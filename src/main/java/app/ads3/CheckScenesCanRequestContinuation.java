package app.ads3;

import app.coroutine.base.Continuation2;
import app.coroutine.jvm.ContinuationImpl;
import app.coroutine.jvm.DebugInfo;

@DebugInfo(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.AdManager", f = "AdManager.kt", l = {209, 234}, m = "checkScenesCanRequest")
public final class CheckScenesCanRequestContinuation extends ContinuationImpl {
    public AdManager manager;
    public final AdManager outerManager;
    public int label;
    public Object result;

    public CheckScenesCanRequestContinuation(AdManager adManager, Continuation2<? super CheckScenesCanRequestContinuation> continuation) {
        super(continuation);
        this.outerManager = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdManager.shouldShowAd(this.outerManager, null, 0, false, 0, 0, this);
    }
}
