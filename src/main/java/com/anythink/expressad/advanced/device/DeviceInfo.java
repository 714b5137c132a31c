/*
 * Gathers device, app, screen and network details once at construction and serializes them into a
 * flat JSONObject for requests. The constructor pulls each value from static helpers in the core
 * stats, thread and system utilities and from the SDK context, storing every value as a string.
 * toJson later reads these fields and adds consent data that it fetches from InitManager at call
 * time. The fields are public and mutable, so anything assigned after construction is what toJson
 * emits.
 */
package com.anythink.expressad.advanced.device;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.bidding.ConsentInfo;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    /**
     * The constructor does not set this field, so it keeps its initializer value unless a caller
     * assigns it before toJson.
     */
    public String extraInfo = DebugLog.decodeString("");

    public String cdataPrimary;

    public String cdataSecondary;

    public String deviceId;

    public String hardwareId;

    /**
     * sdkVersion and deviceModel are resolved during field initialization, before the constructor
     * body runs.
     */
    public String sdkVersion = ThreadUtils.getSdkVersion();

    public String deviceModel = ThreadUtils.getDeviceModel();

    public String apiLevel;

    public String networkType;

    public String advertisingId;

    public String appId;

    public String appKey;

    public String screenWidth;

    public String screenHeight;

    public String screenDensity;

    public String orientation;

    public DeviceInfo(Context context) {
        deviceId = com.anythink.core.common.stats.DeviceInfo.getDeviceId(context);
        hardwareId = com.anythink.core.common.stats.DeviceInfo.getHardwareId();
        // The API level is read once and reused both for the string field and as input to the
        // network-name lookup.
        int apiLev = ThreadUtils.getApiLevel();
        apiLevel = String.valueOf(apiLev);
        networkType = ThreadUtils.getNetworkName(context, apiLev);
        advertisingId = com.anythink.core.common.stats.DeviceInfo.getAdvertisingId();
        appId = SdkContext.getInstance().getAppKey();
        appKey = SdkContext.getInstance().getAppId();
        screenWidth = String.valueOf(SystemUtils.getScreenWidth(context));
        screenHeight = String.valueOf(SystemUtils.getScreenHeight(context));
        screenDensity = String.valueOf(SystemUtils.getDensity(context));
        Configuration configuration = context.getResources().getConfiguration();
        // Any orientation other than landscape, including undefined or square, takes the second
        // branch.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = DebugLog.decodeString("");
        } else {
            orientation = DebugLog.decodeString("");
        }
        String cDataParams = DebugLog.decodeString("");
        String cData = "";
        // Custom data comes only from the handler that InitManager supplies; without one, cData
        // stays empty and both cdata fields become empty strings.
        IExHandler mExHandler = InitManager.getInstance().loadExHandler();
        if (mExHandler != null) {
            cData = mExHandler.fillCDataParam(cDataParams);
            cData.replace(DebugLog.decodeString(""), "").replace(DebugLog.decodeString(""), "")
                    .replace(DebugLog.decodeString(""), "");
        }
        if (TextUtils.isEmpty(cData)) {
            cdataPrimary = "";
            cdataSecondary = "";
        } else {
            // Only the split pieces at index 0 and index 2 are kept. A field whose index is out of
            // range stays null because the exception is swallowed; for example, a two-piece result
            // sets cdataPrimary and leaves cdataSecondary null.
            String[] cDataAttr = cData.split(DebugLog.decodeString(""));
            try {
                cdataPrimary = cDataAttr[0];
            } catch (Throwable th) {
            }
            try {
                cdataSecondary = cDataAttr[2];
            } catch (Throwable th2) {
            }
        }
    }

    /**
     * Returns a new object on each call. On Android's JSONObject, putting a null value removes the
     * key, so any field left null, such as a missing cdataSecondary, is simply absent.
     */
    public final JSONObject toJson() {
        JSONObject httpObj = new JSONObject();
        try {
            httpObj.put(DebugLog.decodeString(""), sdkVersion);
            httpObj.put(DebugLog.decodeString(""), deviceModel);
            httpObj.put(DebugLog.decodeString(""), apiLevel);
            httpObj.put(DebugLog.decodeString(""), networkType);
            httpObj.put(DebugLog.decodeString(""), advertisingId);
            // Consent keys are added only when InitManager has consent info; the time and version
            // are turned into strings by concatenation.
            ConsentInfo consentInfo = InitManager.getInstance().getDeviceInfo();
            if (consentInfo != null) {
                httpObj.put(DebugLog.decodeString(""), consentInfo.getConsentValue());
                httpObj.put(DebugLog.decodeString(""), consentInfo.getConsentSource());
                httpObj.put(DebugLog.decodeString(""), consentInfo.getConsentTime() + "");
                httpObj.put(DebugLog.decodeString(""), consentInfo.getConsentVersion() + "");
            }
            httpObj.put(DebugLog.decodeString(""), extraInfo);
            // Unlike the other keys, this one is passed through EncodeUtil.encode before use.
            httpObj.put(EncodeUtil.encode(DebugLog.decodeString("")), cdataPrimary);
            httpObj.put(DebugLog.decodeString(""), deviceId);
            httpObj.put(DebugLog.decodeString(""), hardwareId);
            httpObj.put(DebugLog.decodeString(""), cdataSecondary);
            httpObj.put(DebugLog.decodeString(""), appId);
            httpObj.put(DebugLog.decodeString(""), appKey);
            httpObj.put(DebugLog.decodeString(""), screenWidth);
            httpObj.put(DebugLog.decodeString(""), screenHeight);
            httpObj.put(DebugLog.decodeString(""), orientation);
            httpObj.put(DebugLog.decodeString(""), screenDensity);
        } catch (JSONException e) {
            // A JSONException stops filling at that key, and the partly built object is still
            // returned.
            e.printStackTrace();
        }
        return httpObj;
    }
}
