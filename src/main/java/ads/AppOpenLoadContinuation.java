/*
 * Saves the working values of RouteNavigator.bindTarget while it is suspended, and calls
 * bindTarget again with itself as the continuation once it is resumed.
 */
package ads;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.model2.UserProfile;

import callbacks.ProgressCallback;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness", f = "AdBusiness.kt", l = {357, 362}, m = "loadAppOpen")
public final class AppOpenLoadContinuation extends ContinuationImpl {
    public RouteNavigator navigator;
    public FragmentActivity activity;
    public UserProfile config;
    public final RouteNavigator business;
    public ProgressCallback callback;
    public Iterator iterator;
    public Lifecycle lifecycle;
    // Value delivered on resumption, stored before bindTarget is re-entered.
    public Object result;
    // The label in the low bits has the sign bit added on resumption; for example, label 2 becomes
    // Integer.MIN_VALUE | 2, which is -2147483646.
    public int state;

    public AppOpenLoadContinuation(RouteNavigator adBusiness, Continuation<? super AppOpenLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.business = adBusiness;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Apart from the business instance and this continuation, every argument is null.
        return RouteNavigator.bindTarget(null, null, this.business, null, null, this);
    }
}
