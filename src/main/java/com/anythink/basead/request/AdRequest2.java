/*
 * HTTP request that fetches an ad offer for one ad source, built from the fields of an
 * AdCacheItem. Its overrides supply what BaseHttpRequest sends. getUrl picks the endpoint, and
 * getPostBody serializes buildSignedBody, which wraps the encoded body JSON and header JSON
 * together with the request and placement ids. getBodyJson and getHeaderJson extend the base JSON
 * with app, ad source and device fields. notifyLoadFinish checks the response before passing
 * success upward.
 */
package com.anythink.basead.request;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.request.RequestDataBuilder;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.core.common.stats.EncodeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequest2 extends BaseHttpRequest {

    public String userAgent;

    public String requestId;

    public String adSourceId;

    public int networkType;

    public String placementId;

    public int adFormat;

    public String userId;

    /**
     * Copies the values once, so later changes to cacheItem do not reach this request.
     */
    public AdRequest2(AdCacheItem cacheItem) {
        this.placementId = cacheItem.placementId;
        this.requestId = cacheItem.requestId;
        this.adSourceId = cacheItem.adSourceId;
        this.networkType = cacheItem.networkType;
        this.adFormat = cacheItem.adFormat;
        this.userId = cacheItem.userId;
        this.userAgent = cacheItem.userAgent;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final void notifyLoadFinish(int statusCode, Object requestResult) {
        // Success reaches the base class only when the result is non-null, parses as JSON and
        // carries a non-empty required field. optString yields an empty string for a missing
        // field, so a missing field and an empty one fail alike.
        if (requestResult == null) {
            notifyLoadError(statusCode, DebugLog.decodeString(""), ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""));
            return;
        }

        try {
            JSONObject jsonRequestResult = new JSONObject(requestResult.toString());
            String offer = jsonRequestResult.optString(DebugLog.decodeString(""));
            if (TextUtils.isEmpty(offer)) {
                notifyLoadError(statusCode, DebugLog.decodeString(""), ErrorCode.getErrorCode(DebugLog.decodeString(""), "", requestResult.toString()));
                return;
            }
        } catch (Throwable th) {
            notifyLoadError(statusCode, DebugLog.decodeString(""), ErrorCode.getErrorCode(DebugLog.decodeString(""), "", requestResult.toString()));
            return;
        }
        super.notifyLoadFinish(statusCode, requestResult);
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String getAppId() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String getAppKey() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String getRequestName() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Context getContext() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final int getRequestType() {
        return 1;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String getUrl() {
        // A non-empty userAgent field is used as the request URL. Otherwise the address comes from
        // ConfigStrings.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        } else {
            ConfigStrings.getInstance();
            return ConfigStrings.getNetworkValueB();
        }
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(dq8R.ufoLg("", headers, DebugLog.decodeString(""), ""), DebugLog.decodeString(""));
        return headers;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final byte[] getPostBody() {
        try {
            // If encoding with the named charset throws, the body is rebuilt and encoded with the
            // platform default charset, so getBodyJson and getHeaderJson run a second time.
            return buildSignedBody().getBytes(DebugLog.decodeString(""));
        } catch (Exception e) {
            return buildSignedBody().getBytes();
        }
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final JSONObject getBodyJson() {
        JSONObject bodyJson = super.getBodyJson();
        // All puts share one try, so an exception stops at that field and the JSON filled so far
        // is returned without any error.
        try {
            bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getAppKey());
            bodyJson.put(DebugLog.decodeString(""), adSourceId);
            bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getCachedValue(adSourceId));
            bodyJson.put(DebugLog.decodeString(""), networkType);
            bodyJson.put(DebugLog.decodeString(""), adFormat);
            String imei = InitManager.getInstance().getImei();
            if (!TextUtils.isEmpty(imei)) {
                bodyJson.put(DebugLog.decodeString(""), imei);
            }
            // When getAndroidId is empty, the device id is stored through setGaid and sent in the
            // same field instead.
            String gaid = InitManager.getInstance().getAndroidId();
            if (!TextUtils.isEmpty(gaid)) {
                bodyJson.put(DebugLog.decodeString(""), gaid);
            } else {
                InitManager.getInstance().setGaid(InitManager.getInstance().getDeviceId());
                bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getDeviceId());
            }
            // Device profile data is added only while loadExHandler returns non-null.
            // getHeaderJson applies the same condition.
            if (InitManager.getInstance().loadExHandler() != null) {
                bodyJson.put(DebugLog.decodeString(""), DeviceInfo.getDeviceProfile(InitManager.getInstance().getContext()));
            }

            JSONObject placementInfo = RequestDataBuilder.buildPlacementInfo(adSourceId);
            if (placementInfo != null) {
                bodyJson.put(DebugLog.decodeString(""), placementInfo);
            }
        } catch (Exception e) {
        }
        return bodyJson;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final JSONObject getHeaderJson() {
        JSONObject headerJson = super.getHeaderJson();
        try {
            if (InitManager.getInstance().loadExHandler() != null) {
                headerJson.put(DebugLog.decodeString(""), DeviceInfo.getDeviceProfileJson());
            }
        } catch (JSONException e) {
        }
        return headerJson;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String buildSignedBody() {
        Map<String, String> body = new HashMap<>();
        // The body JSON and header JSON are each encoded separately with EncodeUtil and sent as
        // string values beside the plain request and placement ids.
        String encodeBodyStr = EncodeUtil.encode(getBodyJson().toString());
        String encodeHeaderStr = EncodeUtil.encode(getHeaderJson().toString());
        body.put(DebugLog.decodeString(""), encodeBodyStr);
        body.put(DebugLog.decodeString(""), encodeHeaderStr);
        body.put(DebugLog.decodeString(""), requestId);
        body.put(DebugLog.decodeString(""), placementId);
        JSONObject bodyObj = new JSONObject(body);
        return bodyObj.toString();
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final int getRetryCount() {
        return 2;
    }


    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Object parseResponse(String response) {
        return response;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final boolean isCacheable() {
        return false;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final void onRequestError(AdError error) {
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final void onError(AdError error) {
    }
}
