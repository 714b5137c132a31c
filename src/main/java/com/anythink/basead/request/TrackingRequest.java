/*
 * Tracking request that takes one URL from an AdSourceConfig2 and splits it into a base address
 * and a JSON object of its query parameters, then posts that object gzip-compressed. The
 * constructor builds url and params, putExtra may add an error message, and getPostBody stamps the
 * current time on each call. On a request error, the headers, body and URL are logged through
 * ReportLogger and reported through ReportHelper.
 */
package com.anythink.basead.request;

import app.sync2.DebugLog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ReportLogger;
import com.anythink.core.common.bidding.AdSourceConfig2;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.request.BaseHttpRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class TrackingRequest extends BaseHttpRequest {

    public String url;

    public JSONObject params;

    public TrackingRequest(int type, AdSourceConfig2 adSourceConfig2, String extra) {
        try {
            String originalUrl = "";
            int urlType = type;
            // type selects which AdSourceConfig2 field supplies the URL. A value outside 1 to 9
            // leaves originalUrl empty.
            switch (urlType) {
                case 1:
                    originalUrl = adSourceConfig2.getAdUnitId();
                    break;
                case 2:
                    originalUrl = adSourceConfig2.getTrackUrl();
                    break;
                case 3:
                    originalUrl = adSourceConfig2.getNetworkName();
                    break;
                case 4:
                    originalUrl = adSourceConfig2.getAdType();
                    break;
                case 5:
                    originalUrl = adSourceConfig2.getRequestUrl();
                    break;
                case 6:
                    originalUrl = adSourceConfig2.getCreativeId();
                    break;
                case 7:
                    originalUrl = adSourceConfig2.getSessionId();
                    break;
                case 8:
                    originalUrl = adSourceConfig2.getRequestId();
                    break;
                case 9:
                    originalUrl = adSourceConfig2.getSourceName();
                    break;
            }
            Uri uri = Uri.parse(adSourceConfig2.replaceMacros(originalUrl));
            // The query string is left out of url here and carried in params instead.
            this.url = uri.getScheme() + DebugLog.decodeString("") + uri.getAuthority() + uri.getPath();

            params = new JSONObject();

            Set<String> set = uri.getQueryParameterNames();

            // getQueryParameter returns the decoded first value, so a repeated name keeps only its
            // first value. That value is then re-encoded with URLEncoder's default charset.
            for (String s : set) {
                params.put(s, URLEncoder.encode(uri.getQueryParameter(s)));
            }


            params.put(DebugLog.decodeString(""), extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void putExtra(String errorMsg) {
        try {
            // Empty messages are ignored. A null params throws inside the try and is swallowed.
            if (TextUtils.isEmpty(errorMsg)) {
                return;
            }
            params.put(DebugLog.decodeString(""), errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(AdError adError) {
    }

    @Override
    public final void onRequestError(AdError adError) {


        // Headers are copied into JSON so the failed request can be logged with its header, body
        // and URL as strings.
        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = getHeaders();
        if (map != null) {
            try {
                Set<String> keys = map.keySet();
                for (String k : keys) {
                    jsonObject.put(k, map.get(k));
                }
            } catch (Exception e) {

            }
        }

        String requestHeader = jsonObject.toString();

        String requestBody = "";
        if (params != null) {
            requestBody = params.toString();
        }

        String requestUrl = getUrl();
        ReportLogger.init();
        ReportLogger.logRequest(1, requestUrl, requestHeader, requestBody);
        ReportHelper.reportWithPlatform(DebugLog.decodeString(""), adError.getPlatformCode(), adError.getPlatformMSG(), url, "", DebugLog.decodeString(""), "");
    }

    @Override
    public final Object parseResponse(String response) {
        return null;
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(dq8R.ufoLg("", headerMap, DebugLog.decodeString(""), ""), DebugLog.decodeString(""));
        return headerMap;
    }

    @Override
    public final String buildSignedBody() {
        return "";
    }

    @Override
    public final byte[] getPostBody() {
        if (params != null) {
            try {
                // The timestamp is written into params itself, so each call overwrites the
                // previous value and a later onRequestError logs the last one.
                params.put(DebugLog.decodeString(""), String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
            }
            return BaseHttpRequest.gzipCompress(params.toString());
        }
        // With no params the body is an empty array rather than a compressed empty object.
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
