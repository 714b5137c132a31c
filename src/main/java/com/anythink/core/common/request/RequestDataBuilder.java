/*
 * Static helpers that assemble JSON fragments for ad requests from the device, configuration and
 * privacy state held by InitManager, DeviceInfo and related singletons. buildDeviceInfo and
 * buildRequestInfo each return a new object and swallow exceptions, so a failure part-way through
 * yields a partly filled object rather than an error. Two process-wide static fields cache
 * component-check results so the probes run once: -1 means not yet checked, and the first call
 * that computes a value stores it for every later call. mapToJson turns string-keyed maps into
 * JSON, fed with global parameters by buildDefaultDeviceInfo and with per-placement parameters by
 * buildPlacementInfo. Every JSON key is a constant decoded once when the class is initialized.
 */
package com.anythink.core.common.request;

import app.ui.BindTargetContinuation;

import app.sync2.StringDecoder2;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.anythink.core.api.ATPrivacyConfig;
import com.anythink.core.api.IExHandler;
import com.anythink.core.cache.OfferInfo;
import com.anythink.core.cache.OfferStore;
import com.anythink.core.common.bidding.ConsentInfo;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.config.LocalSettings;
import com.anythink.core.common.config.MobDnaReporter;
import com.anythink.core.common.stats.ComponentChecker;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.core.common.stats.SystemUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据构建工具类
 * 负责构建广告请求所需的设备信息、配置参数等数据
 */
public final class RequestDataBuilder {

    // 组件检测结果缓存，-1 表示尚未检测
    public static int cachedPermissionFlags = -1;
    /**
     * Uses the same caching scheme: -1 means not yet checked, and otherwise the value is 0 or 1,
     * where 1 means ComponentChecker found the class it looks for.
     */
    public static int cachedPersonalizedFlag = -1;

