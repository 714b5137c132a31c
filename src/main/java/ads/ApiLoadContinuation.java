package ads;

import androidx.fragment.app.Lz_2;
import androidx.lifecycle.GB4ZAWr_2;

import app.model2.UserProfile;

import callbacks.ActionCallback;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.AdBusiness", f = "AdBusiness.kt", l = {127, 132}, m = "loadApi")
public final class ApiLoadContinuation extends ContinuationImpl {
    public RouteNavigator adBusiness;
    public Lz_2 activity;
    public UserProfile adUnits;
    public final RouteNavigator business;
    public ActionCallback handler;
    public Iterator iterator;
    public GB4ZAWr_2 lifecycleOwner;
    public Object result;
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
        return RouteNavigator.bindNode(null, null, this.business, null, null, this);
    }
}
