/*
 * Turns an ad-offer JSON response into a Campaign2 that holds offer-level fields, tracking maps,
 * and either grouped AdUnit lists or a flat list of Campaign items. Several offer-level settings
 * are copied onto each item. parse(String) builds the JSONObject and hands it to parseOffer, which
 * fills a fresh instance through private setters. buildCDataParams separately assembles a
 * delimited text of device and SDK values and keeps it in cachedParams so later calls reuse it.
 * getQueryValue lazily pulls one query parameter out of clickUrl and keeps it in queryValue.
 */
package com.anythink.expressad.foundation.model;

import decoder.StringDecoder2;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.expressad.entity.AdEntity;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.db.extra.ExtraDataHandler;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.out.AdUnit;
import com.anythink.expressad.out.SdkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Serializable, so every non-transient field, including the campaign and unit lists and
 * the cached buffer, travels with a serialized instance.
 */
public class Campaign2 implements AdEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key constants are resolved once at class load through StringDecoder2, and parseOffer
     * reads response fields under them.
     */
    public static final String KEY_SOURCE = StringDecoder2.decodeString("");

    public static final String KEY_CAMPAIGNS = StringDecoder2.decodeString("");

    public static final String KEY_UNIT_ID = StringDecoder2.decodeString("");

    public static final String KEY_AD_TYPE = StringDecoder2.decodeString("");

    public static final String KEY_PACKAGE = StringDecoder2.decodeString("");

    public static final String KEY_DEEP_LINK = StringDecoder2.decodeString("");

    public static final String KEY_CLICK_URL = StringDecoder2.decodeString("");

    public static final String KEY_ITEMS = StringDecoder2.decodeString("");

    /**
     * Read twice: offer-level into adNum, and per unit object into each AdUnit's own ad count.
     */
    public static final String KEY_AD_COUNT = StringDecoder2.decodeString("");

    public static final String KEY_UNITS = StringDecoder2.decodeString("");

    public static final String KEY_PLACEMENT = StringDecoder2.decodeString("");

    public static final String KEY_CTA = StringDecoder2.decodeString("");

    /**
     * The value under this key is itself a JSON string, which parseOffer parses again to fill
     * trackingParams.
     */
    public static final String KEY_REPORT_JSON = StringDecoder2.decodeString("");

    /**
     * Unlike KEY_AD_COUNT, this one fills adCount, whose getter floors the value at 1.
     */
    public static final String KEY_ADS_COUNT = StringDecoder2.decodeString("");
    public static final String KEY_AUTO_REDIRECT = StringDecoder2.decodeString("");
    /**
     * Used both as a response field for reportParams and as a map key in extraParams.
     */
    public static final String KEY_REPORT_PARAMS = StringDecoder2.decodeString("");
    public static final String KEY_EXTRA_PARAMS = StringDecoder2.decodeString("");
    public static final String KEY_STATE = StringDecoder2.decodeString("");
    public static final String KEY_TITLE = StringDecoder2.decodeString("");
    public static final String KEY_DESC = StringDecoder2.decodeString("");

    public static final String KEY_LANDING_URL = StringDecoder2.decodeString("");
    public static final String KEY_CLICK_MODE = StringDecoder2.decodeString("");
    public static final String KEY_VIDEO_URL = StringDecoder2.decodeString("");
    public static final String KEY_VIDEO_MODE = StringDecoder2.decodeString("");
    public static final String KEY_END_CARD = StringDecoder2.decodeString("");
    public static final String KEY_END_CARD_URL = StringDecoder2.decodeString("");
    public static final String KEY_ICON_URL = StringDecoder2.decodeString("");
    public static final String KEY_IMAGE_URL = StringDecoder2.decodeString("");
    public static final String KEY_IMPRESSION_URL = StringDecoder2.decodeString("");
    /**
     * parseOffer reads the int under KEY_CTA into the orientation field, while this string key is
     * read separately and passed to each item.
     */
    public static final String KEY_CLICK_TRACK_URL = StringDecoder2.decodeString("");
    /**
     * Read with a default of 1 when absent, then set on every parsed item.
     */
    public static final String KEY_AD_NUM = StringDecoder2.decodeString("");
    public static final String KEY_ORIENTATION = StringDecoder2.decodeString("");
    public static final String KEY_QUERY = StringDecoder2.decodeString("");
    public static final String KEY_OBJECT = StringDecoder2.decodeString("");
    public static final String KEY_EXTRA_OBJECT = StringDecoder2.decodeString("");

    /**
     * Log tag shared by the error paths in buildCDataParams and parseOffer.
     */
    private static final String TAG = "";

    private String adSource;

    private String unitId;

    private int adType;

    private int adCount;

    private String packageName;

    private String deepLink;

    /**
     * Stored raw, but getAutoRedirect reports only 0 or 1.
     */
    private int autoRedirect;

    private String clickUrl;

    /**
     * Filled from KEY_AD_COUNT; items take their ad number from KEY_AD_NUM instead.
     */
    private int adNum;

    /**
     * Stays null unless the response carries a non-empty report JSON string.
     */
    private HashMap<String, String> trackingParams;

    /**
     * Set only when parseOffer receives a non-empty second argument; both entries then hold empty
     * strings.
     */
    private HashMap<String, String> extraParams;

    /**
     * Filled only by the flat-list branch of parseOffer, so it stays null when the response
     * carries grouped units.
     */
    public ArrayList<Campaign> campaignItems;

    private int orientation;
    /**
     * Cache for getQueryValue; once non-empty it is returned without reparsing clickUrl.
     */
    private String queryValue;

    /**
     * Empty until some item fails to parse. Each failure overwrites the same message rather than
     * adding to it.
     */
    private String errorMessage = "";

    private String landingUrl;
    private int clickMode;
    private String videoUrl;
    private int videoMode;
    private String endCard;
    private String endCardUrl;
    /**
     * Starts as an empty string; parseOffer overwrites it with optString, which also yields an
     * empty string when the key is absent.
     */
    private String reportParams;
    private String impressionUrl;
    private String clickTrackUrl;
    private String downloadUrl;
    private String iconUrl;
    private String imageUrl;
    private String appName;
    private String appDesc;
    /**
     * Assigned only after every unit has parsed, so an exception inside the units loop leaves it
     * null.
     */
    private List<AdUnit> adUnits;
    /**
     * A non-empty buffer means the parameter text was already built, and buildCDataParams returns
     * it directly.
     */
    private StringBuffer cachedParams = new StringBuffer();

    public Campaign2() {
        reportParams = "";
    }

    private void setClickMode(int mode) {
        clickMode = mode;
    }

    private void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private void setAppName(String appName) {
        this.appName = appName;
    }

    private void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String getErrorMessage() {
        return errorMessage;
    }

    private String getAppName() {
        return appName;
    }

    private String getAppDesc() {
        return appDesc;
    }

    private String getIconUrl() {
        return iconUrl;
    }

    private String getImageUrl() {
        return imageUrl;
    }

    private String getLandingUrl() {
        return landingUrl;
    }

    private int getClickMode() {
        return clickMode;
    }

    private String getVideoUrl() {
        return videoUrl;
    }

    private int getVideoMode() {
        return videoMode;
    }

    private String getEndCard() {
        return endCard;
    }

    private String getEndCardUrl() {
        return endCardUrl;
    }

    private String getReportParams() {
        return reportParams;
    }

    /**
     * @return the ad count, at least 1
     */
    private int getAdCount() {
        // Floors the count at 1, so 0 or a negative value read from JSON becomes 1, while 3 stays
        // 3. Items receive this floored value.
        if (adCount > 1) {
            return adCount;
        }
        return 1;
    }

    private void setVideoMode(int mode) {
        videoMode = mode;
    }

    private void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    private void setAutoRedirect(int value) {
        autoRedirect = value;
    }

    private void setOrientation(int value) {
        orientation = value;
    }

    private void setAdType(int adtype) {
        this.adType = adtype;

    }

    private void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;

    }

    private void setVideoUrl(String url) {
        videoUrl = url;
    }

    private void setEndCard(String endCard) {
        this.endCard = endCard;
    }

    private void setEndCardUrl(String endCardUrl) {
        this.endCardUrl = endCardUrl;
    }

    private void setReportParams(String params) {
        this.reportParams = params;
    }

    private void setImpressionUrl(String value) {
        this.impressionUrl = value;
    }

    private void setClickTrackUrl(String value) {
        this.clickTrackUrl = value;
    }

    private void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;

    }

    private void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    private void setUnitId(String unitId) {
        this.unitId = unitId;

    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private void setDeepLink(String deepLink) {
        this.deepLink = deepLink;

    }

    private void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Returns the stored map itself, or null when no report JSON was parsed.
     */
    public final HashMap<String, String> getTrackingParams() {
        return trackingParams;
    }

    private void setTrackingParams(HashMap<String, String> trackingParams) {
        this.trackingParams = trackingParams;
    }

    private void setAdNum(int value) {
        this.adNum = value;
    }

    public final HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public final String getAdSource() {
        return adSource;
    }

    public final int getAdType() {
        return adType;
    }

    /**
     * Builds the parameter text once, appending the ad type and a fixed sequence of device, SDK
     * and network values, each followed by a separator. An optional handler may then rewrite it.
     * Without a handler, two regex patterns are stripped and the result is cached.
     */
    public final String buildCDataParams() {

        // Cache check; the null test matters only for a deserialized instance whose buffer was not
        // restored.
        if (cachedParams != null && cachedParams.length() > 0) {
            return cachedParams.toString();
        }
        try {
            // These lookups run before the append chain, so a throw here leaves the buffer empty.
            String gpResult = DeviceInfo.getGpResult();
            String narrowResult = DeviceInfo.getNarrowResult(InitManager.getInstance().getContext());
            String paramsResult = DeviceInfo.getParamsResult(InitManager.getInstance().getContext());
            InitManager.getInstance().getContext();
            String mccmnc = String.valueOf(ThreadUtils.getMccMnc());
            // Joined by string concatenation, so a null prefix or suffix becomes the text "null",
            // which orEmpty cannot catch.
            String sid = ThreadUtils.getSidPrefix(InitManager.getInstance().getContext()) + StringDecoder2.decodeString("") + ThreadUtils.getSidSuffix(InitManager.getInstance().getContext());

            // orEmpty swaps null for an empty string, because StringBuffer.append(Object) would
            // otherwise write the word "null". If any call throws partway, the text appended so
            // far stays in the buffer, and the steps after the catch still clean and cache it.
            cachedParams = cachedParams.append(adType)
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(StringDecoder2.decodeString("")))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(Build.VERSION.RELEASE))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(SdkInfo.SDK_VERSION))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(DeviceInfo.getDeviceModel()))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(sid))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(ThreadUtils.getDeviceState(SdkContext.getInstance().getContext())))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(DeviceInfo.getAppInfo(SdkContext.getInstance().getContext())))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(mccmnc))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(paramsResult))
                    .append(orEmpty(narrowResult))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(StringDecoder2.decodeString("")))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(StringDecoder2.decodeString("")))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(DeviceInfo.getNetworkInfo(InitManager.getInstance().getContext())))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(gpResult))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(""))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(DeviceInfo.getSystemInfo()))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(""))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(""))
                    .append(StringDecoder2.decodeString(""))
                    .append(orEmpty(InitManager.getInstance().getImei()
                            + StringDecoder2.decodeString("")
                            + InitManager.getInstance().getAndroidId()))
                    .append(StringDecoder2.decodeString(""));
            // When a handler exists, its output is returned at once and the stripping below is
            // skipped. The buffer keeps the unprocessed text, which later calls return from the
            // cache check.
            IExHandler exHandler = InitManager.getInstance().loadExHandler();
            if (exHandler != null) {
                return exHandler.fillCDataParam(cachedParams.toString());
            }
        } catch (Throwable e) {
            // Failures are only logged; control falls through to clean and cache whatever the
            // buffer holds.
            DebugLogger.logErrorThrowable(TAG, e.getMessage(), e);
        }
        String replaceAll = cachedParams.toString();
        // String.replaceAll treats its first argument as a regular expression, so each decoded
        // pattern removes every match it finds.
        replaceAll = replaceAll.replaceAll(StringDecoder2.decodeString(""), "");
        replaceAll = replaceAll.replaceAll(StringDecoder2.decodeString(""), "");
        // Replacing the buffer with the cleaned text makes later calls return the stripped form
        // from the cache check.
        cachedParams = new StringBuffer(replaceAll);
        return replaceAll;
    }

    /**
     * Returns the cached value if it is non-empty. Otherwise it reads one query parameter from
     * clickUrl and caches it. It returns an empty string when clickUrl is empty or parsing throws.
     */
    public final String getQueryValue() {
        try {
            if (!TextUtils.isEmpty(queryValue)) {
                return queryValue;
            } else if (!TextUtils.isEmpty(clickUrl)) {
                Uri uri = Uri.parse(clickUrl);
                if (uri != null) {
                    // Uri.getQueryParameter returns null when the parameter is missing. In that
                    // case this call returns null and the next call tries again.
                    queryValue = uri.getQueryParameter(StringDecoder2.decodeString(""));
                }
                return queryValue;
            }
        } catch (Exception e) {
        }
        return "";
    }

    private void setAdUnits(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    private List<AdUnit> getAdUnits() {
        return adUnits;
    }

    private void setExtraParams(HashMap<String, String> params) {
        this.extraParams = params;
    }

    private void setCampaignItems(ArrayList<Campaign> campaignItems) {
        this.campaignItems = campaignItems;
    }

    /**
     * Passes an empty second argument, so parseOffer leaves extraParams unset.
     */
    private static Campaign2 parseFromJson(JSONObject obj) {
        return parseOffer(obj, "");
    }


    private static Campaign2 parseWithKey(JSONObject obj, String str) {
        return parseOffer(obj, str);
    }

    /**
     * Fills a new instance from the offer object. It then builds items either from the units
     * array, grouped into AdUnit objects, or from the flat items array, never both, and pushes
     * offer-level values onto each item. Any exception is logged, and the partly filled object is
     * returned.
     */
    private static Campaign2 parseOffer(JSONObject obj, String str) {
        Campaign2 offer = null;
        ArrayList<String> imps = null;
        try {
            if (obj != null) {
                Campaign2 local = new Campaign2();
                // Assigned right after creation so the catch block still returns what was set
                // before a failure.
                offer = local;
                String reportJson = obj.optString(KEY_REPORT_JSON);
                if (!TextUtils.isEmpty(reportJson)) {
                    // An invalid nested JSON string throws here, and that exception ends parsing
                    // for the whole offer.
                    JSONObject reportObj = new JSONObject(reportJson);
                    Iterator jobiterat = reportObj.keys();
                    HashMap reportArray = new HashMap();
                    while (jobiterat != null && jobiterat.hasNext()) {
                        String key = (String) jobiterat.next();
                        // optString turns every value into text, so nested objects or numbers end
                        // up as their string forms in the map.
                        String values = reportObj.optString(key);
                        reportArray.put(key, values);
                    }
                    local.setTrackingParams(reportArray);
                }

                // The second argument is not stored on the offer; it is only checked here and
                // forwarded to Campaign.parseCampaign.
                if (!TextUtils.isEmpty(str)) {
                    HashMap<String, String> reportParams = new HashMap<>();
                    reportParams.put(KEY_REPORT_PARAMS, "");
                    reportParams.put(KEY_EXTRA_PARAMS, "");
                    local.setExtraParams(reportParams);
                }
                JSONObject queryObj = obj.optJSONObject(KEY_OBJECT);
                // Defaults: ad number 1, orientation empty, query flag 0. These values go to every
                // item in either branch.
                int adnum = obj.optInt(KEY_AD_NUM, 1);
                String ori = obj.optString(KEY_ORIENTATION, "");
                int isQuery = obj.optInt(KEY_QUERY, 0);
                String queryObjStr = queryObj != null ? queryObj.toString() : "";
                JSONArray jsonArray = new JSONArray();
                jsonArray = obj.optJSONArray(KEY_CAMPAIGNS);
                // imps stays null when the array is missing or empty. A single list is built and
                // handed to every item.
                if (jsonArray != null && jsonArray.length() > 0) {
                    imps = new ArrayList<>(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        imps.add(jsonArray.getString(i));
                    }
                }
                JSONObject extraObj = obj.optJSONObject(KEY_EXTRA_OBJECT);
                // Called even when the extra object is absent, so the handler receives null in
                // that case.
                ExtraDataHandler.getInstance().handle(extraObj);

                // optString defaults to an empty string and optInt to 0, so absent keys never
                // leave these fields null except through the setters' inputs.
                local.setAdSource(obj.optString(KEY_SOURCE));
                local.setUnitId(obj.optString(KEY_UNIT_ID));
                local.setAdType(obj.optInt(KEY_AD_TYPE));
                local.setPackageName(obj.optString(KEY_PACKAGE));
                local.setDeepLink(obj.optString(KEY_DEEP_LINK));
                local.setClickUrl(obj.optString(KEY_CLICK_URL));
                local.setAdNum(obj.optInt(KEY_AD_COUNT));
                local.setOrientation(obj.optInt(KEY_CTA));
                local.setLandingUrl(obj.optString(KEY_LANDING_URL));
                local.setClickMode(obj.optInt(KEY_CLICK_MODE));
                local.setVideoUrl(obj.optString(KEY_VIDEO_URL));
                local.setVideoMode(obj.optInt(KEY_VIDEO_MODE));
                local.setEndCard(obj.optString(KEY_END_CARD));
                local.setEndCardUrl(obj.optString(KEY_END_CARD_URL));
                local.setAdCount(obj.optInt(KEY_ADS_COUNT));
                local.setAutoRedirect(obj.optInt(KEY_AUTO_REDIRECT));

                local.setReportParams(obj.optString(KEY_REPORT_PARAMS));
                // campaigns grouped by ad unit take precedence over the flat item list
                JSONArray unitArray = obj.optJSONArray(KEY_ITEMS);
                JSONArray unitsArray = obj.optJSONArray(KEY_UNITS);
                // The units branch wins whenever the units array is non-empty, and the flat items
                // array is then ignored.
                if (unitsArray != null && unitsArray.length() > 0) {
                    List<AdUnit> adUnitList = new ArrayList<>();
                    for (int i = 0; i < unitsArray.length(); i++) {
                        JSONObject adUnitObj = unitsArray.optJSONObject(i);
                        // getJSONArray throws when a unit lacks an items array. A null unit entry
                        // also throws. Either way the catch ends parsing, and adUnits stays unset.
                        JSONArray campingArray = adUnitObj
                                .getJSONArray(KEY_ITEMS);
                        ArrayList<Campaign> campaignList = new ArrayList<>();
                        for (int j = 0; j < campingArray.length(); j++) {
                            JSONObject campingObj = campingArray.optJSONObject(j);
                            // Each item gets the offer-level click URL, deep link and placement,
                            // plus this offer and the forwarded second argument.
                            Campaign item = Campaign.parseCampaign(campingObj, obj.optString(KEY_CLICK_URL), obj.optString(KEY_DEEP_LINK),
                                    obj.optString(KEY_PLACEMENT), false, local, str);
                            if (item != null) {
                                // Only this branch copies video URL, video mode, click mode and
                                // landing URL onto items. Items in the flat branch do not receive
                                // them.
                                item.setVideoUrl(offer.getVideoUrl());
                                item.setVideoMode(offer.getVideoMode());
                                item.setClickMode(offer.getClickMode());
                                item.setLandingUrl(offer.getLandingUrl());
                                item.setAdType(obj.optInt(KEY_AD_TYPE));
                                item.setResponseValue(obj.optString(StringDecoder2.decodeString("")));
                                item.setResponseExtra(obj.optString(StringDecoder2.decodeString("")));
                                // Items receive the floored count, for example a missing ads count
                                // of 0 arrives as 1.
                                item.setAdCount(offer.getAdCount());
                                item.setAutoRedirect(offer.getAutoRedirect());
                                item.setReportParams(offer.reportParams);
                                item.setQueryFlag(isQuery);
                                item.setOrientation(ori);
                                item.setAdNum(adnum);
                                item.setImpressions(imps);
                                item.setQueryObject(queryObjStr);
                                campaignList.add(item);
                            } else {
                                // A null item is skipped and the loop goes on, so one bad campaign
                                // does not drop the rest of the unit.
                                offer.errorMessage = StringDecoder2.decodeString("");
                            }
                        }
                        // Unit ID and source come from the offer, while the ad count comes from
                        // the unit's own object.
                        AdUnit adUnit = new AdUnit();
                        adUnit.setUnitId(obj.optString(KEY_UNIT_ID));
                        adUnit.setAdSource(obj.optString(KEY_SOURCE));
                        adUnit.setCampaigns(campaignList);
                        adUnit.setAdCount(adUnitObj.optInt(KEY_AD_COUNT));
                        adUnitList.add(adUnit);
                    }
                    offer.adUnits = adUnitList;
                } else if (unitArray != null && unitArray.length() > 0) {
                    ArrayList<Campaign> campaignList = new ArrayList<>();
                    for (int i = 0; i < unitArray.length(); i++) {
                        JSONObject campaignObj = unitArray.optJSONObject(i);
                        Campaign item = Campaign.parseCampaign(campaignObj, obj.optString(KEY_CLICK_URL),
                                obj.optString(KEY_DEEP_LINK), obj.optString(KEY_PLACEMENT),
                                false, local, str);
                        if (item != null) {
                            item.setQueryFlag(isQuery);
                            item.setOrientation(ori);
                            item.setAdNum(adnum);
                            item.setImpressions(imps);
                            item.setQueryObject(queryObjStr);
                            item.setAdCount(offer.getAdCount());
                            item.setAutoRedirect(offer.getAutoRedirect());
                            item.setReportParams(offer.reportParams);
                            campaignList.add(item);
                        } else {
                            // As in the units branch, a failed item only records the message and
                            // is left out of the list.
                            offer.errorMessage = StringDecoder2.decodeString("");
                        }
                    }
                    offer.campaignItems = campaignList;
                }
            }
        } catch (Exception e) {
            // Only a fixed message is logged; the exception's details are dropped.
            DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
        }
        return offer;
    }

    /**
     * Entry point from raw text. It returns null only when the JSON text cannot be parsed,
     * including null input. Otherwise it returns parseOffer's result, which may be partly filled.
     */
    public static Campaign2 parse(String string) {
        Campaign2 offer = null;
        JSONObject obj;
        try {
            obj = new JSONObject(string);
            offer = parseOffer(obj, "");
        } catch (Throwable th) {
            offer = null;
        }
        return offer;
    }

    private static Campaign2 parseFromJsonObject(JSONObject obj) {
        return parseOffer(obj, "");
    }

    /**
     * Returns its argument unchanged unless it is null, in which case an empty string replaces it.
     */
    private static Object orEmpty(Object value) {
        return value == null ? "" : value;
    }

    private String getPackageName() {
        return packageName;
    }


    private String getDeepLink() {
        return deepLink;
    }

    private String getClickUrl() {
        return clickUrl;
    }

    private ArrayList<Campaign> getCampaignItems() {
        return campaignItems;
    }

    private int getAdNum() {
        return adNum;
    }

    /**
     * Normalizes the stored flag: 1 stays 1, and any other value, for example 2 or -1, reads as 0.
     */
    private int getAutoRedirect() {
        return autoRedirect == 1 ? autoRedirect : 0;
    }

    private String getImpressionUrl() {
        return impressionUrl;
    }

    private String getClickTrackUrl() {
        return clickTrackUrl;
    }

    private String getDownloadUrl() {
        return downloadUrl;
    }

    private int getOrientation() {
        return orientation;
    }

    private String getUnitId() {
        return unitId;
    }
}
