/*
 * Stores the state of RouteNavigator.bindViews between suspension points, including the banner
 * container, and re-enters bindViews with itself when resumed.
 */
package ads;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.model2.UserProfile;

import callbacks.ErrorCallback;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness", f = "AdBusiness.kt", l = {281, 286}, m = "loadBanner")
public final class BannerLoadContinuation extends ContinuationImpl {
    public final RouteNavigator business;
    public ViewGroup container;
    public FragmentActivity activity;
    public RouteNavigator navigator;
    public UserProfile config;
    public Iterator iterator;
    public Lifecycle lifecycle;
    public ErrorCallback callback;
    // The sign bit is added on resumption; for example, label 1 is stored as Integer.MIN_VALUE |
    // 1, which is -2147483647.
    public int state;
    // Resumption value handed back by the coroutine machinery, saved before bindViews is called
    // again.
    public Object result;

    public BannerLoadContinuation(RouteNavigator adBusiness, Continuation<? super BannerLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.business = adBusiness;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Only the business instance and this continuation are non-null; the container, activity,
        // lifecycle, handler and id are all passed as null.
        return RouteNavigator.bindViews(null, null, null, this.business, null, null, this);
    }
}