    /**
     * Refreshes DeviceInfo first so the getters below read current values, then writes each field
     * in order. requestType is used only by the extension handler near the end.
     */
    public static JSONObject buildDeviceInfo(int requestType) {
        DeviceInfo.refresh(InitManager.getInstance().getContext());
        JSONObject json = new JSONObject();
        Context context = InitManager.getInstance().getContext();
        try {
            json.put(keyDataVersion, 1);
            json.put(keyOsVersion, DeviceInfo.getOsVersion());
            json.put(keyDeviceModel, DeviceInfo.getDeviceModel());
            json.put(keyScreenInfo, DeviceInfo.getScreenInfo(context));
            json.put(keyNetworkType, DeviceInfo.getNetworkType(context));
            json.put(keyCarrier, DeviceInfo.getCarrier(context));
            json.put(keyLanguage, DeviceInfo.getLanguage());
            json.put(keyTimezone, DeviceInfo.getTimezone());
            json.put(keyAppVersion, DeviceInfo.getAppVersion(context));
            json.put(keyBundleId, DeviceInfo.getBundleId(context));
            json.put(keyAndroidId, DeviceInfo.getAndroidId(context));
            json.put(keyImei, DeviceInfo.getImei(context));
            json.put(keyOaid, DeviceInfo.getOaid(context));
            json.put(keyMacAddress, DeviceInfo.getMacAddress());
            json.put(keyUserAgent, SystemUtil.getUserAgent());
            json.put(keyIpAddress, DeviceInfo.getIpAddress(context));
            json.put(keyBrand, DeviceInfo.getBrand());
            json.put(keyStorageInfo, DeviceInfo.getStorageInfo(context));
            json.put(keyProtocolVersion, 1);
            // Optional ids are written only when non-empty, so the key is absent rather than
            // blank.
            if (!TextUtils.isEmpty(InitManager.getInstance().getOaidParam())) {
                json.put(keyOaidParam, InitManager.getInstance().getOaidParam());
            }

            if (!TextUtils.isEmpty(InitManager.getInstance().getGaidParam())) {
                json.put(keyGaidParam, InitManager.getInstance().getGaidParam());
            }
            // The device id is sent only when local settings enable it; otherwise the key is still
            // present with an empty string.
            json.put(keyDeviceIdValue, LocalSettings.getInstance(context).isLocalEnabled() ? InitManager.getInstance().getDeviceId() : "");
            json.put(keySessionId, InitManager.getInstance().getSessionId());
            // Looks up the offer by the app key, which may yield null. In that case no summary is
            // written, and null is also what MobDnaReporter.initialize receives below.
            OfferInfo offerInfo = OfferStore.getStore(context).getOffer(InitManager.getInstance().getAppKey());
            if (offerInfo != null) {
                json.put(keyOfferSummary, TextUtils.isEmpty(offerInfo.getOfferSummary()) ? "" : offerInfo.getOfferSummary());
            }

            json.put(keyInstallTime, InitManager.getInstance().getInstallTime());
            json.put(keyActiveDays, InitManager.getInstance().getActiveDays());
            // Joins the load mode and the local suffix into one string; for example, load mode 2
            // and suffix "x" give "2x".
            json.put(keyLoadModeInfo, "" + InitManager.getInstance().getLoadMode() + LocalSettings.getInstance(context).getLocalSuffix());
            // The platform field appears only when the platform is 1.
            if (InitManager.getInstance().getPlatform() == 1) {
                json.put(keyPlatform, 1);
            }

            // These four fields are written only when the SDK is available and initialize accepts
            // the offer info. Because of the && operator, initialize is not called at all when the
            // SDK is unavailable.
            if (InitManager.getInstance().isSdkAvailable() && MobDnaReporter.getInstance().initialize(offerInfo)) {
                String oid = MobDnaReporter.getInstance().getOid();
                String appKey = MobDnaReporter.getInstance().getAppKey();
                String rdid = MobDnaReporter.getInstance().getRdid();
                json.put(keyOidValue, TextUtils.isEmpty(oid) ? "" : oid);
                json.put(keyAppKeyValue, TextUtils.isEmpty(appKey) ? "" : appKey);
                json.put(keyAdDeviceId, TextUtils.isEmpty(rdid) ? "" : rdid);
                json.put(keyConfigVersion, InitManager.getInstance().getConfigVersionValue());
            }

            String networkFlag;
            // The two flags select one of four decoded values: the gdpr flag picks the branch and
            // the coppa flag picks the value within it.
            if (InitManager.getInstance().isGdprFlag()) {
                networkFlag = InitManager.getInstance().isCoppaFlag() ? StringDecoder2.decodeString("") : StringDecoder2.decodeString("");
            } else {
                networkFlag = InitManager.getInstance().isCoppaFlag() ? StringDecoder2.decodeString("") : StringDecoder2.decodeString("");
            }

            json.put(keyNetworkFlag, networkFlag);
            // The handler runs after the base fields, so it can add to or replace any of them.
            IExHandler exHandler = InitManager.getInstance().loadExHandler();
            if (exHandler != null) {
                exHandler.fillRequestDeviceData(json, requestType);
            }

            String simState = DeviceInfo.getSimState();
            if (!TextUtils.isEmpty(simState)) {
                // A non-numeric SIM state makes parseInt throw, which ends the method through the
                // outer catch. Everything written up to that point is kept.
                json.put(keyNumericCode, Integer.parseInt(simState));
            }
        } catch (Exception e) {
            ;
        }
        return json;
    }

    /**
     * Writes a nested object of developer-supplied ids from the privacy config, each id only when
     * non-empty. A null config writes nothing, but a config with no ids still writes an empty
     * object.
     */
    private static void putDeviceIds(JSONObject obj) throws JSONException {
        ATPrivacyConfig privacyConfig = InitManager.getInstance().getPrivacyConfig();
        if (privacyConfig != null) {
            String devGaid = privacyConfig.getDevGaid();
            String devImei = privacyConfig.getDevImei();
            String devOaid = privacyConfig.getDevOaid();
            JSONObject idJson = new JSONObject();
            if (!TextUtils.isEmpty(devGaid)) {
                idJson.put(StringDecoder2.decodeString(""), devGaid);
            }

            if (!TextUtils.isEmpty(devImei)) {
                idJson.put(StringDecoder2.decodeString(""), devImei);
            }

            if (!TextUtils.isEmpty(devOaid)) {
                idJson.put(StringDecoder2.decodeString(""), devOaid);
            }

            obj.put(keyPrivacyConfig, idJson);
        }

    }

    /**
     * Returns null when the global parameters are null; otherwise returns an object holding their
     * string forms.
     */
    public static JSONObject buildDefaultDeviceInfo() {
        return mapToJson(InitManager.getInstance().getGlobalParams());
    }

