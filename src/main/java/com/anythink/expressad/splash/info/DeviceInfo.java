/*
 * Gathers a snapshot of device, screen, app and consent data once, at construction, and turns it
 * into a flat JSONObject for splash ad requests. The constructor reads each value from helper
 * utilities and the SDK context and stores numbers as strings, so toJson can put them without
 * conversion. Two extra parameters come from an optional IExHandler template and are split out of
 * its filled result. toJson also reads the current ConsentInfo from InitManager, so consent
 * reflects the moment of serialization, not construction.
 */
package com.anythink.expressad.splash.info;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.bidding.ConsentInfo;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.DeviceUtils;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Splash广告  -----    设备信息
 */
public final class DeviceInfo {
    public String appId;
    public String appKey;

    public String orientation;
    public String deviceModel;
    public String osVersion;
    public String presetParam;
    public String androidId;
    public String macAddress;
    public String screenSize;

    public String extraParamOne;
    public String extraParamTwo;
    public String imei;

    public String screenDpi;
    public String screenWidth;
    public String screenHeight;
    public String diskSize;

    public DeviceInfo(Context context) {
        presetParam = DebugLog.decodeString("");
        deviceModel = ThreadUtils.getDeviceModel();
        osVersion = ThreadUtils.getOsVersion();
        imei = DeviceUtils.getImei(context);
        androidId = DeviceUtils.getAndroidId();
        // The density is read once and reused, both as the dpi field and as the input to the
        // screen size calculation.
        final int densityDpi = ThreadUtils.getDensityDpi();
        screenDpi = String.valueOf(densityDpi);
        screenSize = ThreadUtils.getScreenSize(context, densityDpi);
        macAddress = DeviceUtils.getMacAddress();
        appId = SdkContext.getInstance().getAppKey();
        appKey = SdkContext.getInstance().getAppId();
        screenWidth = String.valueOf(SystemUtils.getScreenWidth(context));
        screenHeight = String.valueOf(SystemUtils.getScreenHeight(context));
        diskSize = String.valueOf(SystemUtils.getDensity(context));

        /**获取方向*/
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = DebugLog.decodeString("");
        } else {
            orientation = DebugLog.decodeString("");
        }

        // 通过IExHandler填充参数
        String paramTemplate = DebugLog.decodeString("");
        String paramValue = "";
        // When no handler is loaded, paramValue stays empty and the else branch below sets both
        // extras to empty strings.
        IExHandler exHandler = InitManager.getInstance().loadExHandler();
        if (exHandler != null) {
            paramValue = exHandler.fillCDataParam(paramTemplate);
            // Three substrings are stripped from the filled template before it is split.
            paramValue = paramValue.replace(DebugLog.decodeString(""), "")
                    .replace(DebugLog.decodeString(""), "")
                    .replace(DebugLog.decodeString(""), "");
        }

        if (!TextUtils.isEmpty(paramValue)) {
            // Only parts 0 and 2 are read, and part 1 is skipped. Each read is guarded on its own,
            // so a split that yields two parts still sets extraParamOne while extraParamTwo stays
            // null.
            final String[] paramParts = paramValue.split(DebugLog.decodeString(""));
            try {
                extraParamOne = paramParts[0];
            } catch (Throwable e) {
            }
            try {
                extraParamTwo = paramParts[2];
            } catch (Throwable e) {
            }
        } else {
            extraParamOne = "";
            extraParamTwo = "";
        }
    }

    /**
     * Android's JSONObject.put removes the key when the value is null instead of storing null. Any
     * field left null, such as extraParamTwo after a short split, is therefore absent from the
     * result.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DebugLog.decodeString(""), deviceModel);
            jsonObject.put(DebugLog.decodeString(""), osVersion);
            jsonObject.put(DebugLog.decodeString(""), screenDpi);
            jsonObject.put(DebugLog.decodeString(""), screenSize);
            jsonObject.put(DebugLog.decodeString(""), macAddress);
            // Consent entries are added only when InitManager holds a ConsentInfo. Level and
            // version are joined with an empty string so they are sent as strings.
            final ConsentInfo deviceLevelInfo = InitManager.getInstance().getDeviceInfo();
            if (deviceLevelInfo != null) {
                jsonObject.put(DebugLog.decodeString(""), deviceLevelInfo.getStatus());
                jsonObject.put(DebugLog.decodeString(""), deviceLevelInfo.getDetail());
                jsonObject.put(DebugLog.decodeString(""), "" + deviceLevelInfo.getLevel());
                jsonObject.put(DebugLog.decodeString(""), "" + deviceLevelInfo.getVersion());
            }
            jsonObject.put(DebugLog.decodeString(""), presetParam);
            // This key alone passes through EncodeUtil.encode, so it appears in encoded form while
            // its value does not.
            jsonObject.put(EncodeUtil.encode(DebugLog.decodeString("")), extraParamOne);
            jsonObject.put(DebugLog.decodeString(""), imei);
            jsonObject.put(DebugLog.decodeString(""), androidId);
            jsonObject.put(DebugLog.decodeString(""), extraParamTwo);
            jsonObject.put(DebugLog.decodeString(""), appId);
            jsonObject.put(DebugLog.decodeString(""), appKey);
            jsonObject.put(DebugLog.decodeString(""), screenWidth);
            jsonObject.put(DebugLog.decodeString(""), screenHeight);
            jsonObject.put(DebugLog.decodeString(""), orientation);
            jsonObject.put(DebugLog.decodeString(""), diskSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
