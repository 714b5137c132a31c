/*
 * Base for tasks that post a JSON body to an SDK endpoint. Subclasses supply the endpoint name,
 * the retry count and their own body fields. buildBaseBody adds the shared identifiers and then
 * calls populateRequestBody, and sendRequest wraps a body in an HttpRequestTask that forwards both
 * results to the caller's listener. The fallback and backup settings set on that task are applied
 * when its retries run out.
 */
package com.applovin.impl.sdk.adload;

import decoder.StringDecoder;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class JsonRequestTask extends com.applovin.impl.sdk.f.a {
    public JsonRequestTask(final String name, final com.applovin.impl.sdk.n sdk) {
        super(name, sdk);
    }

    public void handleErrorCode(final int errorCode) {
        // Overriding subclasses call super to keep this handling; AdPostbackTask does so.
        com.applovin.impl.sdk.utils.i.a(errorCode, b_3);
    }

    public abstract String getEndpoint();

    public abstract void populateRequestBody(JSONObject jsonObject);


    public void sendRequest(JSONObject request, com.applovin.impl.sdk.network.b.c<JSONObject> listener) {
        // Both URLs are built from the same endpoint name through i.a and i.b, and the retry count
        // is read from getRetryAttempts() once, at build time.
        com.applovin.impl.sdk.network.c requestBuilder = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                .a(com.applovin.impl.sdk.utils.i.a(getEndpoint(), b_3))
                .c(com.applovin.impl.sdk.utils.i.b(getEndpoint(), b_3))
                .a(com.applovin.impl.sdk.utils.i.e(b_3))
                .b(StringDecoder.decodeString(""))
                .a(request)
                .d(b_3.a(com.applovin.impl.sdk.d.b.eH).booleanValue()))
                .a((Object) new JSONObject())
                .a(getRetryAttempts())
                .a();
        HttpRequestTask<JSONObject> httpRequestTask = new HttpRequestTask<JSONObject>(requestBuilder, b_3) {
            @Override
            public void a(JSONObject data, int statusCode) {
                listener.a(data, statusCode);
            }

            @Override
            public void a(int errorCode, String errorMessage, JSONObject data) {
                listener.a(errorCode, errorMessage, data);
            }
        };
        // aY is applied if retries run out on the primary URL, and aZ if they run out on the
        // backup endpoint.
        httpRequestTask.setFallbackSetting(com.applovin.impl.sdk.d.b.aY);
        httpRequestTask.setBackupSetting(com.applovin.impl.sdk.d.b.aZ);
        b_3.U().a(httpRequestTask);
    }
    public abstract int getRetryAttempts();
    public JSONObject buildBaseBody() {
        final JSONObject rootObject = new JSONObject();

        final String userId = b_3.m();
        // Each of the three shared fields is added only when its own setting is on; the first also
        // needs a non-empty user id.
        final boolean shouldSendBaseBodyIds = b_3.a(com.applovin.impl.sdk.d.b.dv).booleanValue() && StringUtils.isValidString(userId);
        if (shouldSendBaseBodyIds) {
            JsonUtils.putString(rootObject, StringDecoder.decodeString(""), userId);
        }
        if (b_3.a(com.applovin.impl.sdk.d.b.dx).booleanValue()) {
            JsonUtils.putString(rootObject, StringDecoder.decodeString(""), b_3.n());
        }
        if (b_3.a(com.applovin.impl.sdk.d.b.dz).booleanValue()) {
            JsonUtils.putString(rootObject, StringDecoder.decodeString(""), b_3.o());
        }
        // Subclass fields are added after the shared ones.
        populateRequestBody(rootObject);
        return rootObject;
    }

}
