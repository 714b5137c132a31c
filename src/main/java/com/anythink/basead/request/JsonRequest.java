/*
 * Sends a gzip-compressed JSON body made from a caller-supplied JSON string merged with extra
 * entries and an optional session ID, and logs failed requests. getUrl both builds the body, by
 * parsing bodyJson into body and merging extras and sessionId, and stores the URL it returns in
 * requestId. getPostBody reads body, which only getUrl sets, so getUrl must already have run with
 * a non-empty bodyJson. setExtraInfo has to be called before getUrl for the session ID to be
 * included. onRequestError records the headers, body and URL, then reports the platform error code
 * and message together with requestId.
 */
package com.anythink.basead.request;

import strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.basead.tracking.PackageChecker;
import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.ReportLogger;
import com.anythink.core.common.bidding.AdMaterialModel;
import com.anythink.core.common.bidding.SettingsBase;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.stats.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class JsonRequest extends BaseHttpRequest {
    public AdMaterialModel adInfo;
    /**
     * bodyJson is the source text; body is the parsed and merged object, rebuilt from bodyJson on
     * each getUrl call.
     */
    public String bodyJson;
    public JSONObject body;
    public Map<String, Object> extras;
    public int formatType;
    /**
     * Holds the URL last returned by getUrl, which onRequestError sends with its report.
     */
    public String requestId;
    public String sessionId;

    public JsonRequest(int formatType, AdMaterialModel adInfo, String bodyJson, Map<String, Object> extras) {
        this.formatType = formatType;
        this.adInfo = adInfo;
        this.extras = extras;
        this.bodyJson = bodyJson;
    }

    @Override
    public final void onRequestError(AdError adError) {
        JSONObject reqHeader = new JSONObject();
        Map<String, String> tempHeaders = getHeaders();
        if (tempHeaders != null) {
            try {
                // A failed put stops the copy, and the report then carries only the headers copied
                // up to that point.
                for (String key : tempHeaders.keySet()) {
                    reqHeader.put(key, tempHeaders.get(key));
                }
            } catch (Exception e) {
            }
        }

        String headerJson = reqHeader.toString();
        // An empty string is logged when getUrl has not yet built the body.
        String reqBody = body != null ? body.toString() : "";
        String url = getUrl();
        ReportLogger.getInstance();
        ReportLogger.recordRequest(1, url, headerJson, reqBody);
        ReportHelper.report(StringDecoder2.decodeString(""), adError.getPlatformCode(), adError.getPlatformMSG(), requestId, "", StringDecoder2.decodeString(""), "");
    }

    public final void setExtraInfo(String sessionId) {
        try {
            // A null or empty ID is ignored, so a session ID set earlier is never overwritten with
            // a blank one.
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            this.sessionId = sessionId;
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public final String getRequestName() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        final Map<String, String> headerParams = new HashMap<>();
        // One fixed header is always present; the tracking header is added only when adInfo and
        // its tracking setting are non-null, PackageChecker.check passes for formatType, and
        // DeviceInfo returns a non-empty value.
        headerParams.put(dq8R.ufoLg("", headerParams, StringDecoder2.decodeString(""), ""), StringDecoder2.decodeString(""));
        if (adInfo != null) {
            SettingsBase trackingSetting = adInfo.getTrackingSetting();
            if (trackingSetting != null) {
                if (PackageChecker.check(formatType, trackingSetting)) {
                    String connect = DeviceInfo.getTrackingHeader();
                    if (!TextUtils.isEmpty(connect)) {
                        headerParams.put(StringDecoder2.decodeString(""), connect);
                    }
                }
            }
        }
        return headerParams;
    }

    @Override
    public final String getUrl() {
        try {
            if (!TextUtils.isEmpty(bodyJson)) {
                body = new JSONObject(bodyJson);
                // extras must be non-null here; a null map throws inside the try, the stack trace
                // is printed, and body stays parsed but without extras or sessionId. An entry
                // whose key already exists in bodyJson replaces that value.
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    final String key = entry.getKey();
                    body.put(key, entry.getValue());
                }
                if (!TextUtils.isEmpty(sessionId)) {
                    body.put(StringDecoder2.decodeString(""), sessionId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigStrings.getInstance();
        // The URL is fetched and stored whatever the outcome of the body parsing above.
        requestId = ConfigStrings.getJsonRequestUrl();
        return requestId;
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final byte[] getPostBody() {
        // Compresses the merged body text; body is null if getUrl has not built it, and this line
        // then throws NullPointerException.
        return BaseHttpRequest.gzipCompress(body.toString());
    }


    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final Object parseResponse(final String response) {
        // The reply is discarded, and callers receive null.
        return null;
    }

    @Override
    public final void onError(AdError adError) {

    }

    @Override
    public final Context getContext() {
        return null;
    }

}
