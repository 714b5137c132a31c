/*
 * Bridges a web-based video ad page to native state. It builds JSON payloads of device data,
 * settings, campaigns, video info and per-URL cached preferences, and serves them through
 * getInitData and getInfo. Click, event, exception, release and finish callbacks from the page
 * become calls on the inherited playerListener and the host Activity. The setters and constructors
 * fill the shared fields, and buildPayload reads those fields when it runs; getInitData caches its
 * output, so later setter calls reach the page only after clearCachedPayload. A click may switch
 * the current campaign by an index in its params and rebuild it with those params merged in before
 * the listener gets it.
 */
package com.anythink.expressad.video.signal.defaults;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.http.LoadingLauncher;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.constant.Constants;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.ReportRecord;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DeviceInfo;
import com.anythink.expressad.foundation.util.PrefsUtil;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.out.SdkInfo;
import com.anythink.expressad.videocommon.setting.SettingManager;
import com.anythink.expressad.videocommon.setting.VideoSettings;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoJsBridge extends VideoSignalController {
    private static final String unitKey = DebugLog.decodeString("");
    /**
     * Key looked up in click params to pick an entry of campaignList by position.
     */
    private static final String indexKey = DebugLog.decodeString("");
    private static final String logTag;
    /**
     * Stored by setStatus and returned by getStatus; nothing else in this class reads it.
     */
    private int status;
    /**
     * Holds the output of buildPayload once getInitData has run; an empty or null value makes the
     * next getInitData rebuild it.
     */
    private String cachedPayload;
    /**
     * Only ever replaced by a non-empty path, so a later empty setSourceUrl keeps the earlier
     * value.
     */
    private String sourceUrl;
    private Context context;
    /**
     * Both start as empty strings, so a payload built before their setters run still carries these
     * keys, with empty values.
     */
    private String extraData = "";
    private String placementId = "";
    /**
     * Copied into the settings object of the payload; markFinished is the only thing that sets it.
     */
    private boolean isFinished = false;
    /**
     * Read only in buildPayload, where it chooses which of two fixed values goes into the payload.
     */
    private boolean isMuted = false;
    private boolean isCloseEnabled = true;
    private Activity activity;
    private Campaign campaign2;
    /**
     * When non-empty, the payload lists every entry and clicks can select among them by index;
     * when null or empty, only campaign2 is used.
     */
    private List<Campaign> campaignList;

    /**
     * Single-campaign form: campaignList stays null until setCampaignList, so payloads describe
     * campaign2 alone.
     */
    public VideoJsBridge(Activity activity, Campaign campaign2) {
        this.activity = activity;
        this.campaign2 = campaign2;
    }

    /**
     * Served for getInfo(5); a JSONException leaves the object empty rather than failing the call.
     */
    private static JSONObject buildDeviceJson() {
        JSONObject deviceJson = new JSONObject();
        try {
            DeviceInfo device = new DeviceInfo(InitManager.getInstance().getContext());
            deviceJson.put(DebugLog.decodeString(""), device.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceJson;
    }

    public final void setCampaign(Campaign campaign) {
        campaign2 = campaign;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Served for getInfo(6); puts the inherited screenMode and extraData in an inner object under
     * a single outer key.
     */
    private JSONObject buildExtraJson() {
        JSONObject rootJson = new JSONObject();
        try {
            JSONObject screenJson = new JSONObject();
            screenJson.put(DebugLog.decodeString(""), screenMode);
            screenJson.put(DebugLog.decodeString(""), extraData);
            rootJson.put(DebugLog.decodeString(""), screenJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootJson;
    }

    /**
     * Returns an empty object when videoInfo is null, so callers can always put a non-null value.
     */
    private JSONObject buildVideoInfoJson() {
        JSONObject videoJson = new JSONObject();
        if (videoInfo != null) {
            videoJson = videoInfo.toJson();
        }
        return videoJson;
    }

    /**
     * Same pattern as buildVideoInfoJson, for the SettingManager config.
     */
    private static JSONObject buildSettingJson() {
        JSONObject settingJson = new JSONObject();
        VideoSettings settings = SettingManager.getInstance().getConfig();
        if (settings != null) {
            settingJson = settings.toJson();
        }
        return settingJson;
    }

    private void setCloseEnabled(boolean closeEnabled) {
        this.isCloseEnabled = closeEnabled;
    }

    private boolean shouldShowClose() {
        return this.isCloseEnabled;
    }

    /**
     * Replaces campaign2 with the list entry at the index given in params. It does nothing when
     * there is no current campaign, no list, an empty list or no index key. Malformed JSON is
     * printed and ignored, and campaign2 keeps its old value.
     */
    private void selectCampaignByIndex(String params) {
        if (campaign2 == null) {
            return;
        }
        if (campaignList == null) {
            return;
        }
        if (campaignList.size() == 0) {
            return;
        }
        try {
            JSONObject paramJson = new JSONObject(params);
            if (paramJson.has(indexKey)) {
                int index = paramJson.getInt(indexKey);
                campaign2 = campaignList.get(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full init payload. Every step sits in one try that catches Throwable, so a
     * failure partway returns only the keys put before it. For example, a non-JSON cached config
     * string stops the build before the settings config, second url copy and mute value are added.
     */
    private String buildPayload() {
        JSONObject response = new JSONObject();
        DeviceInfo device = new DeviceInfo(InitManager.getInstance().getContext());
        try {
            response.put(DebugLog.decodeString(""), url);
            JSONObject settingJson = new JSONObject();
            settingJson.put(DebugLog.decodeString(""), extraData);
            settingJson.put(DebugLog.decodeString(""), placementId);
            settingJson.put(DebugLog.decodeString(""), isFinished);
            StringBuilder uaBuilder = new StringBuilder();
            // Version string followed by a fixed suffix, written to the top level of the response,
            // not to settingJson.
            uaBuilder.append(SdkInfo.VERSION).append(DebugLog.decodeString(""));
            String sdkUserAgent = uaBuilder.toString();
            response.put(DebugLog.decodeString(""), sdkUserAgent);
            settingJson.put(DebugLog.decodeString(""), screenMode);
            response.put(DebugLog.decodeString(""), settingJson);
            response.put(DebugLog.decodeString(""), device.toJson());
            JSONArray campaignsArray = new JSONArray();
            // With no list, the array has one entry for campaign2. With a list, each entry is
            // written with its cache key and the canShowCampaign result, and campaign2 is not
            // added separately.
            if (campaignList == null || campaignList.size() <= 0) {
                campaignsArray.put(Campaign.toJson(campaign2));
            } else {
                Iterator campaignIterator = campaignList.iterator();
                while (campaignIterator.hasNext()) {
                    Campaign campaignItem = (Campaign) campaignIterator.next();
                    campaignsArray.put(Campaign.toJson(campaignItem, campaignItem.getCacheKey(), canShowCampaign(campaignItem)));
                }
            }
            response.put(DebugLog.decodeString(""), campaignsArray);
            JSONObject videoInfo = buildVideoInfoJson();
            response.put(DebugLog.decodeString(""), videoInfo);
            String appId = SdkContext.getInstance().getAppId();
            SettingCache.getInstance();
            // The cached config for the app id is used only when non-empty. It is parsed, enriched
            // from preferences by putCachedConfig, given the per-URL cached entry as a parsed
            // object, and then nested.
            String deviceConfigStr = SettingCache.getSettingValue(appId);
            if (!TextUtils.isEmpty(deviceConfigStr)) {
                JSONObject deviceConfigJson = new JSONObject(deviceConfigStr);
                this.putCachedConfig(deviceConfigJson);
                SettingCache.getInstance();
                String deviceSize = SettingCache.getCachedString(url);
                if (!TextUtils.isEmpty(deviceSize)) {
                    JSONObject device_size = new JSONObject(deviceSize);
                    deviceConfigJson.put(DebugLog.decodeString(""), device_size);
                }
                response.put(DebugLog.decodeString(""), deviceConfigJson);
            }
            JSONObject apiJson = buildSettingJson();
            response.put(DebugLog.decodeString(""), apiJson);
            // The url goes in a second time under another key, but only when it is non-empty.
            if (!TextUtils.isEmpty(url)) {
                response.put(DebugLog.decodeString(""), url);
            }
            if (isMuted) {
                response.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            } else {
                response.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Creates the inherited adapter on first use with the url current at that moment; later url
     * changes do not recreate it.
     */
    private LoadingLauncher getWebHandler() {
        if (adapter == null) {
            adapter = new LoadingLauncher(InitManager.getInstance().getContext(), url);
        }
        return adapter;
    }

    @Override
    public final String getInfo(int methodId) {
        // Each call builds a fresh object with no caching. Ids 1 to 6 pick one section, and any
        // other id, including 0 or negative values, returns the broader buildInfoJson.
        switch (methodId) {
            case 1:
                return buildBaseJson().toString();
            case 2:
                return buildUserJson().toString();
            case 3:
                return buildDeviceConfigJson().toString();
            case 4:
                return buildCampaignJson().toString();
            case 5:
                return buildDeviceJson().toString();
            case 6:
                return buildExtraJson().toString();
            default:
                return buildInfoJson().toString();
        }
    }

    @Override
    public final String getInitData() {
        // The listener is told onInit and ended is set on every call, even when the cached string
        // is returned.
        playerListener.onInit();
        ended = true;
        // Only the first call, or the first after clearCachedPayload, runs buildPayload; setter
        // changes in between are not seen.
        if (TextUtils.isEmpty(cachedPayload)) {
            cachedPayload = buildPayload();
        }
        return cachedPayload;
    }

    /**
     * Served for getInfo(1): the SDK version plus a fixed suffix under one key.
     */
    private static JSONObject buildBaseJson() {
        JSONObject baseJson = new JSONObject();
        try {
            baseJson.put(DebugLog.decodeString(""), SdkInfo.VERSION + DebugLog.decodeString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseJson;
    }

    /**
     * Default getInfo section, a smaller version of buildPayload. It always lists campaign2 alone,
     * even when campaignList is set. It also puts the per-URL cached entry and the whole device
     * config as strings, not as nested objects.
     */
    private JSONObject buildInfoJson() {
        JSONObject response = new JSONObject();
        DeviceInfo device = new DeviceInfo(InitManager.getInstance().getContext());
        try {
            JSONObject settingJson = new JSONObject();
            settingJson.put(DebugLog.decodeString(""), screenMode);
            response.put(DebugLog.decodeString(""), settingJson);
            response.put(DebugLog.decodeString(""), device.toJson());
            JSONArray campaignsArray = new JSONArray();
            campaignsArray.put(Campaign.toJson(campaign2));
            response.put(DebugLog.decodeString(""), campaignsArray);
            JSONObject videoInfo = buildVideoInfoJson();
            response.put(DebugLog.decodeString(""), videoInfo);
            String appId = SdkContext.getInstance().getAppId();
            SettingCache.getInstance();
            String deviceConfigStr = SettingCache.getSettingValue(appId);
            if (!TextUtils.isEmpty(deviceConfigStr)) {
                JSONObject deviceConfigJson = new JSONObject(deviceConfigStr);
                this.putCachedConfig(deviceConfigJson);
                SettingCache.getInstance();
                String deviceSize = SettingCache.getCachedString(url);
                if (!TextUtils.isEmpty(deviceSize)) {
                    deviceConfigJson.put(DebugLog.decodeString(""), deviceSize);
                }
                response.put(DebugLog.decodeString(""), deviceConfigJson.toString());
            }
            JSONObject apiJson = buildSettingJson();
            response.put(DebugLog.decodeString(""), apiJson);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Served for getInfo(2); returns an empty object when url is empty.
     */
    private JSONObject buildUserJson() {
        JSONObject userJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(url)) {
                userJson.put(DebugLog.decodeString(""), url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson;
    }

    /**
     * Served for getInfo(3). A non-JSON cached string is caught and yields an empty object, and
     * any other Throwable is swallowed without logging.
     */
    private static JSONObject buildDeviceConfigJson() {
        JSONObject btJson = new JSONObject();
        try {
            String appId = SdkContext.getInstance().getAppId();
            SettingCache.getInstance();
            String deviceConfigStr = SettingCache.getSettingValue(appId);
            if (!TextUtils.isEmpty(deviceConfigStr)) {
                JSONObject deviceConfigJson = new JSONObject(deviceConfigStr);
                btJson.put(DebugLog.decodeString(""), deviceConfigJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return btJson;
    }

    /**
     * Served for getInfo(4); returns an empty object when videoInfo is null.
     */
    private JSONObject buildCampaignJson() {
        JSONObject campaignJson = new JSONObject();
        try {
            if (videoInfo != null) {
                JSONObject videoInfoJson = videoInfo.toJson();
                campaignJson.put(DebugLog.decodeString(""), videoInfoJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return campaignJson;
    }

    /**
     * Gives campaign.isValid two windows. The first is the global ad cache time, converted from
     * seconds to milliseconds (30 becomes 30000); it is 0 when the app id is empty or no global
     * setting exists. The second is the ready time from VideoSettings, or 0 when there is no
     * config. A null campaign or any exception gives false.
     */
    private static boolean canShowCampaign(Campaign campaign) {
        try {
            boolean noAppId = TextUtils.isEmpty(SdkContext.getInstance().getAppId());
            long tkTime = 0L;
            long adcacheTime;
            if (!noAppId) {
                SettingCache.getInstance();
                AdCache adCache = SettingCache.getGlobalSetting();
                if (adCache != null) {
                    // seconds to milliseconds
                    adcacheTime = adCache.getCacheTime() * 1000L;
                } else {
                    adcacheTime = 0L;
                }
            } else {
                adcacheTime = 0L;
            }

            VideoSettings config = SettingManager.getInstance().getConfig();
            if (config != null) {
                tkTime = config.getReadyTime();
            }

            if (campaign != null) {
                return campaign.isValid(tkTime, adcacheTime);
            }
        } catch (Exception e) {
        }

        return false;
    }

    private static boolean isDebugMode() {
        return false;
    }

    @Override
    public final void onEvent(int type, String params) {
        super.onEvent(type, params);
        if (type == 2) {
            try {
                JSONObject json = new JSONObject(params);
                String name = json.optString(DebugLog.decodeString(""), DebugLog.decodeString(""));
                String title = json.optString(DebugLog.decodeString(""), DebugLog.decodeString(""));
                String code = json.optString(DebugLog.decodeString(""), DebugLog.decodeString(""));
                String url = json.optString(DebugLog.decodeString(""), this.url);
                activity.getApplication();
                int type2 = ThreadUtils.getType();
                new ReportRecord(DebugLog.decodeString(""), name, title, code, url, campaign2.getRequestId(), type2, ThreadUtils.getTypeName(activity.getApplication(), type2));
            } catch (Throwable e) {
                DebugLogger.error(logTag, e.getMessage(), e);
            }
        }
    }

    @Override
    public final void setSourceUrl(String filePath) {
        // Null and empty paths are ignored.
        if (!TextUtils.isEmpty(filePath)) {
            this.sourceUrl = filePath;
        }

    }

    @Override
    public final String getSourceUrl() {
        DebugLogger.debug(logTag, DebugLog.decodeString(""));
        return this.sourceUrl;
    }

    @Override
    public void click(int type, String params) {
        super.click(type, params);
        if (this.campaign2 != null && this.campaign2.getTemplateType() == 5 && this.campaign2 != null) {
            if (this.campaignList != null && this.campaignList.size() != 0) {
                try {
                    JSONObject paramJson = new JSONObject(params);
                    if (paramJson.has(indexKey)) {
                        int index = paramJson.getInt(indexKey);
                        this.campaign2 = this.campaignList.get(index);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        try {
            // Type 1 performs the click, and type 3 picks a click mode and then re-enters with
            // type 1, which runs the index selection again. Type 2 and unknown types do nothing.
            switch(type) {
                case 1:
                    // With no current campaign, the first list entry becomes campaign2, and that
                    // choice persists for later calls.
                    if (this.campaign2 == null && this.campaignList != null && this.campaignList.size() > 0) {
                        this.campaign2 = (Campaign) this.campaignList.get(0);
                    }

                    if (this.campaign2 == null) {
                        return;
                    }

                    // The campaign handed to the listener may be a rebuilt copy with params merged
                    // in; see resolveCampaign.
                    Campaign campaignUnit = resolveCampaign(params, this.campaign2);
                    String campaignUnitClickUrl = campaignUnit.getClickUrl();

                    int template;
                    try {
                        // Reads the link type query parameter from the click URL. A value of 2
                        // passes true to onClick, and any other number, an empty or missing value,
                        // or a parse failure passes false.
                        Uri uri = Uri.parse(campaignUnitClickUrl);
                        String tempStr = uri.getQueryParameter(Constants.KEY_LINK_TYPE);
                        if (!TextUtils.isEmpty(tempStr)) {
                            template = Integer.parseInt(tempStr);
                        } else {
                            template = 0;
                        }
                    } catch (Throwable e) {
                        DebugLogger.error(logTag, DebugLog.decodeString(""), e);
                        template = 0;
                    }

                    this.playerListener.onClick(campaignUnit, template == 2);
                    // Creates the handler on first use and gives it the same listener that just
                    // received the click.
                    this.getWebHandler().setListener(this.playerListener);
                    this.getWebHandler();
                    break;
                case 2:
                default:
                    break;
                case 3:
                    // Uses campaign2's click mode when it is above -2, otherwise videoInfo's,
                    // otherwise 1. For example, a campaign mode of -5 with videoInfo mode 3 gives
                    // 3, and a campaign mode of -1 gives -1.
                    template = campaign2 != null && this.campaign2.getClickMode() > -2 ? this.campaign2.getClickMode() : (videoInfo != null ? this.videoInfo.getClickMode() : 1);
                    if (template == -1) {
                        // Mode -1 wraps playerListener in a DelegatingListener registered through
                        // setListener before the click proceeds.
                        this.setListener(new VideoSignalController.DelegatingListener(this, playerListener));
                    }

                    this.click(1, params);
            }
        } catch (Throwable e) {
            DebugLogger.error(logTag, e.getMessage(), e);
        }

    }

    /**
     * Empty params return the default as it is. Otherwise the branch depends on whether params
     * contain a marker string. Without the marker, the campaign is cloned through JSON and gets
     * size params appended to its click URL. With it, every param is merged into the campaign's
     * JSON and the campaign is rebuilt. If a branch fails, the default is returned.
     */
    private com.anythink.expressad.foundation.model.Campaign resolveCampaign(String params, com.anythink.expressad.foundation.model.Campaign defaultCampaign) {
        Campaign newCampaign = defaultCampaign;
        if (TextUtils.isEmpty(params)) {
            return defaultCampaign;
        } else {
            Iterator it;
            if (TextUtils.isEmpty(params) && defaultCampaign == null) {
                newCampaign = null;
            } else {
                if (!params.contains(DebugLog.decodeString(""))) {
                    try {
                        // A JSON round trip clones the campaign; when fromJson returns null, the
                        // original object is used and later setters change it directly.
                        JSONObject campaignJson = Campaign.toJson(defaultCampaign);
                        Campaign campaignNew = Campaign.fromJson(campaignJson);
                        if (campaignNew == null) {
                            campaignNew = defaultCampaign;
                        }

                        if (!TextUtils.isEmpty(params)) {
                            applyCampaignExtra(campaignJson, campaignNew);
                            JSONObject paramJson = (new JSONObject(params)).optJSONObject(Constants.KEY_SIZE_PARAMS);
                            if (paramJson != null) {
                                // Non-numeric width or height throws; the Throwable catch below
                                // then leaves the default campaign as the result.
                                int pxWidth = Integer.valueOf(paramJson.getString(Constants.KEY_WIDTH));
                                int pxHeight = Integer.valueOf(paramJson.getString(Constants.KEY_HEIGHT));
                                String dipWidth = String.valueOf(SystemUtils.pxToDip(activity, pxWidth));
                                String dipHeight = String.valueOf(SystemUtils.pxToDip(activity, pxHeight));
                            }

                            // The landing URL is reset to the default click URL whether or not
                            // size params are present.
                            campaignNew.setLandingUrl(campaignNew.getDefaultClickUrl());
                            String urlTemp = campaignNew.getClickUrl();
                            if (paramJson != null) {
                                it = paramJson.keys();
                                StringBuilder buffer = new StringBuilder();

                                // Each key adds a separator, the key, a second separator and its
                                // value. Width and height are converted by SystemUtils.pxToDip
                                // first, and the whole string is appended to the current click
                                // URL.
                                while (it.hasNext()) {
                                    buffer.append(DebugLog.decodeString(""));
                                    String key = (String) it.next();
                                    String value = paramJson.optString(key);
                                    if (Constants.KEY_WIDTH.equals(key) || Constants.KEY_HEIGHT.equals(key)) {
                                        int pxValue = Integer.valueOf(value);
                                        int convert = SystemUtils.pxToDip(activity, pxValue);
                                        value = String.valueOf(convert);
                                    }

                                    buffer.append(key).append(DebugLog.decodeString("")).append(value);
                                }

                                urlTemp = urlTemp + buffer;
                                campaignNew.setClickUrl(urlTemp);
                            }
                        }
                        newCampaign = campaignNew;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject unitTempJson = com.anythink.expressad.foundation.model.Campaign.toJson(defaultCampaign);
                        JSONObject paramJsonTemp = new JSONObject(params);
                        // Two keys get empty defaults when absent so later reads of the merged
                        // campaign do not depend on them being sent.
                        if (paramJsonTemp.opt(DebugLog.decodeString("")) == null) {
                            paramJsonTemp.put(DebugLog.decodeString(""), "");
                        }

                        try {
                            if (!paramJsonTemp.has(DebugLog.decodeString(""))) {
                                unitTempJson.put(DebugLog.decodeString(""), "");
                            }
                        } catch (Exception ignored) {
                        }

                        // Every param value is copied as a string into the campaign JSON,
                        // replacing any field of the same name.
                        it = paramJsonTemp.keys();

                        while (it.hasNext()) {
                            String key = (String) it.next();
                            String value = paramJsonTemp.getString(key);
                            unitTempJson.put(key, value);
                        }

                        newCampaign = com.anythink.expressad.foundation.model.Campaign.fromJson(unitTempJson);
                        applyCampaignExtra(unitTempJson, newCampaign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return newCampaign;
        }
    }

    /**
     * Copies one string field from the JSON into the campaign's extra info, only when it is
     * non-empty; failures are printed and ignored.
     */
    private static void applyCampaignExtra(JSONObject json, com.anythink.expressad.foundation.model.Campaign newCampaignEx) {
        try {
            String extra = json.optString(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(extra)) {
                newCampaignEx.setExtraInfo(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void finish() {
        // Superclass cleanup runs first, then the host Activity is closed if one is set; errors
        // are logged.
        super.finish();

        try {
            if (activity != null) {
                activity.finish();
            }
        } catch (Throwable e) {
            DebugLogger.error(logTag, e.getMessage(), e);
        }

    }

    /**
     * Payloads built from now on report finished; a string already cached by getInitData keeps the
     * old value until clearCachedPayload.
     */
    public final void markFinished() {
        isFinished = true;
    }

    /**
     * An empty string counts as empty for TextUtils.isEmpty, so the next getInitData rebuilds the
     * payload.
     */
    public final void clearCachedPayload() {
        cachedPayload = "";
    }

    /**
     * Reads four preference values, each keyed by a fixed prefix joined to the current url and
     * defaulting to an empty string. It adds only the non-empty ones to the config object, so a
     * url with no saved values leaves the config unchanged.
     */
    private void putCachedConfig(JSONObject configJson) {
        Context appContext;
        try {
            appContext = SdkContext.getInstance().getContext();
            String firstValue = PrefsUtil.getPref(appContext, DebugLog.decodeString("") + url, "").toString();
            String secondValue = PrefsUtil.getPref(appContext, DebugLog.decodeString("") + url, "").toString();
            String thirdValue = PrefsUtil.getPref(appContext, DebugLog.decodeString("") + url, "").toString();
            String fourthValue = PrefsUtil.getPref(appContext, DebugLog.decodeString("") + url, "").toString();
            if (!TextUtils.isEmpty(firstValue)) {
                configJson.put(DebugLog.decodeString(""), firstValue);
            }

            if (!TextUtils.isEmpty(secondValue)) {
                configJson.put(DebugLog.decodeString(""), secondValue);
            }

            if (!TextUtils.isEmpty(thirdValue)) {
                configJson.put(DebugLog.decodeString(""), thirdValue);
            }

            if (!TextUtils.isEmpty(fourthValue)) {
                configJson.put(DebugLog.decodeString(""), fourthValue);
            }

            if (!TextUtils.isEmpty(fourthValue)) {
                configJson.put(DebugLog.decodeString(""), fourthValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * List form: a non-empty list makes the payload describe every entry and lets clicks choose
     * among them.
     */
    public VideoJsBridge(Activity activity, Campaign campaign2, List<Campaign> campaignList) {
        this.activity = activity;
        this.campaign2 = campaign2;
        this.campaignList = campaignList;
    }

    /**
     * Affects later payload builds and clicks, but not a payload getInitData has already cached.
     */
    public final void setCampaignList(List<Campaign> campaignList) {
        this.campaignList = campaignList;
    }

    /**
     * Same steps as the type 1 click path, without the params merge done by resolveCampaign.
     */
    private void handleCampaignClick(com.anythink.expressad.foundation.model.Campaign campaign) {
        String campaignUnitClickUrl = campaign.getClickUrl();

        int template;
        try {
            Uri uri = Uri.parse(campaignUnitClickUrl);
            String tempStr = uri.getQueryParameter(Constants.KEY_LINK_TYPE);
            if (!TextUtils.isEmpty(tempStr)) {
                template = Integer.parseInt(tempStr);
            } else {
                template = 0;
            }
        } catch (Throwable e) {
            DebugLogger.error(logTag, DebugLog.decodeString(""), e);
            template = 0;
        }

        this.playerListener.onClick(campaign, template == 2);
        this.getWebHandler().setListener(this.playerListener);
        this.getWebHandler();
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public final void setMuted(boolean muted) {
        isMuted = muted;
    }

    @Override
    public final void release() {
        // Superclass release runs first; the listener is notified only when one is set.
        super.release();
        if (playerListener != null) {
            playerListener.onRelease();
        }

    }

    @Override
    public void handlerH5Exception(int errorCode, String message) {
        // Superclass handling runs first, then the error goes to the listener; any Throwable from
        // forwarding is logged.
        super.handlerH5Exception(errorCode, message);

        try {
            playerListener.onH5Exception(errorCode, message);
        } catch (Throwable e) {
            DebugLogger.error(logTag, e.getMessage(), e);
        }

    }

    public final int getStatus() {
        return status;
    }

    @Override
    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    static {
        logTag = "";
    }
}
