/*
 * Loads ads for a zone: a(JSONObject) wraps a server response in a p task that carries the zone,
 * the ad type from h() and the listener, while a(int) runs the parent's failure handling before
 * telling the listener.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public class k extends h {

    private final AppLovinAdLoadListener c;

    public k(com.applovin.impl.sdk.ad.d adInfo, AppLovinAdLoadListener listener, com.applovin.impl.sdk.n sdk) {
        this(adInfo, listener, DebugLog.decodeString(""), sdk);
    }

    public k(com.applovin.impl.sdk.ad.d adInfo, AppLovinAdLoadListener listener, String taskName, com.applovin.impl.sdk.n sdk) {
        super(adInfo, taskName, sdk);
        this.c = listener;
    }

    @Override
    public a a(JSONObject object) {
        return new p(object, a, h(), c, b_3);
    }

    @Override
    public void a(final int errorCode) {
        super.a(errorCode);
        // The parent's handling runs first, so the listener is told of the failure last.
        c.failedToReceiveAd(errorCode);
    }

    @Override
    public String b() {
        return com.applovin.impl.sdk.utils.i.g(b_3);
    }

    @Override
    public String c() {
        return com.applovin.impl.sdk.utils.i.h(b_3);
    }
}
