/*
 * Campaign model that readFromJson or parseCampaign fills from a JSON object, and that writeToJson
 * writes back under the same key constants. rewriteUrl reads trackingMap, which only the parsers
 * fill from the tracking key. Until a parse has supplied tracking data, it returns URLs unchanged.
 * Once data is present, it appends or swaps one query parameter on URLs whose host contains a
 * configured host text. replaceMacros is a standalone static step that fills placeholders in a
 * text from three maps and then clears leftover matches. isAvailable combines this object's type
 * with the argument's action type and flag and with whether a package is installed on the device.
 */
package com.anythink.expressad.foundation.model;

import app.sync2.DebugLog;

import android.net.Uri;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.http.RedirectResult;
import com.anythink.expressad.foundation.util.CodecUtils;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.SystemUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignInfo extends com.anythink.expressad.out.AdBase{

    /**
     * Fallback for timeout when the parsed object lacks the key or holds a non-integer there; 1800
     * is thirty minutes if read as seconds.
     */
    public static final int DEFAULT_TIMEOUT_SECONDS = 1800;

    /**
     * Fallback for expireTime in both parsers: 7 * 24 * 3600 = 604800, seven days if read as
     * seconds.
     */
    public static final int DEFAULT_EXPIRE_SECONDS = 7 * 24 * 3600;

    /**
     * Key constants shared by writeToJson, readFromJson and parseCampaign; a field survives a
     * write and read only while both sides use the same constant for it.
     */
    public static final String KEY_TYPE = DebugLog.decodeString("");

    public static final String KEY_FLAG = DebugLog.decodeString("");

    public static final String KEY_CONFIG_TYPE = DebugLog.decodeString("");

    public static final String KEY_VIEW_TYPE = DebugLog.decodeString("");

    public static final String KEY_PLAY_COUNT = DebugLog.decodeString("");

    public static final String KEY_LIMIT = DebugLog.decodeString("");

    public static final String KEY_REMARK = DebugLog.decodeString("");

    public static final String KEY_ENABLED = DebugLog.decodeString("");

    public static final String KEY_EXPIRE_TIME = DebugLog.decodeString("");

    public static final String KEY_CAMPAIGN_ID = DebugLog.decodeString("");

    public static final String KEY_APP_ID = DebugLog.decodeString("");

    public static final String KEY_SOURCE = DebugLog.decodeString("");

    public static final String KEY_RETRY_COUNT = DebugLog.decodeString("");

    public static final String KEY_TIMEOUT = DebugLog.decodeString("");

    public static final String KEY_URL = DebugLog.decodeString("");

    public static final String KEY_ENCRYPTED_PARAM = DebugLog.decodeString("");

    public static final String KEY_SIGNATURE = DebugLog.decodeString("");

    public static final String KEY_AD_TYPE = DebugLog.decodeString("");

    public static final String KEY_SUB_TYPE = DebugLog.decodeString("");

    public static final String KEY_UNIT_ID = DebugLog.decodeString("");

    public static final String KEY_PLACEMENT_ID = DebugLog.decodeString("");

    public static final String KEY_CREATIVE_ID = DebugLog.decodeString("");

    /**
     * The value under this key, taken as text, is parsed again as JSON by parseTrackingMap.
     */
    public static final String KEY_TRACKING_MAP = DebugLog.decodeString("");

    /**
     * These three keys name fields inside the tracking JSON text and also serve as the keys of
     * trackingMap.
     */
    public static final String KEY_HOST = DebugLog.decodeString("");

    public static final String KEY_PARAM_NAME = DebugLog.decodeString("");

    public static final String KEY_PARAM_VALUE = DebugLog.decodeString("");

    /**
     * Stored by setCallback and handed back by getCallback; no other method here reads it.
     */
    private RedirectResult callback;
    private static final long VERSION = 1L;

    /**
     * Final and assigned once in the static block at the end of the class; every log call here
     * uses it as tag.
     */
    public static final String LOG_TAG;

    private int type = 0;
    private int flag = 0;
    private String note = "";
    /**
     * Built by AdConfig.fromJson during parsing; writeToJson writes it only when it is non-null.
     */
    private AdConfig config;

    /**
     * Written and read under KEY_VIEW_TYPE by the writer and both parsers, so any change to that
     * key pairing must be made in all three places.
     */
    private int clickCount = 0;

    private int playCount = 0;

    private int limitCount = 0;

    private String remark = "";

    private boolean enabled = false;

    /**
     * Set to DEFAULT_EXPIRE_SECONDS by a parser whenever the key is missing or not an integer.
     */
    private int expireTime;

    private String url;
    /**
     * Held in decoded form: writeToJson passes it through CodecUtils.encode and the parsers
     * through CodecUtils.decode. The parsers set it only when a non-empty url is present.
     */
    private String encryptedParam;

    private String signature;

    private String adType;

    private int subType;

    private String source;

    private int retryCount;

    private int timeout;

    /**
     * Tracking JSON text as received; trackingMap is derived from it in the same parsing step.
     */
    private String rawTracking;

    /**
     * Holds at most three entries keyed by KEY_HOST, KEY_PARAM_NAME and KEY_PARAM_VALUE. It is
     * null until tracking text is parsed, and can be partial when parsing stopped at a missing
     * key.
     */
    private Map<String, String> trackingMap;

    private void setConfig(AdConfig config) {
        this.config = config;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    private void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    private void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    private void setAdType(String adType) {
        this.adType = adType;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 判断是否需要追踪,如果需要追踪替换上报的URL
     */
    public final String rewriteUrl(String source) {
        // Starts as the input, so every early exit and the catch return the source untouched;
        // newUrl changes only as the last step of a branch.
        String newUrl = source;
        try {
            // Null or empty input skips all work and is returned as is.
            if (!TextUtils.isEmpty(source)) {

                Map<String, String> trackingParams = this.trackingMap;
                // With no tracking entries there is nothing to add, so the URL passes through.
                if (null != trackingParams && trackingParams.size() > 0) {
                    // Uri.parse does no validation; a text without a host gives null from getHost,
                    // which fails the host check below.
                    Uri sourceUri = Uri.parse(source);
                    String host = sourceUri.getHost();
                    String hostValue = (String) trackingParams.get(KEY_HOST);
                    // This is a substring test, so a configured host text that matches part of the
                    // real host also qualifies. A null configured host makes String.contains
                    // throw, and the catch then returns the source.
                    if (!TextUtils.isEmpty(host) && host.contains(hostValue)){

                        String keyName = trackingParams.get(KEY_PARAM_NAME);
                        // The first branch appends only when the name appears nowhere in the URL
                        // and has no query value. Otherwise, when both name and value are
                        // configured, the existing name-and-value text is swapped for the
                        // configured pair.
                        String keyValue = trackingParams.get(KEY_PARAM_VALUE);
                        //没有该参数再追加参数
                        if (!source.contains(keyName) && TextUtils.isEmpty(sourceUri.getQueryParameter(keyName))
                                && !TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyValue)){
                            //直接在结尾添加追踪参数
                            newUrl += DebugLog.decodeString("") + keyName + DebugLog.decodeString("") + keyValue;
                        } else if(!TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyValue))  {
                            //已有追加参数就替换掉
                            String oldValue = !TextUtils.isEmpty(sourceUri.getQueryParameter(keyName)) ? sourceUri.getQueryParameter(keyName) :"";
                            // When the name occurs in the URL but has no query value, oldValue is
                            // empty. The text replaced is then the name plus separator alone, and
                            // the new value is inserted right after it.
                            String oldExpression = keyName + DebugLog.decodeString("") + oldValue;
                            String newExpression = keyName + DebugLog.decodeString("") + keyValue;
                            // String.replace swaps every occurrence, so a pair repeated in the URL
                            // changes in each place.
                            newUrl = source.replace(oldExpression,newExpression);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // Any failure is logged and the unchanged source is returned. This includes the
            // exception that Uri.getQueryParameter raises on non-hierarchical URIs.
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
        }

        return newUrl;
    }

    private void setFlag(int flag) {
        this.flag = flag;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setEncryptedParam(String encryptedParam) {
        this.encryptedParam = encryptedParam;
    }

    private void setSignature(String signature) {
        this.signature = signature;
    }

    private void setRawTracking(String rawTracking) {
        this.rawTracking = rawTracking;
    }

    private void setSubType(int subType) {
        this.subType = subType;
    }

    private void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns null for null or empty text. The map is created before parsing, so invalid JSON
     * yields an empty map. Because getString throws on a missing key, the catch keeps only the
     * entries read before it. For example, text with the host and parameter-name keys but no value
     * key gives a two-entry map.
     */
    private static Map<String, String> parseTrackingMap(String json) {
        Map<String, String> result = null;

        try {
            if (!TextUtils.isEmpty(json)) {
                result = new HashMap<>();
                JSONObject object = new JSONObject(json);
                result.put(KEY_HOST, object.getString(KEY_HOST));
                result.put(KEY_PARAM_NAME, object.getString(KEY_PARAM_NAME));
                result.put(KEY_PARAM_VALUE, object.getString(KEY_PARAM_VALUE));
            }
        } catch (Throwable e) {
            DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
        }

        return result;
    }

    private void setRemark(String remark) {
        this.remark = remark;
    }

    private String getRawTracking() {
        return this.rawTracking;
    }

    /**
     * Writes the fields into the given object and returns that same object; a null campaign leaves
     * the object untouched. The cast needs a CampaignInfo. Tracking text is not written here. Per
     * org.json, a null field value removes its key instead of storing null.
     */
    private static JSONObject writeToJson(JSONObject object, Campaign campaign) throws JSONException {
        if (null == campaign) {
            return object;
        } else {
            object.put(KEY_ENABLED, ((CampaignInfo) campaign).enabled);
            object.put(KEY_EXPIRE_TIME, ((CampaignInfo) campaign).expireTime);
            object.put(KEY_SOURCE, ((CampaignInfo) campaign).source);
            object.put(KEY_RETRY_COUNT, ((CampaignInfo) campaign).retryCount);
            object.put(KEY_TIMEOUT, ((CampaignInfo) campaign).timeout);
            object.put(KEY_URL, ((CampaignInfo) campaign).url);
            // Encoded on the way out and decoded by both parsers, so the field itself keeps the
            // decoded form.
            object.put(KEY_ENCRYPTED_PARAM, CodecUtils.encode(((CampaignInfo) campaign).encryptedParam));
            object.put(KEY_SIGNATURE, ((CampaignInfo) campaign).signature);
            object.put(KEY_TYPE, ((CampaignInfo) campaign).type);
            object.put(KEY_FLAG, ((CampaignInfo) campaign).flag);
            AdConfig config = ((CampaignInfo) campaign).config;
            if (null != config) {
                // Stored as a nested object; the parsers read it back with optString, which yields
                // its JSON text for AdConfig.fromJson.
                object.put(KEY_CONFIG_TYPE, config.toJsonObject());
            }

            object.put(KEY_AD_TYPE, ((CampaignInfo) campaign).adType);
            object.put(KEY_SUB_TYPE, ((CampaignInfo) campaign).subType);
            // Base-class extra data is stored alongside the fields of this class.
            object.put(DebugLog.decodeString(""), campaign.getExtraData());
            object.put(KEY_PLAY_COUNT, ((CampaignInfo) campaign).playCount);
            object.put(KEY_VIEW_TYPE, ((CampaignInfo) campaign).clickCount);
            object.put(KEY_LIMIT, ((CampaignInfo) campaign).limitCount);
            object.put(KEY_REMARK, ((CampaignInfo) campaign).remark);
            return object;
        }
    }

    private Map<String, String> getTrackingMap() {
        return this.trackingMap;
    }

    /**
     * Fills the given campaign and returns it, or returns null when the object is null. All reads
     * share one try, so an exception stops at that field and leaves later fields with their
     * earlier values. The partly filled campaign is still returned. Missing keys fall back to
     * retryCount 3, DEFAULT_TIMEOUT_SECONDS, DEFAULT_EXPIRE_SECONDS, and false, 0 or empty text
     * elsewhere. Unlike parseCampaign, it sets no timestamp and stores extra tag and id.
     */
    public static Campaign readFromJson(JSONObject object, Campaign campaign) {
        if (object != null) {
            try {
                ((CampaignInfo) campaign).enabled = object.optBoolean(KEY_ENABLED);
                ((CampaignInfo) campaign).expireTime = object.optInt(KEY_EXPIRE_TIME, DEFAULT_EXPIRE_SECONDS);
                ((CampaignInfo) campaign).source = object.optString(KEY_SOURCE);
                ((CampaignInfo) campaign).retryCount = object.optInt(KEY_RETRY_COUNT, 3);
                ((CampaignInfo) campaign).timeout = object.optInt(KEY_TIMEOUT, DEFAULT_TIMEOUT_SECONDS);
                ((CampaignInfo) campaign).adType = object.optString(KEY_AD_TYPE);
                ((CampaignInfo) campaign).subType = object.optInt(KEY_SUB_TYPE);

                // A separate try, so a bad tracking value only loses the tracking data while the
                // remaining fields are still read.
                try {
                    // When the key is absent or its text is empty, rawTracking and trackingMap
                    // keep whatever they held before.
                    if (object.has(KEY_TRACKING_MAP)) {
                        String tracking = object.optString(KEY_TRACKING_MAP);
                        if (!TextUtils.isEmpty(tracking)) {
                            ((CampaignInfo) campaign).rawTracking = tracking;
                            ((CampaignInfo) campaign).trackingMap = parseTrackingMap(tracking);
                        }
                    }
                } catch (Exception e) {
                    // Only this message is logged; the outer flow continues with the url fields.
                    DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
                }

                // url, encryptedParam and signature are replaced only when a non-empty url is
                // present; otherwise their previous values stay.
                String url = object.optString(KEY_URL);
                if (!TextUtils.isEmpty(url)) {
                    ((CampaignInfo) campaign).url = url;
                    String encrypted = object.optString(KEY_ENCRYPTED_PARAM);
                    // An empty encrypted value leaves encryptedParam as it was, even though url
                    // was just replaced.
                    if (!TextUtils.isEmpty(encrypted)) {
                        ((CampaignInfo) campaign).encryptedParam = CodecUtils.decode(encrypted);
                    }

                    ((CampaignInfo) campaign).signature = object.optString(KEY_SIGNATURE);
                }
                // Read on every call; optString turns a missing key into empty text, so the extra
                // tag and id are never set to null here.
                String extraTagKey = DebugLog.decodeString("");
                String extraIdKey = DebugLog.decodeString("");
                campaign.setExtraTag(object.optString(extraTagKey));
                // The fields that follow use optInt or optString defaults, so a missing or
                // non-numeric value becomes 0 or empty text. When its key is absent, config
                // becomes whatever AdConfig.fromJson returns for empty text.
                campaign.setExtraId(object.optString(extraIdKey));
                ((CampaignInfo) campaign).type = object.optInt(KEY_TYPE, 0);
                ((CampaignInfo) campaign).flag = object.optInt(KEY_FLAG, 0);
                ((CampaignInfo) campaign).config = AdConfig.fromJson(object.optString(KEY_CONFIG_TYPE));
                ((CampaignInfo) campaign).playCount = object.optInt(KEY_PLAY_COUNT, 0);
                ((CampaignInfo) campaign).clickCount = object.optInt(KEY_VIEW_TYPE, 0);
                ((CampaignInfo) campaign).limitCount = object.optInt(KEY_LIMIT, 0);
                ((CampaignInfo) campaign).remark = object.optString(KEY_REMARK, "");
            } catch (Exception e) {
                e.printStackTrace();
                // Logged together with the exception message; the campaign is still returned
                // below.
                DebugLogger.logError(LOG_TAG, DebugLog.decodeString("") + e.getLocalizedMessage());
            }

            return campaign;
        } else {
            return null;
        }
    }

    private void setTrackingMap(Map<String, String> trackingMap) {
        this.trackingMap = trackingMap;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(RedirectResult callback){
        this.callback = callback;
    }

    /**
     * Reads the same fields with the same defaults as readFromJson. It also stamps the campaign
     * with the current time and stores response tag and id instead of extra tag and id. A field
     * added to one parser stays missing from the other unless it is added to both.
     */
    public static Campaign parseCampaign(JSONObject object, Campaign campaign) {
        if (object != null) {
            try {
                ((CampaignInfo) campaign).enabled = object.optBoolean(KEY_ENABLED);
                ((CampaignInfo) campaign).expireTime = object.optInt(KEY_EXPIRE_TIME, DEFAULT_EXPIRE_SECONDS);
                ((CampaignInfo) campaign).source = object.optString(KEY_SOURCE);
                ((CampaignInfo) campaign).retryCount = object.optInt(KEY_RETRY_COUNT, 3);
                ((CampaignInfo) campaign).timeout = object.optInt(KEY_TIMEOUT, DEFAULT_TIMEOUT_SECONDS);
                // Epoch milliseconds at parse time. It is set before the tracking and url reads,
                // so it is present even if one of them throws.
                long now = System.currentTimeMillis();
                campaign.setTimestamp(now);
                // optString turns missing response keys into empty text rather than null.
                String responseTagKey = DebugLog.decodeString("");
                String responseIdKey = DebugLog.decodeString("");
                campaign.setResponseTag(object.optString(responseTagKey));
                campaign.setResponseId(object.optString(responseIdKey));
                ((CampaignInfo) campaign).adType = object.optString(KEY_AD_TYPE);
                ((CampaignInfo) campaign).subType = object.optInt(KEY_SUB_TYPE);

                // As in readFromJson, a tracking failure is contained here and the later fields
                // are still read.
                try {
                    if (object.has(KEY_TRACKING_MAP)) {
                        String tracking = object.optString(KEY_TRACKING_MAP);
                        if (!TextUtils.isEmpty(tracking)) {
                            ((CampaignInfo) campaign).rawTracking = tracking;
                            ((CampaignInfo) campaign).trackingMap = parseTrackingMap(tracking);
                        }
                    }
                } catch (Exception e) {
                    DebugLogger.logError(LOG_TAG, DebugLog.decodeString(""));
                }

                String url = object.optString(KEY_URL);
                // Same rule as readFromJson: url, encryptedParam and signature change only when
                // url is non-empty.
                if (!TextUtils.isEmpty(url)) {
                    ((CampaignInfo) campaign).url = url;
                    String encrypted = object.optString(KEY_ENCRYPTED_PARAM);
                    if (!TextUtils.isEmpty(encrypted)) {
                        ((CampaignInfo) campaign).encryptedParam = CodecUtils.decode(encrypted);
                    }

                    ((CampaignInfo) campaign).signature = object.optString(KEY_SIGNATURE);
                }

                ((CampaignInfo) campaign).type = object.optInt(KEY_TYPE, 0);
                ((CampaignInfo) campaign).flag = object.optInt(KEY_FLAG, 0);
                ((CampaignInfo) campaign).config = AdConfig.fromJson(object.optString(KEY_CONFIG_TYPE));
                ((CampaignInfo) campaign).playCount = object.optInt(KEY_PLAY_COUNT, 0);
                ((CampaignInfo) campaign).clickCount = object.optInt(KEY_VIEW_TYPE, 0);
                ((CampaignInfo) campaign).limitCount = object.optInt(KEY_LIMIT, 0);
                ((CampaignInfo) campaign).remark = object.optString(KEY_REMARK, "");
            } catch (Exception e) {
                e.printStackTrace();
                // Logged with the exception message; fields after the failing read keep their
                // earlier values.
                DebugLogger.logError(LOG_TAG, DebugLog.decodeString("") + e.getLocalizedMessage());
            }

            return campaign;
        } else {
            return null;
        }
    }

    /**
     * Available only for type 1 with action type 3, a flag other than 1 and the package not yet installed.
     */
    public final boolean isAvailable(Campaign campaign) {
        // Starts true and is cleared by any failed condition. Type is read from this object, while
        // action type and flag come from the argument.
        boolean available = true;
        // Example: type 1, action type 3 and flag 0 pass this test. Flag 1, or any other type or
        // action type, returns false without querying installed packages.
        if (this.type != 1 || campaign.getActionType() != 3 || ((CampaignInfo) campaign).flag == 1) {
            available = false;
        }

        if (available) {
            try {
                // Stays true only if the package this object reports is not installed.
                available = !SystemUtils.isPackageInstalled(InitManager.getInstance().getContext(), getPackageName());
            } catch (Throwable e) {
                // If the package check throws, the message is logged and the result stays true.
                DebugLogger.logInfo(LOG_TAG, e.getMessage());
            }
        }

        return available;
    }


    /**
     * Returns text unchanged when params is null or text is empty. Substitution runs in a fixed
     * order: tracking params, then the campaign's macro values, then extra params, then one fixed
     * placeholder filled with URL-encoded CData params. Last, every remaining match of a cleanup
     * pattern is replaced. Once a placeholder is filled it is gone, so an earlier map wins over a
     * later one for the same key.
     */
    public static String replaceMacros(CampaignParams params, Campaign campaign, String text) {
        String result = text;
        if (params != null) {
            if (!TextUtils.isEmpty(text)) {
                try {
                    Map<String, String> values = params.getTrackingParams();
                    Iterator<Map.Entry<String, String>> iterator;
                    Map.Entry<String, String> entry;
                    if (values != null) {
                        iterator = values.entrySet().iterator();

                        while(iterator.hasNext()) {
                            entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // replaceAll treats the built text as a regular expression and the
                            // value as a replacement string, so '$' or '\' in a value is special
                            // and a null value throws. Any exception ends the method with the
                            // substitutions made so far.
                            result = result.replaceAll(DebugLog.decodeString("") + key + DebugLog.decodeString(""), value);
                        }
                    }

                    // campaign is first used here, after the tracking params. A null campaign
                    // therefore keeps those substitutions and skips the rest through the catch.
                    values = campaign.getMacroValues();
                    if (values != null) {
                        iterator = values.entrySet().iterator();

                        while(iterator.hasNext()) {
                            entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            result = result.replaceAll(DebugLog.decodeString("") + key + DebugLog.decodeString(""), value);
                        }
                    }

                    values = params.getExtraParams();
                    if (values != null) {
                        Iterator<Map.Entry<String, String>> extraIterator = values.entrySet().iterator();

                        while(extraIterator.hasNext()) {
                            Map.Entry<String, String> extraEntry = extraIterator.next();
                            String key = extraEntry.getKey();
                            String value = extraEntry.getValue();
                            result = result.replaceAll(DebugLog.decodeString("") + key + DebugLog.decodeString(""), value);
                        }
                    }

                    // URLEncoder.encode throws if the named charset is unsupported, and that
                    // exception also lands in the catch.
                    result = result.replaceAll(DebugLog.decodeString(""), URLEncoder.encode(params.buildCDataParams(), DebugLog.decodeString("")));
                    // The matcher scans the text as it stood before this loop. Each match found is
                    // then replaced everywhere in result by String.replace, so a repeated match
                    // needs no second pass.
                    Matcher matcher = Pattern.compile(DebugLog.decodeString("")).matcher(result);

                    while(matcher.find()) {
                        String match = matcher.group(0);
                        result = result.replace(match, DebugLog.decodeString(""));
                    }
                } catch (Throwable e) {
                    DebugLogger.logErrorThrowable(LOG_TAG, e.getMessage(), e);
                }
            }
        }

        return result;
    }

    private void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public final AdConfig getConfig() {
        return this.config;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getType() {
        return this.type;
    }

    public final int getClickCount() {
        return this.clickCount;
    }

    public final int getPlayCount() {
        return this.playCount;
    }

    public final int getLimitCount() {
        return this.limitCount;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getEncryptedParam() {
        return this.encryptedParam;
    }

    @Deprecated
    public final String getSignature() {
        return this.signature;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final int getSubType() {
        return this.subType;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final String getSource() {
        return this.source;
    }

    public final int getExpireTime() {
        return this.expireTime;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public RedirectResult getCallback() {
        return callback;
    }

    static {
        // Runs during class initialization, so the tag is set before any method of the class can
        // log.
        LOG_TAG = "";
    }
}
