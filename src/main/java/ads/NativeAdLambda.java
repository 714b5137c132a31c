/*
 * Coroutine body that awaits RouteNavigator.bindGroup for a native ad unit and forwards the
 * Boolean result, with the unit id, to a StateCallback. A fresh instance comes from invoke or
 * create, and invokeSuspend is entered once at state 0 and again at state 1 if bindGroup suspends.
 * The handler is copied into pendingHandler before the call so that the resumed path can use it.
 * Other than state and pendingHandler, every field is set once at construction.
 */
package ads;

import kotlin.Unit;
import app.sync2.DebugLog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.CoroutineUtils;

import callbacks.CallbackBase;
import callbacks.StateCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import core.util.UnitValue;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness$loadNativeAd$1", f = "AdBusiness.kt", l = {159}, m = "invokeSuspend")
public final class NativeAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteNavigator adBusiness;
    public final FragmentActivity activity;
    public final String adUnitId;
    public final Lifecycle lifecycleOwner;
    // Survives the suspension so that the state-1 branch reports to the handler that bindGroup was
    // started with.
    public StateCallback pendingHandler;
    // Only 0 and 1 are valid; invokeSuspend throws IllegalStateException for any other value.
    public int state;
    public final StateCallback resultHandler;

    public NativeAdLambda(FragmentActivity activity, Lifecycle lifecycleOwner, RouteNavigator adBusiness, StateCallback resultHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.resultHandler = resultHandler;
        this.adBusiness = adBusiness;
        this.activity = activity;
        this.adUnitId = str;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The first argument is unused; the copy begins at state 0 with the same captured
        // references.
        return (Continuation<Unit>) (Continuation) new NativeAdLambda(this.activity, this.lifecycleOwner, this.adBusiness, this.resultHandler, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object dataStore, Object completion) {
        return ((NativeAdLambda) (Object) create((CoroutineScope) dataStore, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CallbackBase stateCallback;
        int i = this.state;
        if (i == 0) {
            CoroutineUtils.throwOnFailure(obj);
            StateCallback stateCallback2 = this.resultHandler;
            this.pendingHandler = stateCallback2;
            // The state must change before bindGroup is called, because a resumption from inside
            // that call has to find state 1.
            this.state = 1;
            Object bindGroup = RouteNavigator.bindGroup(this.activity, this.lifecycleOwner, this.adBusiness, stateCallback2, this.adUnitId, this);
            if (bindGroup == coroutineSingletons) {
                return coroutineSingletons;
            }
            stateCallback = stateCallback2;
            obj = bindGroup;
        } else {
            if (i != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            stateCallback = this.pendingHandler;
            CoroutineUtils.throwOnFailure(obj);
        }
        // Both paths meet here: obj has to be a non-null Boolean, or unboxing and casting fail
        // before log is reached.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        stateCallback.log(this.adUnitId, booleanValue);
        return UnitValue.INSTANCE;
    }
}
