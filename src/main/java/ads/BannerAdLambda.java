/*
 * Coroutine body that awaits RouteNavigator.bindViews for a banner ad unit shown in a ViewGroup,
 * then reports the Boolean outcome to an ErrorCallback. invoke and create produce a fresh instance
 * bound to a new completion, and invokeSuspend then runs a two-state machine. State 0 calls
 * bindViews with the container, activity, lifecycle, navigator, handler, id and this continuation.
 * State 1 handles the resumed result. The ViewGroup is carried through unchanged and is only used
 * as the first argument of bindViews.
 */
package ads;

import kotlin.Unit;
import android.view.ViewGroup;

import app.sync2.DebugLog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.CoroutineUtils;

import callbacks.CallbackBase;
import callbacks.ErrorCallback;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import core.util.UnitValue;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness$loadBannerAd$1", f = "AdBusiness.kt", l = {236}, m = "invokeSuspend")
public final class BannerAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteNavigator adBusiness;
    public final FragmentActivity activity;
    public final ViewGroup container;
    public final String adUnitId;
    public final Lifecycle lifecycleOwner;
    // Kept so that the state-1 branch can call the same handler that was passed to bindViews.
    public ErrorCallback pendingHandler;
    // 0 means bindViews has not yet been called and 1 means it is awaiting a result; any other
    // value throws IllegalStateException.
    public int state;
    public final ErrorCallback resultHandler;

    public BannerAdLambda(ViewGroup viewGroup, FragmentActivity activity, Lifecycle lifecycleOwner, RouteNavigator adBusiness, ErrorCallback resultHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.resultHandler = resultHandler;
        this.adBusiness = adBusiness;
        this.activity = activity;
        this.container = viewGroup;
        this.adUnitId = str;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The constructor takes the container first, so the argument order here differs from the
        // field order.
        return (Continuation<Unit>) (Continuation) new BannerAdLambda(this.container, this.activity, this.lifecycleOwner, this.adBusiness, this.resultHandler, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object dataStore, Object completion) {
        return ((BannerAdLambda) (Object) create((CoroutineScope) dataStore, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CallbackBase errorCallback;
        int i = this.state;
        if (i == 0) {
            CoroutineUtils.throwOnFailure(obj);
            ErrorCallback errorCallback2 = this.resultHandler;
            this.pendingHandler = errorCallback2;
            // Setting the state first matters because bindViews may resume this object after
            // returning the suspension marker.
            this.state = 1;
            Object bindViews = RouteNavigator.bindViews(this.container, this.activity, this.lifecycleOwner, this.adBusiness, errorCallback2, this.adUnitId, this);
            // The suspension marker is returned to the caller unchanged, and the handler runs only
            // once the result arrives in state 1.
            if (bindViews == coroutineSingletons) {
                return coroutineSingletons;
            }
            errorCallback = errorCallback2;
            obj = bindViews;
        } else {
            if (i != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            errorCallback = this.pendingHandler;
            CoroutineUtils.throwOnFailure(obj);
        }
        // A non-Boolean result fails the cast, and a null result fails on unboxing, before the
        // handler is called.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        errorCallback.log(this.adUnitId, booleanValue);
        return UnitValue.INSTANCE;
    }
}
