/*
 * Builds and handles one HTTP request for a placement, as a set of overrides of BaseHttpRequest
 * that supply its URL, headers, body, retry count and response parsing. The constructor captures
 * the placement id, a request tag and a reference to the global parameters. load stamps a
 * wall-clock start time and a monotonic start time before handing off to the parent. getBodyJson
 * extends the parent body with placement, device, flag and cache fields. parseResponse merges the
 * captured global parameters into the reply and reports timing measured from those stamps, so load
 * must run before parseResponse for the reported duration to mean anything.
 */
package com.anythink.core.common.request;

import app.sync2.StringDecoder2;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.anythink.core.api.AdError;
import com.anythink.core.common.ConfigCache;
import com.anythink.core.common.ConfigStrings;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位请求类
 */
public class PlacementRequest extends BaseHttpRequest {

    private static final String EMPTY = "";

    private Context context;
    private String placementId;
    private String requestTag;
    public long startTime;
    /**
     * Monotonic start time from SystemClock.elapsedRealtime. parseResponse subtracts it from the
     * current reading, so the reported interval is not skewed when the wall clock is changed.
     */
    public long elapsedStart;

    // 全局参数，解析响应时附加到结果中
    public Map<String, Object> extraParams;

    /**
     * 构造函数
     * @param context 应用上下文
     * @param placementId 广告位 ID
     * @param requestTag 请求标签
     */
    public PlacementRequest(Context context, String placementId, String requestTag) {
        this.placementId = placementId;
        this.requestTag = requestTag;
        this.context = context;
        // Only the reference is taken here, at construction. If it is null, parseResponse adds no
        // extra block to the response.
        extraParams = InitManager.getInstance().getGlobalParams();
    }

    @Override
    public final void load(int flag, LoadListener listener) {
        // Both clocks are stamped before super.load so the timing report covers the whole request.
        // currentTimeMillis supplies the reported start and end timestamps, and elapsedRealtime
        // supplies a duration that clock changes cannot affect.
        startTime = System.currentTimeMillis();
        elapsedStart = SystemClock.elapsedRealtime();
        super.load(flag, listener);
    }

    @Override
    public final String getUrl() {
        // The endpoint is read from ConfigStrings on each call rather than held in this class.
        return ConfigStrings.getInstance().getPlaceholder();
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Sends exactly one header, whose name comes from a helper call and whose value is a
        // decoded constant.
        headers.put(dq8R.ufoLg(EMPTY, headers, StringDecoder2.decodeString(""), EMPTY), StringDecoder2.decodeString(""));
        return headers;
    }

    @Override
    public final byte[] getPostBody() {
        try {
            // The body is encoded with a named charset. If that throws, the body is built again
            // and encoded with the platform default charset instead.
            return buildSignedBody().getBytes(StringDecoder2.decodeString(""));
        } catch (Exception e) {
            // 如果编码失败，使用默认编码
            return buildSignedBody().getBytes();
        }
    }

    @Override
    public final JSONObject getBodyJson() {
        // Adds fields to the parent's body in order. A JSONException stops adding at that point,
        // and the partly filled object is still returned.
        JSONObject json = super.getBodyJson();
        try {
            // 添加广告位 ID
            json.put(StringDecoder2.decodeString(""), placementId);
            json.put(StringDecoder2.decodeString(""), DeviceInfo.getDeviceToken());
            String deviceId = InitManager.getInstance().getImei();
            if (!TextUtils.isEmpty(deviceId)) {
                json.put(StringDecoder2.decodeString(""), deviceId);
            }
            // When the Android id is empty, the device id is sent under the same key instead and
            // is also stored through setGaid.
            String gaid = InitManager.getInstance().getAndroidId();
            if (!TextUtils.isEmpty(gaid)) {
                json.put(StringDecoder2.decodeString(""), gaid);
            } else {
                // 为空时改用设备 ID，并保存下来
                InitManager.getInstance().setGaid(InitManager.getInstance().getDeviceId());
                json.put(StringDecoder2.decodeString(""), InitManager.getInstance().getDeviceId());
            }
            // Returns null when the global parameters are null, and then no extra block is added.
            JSONObject extraJson = RequestDataBuilder.buildDefaultDeviceInfo();
            if (extraJson != null) {
                json.put(keyExtra, extraJson);
            }
            // The device key is sent only while an extension handler is loaded, and the same check
            // gates the boot time in getHeaderJson.
            if (null != InitManager.getInstance().loadExHandler()) {
                json.put(StringDecoder2.decodeString(""), DeviceInfo.getDeviceKey(InitManager.getInstance().getContext()));
            }
            // Availability is encoded as 1 when available and 2 otherwise, not as 1 and 0.
            json.put(StringDecoder2.decodeString(""), InitManager.getInstance().isSdkAvailable() ? 1 : 2);
            // The debug field is present only in debug mode and is never sent as 0.
            if (InitManager.getInstance().isDebugMode()) {
                json.put(StringDecoder2.decodeString(""), 1);
            }
            json.put(StringDecoder2.decodeString(""), ConfigCache.getInstance().getCachedIds());
            json.put(StringDecoder2.decodeString(""), ConfigCache.getInstance().getStoredCount());
        } catch (JSONException e) {
            // 忽略 JSON 异常
        }
        return json;
    }

    @Override
    public final JSONObject getHeaderJson() {
        JSONObject json = super.getHeaderJson();
        try {
            if (null != InitManager.getInstance().loadExHandler()) {
                json.put(StringDecoder2.decodeString(""), DeviceInfo.getBootTime());
            }
        } catch (JSONException e) {
            // 忽略 JSON 异常
        }
        return json;
    }

    @Override
    public final void onError(AdError adError) {
        // 上报请求错误数据
        ReportHelper.reportWithPlatform(StringDecoder2.decodeString(""), adError.getPlatformCode(), adError.getPlatformMSG(), null, EMPTY, EMPTY, EMPTY);
    }

    @Override
    public final Object parseResponse(String responseBody) {
        responseBody = responseBody.trim();
        try {
            // 解析 JSON 响应，添加扩展参数
            JSONObject json = new JSONObject(responseBody);
            if (extraParams != null) {
                // The global parameters replace any field the server sent under keyExtra.
                json.put(keyExtra, new JSONObject(extraParams));
            }
            responseBody = json.toString();
        } catch (Exception e) {
            // 如果解析失败，使用原始响应
        }
        // 上报请求时间统计
        ReportHelper.reportTimings(StringDecoder2.decodeString(""), null, startTime, System.currentTimeMillis(), SystemClock.elapsedRealtime() - elapsedStart);
        // Returns the enriched text, or the trimmed raw text when parsing failed, and the timing
        // report is sent in both cases. For example, elapsedStart 1000 and an elapsedRealtime
        // reading of 1350 report a duration of 350 ms.
        return responseBody;
    }

    @Override
    public final int getRequestType() {
        return 1;
    }

    @Override
    public final void onRequestError(AdError adError) {
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final String getAppId() {
        // The base class's app-id slot carries the placement id, and getAppKey carries the request
        // tag.
        return placementId;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String getAppKey() {
        return requestTag;
    }

    @Override
    public final String getRequestName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        // Returns null here, and the global parameters are merged into the response in
        // parseResponse instead.
        return null;
    }

    @Override
    public final int getRetryCount() {
        // The request is tried up to three more times.
        return 3;
    }

    @Override
    public final boolean isJsonResponse() {
        return true;
    }

    // 扩展参数 key
    public static final String keyExtra = StringDecoder2.decodeString("");

}
