/*
 * Gathers device, app, network, screen, consent and custom-data values into public string fields
 * when it is constructed, and turns them into JSON on request. The constructor reads from SDK
 * singletons and helpers (SdkContext, ConsentManager, InitManager, ThreadUtils, SystemUtils). It
 * calls buildExtraJson last, so that object sees the custom-data fields just set. toJson builds a
 * new object on each call, adds consent entries only when InitManager supplies them, and embeds
 * extraJson as one encoded string.
 */
package com.anythink.expressad.foundation.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Configuration;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.ConsentManager;
import com.anythink.core.common.bidding.ConsentInfo;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.context.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容器类,存储设备相关信息
 */
public class DeviceInfo {
    private final static String firstKey = DebugLog.decodeString("");
    private final static String secondKey = DebugLog.decodeString("");
    public String extraInfo = DebugLog.decodeString("");
    /**
     * Field initializers run before the constructor body, so both IDs are read on every
     * construction without using the context argument.
     */
    public String androidId = ThreadUtils.getAndroidId();
    public String hardwareId = ThreadUtils.getHardwareId();
    public String appName;
    public String appVersion;
    public String apiLevel;
    public String networkType;
    public String language;
    public String appId;
    public String appKey;
    public String screenWidth;
    public String screenHeight;
    public String density;
    public String configJson;
    public String networkOperator;
    /**
     * Holds ConsentManager's consent state, and toJson writes it as an int.
     */
    public int sdkVersion;
    public String orientation;
    public String customDataOne;
    public String customDataTwo;
    public String customDataThree;
    public String settingA;
    public String settingB;
    public String sdkToken;

    /**
     * json格式的自定义数据
     */
    public JSONObject extraJson;

