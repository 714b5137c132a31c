/*
 * Request for a single URL formed by substituting a redirect value into a template URL. It is sent
 * with an empty body and, if asked, a user-agent header.
 */
package com.anythink.basead.request;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.stats.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public final class ReplacedUrlRequest extends BaseHttpRequest {

    public String url;

    public boolean includeDeviceInfo = false;

    public ReplacedUrlRequest(String originUrl, String redirectUrl, boolean isIncludeDeviceInfo) {
        includeDeviceInfo = isIncludeDeviceInfo;
        // replaceAll treats the first argument as a regular expression and treats $ and backslash
        // in the replacement as special. A null redirectUrl becomes an empty replacement, which
        // removes every match.
        url = originUrl.replaceAll(DebugLog.decodeString(""), redirectUrl == null ? "" : redirectUrl);
    }

    @Override
    public final void onError(AdError adError) {
    }

    @Override
    public final void onRequestError(AdError adError) {
    }

    @Override
    public final Object parseResponse(String response) {
        return null;
    }

    @Override
    public final int getRequestType() {
        return 2;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Returns null when device info is off. Returns an empty map when it is on but DeviceInfo
        // has no user agent.
        if (includeDeviceInfo) {
            Map<String, String> headers = new HashMap<>();
            String userAgent = DeviceInfo.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                headers.put(DebugLog.decodeString(""), userAgent);
            }
            return headers;
        } else {
            return null;
        }
    }

    @Override
    public final String buildSignedBody() {
        return "";
    }

    @Override
    public final byte[] getPostBody() {
        // No body is sent, and buildSignedBody likewise returns an empty string.
        return new byte[0];
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final String getAppKey() {
        return null;
    }

    @Override
    public final String getRequestName() {
        return null;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

}
