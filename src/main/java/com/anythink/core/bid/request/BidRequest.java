/*
 * Builds the HTTP POST for a bid request that covers a list of ad JSON objects for one placement.
 * The constructor encodes the ad list and reads two values from the cached placement config.
 * applyRequestData then encodes optional device, user, app, ad-source, session and tracking text.
 * buildSignedBody assembles the final JSON from the encoded body and header JSON, the encoded ads,
 * the request id and, in mode 0 only, the optional fields, host list and debug flag. getPostBody
 * sends that text to the URL held in formatId.
 */
package com.anythink.core.bid.request;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.ChannelManager;
import com.anythink.core.common.ConsentManager;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.request.RequestDataBuilder;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.core.common.stats.EncodeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BidRequest extends BaseHttpRequest {
    /**
     * In mode 1 the request carries only the core fields. Mode 0 also sends an extra header, the
     * consent fields and the optional encoded info.
     */
    public static final int MODE_SIMPLE = 1;
    public static final int MODE_STANDARD = 0;
    public static final String KEY_AD_LIST = DebugLog.decodeString("");
    public static final String KEY_RESERVED = DebugLog.decodeString("");
    public String adSourceInfo;
    /**
     * Set from the placement config's getPriority(). It stays 0 when no config is cached, and it
     * is written to the body either way.
     */
    public int adSourceType;
    /**
     * Set from the placement config's getShowLimit(). It stays 0 when no config is cached.
     */
    public int adFormat;
    public String appInfo;
    public String deviceInfo;
    public String encodedAds;
    public String formatId;
    public String placementId;
    /**
     * Any value other than 0 behaves like MODE_SIMPLE, because every check compares against 0.
     */
    private int mode = 0;
    private final String keyAds = DebugLog.decodeString("");
    public int priority;
    private final String keyRequestId = DebugLog.decodeString("");
    private final String keyDeviceInfo = DebugLog.decodeString("");
    private final String keyPriority = DebugLog.decodeString("");
    private final String keyUserInfo = DebugLog.decodeString("");
    private final String keyAppInfo = DebugLog.decodeString("");
    private final String keyAdSourceInfo = DebugLog.decodeString("");
    private final String keySessionInfo = DebugLog.decodeString("");
    private final String keyTrackingInfo = DebugLog.decodeString("");
    private final String keyDebug = DebugLog.decodeString("");
    public String requestId;
    public String sessionInfo;
    public String trackingInfo;
    public String userInfo;

    /**
     * The first argument becomes the URL (formatId), the second the placement id, the third the
     * request id and the last the mode. The ads are joined into one JSON array and encoded once
     * here, so an empty list still produces the encoding of "[]".
     */
    public BidRequest(String str, String str2, String str3, List<JSONObject> list, int i) {
        this.requestId = str3;
        this.formatId = str;
        this.placementId = str2;
        this.mode = i;
        JSONArray jSONArray = new JSONArray();
        for (JSONObject jSONObject : list) {
            jSONArray.put(jSONObject);
        }
        this.encodedAds = EncodeUtil.encode(jSONArray.toString().getBytes());
        // The placement config is looked up by placement id through the cache bound to
        // InitManager's context.
        AdCache loadAd = AdCache.getInstance(InitManager.getInstance().getContext());
        PlacementConfig placementConfig = loadAd.loadAd(str2);
        if (placementConfig != null) {
            this.adSourceType = placementConfig.getPriority();
            this.adFormat = placementConfig.getShowLimit();
        }
    }

    /**
     * Each text field is encoded only when it is non-empty and differs from a fixed string read
     * through DebugLog.decodeString. deviceInfo only has to be non-null, so an empty device string
     * is still encoded. The priority is copied unconditionally, but only values above 0 reach the
     * body.
     */
    public final void applyRequestData(BidRequestData data) {
        if (data.deviceInfo != null) {
            this.deviceInfo = EncodeUtil.encode(data.deviceInfo.getBytes());
        }
        this.priority = data.priority;
        if (!TextUtils.isEmpty(data.userInfo) && !TextUtils.equals(DebugLog.decodeString(""), data.userInfo)) {
            this.userInfo = EncodeUtil.encode(data.userInfo.getBytes());
        }
        if (!TextUtils.isEmpty(data.appInfo) && !TextUtils.equals(DebugLog.decodeString(""), data.appInfo)) {
            this.appInfo = EncodeUtil.encode(data.appInfo.getBytes());
        }
        if (!TextUtils.isEmpty(data.adSourceInfo) && !TextUtils.equals(DebugLog.decodeString(""), data.adSourceInfo)) {
            this.adSourceInfo = EncodeUtil.encode(data.adSourceInfo.getBytes());
        }
        if (!TextUtils.isEmpty(data.sessionInfo) && !TextUtils.equals(DebugLog.decodeString(""), data.sessionInfo)) {
            this.sessionInfo = EncodeUtil.encode(data.sessionInfo.getBytes());
        }
        // trackingInfo is reset first so that after this call it is never null: it is "" when no
        // tracking text is given, and then mode 0 still sends the key.
        this.trackingInfo = "";
        if (!TextUtils.isEmpty(data.trackingInfo)) {
            this.trackingInfo = EncodeUtil.encode(data.trackingInfo.getBytes());
        }
    }

    /**
     * Applies the same encoding rules as applyRequestData, but only for device, user and app info.
     * It leaves every other field untouched.
     */
    private void setEncodedInfo(String str, String str2, String str3) {
        if (str != null) {
            this.deviceInfo = EncodeUtil.encode(str.getBytes());
        }
        if (!TextUtils.isEmpty(str2) && !TextUtils.equals(DebugLog.decodeString(""), str2)) {
            this.userInfo = EncodeUtil.encode(str2.getBytes());
        }
        if (TextUtils.isEmpty(str3) || TextUtils.equals(DebugLog.decodeString(""), str3)) {
            return;
        }
        this.appInfo = EncodeUtil.encode(str3.getBytes());
    }

    private void setPriority(int i) {
        this.priority = i;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String getRequestName() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String getUrl() {
        // The URL is whatever string was passed as the first constructor argument.
        return this.formatId;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Context getContext() {
        return null;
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
    public final Map<String, String> getHeaders() {
        // One header is added only in mode 0; the other is added in every mode.
        HashMap hashMap = new HashMap();
        if (this.mode == 0) {
            hashMap.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        hashMap.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        return hashMap;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final int getRequestType() {
        return 1;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final boolean isCacheable() {
        return false;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final void onError(AdError adError) {
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final void onRequestError(AdError adError) {
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final int getRetryCount() {
        return 2;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final JSONObject getBodyJson() {
        // Extends the base class body. If any put throws, the remaining fields are skipped
        // silently and the partly filled body is still returned.
        JSONObject bodyJson = super.getBodyJson();
        try {
            bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getAppKey());
            bodyJson.put(DebugLog.decodeString(""), this.placementId);
            bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getCachedValue(this.placementId));
            bodyJson.put(DebugLog.decodeString(""), this.adSourceType);
            bodyJson.put(DebugLog.decodeString(""), this.adFormat);
            String imei = InitManager.getInstance().getImei();
            if (!TextUtils.isEmpty(imei)) {
                bodyJson.put(DebugLog.decodeString(""), imei);
            }
            // When the Android ID is empty, the device id is also stored through setGaid and sent
            // under its own key instead.
            String androidId = InitManager.getInstance().getAndroidId();
            if (!TextUtils.isEmpty(androidId)) {
                bodyJson.put(DebugLog.decodeString(""), androidId);
            } else {
                InitManager.getInstance().setGaid(InitManager.getInstance().getDeviceId());
                bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getDeviceId());
            }
            // The user agent is sent only when loadExHandler returns non-null. The same condition
            // controls whether getHeaderJson adds device info.
            if (InitManager.getInstance().loadExHandler() != null) {
                bodyJson.put(DebugLog.decodeString(""), DeviceInfo.getUserAgent(InitManager.getInstance().getContext()));
            }
            // Consent state and cached status text are sent only in mode 0, but putConsentInfo at
            // the end runs in every mode.
            if (this.mode == 0) {
                bodyJson.put(DebugLog.decodeString(""), ConsentManager.getInstance().getConsentState());
                bodyJson.put(DebugLog.decodeString(""), ConsentManager.getInstance().getCachedStatusText());
            }
            bodyJson.put(DebugLog.decodeString(""), ChannelManager.getInstance().getChannelId());
            JSONObject buildPlacementInfo = RequestDataBuilder.buildPlacementInfo(this.placementId);
            if (buildPlacementInfo != null) {
                bodyJson.put(DebugLog.decodeString(""), buildPlacementInfo);
            }
            RequestDataBuilder.putConsentInfo(bodyJson);
        } catch (Exception unused) {
        }
        return bodyJson;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final JSONObject getHeaderJson() {
        JSONObject headerJson = super.getHeaderJson();
        try {
            if (InitManager.getInstance().loadExHandler() != null) {
                headerJson.put(DebugLog.decodeString(""), DeviceInfo.getDeviceInfo());
            }
        } catch (JSONException unused) {
        }
        return headerJson;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final byte[] getPostBody() {
        // Converts the signed body with String.getBytes(), so the platform default charset decides
        // the byte encoding.
        return buildSignedBody().getBytes();
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final Object parseResponse(String str) {
        try {
            // Returns null for text that is not a JSON object, rather than throwing.
            return new JSONObject(str);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // com.anythink.core.common.request.BaseHttpRequest
    public final String buildSignedBody() {
        HashMap hashMap = new HashMap();
        // Body and header are rebuilt on every call, so each send uses the current values from
        // InitManager and the consent manager.
        String string = getBodyJson().toString();
        String string2 = getHeaderJson().toString();
        String encode = EncodeUtil.encode(string);
        String encode2 = EncodeUtil.encode(string2);
        hashMap.put(DebugLog.decodeString(""), encode);
        hashMap.put(DebugLog.decodeString(""), encode2);
        hashMap.put(this.keyAds, this.encodedAds);
        hashMap.put(this.keyRequestId, this.requestId);
        // The priority key is omitted when the value is 0 or negative. For priority 3, the number
        // 3 is sent.
        int i = this.priority;
        if (i > 0) {
            hashMap.put(this.keyPriority, i);
        }
        if (this.mode == 0) {
            if (!TextUtils.isEmpty(this.deviceInfo)) {
                hashMap.put(this.keyDeviceInfo, this.deviceInfo);
            }
            if (!TextUtils.isEmpty(this.userInfo)) {
                hashMap.put(this.keyUserInfo, this.userInfo);
            }
            if (!TextUtils.isEmpty(this.appInfo)) {
                hashMap.put(this.keyAppInfo, this.appInfo);
            }
            if (!TextUtils.isEmpty(this.adSourceInfo)) {
                hashMap.put(this.keyAdSourceInfo, this.adSourceInfo);
            }
            if (!TextUtils.isEmpty(this.sessionInfo)) {
                hashMap.put(this.keySessionInfo, this.sessionInfo);
            }
            // If applyRequestData never ran, trackingInfo is null, and JSONObject.put with a null
            // value leaves the key out. The same applies to a null requestId.
            hashMap.put(this.keyTrackingInfo, this.trackingInfo);
            if (InitManager.getInstance().getHostList() != null) {
                hashMap.put(KEY_AD_LIST, EncodeUtil.encode(InitManager.getInstance().getHostList().toString()));
            }
            // The debug flag 1 is added only when InitManager reports both local-or-forced and
            // debug enabled.
            if (InitManager.getInstance().isLocalOrForced() && InitManager.getInstance().isDebugEnabled()) {
                hashMap.put(this.keyDebug, 1);
            }
        }
        // Keys are copied in HashMap iteration order, not insertion order. Any exception returns
        // null, and an OutOfMemoryError also requests garbage collection before returning null.
        Set<String> keySet = hashMap.keySet();
        JSONObject jSONObject = new JSONObject();
        try {
            for (String str : keySet) {
                jSONObject.put(str, hashMap.get(str));
            }
            return jSONObject.toString();
        } catch (Exception unused) {
            return null;
        } catch (OutOfMemoryError unused2) {
            System.gc();
            return null;
        }
    }
}