    public DeviceInfo(Context context) {
        appName = com.anythink.core.common.stats.DeviceInfo.getAppName(context);
        appVersion = com.anythink.core.common.stats.DeviceInfo.getAppVersion();
        int apiVersion = ThreadUtils.getApiLevel();
        apiLevel = String.valueOf(apiVersion);
        networkType = ThreadUtils.getNetworkType(context, apiVersion);
        language = com.anythink.core.common.stats.DeviceInfo.getLanguage();
        // appId receives SdkContext.getAppKey() and appKey receives getAppId(); toJson writes each
        // field under its own key.
        appId = SdkContext.getInstance().getAppKey();
        appKey = SdkContext.getInstance().getAppId();
        screenWidth = String.valueOf(SystemUtils.getScreenWidth(context));
        screenHeight = String.valueOf(SystemUtils.getScreenHeight(context));
        density = String.valueOf(SystemUtils.getDensity(context));
        // There is no try block here, so if getConfig() returns null, the NullPointerException
        // leaves the constructor.
        configJson = SdkContext.getInstance().getConfig().toString();
        networkOperator = com.anythink.core.common.stats.DeviceInfo.getNetworkOperator();
        sdkVersion = ConsentManager.getInstance().getConsentState();
        // Only ORIENTATION_LANDSCAPE selects the first string; portrait and undefined orientations
        // both take the else branch.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = DebugLog.decodeString("");
        } else {
            orientation = DebugLog.decodeString("");
        }
        IExHandler extHandler = InitManager.getInstance().loadExHandler();
        String param = DebugLog.decodeString("");
        // Without an ex handler, a decoded default takes the place of the handler's output, so
        // customData is never null before the split.
        String customData = extHandler != null ? extHandler.fillCDataParam(param) : DebugLog.decodeString("");
        // The separator is treated as a regex, and trailing empty parts are dropped. Text with two
        // separators fills all three fields; text with none puts the whole string in customDataOne
        // and leaves the other two as "".
        String[] cm = customData.split(DebugLog.decodeString(""));
        if (cm != null) {
            if (cm.length > 0) {
                customDataOne = cm[0];
            } else {
                customDataOne = "";
            }
            if (cm.length > 1) {
                customDataTwo = cm[1];
            } else {
                customDataTwo = "";
            }
            if (cm.length > 2) {
                customDataThree = cm[2];
            } else {
                customDataThree = "";
            }
        }
        settingA = AdConstants.emptyCo;
        settingB = AdConstants.emptyCp;
        sdkToken = ThreadUtils.getSdkToken();
        // Must run after the custom-data fields are set, because JSONObject.put with a null value
        // removes the key instead of storing it.
        extraJson = buildExtraJson();
    }

    /**
     * The first two codes are turned into strings with "" +, and two keys go through
     * EncodeUtil.encode. A JSONException stops the remaining puts, but the entries already added
     * are still returned.
     */
    private JSONObject buildExtraJson() {
        JSONObject extra = new JSONObject();
        try {
            extra.put(DebugLog.decodeString(""), "" + ThreadUtils.getCodeOne());
            extra.put(DebugLog.decodeString(""), "" + ThreadUtils.getCodeTwo());
            extra.put(DebugLog.decodeString(""), ThreadUtils.getCodeThree());
            extra.put(DebugLog.decodeString(""), ThreadUtils.getCodeFour());
            extra.put(EncodeUtil.encode(DebugLog.decodeString("")), customDataOne);
            extra.put(EncodeUtil.encode(DebugLog.decodeString("")), customDataTwo);
            extra.put(DebugLog.decodeString(""), customDataThree);
            extra.put(DebugLog.decodeString(""), appName);
        } catch (JSONException ignored) {
        }
        return extra;
    }

    public JSONObject toJson() {
        JSONObject deviceInfoJson = new JSONObject();
        try {
            deviceInfoJson.put(DebugLog.decodeString(""), this.androidId);
            deviceInfoJson.put(DebugLog.decodeString(""), this.hardwareId);
            deviceInfoJson.put(DebugLog.decodeString(""), this.apiLevel);
            deviceInfoJson.put(DebugLog.decodeString(""), this.networkType);
            deviceInfoJson.put(DebugLog.decodeString(""), this.language);
            // Consent entries are added only when getDeviceInfo returns non-null; the status code
            // and custom flag are written as strings.
            ConsentInfo consentInfo = InitManager.getInstance().getDeviceInfo();
            if (consentInfo != null) {
                deviceInfoJson.put(DebugLog.decodeString(""), consentInfo.getStatusText());
                deviceInfoJson.put(DebugLog.decodeString(""), consentInfo.getVersion());
                deviceInfoJson.put(DebugLog.decodeString(""), "" + consentInfo.getStatusCode());
                deviceInfoJson.put(DebugLog.decodeString(""), "" + consentInfo.getCustomFlag());
            }
            deviceInfoJson.put(DebugLog.decodeString(""), this.networkOperator);
            // extraInfo is public, so a caller may replace its decoded default before calling
            // toJson.
            deviceInfoJson.put(DebugLog.decodeString(""), extraInfo);
            // Only customDataOne and customDataThree appear at this level; customDataTwo reaches
            // the output only inside the encoded extraJson.
            deviceInfoJson.put(EncodeUtil.encode(DebugLog.decodeString("")), customDataOne);
            deviceInfoJson.put(DebugLog.decodeString(""), this.appName);
            deviceInfoJson.put(DebugLog.decodeString(""), this.appVersion);
            deviceInfoJson.put(DebugLog.decodeString(""), customDataThree);
            deviceInfoJson.put(DebugLog.decodeString(""), this.appId);
            deviceInfoJson.put(DebugLog.decodeString(""), this.appKey);
            deviceInfoJson.put(DebugLog.decodeString(""), this.screenWidth);
            deviceInfoJson.put(DebugLog.decodeString(""), this.screenHeight);
            deviceInfoJson.put(DebugLog.decodeString(""), this.orientation);
            deviceInfoJson.put(DebugLog.decodeString(""), this.density);
            deviceInfoJson.put(DebugLog.decodeString(""), this.settingA);
            deviceInfoJson.put(DebugLog.decodeString(""), this.settingB);
            deviceInfoJson.put(DebugLog.decodeString(""), this.configJson);
            deviceInfoJson.put(DebugLog.decodeString(""), this.sdkToken);
            // This is the only value written as a number; the other device fields are strings.
            deviceInfoJson.put(DebugLog.decodeString(""), this.sdkVersion);
            // extraJson is serialized and passed through StringCodec.encode, so it appears as one
            // string value, not as a nested object.
            deviceInfoJson.put(DebugLog.decodeString(""), StringCodec.encode(extraJson.toString()));
        } catch (JSONException e) {
            // A failed put stops the rest, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return deviceInfoJson;
    }
}
