/*
 * Requests signed information using the app key and app secret read from InitManager on each call.
 * getBodyJson adds the app key and the current time to the inherited body. buildSignedBody encodes
 * that JSON and puts it into a map with one fixed entry. It then joins the entries in sorted key
 * order, prefixes the app secret, hashes the result, and adds the URL-encoded hash as a further
 * entry. The body is sent as charset-encoded bytes, and the raw response string is returned.
 */
package com.anythink.core.common.request;

import app.sync2.DebugLog;

import android.content.Context;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.HashUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SignedInfoRequest extends BaseHttpRequest {

    @Override
    public final String getUrl() {
        ConfigStrings.getInstance();
        return ConfigStrings.getSuffixE();
    }

    @Override
    public final String getAppId() {
        // Read on every call rather than stored at construction, unlike BatchRequest.
        return InitManager.getInstance().getAppKey();
    }

    @Override
    public final String getAppKey() {
        return InitManager.getInstance().getAppSecret();
    }

    @Override
    public final String getRequestName() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(dq8R.ufoLg("", headers, DebugLog.decodeString(""), ""), DebugLog.decodeString(""));
        return headers;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final byte[] getPostBody() {
        try {
            // If the named charset fails, the fallback builds the body again, which gives a new
            // timestamp, and uses the default charset.
            return buildSignedBody().getBytes(DebugLog.decodeString(""));
        } catch (Exception e) {
        }

        return buildSignedBody().getBytes();
    }

    @Override
    public final JSONObject getBodyJson() {
        JSONObject bodyJson = super.getBodyJson();
        try {
            bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getAppKey());
            // The current time makes each body, and so each signature, differ between calls.
            bodyJson.put(DebugLog.decodeString(""), System.currentTimeMillis());
        } catch (Exception e) {

        }
        return bodyJson;
    }

    @Override
    public final String buildSignedBody() {
        // Only these two entries are signed. The hash entry is added after the string is built, so
        // it is never part of its own input.
        Map<String, Object> mainParams = new HashMap<String, Object>();
        String cypher = EncodeUtil.encode(getBodyJson().toString());
        mainParams.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        mainParams.put(DebugLog.decodeString(""), cypher);

        // Keys are sorted so the signature is built over a stable order
        ArrayList<String> aStrings = new ArrayList<String>(mainParams.size());
        aStrings.addAll(mainParams.keySet());
        Collections.sort(aStrings);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, size = aStrings.size(); i < size; i++) {
            String key = (String) aStrings.get(i);
            // The pair separator goes only between pairs, never before the first one. Two keys
            // give key1, separator, value1, pair separator, key2, separator, value2.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(DebugLog.decodeString(""));
            }
            stringBuilder.append(key).append(DebugLog.decodeString("")).append(mainParams.get(key));
        }
        // Prefixing the app secret ties the hash to this app's credentials.
        String sign = InitManager.getInstance().getAppSecret() + stringBuilder.toString();
        String hash = HashUtil.hash(sign);
        try {
            // If the charset is unsupported, the trace is printed and the body is sent without a
            // signature entry.
            mainParams.put(DebugLog.decodeString(""), URLEncoder.encode(hash, DebugLog.decodeString("")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(mainParams);
        return jsonObject.toString();
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final Object parseResponse(String response) {
        return response;
    }

    @Override
    public final void onRequestError(AdError error) {
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final void onError(AdError error) {
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final boolean isJsonResponse() {
        return true;
    }
}
