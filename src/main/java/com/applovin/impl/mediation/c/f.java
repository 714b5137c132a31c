/*
 * Task that extends w and reports on one mediated ad unit. a(JSONObject) fills a request body with
 * the unit's id, placement, ac() value and two strings that fall back to fixed defaults when
 * invalid. The other overrides log on a status code, on a response and when c() is called, and b()
 * passes through the unit's H() value.
 */
package com.applovin.impl.mediation.c;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.adload.w;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class f
    extends w
{
    private final com.applovin.impl.mediation.a.c adUnit;

    public f(com.applovin.impl.mediation.a.c adUnit, n sdk) {
        super(DebugLog.decodeString(""), sdk);
        this.adUnit = adUnit;
    }

    @Override
    public String a() {
        return DebugLog.decodeString("");
    }

    @Override
    public void a(int code) {
        // The base handling runs first; the log line adds the ad unit and the code.
        super.a(code);
        if (com.applovin.impl.sdk.w.a()) a(DebugLog.decodeString("") + adUnit + DebugLog.decodeString("") + code);
    }

    @Override
    public void a(JSONObject requestBody) {
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.getAdUnitId());
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.getPlacement());
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.ac());
        String adResponse = adUnit.E();
        // An invalid string is replaced by a fixed default, so the key is always written.
        adResponse = !StringUtils.isValidString(adResponse) ? DebugLog.decodeString("") : adResponse;
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adResponse);
        String requestLatency = adUnit.D();
        requestLatency = !StringUtils.isValidString(requestLatency) ? DebugLog.decodeString("") : requestLatency;
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), requestLatency);
    }

    @Override
    public com.applovin.impl.sdk.c.c b() {
        // Returns whatever the ad unit gives from H().
        return adUnit.H();
    }

    @Override
    public void b(JSONObject responseBody) {
        // Only logs the ad unit; the response body is not read.
        a(DebugLog.decodeString("") + adUnit);
    }

    @Override
    public void c() {
        if (com.applovin.impl.sdk.w.a()) d(DebugLog.decodeString("") + adUnit);
    }
}
