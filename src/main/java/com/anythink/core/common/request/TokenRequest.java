/*
 * Fetches a token with a bodyless type-2 request whose URL carries the current time and a hash of
 * that time. The reply is parsed into a JSONObject, or null if it is not valid JSON. Headers, app
 * id, app key and context are all null, and errors are ignored.
 */
package com.anythink.core.common.request;

import app.sync2.DebugLog;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.stats.HashUtil;

import java.util.Map;

import org.json.JSONObject;

public final class TokenRequest extends BaseHttpRequest {

    @Override
    public final String getUrl() {
        // The time is read once, so the timestamp and the hash in the URL match.
        long currentTime = System.currentTimeMillis();
        String signInfo = HashUtil.hash(String.valueOf(currentTime));
        ConfigStrings.getInstance();
        String base1 = ConfigStrings.getSuffixD();
        // Appends a separator, the timestamp, another separator and the hash of the timestamp to
        // the base URL.
        String base2 = base1 + DebugLog.decodeString("") + currentTime + DebugLog.decodeString("") + signInfo;
        return base2;
    }

    @Override
    public final String getRequestName() {
        return null;
    }

    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final String getAppKey() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final byte[] getPostBody() {
        return new byte[0];
    }

    @Override
    public final int getRequestType() {
        return 2;
    }

    @Override
    public final Object parseResponse(String response) {
        try {
            return new JSONObject(response);
        } catch (Exception e) {
        }
        // A reply that is not valid JSON gives null rather than an exception.
        return null;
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
