/*
 * Sends the postback attached to one ad, with a request body holding the ad zone's a() value, the
 * ad's ae() number and its cl code. PostbackTask3.run() gets the postback info from the ad's aG()
 * result, and populateRequestBody is called while that body is built. The success, error and
 * missing-info hooks here only add a message that includes the ad.
 */
package com.applovin.impl.sdk.adload;

import decoder.StringDecoder;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class AdPostbackTask extends PostbackTask3 {

    private final com.applovin.impl.sdk.ad.e ad;

    public AdPostbackTask(com.applovin.impl.sdk.ad.e ad, com.applovin.impl.sdk.n sdk) {
        super(StringDecoder.decodeString(""), sdk);

        this.ad = ad;
    }

    @Override
    public String getEndpoint() {
        return StringDecoder.decodeString("");
    }

    @Override
    public void handleErrorCode(final int errorCode) {
        // The inherited error handling runs first, so the added message sits on top of it rather
        // than replacing it.
        super.handleErrorCode(errorCode);

        if (com.applovin.impl.sdk.w.a()) {
            d(StringDecoder.decodeString("") + ad + StringDecoder.decodeString("") + errorCode);
        }
    }

    @Override
    public void populateRequestBody(JSONObject jsonObject) {
        JsonUtils.putString(jsonObject, StringDecoder.decodeString(""), ad.getAdZone().a());
        JsonUtils.putInt(jsonObject, StringDecoder.decodeString(""), ad.ae());
        final String clCode = ad.getClCode();
        // A null or empty cl code is replaced by a fixed default, so this key is always written to
        // the body.
        String code = StringUtils.isValidString(clCode) ? clCode : StringDecoder.decodeString("");
        JsonUtils.putString(jsonObject, StringDecoder.decodeString(""), code);
    }

    @Override
    public com.applovin.impl.sdk.c.c getPostbackInfo() {
        return ad.aG();
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (com.applovin.impl.sdk.w.a()) {
            a(StringDecoder.decodeString("") + ad);
        }
    }

    @Override
    public void onMissingInfo() {
        if (com.applovin.impl.sdk.w.a()) {
            d(StringDecoder.decodeString("") + ad);
        }
    }

}
