/*
 * Sends one ad-load request for a unit and ad source, then returns the server's reply as a string.
 * The constructor reads a session id and a cached per-source config from InitManager. load records
 * wall-clock and elapsed-real-time start times, and parseResponse uses them to report how long the
 * load took. getBodyJson adds unit, source, device, context and optional identifier fields to the
 * inherited body, and getPostBody sends the signed form of that body. Errors are reported to
 * ReportHelper under the ad source id.
 */
package com.anythink.core.common.request;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigCache;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.ContextInfoProvider;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoadRequest extends BaseHttpRequest {
    public final static String NESTED_KEY = DebugLog.decodeString("");
    private static final String EMPTY = "";
    /**
     * Set by load and read by parseResponse as the reported start time, so it stays 0 if
     * parseResponse runs without a prior load.
     */
    public long startTime;
    /**
     * Monotonic counterpart of startTime: parseResponse subtracts it from the current
     * elapsed-real-time clock, so the duration is not skewed if the wall clock changes
     * mid-request.
     */
    public long startElapsed;
    private String adSourceId;
    private String networkConfig;
    private String requestParams;
    private Map<String, Object> localParams;
    private String unitId;
    private String sessionId;
    private Context context;
    private String sdkVersion;
    private Map<String, Object> extraParams;
    private JSONObject json;

    public AdLoadRequest(Context context, String unitId, String sessionId, String adSourceId, String requestParams, Map<String, Object> localParams, Map<String, Object> extraParams) {
        this.unitId = unitId;
        this.sessionId = sessionId;
        this.context = context;
        this.adSourceId = adSourceId;
        // Read once at construction, so later changes in InitManager do not reach an already built
        // request.
        sdkVersion = InitManager.getInstance().getSessionId();
        // Looked up by adSourceId and sent as is; with org.json, putting a null value removes the
        // key, so a missing config simply leaves that field out of the body.
        networkConfig = InitManager.getInstance().getCachedValue(adSourceId);
        this.requestParams = requestParams;
        this.localParams = localParams;
        this.extraParams = extraParams;
    }

    @Override
    public final void load(int scenario, LoadListener listener) {
        // Both clocks are stamped before delegating to the inherited load, so the reported
        // duration covers the whole exchange.
        startTime = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        super.load(scenario, listener);
    }

    @Override
    public final String getUrl() {
        // The getInstance result is discarded; the URL itself comes from a static getter.
        ConfigStrings.getInstance();
        return ConfigStrings.getSuffixC();
    }

    @Override
    public final String getAppId() {
        // The base class's app id and app key slots carry the unit id and the session id for this
        // request type.
        return unitId;
    }

    @Override
    public final String getAppKey() {
        return sessionId;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String getRequestName() {
        return DebugLog.decodeString("");
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(dq8R.ufoLg("", headers, DebugLog.decodeString(""), ""), DebugLog.decodeString(""));
        return headers;
    }

    @Override
    public final byte[] getPostBody() {
        try {
            // Encodes the signed body with a named charset. If that throws, the fallback below
            // builds the body a second time and uses the platform default charset.
            return buildSignedBody().getBytes(DebugLog.decodeString(""));
        } catch (Exception e) {
        }

        return buildSignedBody().getBytes();
    }

    @Override
    public final JSONObject getBodyJson() {
        // A JSONException on any put stops the remaining additions, but the partly filled object
        // is still returned.
        JSONObject bodyJson = super.getBodyJson();
        try {
            bodyJson.put(DebugLog.decodeString(""), unitId);
            bodyJson.put(DebugLog.decodeString(""), adSourceId);
            bodyJson.put(DebugLog.decodeString(""), networkConfig);
            bodyJson.put(DebugLog.decodeString(""), DeviceInfo.getBodyInfo());
            bodyJson.put(DebugLog.decodeString(""), ContextInfoProvider.getInstance().getInfo(context));
            if (null != InitManager.getInstance().getHostList()) {
                bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getHostList());
            }
            String imei = InitManager.getInstance().getImei();
            // A null or empty value omits the key rather than sending an empty string.
            if (!TextUtils.isEmpty(imei)) {
                bodyJson.put(DebugLog.decodeString(""), imei);
            }
            String androidId = InitManager.getInstance().getAndroidId();
            // Without an Android id, the device id is stored through setGaid and sent in its
            // place.
            if (!TextUtils.isEmpty(androidId)) {
                bodyJson.put(DebugLog.decodeString(""), androidId);
            } else {
                InitManager.getInstance().setGaid(InitManager.getInstance().getDeviceId());
                bodyJson.put(DebugLog.decodeString(""), InitManager.getInstance().getDeviceId());
            }
            // The key is left out when mapToJson returns null.
            JSONObject jsonObject = RequestDataBuilder.mapToJson(localParams);
            if (null != jsonObject) {
                bodyJson.put(DebugLog.decodeString(""), jsonObject);
            }
            if (InitManager.getInstance().loadExHandler() != null) {
                // Uses InitManager's context, not the context passed to this request.
                bodyJson.put(DebugLog.decodeString(""), DeviceInfo.getContextInfo(InitManager.getInstance().getContext()));
            }

            // Runs after the fields above, so the debug config can overwrite any of them, because
            // put replaces an existing key.
            if (InitManager.getInstance().isDebugMode()) {
                InitManager.getInstance().getDebugConfig().fillRequestParam(bodyJson);
            }

            bodyJson.put(DebugLog.decodeString(""), ConfigCache.getInstance().getCachedIds());

            // Only the single entry at this fixed key is forwarded, as its toString value. Any
            // other extraParams entries are ignored.
            if (this.extraParams != null) {
                Object extraValue = extraParams.get(DebugLog.decodeString(""));
                if (extraValue != null) {
                    bodyJson.put(DebugLog.decodeString(""), extraValue.toString());
                }
            }

        } catch (JSONException e) {
        }
        return bodyJson;
    }

    @Override
    public final JSONObject getHeaderJson() {
        // Device header info is added only when loadExHandler is non-null, which is the same
        // condition getBodyJson uses for context info.
        JSONObject headerJson = super.getHeaderJson();
        try {
            if (InitManager.getInstance().loadExHandler() != null) {
                headerJson.put(DebugLog.decodeString(""), DeviceInfo.getHeaderInfo());
            }
        } catch (JSONException e) {
        }

        return headerJson;
    }

    @Override
    public final void onError(AdError e) {
        String platformCode = e.getPlatformCode();
        String platformMSG = e.getPlatformMSG();
        // The URL argument is null and the last two arguments are empty strings. Only the platform
        // code and message identify the failure.
        ReportHelper.reportError(DebugLog.decodeString(""), platformCode, platformMSG, null, adSourceId, EMPTY, EMPTY);
    }

    @Override
    public final Object parseResponse(String response) {
        // The reply is trimmed before parsing. If it is not valid JSON, the catch leaves
        // responseJson as the trimmed raw text, and that text is returned unchanged.
        String responseJson = response.trim();
        try {
            JSONObject responseObj = new JSONObject(responseJson);

            if (localParams != null) {
                // Attaches localParams to the parsed reply so later handling sees them together. A
                // key already named NESTED_KEY in the reply is replaced.
                responseObj.put(NESTED_KEY, new JSONObject(localParams));
            }

            responseJson = responseObj.toString();
        } catch (Exception e) {

        }
        // Runs whether or not the reply parsed. Example: startElapsed 10000 and a current elapsed
        // time of 10350 report 350 ms.
        ReportHelper.reportLoadTime(DebugLog.decodeString(""), adSourceId, startTime, System.currentTimeMillis(), SystemClock.elapsedRealtime() - startElapsed);
        return responseJson;
    }

    @Override
    public final int getRequestType() {
        // Type 1 is shared with BatchRequest and SignedInfoRequest, while TokenRequest and
        // TrackingRequest return 2.
        return 1;
    }

    @Override
    public final void onRequestError(AdError error) {
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final int getRetryCount() {
        // Returns 3, one more than BatchRequest's 2.
        return 3;
    }

    @Override
    public final boolean isJsonResponse() {
        return true;
    }
}
