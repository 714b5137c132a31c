/*
 * Coroutine body that awaits RouteNavigator.bindTarget for one app-open ad unit and reports the
 * Boolean it yields to a ProgressCallback. invoke builds a fresh copy through create and starts
 * invokeSuspend with Unit. invokeSuspend acts as a two-state machine: state 0 starts bindTarget
 * with this object as its continuation, and state 1 picks up the result when bindTarget resumes
 * it. The handler used in the resumed branch comes from pendingHandler, which is filled before the
 * call.
 */
package ads;

import app.sync2.DebugLog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.CoroutineUtils;

import callbacks.CallbackBase;
import callbacks.ProgressCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import core.util.UnitValue;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness$loadAppOpenAd$1", f = "AdBusiness.kt", l = {313}, m = "invokeSuspend")
public final class AppOpenAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteNavigator adBusiness;
    public final FragmentActivity activity;
    public final String adUnitId;
    public final Lifecycle lifecycleOwner;
    // Holds the handler across the suspension, because the local from the first branch is gone by
    // the time of resumption.
    public ProgressCallback pendingHandler;
    public int state;
    public final ProgressCallback resultHandler;

    public AppOpenAdLambda(FragmentActivity activity, Lifecycle lifecycleOwner, RouteNavigator adBusiness, ProgressCallback resultHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.resultHandler = resultHandler;
        this.adBusiness = adBusiness;
        this.activity = activity;
        this.adUnitId = str;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Ignores the first argument; the new instance starts at state 0 and keeps the same
        // activity, lifecycle, navigator, handler and id.
        return (Continuation<Unit>) (Continuation) new AppOpenAdLambda(this.activity, this.lifecycleOwner, this.adBusiness, this.resultHandler, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object dataStore, Object completion) {
        // The first argument must be a CoroutineScope or the cast throws. The Unit passed in is
        // what throwOnFailure inspects in state 0.
        return ((AppOpenAdLambda) (Object) create((CoroutineScope) dataStore, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CallbackBase progressCallback;
        int i = this.state;
        if (i == 0) {
            CoroutineUtils.throwOnFailure(obj);
            ProgressCallback progressCallback2 = this.resultHandler;
            this.pendingHandler = progressCallback2;
            // The state is written before bindTarget runs so that a later resumption takes the
            // state-1 path instead of starting the call a second time.
            this.state = 1;
            Object bindTarget = RouteNavigator.bindTarget(this.activity, this.lifecycleOwner, this.adBusiness, progressCallback2, this.adUnitId, this);
            if (bindTarget == coroutineSingletons) {
                return coroutineSingletons;
            }
            progressCallback = progressCallback2;
            obj = bindTarget;
        } else {
            if (i != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            progressCallback = this.pendingHandler;
            CoroutineUtils.throwOnFailure(obj);
        }
        // Reached either directly, when bindTarget returns without suspending, or after
        // resumption; in both cases obj has to be a non-null Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        progressCallback.log(this.adUnitId, booleanValue);
        return UnitValue.INSTANCE;
    }
}
