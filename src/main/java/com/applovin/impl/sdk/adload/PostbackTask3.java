/*
 * Sends the postback returned by getPostbackInfo() and reports the outcome through abstract hooks.
 * run() builds the body from buildBaseBody plus the method and parameters, then passes it to
 * sendRequest. A success calls onSuccess and an error calls handleErrorCode. A null postback info
 * calls onMissingInfo without any network call.
 */
package com.applovin.impl.sdk.adload;

import decoder.StringDecoder;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class PostbackTask3 extends JsonRequestTask {

    public PostbackTask3(final String name, final com.applovin.impl.sdk.n sdk) {
        super(name, sdk);
    }

    public abstract com.applovin.impl.sdk.c.c getPostbackInfo();

    public abstract void onSuccess(JSONObject json);

    public abstract void onMissingInfo();

    @Override
    public int getRetryAttempts() {
        // Read from setting by each time a request is built, so a changed setting affects the next
        // postback.
        return b_3.a(com.applovin.impl.sdk.d.b.by).intValue();
    }

    @Override
    public void run() {
        final com.applovin.impl.sdk.c.c postbackInfo = getPostbackInfo();
        if (postbackInfo != null) {
            if (com.applovin.impl.sdk.w.a()) {
                a(StringDecoder.decodeString("") + postbackInfo + StringDecoder.decodeString(""));
            }

            sendRequest(buildPostbackBody(postbackInfo), new com.applovin.impl.sdk.network.b.c<JSONObject>() {
                @Override
                public void a(int errorCode, String errorMessage, JSONObject data) {
                    // Only the code is passed on; the error message and any response data are
                    // dropped.
                    PostbackTask3.this.handleErrorCode(errorCode);
                }

                @Override
                public void a(JSONObject data, int statusCode) {
                    PostbackTask3.this.onSuccess(data);
                }

            });
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                d(StringDecoder.decodeString(""));
            }

            onMissingInfo();
        }
    }
    
    private JSONObject buildPostbackBody(final com.applovin.impl.sdk.c.c postbackInfo) {
        final JSONObject baseBody = buildBaseBody();
        final String method = postbackInfo.b();
        JsonUtils.putString(baseBody, StringDecoder.decodeString(""), method);
        final Map<String, String> postbackParams = postbackInfo.a();
        // The parameters key is written only when the map is non-null; the new JSONObject takes
        // the map's entries.
        if (postbackParams != null) {
            final JSONObject paramsJson = new JSONObject(postbackParams);
            JsonUtils.putJSONObject(baseBody, StringDecoder.decodeString(""), paramsJson);
        }
        return baseBody;
    }


}
