/*
 * Continuation for the suspending ad check. It keeps the manager, the resume label and the last
 * result, and on resume passes itself back into AdManager.checkShowAd so that call continues from
 * its saved label.
 */
package app.ads3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.AdManager", f = "AdManager.kt", l = {209, 234}, m = "checkScenesCanRequest")
public final class CheckScenesCanRequestContinuation extends ContinuationImpl {
    public AdManager manager;
    public final AdManager outerManager;
    public int label;
    public Object result;

    public CheckScenesCanRequestContinuation(AdManager adManager, Continuation<? super CheckScenesCanRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.outerManager = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        return AdManager.checkShowAd(this.outerManager, null, 0, false, 0, 0, this);
    }
}