    /**
     * localIdAllowed starts as true, so a missing offer, an empty flag string or unparseable flag
     * JSON all leave the local id sent.
     */
    public static JSONObject buildRequestInfo() {
        Context context = InitManager.getInstance().getContext();
        JSONObject json = new JSONObject();
        boolean localIdAllowed = true;

        OfferInfo offerInfo;
        offerInfo = BindTargetContinuation.resolveSettings(OfferStore.getStore(context));
        try {
            String offerFlag = offerInfo != null ? offerInfo.getOfferFlag() : "";
            if (!TextUtils.isEmpty(offerFlag)) {
                try {
                    JSONObject flagJson = new JSONObject(offerFlag);
                    // The local id stays allowed when the decoded field is absent, JSON null, or
                    // equal to 1. Any other value, such as 0, disallows it, and a non-numeric
                    // value reads as 0 through optInt.
                    if (flagJson.isNull(StringDecoder2.decodeString("")) || flagJson.optInt(StringDecoder2.decodeString("")) == 1) {
                        localIdAllowed = true;
                    } else {
                        localIdAllowed = false;
                    }
                } catch (Exception e) {
                    ;
                }
            }

            // When the local id is disallowed, the key is still written, with an empty string.
            json.put(keyLocalId, localIdAllowed ? DeviceInfo.getLocalId(context) : "");
            json.put(keyDeviceFlags, DeviceInfo.getDeviceFlags());
            IExHandler exHandler = InitManager.getInstance().loadExHandler();
            if (exHandler != null) {
                // With a handler, it fills the object from the offer info, and then each branch
                // writes its own decoded key and value.
                exHandler.fillRequestData(json, offerInfo);
                json.put(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            } else {
                json.put(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }

            String deviceSerial = DeviceInfo.getDeviceSerial(context);
            Location location = InitManager.getInstance().getLocation();
            if (location != null) {
                json.put(keyLatitude, location.getLatitude());
                json.put(keyLongitude, location.getLongitude());
            }

            String lastError = InitManager.getInstance().getLastError();
            if (!TextUtils.isEmpty(lastError)) {
                // A non-numeric last error makes parseInt throw into the outer catch. The serial,
                // flag, permission, privacy and global fields after it are then skipped.
                json.put(keyLastError, Integer.parseInt(lastError));
            }

            json.put(keyDeviceSerial, !TextUtils.isEmpty(deviceSerial) ? deviceSerial : "");
            json.put(keyFlagField, CommonConstants.Flags.FLAG_ONE);
            int flags;
            // The first call probes the components and caches the result, and later calls reuse
            // it. The value is 1 for the service only, 2 for the provider only, 3 for both and 0
            // for neither, and 0 is cached but never written.
            if (cachedPermissionFlags != -1) {
                flags = cachedPermissionFlags;
                if (flags > 0) {
                    json.put(keyPermissionFlags, flags);
                }
            } else {
                flags = 0;
                boolean serviceAvailable = ComponentChecker.getInstance().isServiceAvailable(context);
                if (serviceAvailable) {
                    flags = 1;
                }

                boolean providerInstalled = ComponentChecker.getInstance().isProviderInstalled(context);
                if (providerInstalled) {
                    flags = 2;
                }

                // This step is needed because the provider check alone would leave 2 when both
                // checks pass; for example, service true and provider true go 1, then 2, then 3.
                if (serviceAvailable && providerInstalled) {
                    flags = 3;
                }

                if (flags > 0) {
                    json.put(keyPermissionFlags, flags);
                }

                cachedPermissionFlags = flags;
            }

            // The personalized flag is cached the same way and written only when it is 1.
            flags = cachedPersonalizedFlag;
            if (flags != -1) {
                if (flags == 1) {
                    json.put(keyPersonalized, flags);
                }
            } else {
                flags = 0;
                boolean classPresent = ComponentChecker.getInstance().isClassPresent();
                if (classPresent) {
                    flags = 1;
                }

                if (flags == 1) {
                    json.put(keyPersonalized, 1);
                }

                cachedPersonalizedFlag = flags;
            }

            // Builds the same nested privacy-id object that putDeviceIds builds, under the same
            // rules.
            ATPrivacyConfig privacyConfig = InitManager.getInstance().getPrivacyConfig();
            if (privacyConfig != null) {
                String devGaid = privacyConfig.getDevGaid();
                String devImei = privacyConfig.getDevImei();
                String devOaid = privacyConfig.getDevOaid();
                JSONObject idJson = new JSONObject();
                if (!TextUtils.isEmpty(devGaid)) {
                    idJson.put(StringDecoder2.decodeString(""), devGaid);
                }

                if (!TextUtils.isEmpty(devImei)) {
                    idJson.put(StringDecoder2.decodeString(""), devImei);
                }

                if (!TextUtils.isEmpty(devOaid)) {
                    idJson.put(StringDecoder2.decodeString(""), devOaid);
                }

                json.put(keyPrivacyConfig, idJson);
            }

            // If this map is null, each lookup below throws, and its own Throwable catch skips
            // just that field.
            Map<String, Object> globalParams = InitManager.getInstance().getGlobalParams();

            try {
                Object value = globalParams.get(StringDecoder2.decodeString(""));
                if (value != null) {
                    // A value that does not parse as a long is dropped by its own catch, and the
                    // next field is still attempted.
                    json.put(keyLongValue, Long.parseLong(value.toString()));
                }
            } catch (Throwable e) {
            }

            try {
                Object value = globalParams.get(StringDecoder2.decodeString(""));
                if (value != null) {
                    json.put(keyStringValue, value.toString());
                }
            } catch (Throwable e) {
            }
        } catch (Exception e) {
            ;
        }
        return json;
    }

    /**
     * Applies the same cached probing as buildRequestInfo to the given object and shares its
     * static caches. Whichever of the two runs first decides the values for both.
     */
    private static void putPermissionFlags(Context context, JSONObject json) throws JSONException {
        int flags;
        if (cachedPermissionFlags != -1) {
            flags = cachedPermissionFlags;
            if (flags > 0) {
                json.put(keyPermissionFlags, flags);
            }
        } else {
            flags = 0;
            boolean serviceAvailable = ComponentChecker.getInstance().isServiceAvailable(context);
            if (serviceAvailable) {
                flags = 1;
            }

            boolean providerInstalled = ComponentChecker.getInstance().isProviderInstalled(context);
            if (providerInstalled) {
                flags = 2;
            }

            if (serviceAvailable && providerInstalled) {
                flags = 3;
            }

            if (flags > 0) {
                json.put(keyPermissionFlags, flags);
            }

            cachedPermissionFlags = flags;
        }

        int personalized;
        if (cachedPersonalizedFlag != -1) {
            personalized = cachedPersonalizedFlag;
            if (personalized == 1) {
                json.put(keyPersonalized, personalized);
            }
        } else {
            personalized = 0;
            boolean classPresent = ComponentChecker.getInstance().isClassPresent();
            if (classPresent) {
                personalized = 1;
            }

            if (personalized == 1) {
                json.put(keyPersonalized, 1);
            }

            cachedPersonalizedFlag = personalized;
        }

    }

    /**
     * Writes a nested consent object in which the consent state becomes 1 only when it equals 1,
     * and 0 for every other value. The policy version goes under keyUserAgent inside this nested
     * object. Any failure, including a null ConsentInfo, is swallowed, and nothing is added
     * because the outer put runs last.
     */
    public static void putConsentInfo(JSONObject json) {
        try {
            ConsentInfo consentInfo = InitManager.getInstance().getDeviceInfo();
            JSONObject consentJson = new JSONObject();
            consentJson.put(StringDecoder2.decodeString(""), consentInfo.getConsentState() != 1 ? 0 : 1);
            consentJson.put(keyUserAgent, String.valueOf(consentInfo.getPolicyVersion()));
            consentJson.put(StringDecoder2.decodeString(""), String.valueOf(consentInfo.getUpdateTime()));
            consentJson.put(StringDecoder2.decodeString(""), DeviceInfo.getSerialNumber());
            json.put(keyConsentInfo, consentJson);
        } catch (Throwable e) {
            ;
        }
    }

    /**
     * Returns null when no parameters are cached for this placement.
     */
    public static JSONObject buildPlacementInfo(String placementId) {
        return mapToJson(InitManager.getInstance().getCachedParams(placementId));
    }

    /**
     * A null map gives null, not an empty object, and null values are skipped. Every other value
     * is stored as its toString, so 5 becomes "5". A failing entry is skipped on its own, while a
     * failure during iteration stops the loop and returns what was converted so far.
     */
    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject json = null;
        if (map != null) {
            json = new JSONObject();

            try {
                for (String key : map.keySet()) {
                    Object value = map.get(key);
                    if (value != null) {
                        try {
                            json.put(key, value.toString());
                        } catch (Throwable e) {
                            ;
                        }
                    }
                }
            } catch (Throwable e) {
                ;
            }
        }

        return json;
    }
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    /**
     * Key names are decoded once during class initialization and reused by every builder above.
     */
    public static final String keyDataVersion = StringDecoder2.decodeString("");
    public static final String keyOsVersion = StringDecoder2.decodeString("");
    public static final String keyDeviceModel = StringDecoder2.decodeString("");
    public static final String keyScreenInfo = StringDecoder2.decodeString("");
    public static final String keyNetworkType = StringDecoder2.decodeString("");
    public static final String keyCarrier = StringDecoder2.decodeString("");
    public static final String keyLanguage = StringDecoder2.decodeString("");
    public static final String keyTimezone = StringDecoder2.decodeString("");
    public static final String keyAppVersion = StringDecoder2.decodeString("");
    public static final String keyBundleId = StringDecoder2.decodeString("");
    public static final String keyAndroidId = StringDecoder2.decodeString("");
    public static final String keyImei = StringDecoder2.decodeString("");
    public static final String keyOaid = StringDecoder2.decodeString("");
    public static final String keyMacAddress = StringDecoder2.decodeString("");
    public static final String keyUserAgent = StringDecoder2.decodeString("");
    public static final String keyIpAddress = StringDecoder2.decodeString("");
    public static final String keyDeviceId = StringDecoder2.decodeString("");
    public static final String keyBrand = StringDecoder2.decodeString("");
    public static final String keyStorageInfo = StringDecoder2.decodeString("");
    public static final String keyProtocolVersion = StringDecoder2.decodeString("");
    public static final String keyLocalId = StringDecoder2.decodeString("");
    public static final String keyDeviceFlags = StringDecoder2.decodeString("");
    public static final String keyOaidParam = StringDecoder2.decodeString("");
    public static final String keyGaidParam = StringDecoder2.decodeString("");
    public static final String keyDeviceIdValue = StringDecoder2.decodeString("");
    public static final String keySessionId = StringDecoder2.decodeString("");
    public static final String keyDeviceSerial = StringDecoder2.decodeString("");
    public static final String keyLatitude = StringDecoder2.decodeString("");
    public static final String keyLongitude = StringDecoder2.decodeString("");
    public static final String keyLastError = StringDecoder2.decodeString("");
    public static final String keyPersonalized = StringDecoder2.decodeString("");
    public static final String keyPermissionFlags = StringDecoder2.decodeString("");
    public static final String keyPrivacyConfig = StringDecoder2.decodeString("");
    public static final String keyLoadModeInfo = StringDecoder2.decodeString("");
    public static final String keyOfferSummary = StringDecoder2.decodeString("");
    public static final String keyInstallTime = StringDecoder2.decodeString("");
    public static final String keyActiveDays = StringDecoder2.decodeString("");
    public static final String keyReservedL = StringDecoder2.decodeString("");
    public static final String keyPlatform = StringDecoder2.decodeString("");
    public static final String keyReservedN = StringDecoder2.decodeString("");
    public static final String keyReservedO = StringDecoder2.decodeString("");
    public static final String keyReservedP = StringDecoder2.decodeString("");
    public static final String keyAdDeviceId = StringDecoder2.decodeString("");
    public static final String keyReservedR = StringDecoder2.decodeString("");
    public static final String keyReservedS = StringDecoder2.decodeString("");
    public static final String keyReservedT = StringDecoder2.decodeString("");
    public static final String keyReservedU = StringDecoder2.decodeString("");
    public static final String keyReservedV = StringDecoder2.decodeString("");
    public static final String keyReservedW = StringDecoder2.decodeString("");
    public static final String keyReservedX = StringDecoder2.decodeString("");
    public static final String keyReservedY = StringDecoder2.decodeString("");
    public static final String keyReservedZ = StringDecoder2.decodeString("");
    public static final String keyFlagField = StringDecoder2.decodeString("");
    public static final String keyNetworkFlag = StringDecoder2.decodeString("");
    public static final String keyNumericCode = StringDecoder2.decodeString("");
    public static final String keyReservedAg = StringDecoder2.decodeString("");
    public static final String keyOidValue = StringDecoder2.decodeString("");
    public static final String keyAppKeyValue = StringDecoder2.decodeString("");
    public static final String keyConfigVersion = StringDecoder2.decodeString("");
    public static final String keyLongValue = StringDecoder2.decodeString("");
    public static final String keyStringValue = StringDecoder2.decodeString("");
    public static final String keyReservedAm = StringDecoder2.decodeString("");
    public static final String keyExtraInfo = StringDecoder2.decodeString("");
    public static final String keyConsentInfo = StringDecoder2.decodeString("");


}
