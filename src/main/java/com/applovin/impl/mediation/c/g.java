/*
 * Task that extends ab and reports on one mediated ad unit. Its request body has the same fields
 * as its sibling plus the format label. Failures are passed back into the unit through
 * adUnit.a(...): either a given error or one built from an HTTP status code. b() passes through
 * the unit's F() flag.
 */
package com.applovin.impl.mediation.c;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.adload.ab;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class g
    extends ab
{
    private final com.applovin.impl.mediation.a.c adUnit;

    public g(com.applovin.impl.mediation.a.c adUnit, n sdk) {
        super(DebugLog.decodeString(""), sdk);
        this.adUnit = adUnit;
    }

    @Override
    public String a() {
        return DebugLog.decodeString("");
    }

    @Override
    public void a(int statusCode) {
        // The base handling runs before the error is built and stored on the ad unit.
        super.a(statusCode);
        // Client errors (4xx) get a different message than the rest
        String message = DebugLog.decodeString(statusCode >= 400 && statusCode < 500 ? "" : "");
        // The message is wrapped by c.a into an error object and handed to the ad unit.
        adUnit.a(com.applovin.impl.sdk.c.c.a(message));
    }

    @Override
    public void a(com.applovin.impl.sdk.c.c error) {
        // The error is forwarded to the ad unit unchanged.
        adUnit.a(error);
    }

    @Override
    public void a(JSONObject requestBody) {
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.getAdUnitId());
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.getPlacement());
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.ac());
        // The format label is a field only this task sends.
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adUnit.getFormat().getLabel());
        String adResponse = adUnit.E();
        // Falls back to a fixed default when invalid, so the key is always present.
        adResponse = StringUtils.isValidString(adResponse) ? adResponse : DebugLog.decodeString("");
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), adResponse);
        String requestLatency = adUnit.D();
        requestLatency = StringUtils.isValidString(requestLatency) ? requestLatency : DebugLog.decodeString("");
        JsonUtils.putString(requestBody, DebugLog.decodeString(""), requestLatency);
    }

    @Override
    public boolean b() {
        // The result comes directly from the ad unit's F() flag.
        return adUnit.F();
    }
}
