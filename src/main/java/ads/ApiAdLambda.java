/*
 * Runs one suspending call to RouteNavigator.bindNode as a coroutine body and passes its Boolean
 * outcome, with the ad unit id, to an ActionCallback. The coroutine machinery gets a fresh
 * instance through invoke or create and then drives invokeSuspend. The state field records whether
 * bindNode has already been started, so the same method handles both the first entry and the
 * resumption after bindNode suspends. The captured activity, lifecycle, navigator, handler and id
 * are fixed at construction.
 */
package ads;

import kotlin.Unit;
import app.sync2.DebugLog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.CoroutineUtils;

import callbacks.ActionCallback;
import callbacks.CallbackBase;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import core.util.UnitValue;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness$loadApiAd$1", f = "AdBusiness.kt", l = {83}, m = "invokeSuspend")
public final class ApiAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteNavigator adBusiness;
    public final FragmentActivity activity;
    public final String adUnitId;
    public final Lifecycle lifecycleOwner;
    // Copy of resultHandler stored in a field so that the resumed branch can still reach the
    // handler after the first call has returned.
    public ActionCallback pendingHandler;
    // Starts at 0 and becomes 1 once bindNode has been called; invokeSuspend throws on any other
    // value.
    public int state;
    public final ActionCallback resultHandler;
    public ApiAdLambda(FragmentActivity activity, Lifecycle lifecycleOwner, RouteNavigator adBusiness, ActionCallback resultHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.resultHandler = resultHandler;
        this.adBusiness = adBusiness;
        this.activity = activity;
        this.adUnitId = str;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The first argument is ignored. The copy starts again at state 0 and shares every
        // captured reference with this instance.
        return (Continuation<Unit>) (Continuation) new ApiAdLambda(this.activity, this.lifecycleOwner, this.adBusiness, this.resultHandler, this.adUnitId, completion);
    }

    @Override
    public final Object invoke(Object dataStore, Object completion) {
        return ((ApiAdLambda) (Object) create((CoroutineScope) dataStore, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CallbackBase actionCallback;
        int i = this.state;
        if (i == 0) {
            CoroutineUtils.throwOnFailure(obj);
            ActionCallback actionCallback2 = this.resultHandler;
            this.pendingHandler = actionCallback2;
            // The state is set before the call because bindNode may resume this continuation
            // later, and that re-entry has to land in the else branch.
            this.state = 1;
            Object bindNode = RouteNavigator.bindNode(this.activity, this.lifecycleOwner, this.adBusiness, actionCallback2, this.adUnitId, this);
            if (bindNode == coroutineSingletons) {
                return coroutineSingletons;
            }
            actionCallback = actionCallback2;
            obj = bindNode;
        } else {
            if (i != 1) {
                throw new IllegalStateException(DebugLog.decodeString(""));
            }
            actionCallback = this.pendingHandler;
            CoroutineUtils.throwOnFailure(obj);
        }
        // The result must be a Boolean. A null fails on unboxing with a NullPointerException, and
        // any other type fails with a ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        actionCallback.log(this.adUnitId, booleanValue);
        return UnitValue.INSTANCE;
    }
}
