/*
 * Holds one analytics event as mutable fields, filled through fluent setters that return the self
 * type T so chains on a subclass keep that type. toJson turns the fields into a JSONObject: it
 * skips empty strings, a non-positive timestamp and a non-positive error code. It writes the
 * extra-data-or-version-name value, networkType, a SettingsManager value and the block from
 * buildDeviceInfo whatever their values. An exception partway through either builder leaves the
 * JSON with only the keys added so far.
 */
package com.bytedance.sdk.openadsdk.stats.model;

import android.os.Build;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.bytedance.sdk.component.codec.keys.KeyDecoder;
import com.bytedance.sdk.component.utils.SettingsManager;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;

import org.json.JSONObject;

import ralvoBex.ProxyConfig;

import app.ads.cache.AdConfigCache;

import secure.StringDecoder;

public class ReportEvent<T extends ReportEvent> implements PreloadRequest {

    private String eventName;
    private String adType;
    private String adId;
    /**
     * Resolved once per instance when it is constructed.
     */
    private String sdkVersion = ResourceUtils.resolve(StringDecoder.decodeString(""));
    private String extraData;
    /**
     * Seconds since the epoch, as stamped by the constructor or by setTimestamp.
     */
    private long timestamp;
    private int errorCode;
    private String uuid;
    private String referrer;
    private String pageUrl;
    private int networkType;
    private String label;
    private String eventValue;
    private String rawValue;

    /**
     * Unchecked cast that returns this typed as T, letting every setter end a chain with the
     * caller's declared type.
     */
    private T self() {
        return (T) this;
    }

    /**
     * Stamping the time here means an event from create() carries a timestamp even if setTimestamp
     * is never called, so toJson includes it.
     */
    public ReportEvent() {
        this.timestamp = System.currentTimeMillis() / 1000;
        this.errorCode = 0;
        this.networkType = 0;
    }

    /**
     * Returns a new instance on each call; the raw type is what chained setters from EventReporter
     * operate on.
     */
    public static ReportEvent<ReportEvent> create() {
        return new ReportEvent();
    }

    /**
     * Collects a constant 1, the device model and manufacturer, the package name, the user agent
     * and a cached config value under keys from KeyDecoder. The first failure stops further puts
     * and returns the partial object.
     */
    @JProtect
    @Keep
    private JSONObject buildDeviceInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KeyDecoder.decodeKey(StringDecoder.decodeString("")), 1);
            obj.put(KeyDecoder.decodeKey(StringDecoder.decodeString("")), Build.MODEL);
            obj.put(KeyDecoder.decodeKey(StringDecoder.decodeString("")), Build.MANUFACTURER);
            obj.put(KeyDecoder.decodeKey(StringDecoder.decodeString("")), DeviceUtils.getPackageName2());
            obj.put(KeyDecoder.decodeKey(StringDecoder.decodeString("")), DeviceUtils.resolveUserAgent());
            obj.put(KeyDecoder.decodeKey(StringDecoder.decodeString("")), AdConfigCache.getInstance().getCachedValue());
        } catch (Throwable ignored) {
        }
        return obj;
    }

    public T setEventName(String str) {
        this.eventName = str;
        return self();
    }

    public String getEventName() {
        return eventName;
    }

    public T setAdType(String adType) {
        this.adType = adType;
        return self();
    }

    public String getAdType() {
        return adType;
    }

    public T setAdId(String str) {
        this.adId = str;
        return self();
    }

    public String getAdId() {
        return adId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getExtraData() {
        return extraData;
    }

    public T setTimestamp(long time) {
        this.timestamp = time;
        return self();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T setErrorCode(int i) {
        this.errorCode = i;
        return self();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T setReferrer(String str) {
        this.referrer = str;
        return self();
    }

    public String getReferrer() {
        return referrer;
    }

    public T setNetworkType(int networkType) {
        this.networkType = networkType;
        return self();
    }

    public int getNetworkType() {
        return networkType;
    }

    public T setPageUrl(String str) {
        this.pageUrl = str;
        return self();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public T setEventValue(String str) {
        this.eventValue = str;
        return self();
    }

    public String getEventValue() {
        return eventValue;
    }

    public String getUuid() {
        return uuid;
    }

    public T setLabel(String str) {
        this.label = str;
        return self();
    }

    public String getLabel() {
        return label;
    }

    public T setRawValue(String str) {
        this.rawValue = str;
        return self();
    }

    public String getRawValue() {
        return rawValue;
    }

    /**
     * Called through PreloadRequest to serialize the event; each optional field is written only
     * when it passes its own emptiness or positivity check.
     */
    @JProtect
    @Keep
    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getEventName())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getEventName());
            }
            if (!TextUtils.isEmpty(getAdType())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getAdType());
            }
            if (!TextUtils.isEmpty(getAdId())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getAdId());
            }
            if (!TextUtils.isEmpty(getSdkVersion())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getSdkVersion());
            }
            String extra = getExtraData();
            // An empty extraData falls back to DeviceUtils.getVersionName(), so this key is
            // written either way.
            obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), !TextUtils.isEmpty(extra) ? extra :
                    DeviceUtils.getVersionName());
            long timestamp = getTimestamp();
            // A timestamp of 0 or below is left out.
            if (timestamp > 0) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), timestamp);
            }
            // The default error code of 0 is left out; only positive codes appear.
            if (getErrorCode() > 0) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getErrorCode());
            }
            if (!TextUtils.isEmpty(getReferrer())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getReferrer());
            }
            // Written even at the default 0, unlike the optional fields around it.
            obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getNetworkType());
            if (!TextUtils.isEmpty(getPageUrl())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getPageUrl());
            }
            if (!TextUtils.isEmpty(getEventValue())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getEventValue());
            }
            if (!TextUtils.isEmpty(getUuid())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getUuid());
            }
            if (!TextUtils.isEmpty(getLabel())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getLabel());
            }
            if (!TextUtils.isEmpty(getRawValue())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), getRawValue());
            }
            if (!TextUtils.isEmpty(AdConfig.getInstance().getConfigValue())) {
                obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), AdConfig.getInstance().getConfigValue());
            }
            // The setting and the device-info object are appended last, so a failure earlier in
            // the try skips both.
            obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), SettingsManager.getSetting(AppContextHolder.getContext()));
            obj.put(ProxyConfig.xorDecode(StringDecoder.decodeString("")), buildDeviceInfo());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return obj;
    }
}
