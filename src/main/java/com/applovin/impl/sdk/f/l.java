/*
 * Specializes k for a request described by an ad spec: a() turns two of the spec's values into
 * request parameters, and h() fixes the ad type that k passes on to the p task.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.Map;

public class l extends k {

    /**
     * This is a separate field from k's private listener field of the same name.
     */
    private final com.applovin.impl.sdk.ad.c c;

    public l(com.applovin.impl.sdk.ad.c adSpec, AppLovinAdLoadListener listener, com.applovin.impl.sdk.n sdk) {
        super(com.applovin.impl.sdk.ad.d.a(DebugLog.decodeString("")), listener, DebugLog.decodeString(""), sdk);
        this.c = adSpec;
    }

    @Override
    public Map<String, String> a() {
        Map<String, String> params = CollectionUtils.map(2);
        params.put(DebugLog.decodeString(""), c.a());
        params.put(DebugLog.decodeString(""), c.c());

        return params;
    }

    @Override
    public com.applovin.impl.sdk.ad.b h() {
        return com.applovin.impl.sdk.ad.b.e;
    }
}
