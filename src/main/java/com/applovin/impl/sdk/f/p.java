/*
 * Picks the first ad in a server response and starts the task that loads it: run() reads the ad
 * array, a(JSONObject) chooses s, r or q by a type string, and this object is the listener for
 * that task, forwarding results to the optional outer listener. An empty array is reported as
 * NO_FILL and an unknown type as -800.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinErrorCodes;

import org.json.JSONArray;
import org.json.JSONObject;

public class p extends a implements AppLovinAdLoadListener {

    private final JSONObject a;
    private final com.applovin.impl.sdk.ad.d c;
    private final com.applovin.impl.sdk.ad.b d;
    private final AppLovinAdLoadListener e;

    public p(JSONObject response, com.applovin.impl.sdk.ad.d zone, com.applovin.impl.sdk.ad.b adType, AppLovinAdLoadListener listener, com.applovin.impl.sdk.n sdk) {
        super(DebugLog.decodeString(""), sdk);

        // The response and zone are required; the ad type and listener may be null, and a null
        // listener only means results are dropped.
        if (response == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        if (zone == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        this.a = response;
        this.c = zone;
        this.d = adType;
        this.e = listener;
    }

    private void a(JSONObject adResponse) {
        // The type match below ignores case, so values differing only in letter case pick the same
        // task.
        final String responseType = JsonUtils.getString(adResponse, DebugLog.decodeString(""), DebugLog.decodeString(""));
        a requestStrategy;

        if (DebugLog.decodeString("").equalsIgnoreCase(responseType)) {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString(""));
            }

            requestStrategy = new s(adResponse, a, d, this, b_3);
        } else if (DebugLog.decodeString("").equalsIgnoreCase(responseType)) {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString(""));
            }

            // r is built through a static factory and queued here directly; the early return
            // avoids queuing it a second time below.
            requestStrategy = r.a(adResponse, a, d, this, b_3);
            b_3.U().a(requestStrategy);
            return;
        } else if (DebugLog.decodeString("").equalsIgnoreCase(responseType)) {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString(""));
            }

            requestStrategy = new q(adResponse, a, d, this, b_3);
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                c(DebugLog.decodeString("") + responseType);
            }

            // The failure goes through this object's own listener method, so it reaches the outer
            // listener the same way task results do.
            failedToReceiveAd(-800);
            return;
        }

        b_3.U().a(requestStrategy);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        if (e != null) {
            e.adReceived(ad);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        if (e != null) {
            e.failedToReceiveAd(errorCode);
        }
    }

    @Override
    public void run() {
        // A missing ad array defaults to empty and is treated as no fill.
        final JSONArray adArray = JsonUtils.getJSONArray(a, DebugLog.decodeString(""), new JSONArray());

        if (adArray.length() > 0) {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString(""));
            }

            // Only the first ad is used; entries after index 0 are ignored.
            final JSONObject adObject = JsonUtils.getJSONObject(adArray, 0, new JSONObject());
            a(adObject);
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                c(DebugLog.decodeString(""));
            }

            Utils.maybeHandleNoFillResponseForPublisher(c.a(), c.b(), a, b_3);

            failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
        }
    }
}
