/*
 * Keeps the in-progress state of RouteNavigator.bindNode across its suspension points, and
 * re-enters bindNode with itself when the awaited work completes.
 */
package ads;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.model2.UserProfile;

import callbacks.ActionCallback;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness", f = "AdBusiness.kt", l = {127, 132}, m = "loadApi")
public final class ApiLoadContinuation extends ContinuationImpl {
    public RouteNavigator navigator;
    public FragmentActivity activity;
    public UserProfile config;
    public final RouteNavigator business;
    public ActionCallback callback;
    public Iterator iterator;
    public Lifecycle lifecycle;
    public Object result;
    // After a resumption the sign bit is set on top of the stored label; for example, 1 becomes
    // Integer.MIN_VALUE | 1, which is -2147483647.
    public int state;
    public ApiLoadContinuation(RouteNavigator adBusiness, Continuation<? super ApiLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.business = adBusiness;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Only the business instance and this continuation are passed on. Every other argument is
        // null, so this method supplies nothing else to the re-entered call.
        return RouteNavigator.bindNode(null, null, this.business, null, null, this);
    }
}
