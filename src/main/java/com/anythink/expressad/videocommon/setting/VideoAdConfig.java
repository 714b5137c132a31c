/*
 * Holds the playback and frequency settings for one video ad unit. Two static parsers build it
 * from JSON, and toJson writes it back out. parseFromJson takes a whole response string, reads
 * only the first element of its unit array, and returns null when that element has no unit id.
 * parseFromObject reads the settings straight from the object it is given. Both parsers clamp a
 * few values, fill defaults for missing keys, use a fixed network-type list when none is given,
 * and make the random flag's single draw from the ratio. After parsing, callers read values
 * through getters, and the no-argument setters put single fields back to fixed values.
 */
package com.anythink.expressad.videocommon.setting;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.db.DatabaseHelper;
import com.anythink.expressad.videocommon.model.FrequencyRule;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdConfig {

    private String unitId;
    private String ruleId;
    /**
     * Frequency rules in JSON order. When this is null or empty, both queue builders return null
     * and toJson leaves the rule array out.
     */
    private List<FrequencyRule> units;
    /**
     * In parseFromJson this is read from the outer response object rather than from the unit
     * object. It is 0 when the key is missing.
     */
    private long expireTime;
    private int sourceType = VALUE_ONE;
    private int minPlayTimes = VALUE_ONE;
    private int skipType = VALUE_ONE;
    /**
     * The field starts at 1, but both parsers use 5 when the key is missing, so a parsed config
     * and a fresh instance differ here.
     */
    private int loopCount = VALUE_ONE;
    /**
     * Probability bound used once at parse time to set randomFlag. A value of 1.0 skips the random
     * draw entirely.
     */
    private double ratio = 1.0;
    private int showCloseBtn = VALUE_TWO;
    private int minCloseTime = VALUE_FIVE;
    private int endCardType = VALUE_ONE;
    private int countdown = 3;
    private int bufferSize = 80;
    private int maxBuffer = 100;
    private int isMute = VALUE_ZERO;
    private double rate = 1.0;
    private int showType;
    private int pageCount = VALUE_TWO;
    private double rateAlt = 1.0;
    private int playType = 3;
    private int orientation = VALUE_ONE;
    /**
     * Either 0 or 1, fixed by the parser's single random draw. No method here draws it again.
     */
    private int randomFlag = VALUE_ZERO;
    private int sliceCount = 10;
    private int timeout = 60;
    private int lastAction = VALUE_ZERO;
    private int rewardMode = VALUE_ONE;
    private int percent = 70;
    /**
     * Both parsers replace this through setHtmlTemplate, which falls back to cacheKey when the
     * parsed text is empty.
     */
    private String htmlTemplate = DebugLog.decodeString("");
    private int fileVersion = VALUE_ONE;
    private String packageName = "";
    private int rewardPercent = VALUE_ONE;
    private String cacheKey = "";
    private int retryMode = VALUE_ZERO;
    private int adType = VALUE_ONE;

    /**
     * Stays null on a fresh instance. The parsers set it to the listed values, or to 4 and 6 when
     * the key is absent.
     */
    private ArrayList<Integer> networkTypes;

    private int retryCount = VALUE_NEG_ONE;
    private int playCount = VALUE_ZERO;
    /**
     * Starts at 0 on a fresh instance, becomes 1 after parsing when the key is missing, and is set
     * to 1 by setMode.
     */
    private int mode;
    private int maxDuration = 20;
    /**
     * A value of -1 means no flag was configured, which lets resolveAdSource map certain sources
     * on its own.
     */
    private int adSourceFlag = VALUE_NEG_ONE;

    private int closeCount = VALUE_ZERO;
    private int cacheCount = VALUE_ZERO;
    private int skipCount = VALUE_ZERO;
    private int sessionId = VALUE_NEG_ONE;
    private int networkLimit = VALUE_NEG_ONE;
    private int rewardCount = VALUE_NEG_ONE;
    private int expireSeconds = 60;
    /**
     * Looked up on the first parseFromJson call and then kept in this static field. InitManager
     * must already hold a context at that point.
     */
    private static DatabaseHelper sCacheManager;

    /**
     * Static, so one value is shared by every instance. Each parseFromJson call that reaches a
     * non-empty unit id overwrites it, while parseFromObject leaves it unchanged.
     */
    public static String sSharedText;

    private void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    /**
     * Declared below its setter; Java allows this because field order does not affect method
     * bodies.
     */
    private String tagUrl = "";

    /**
     * Constants used as defaults and sentinels. Several names share a value: VALUE_ONE,
     * VALUE_ONE_B, VALUE_ONE_C and VALUE_ONE_D are all 1. The instance field initializers above
     * can use them because static finals are set before any instance exists.
     */
    public static final int VALUE_TWO = 2;
    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_NEG_TWO = -2;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE_B = 1;
    public static final int VALUE_TWO_B = 2;
    public static final int VALUE_ZERO_B = 0;
    public static final int VALUE_NEG_ONE = -1;
    public static final int VALUE_FIVE_ALT = 5;
    public static final int VALUE_ZERO_C = 0;
    public static final int VALUE_TWO_C = 2;
    public static final int VALUE_TWO_D = 2;
    public static final int VALUE_NEG_ONE_B = -1;
    public static final int VALUE_NEG_TWO_B = -2;
    public static final int VALUE_NEG_THREE = -3;
    public static final int VALUE_ONE_C = 1;
    public static final int VALUE_NEG_ONE_C = -1;
    public static final int VALUE_ONE_D = 1;
    public static final int VALUE_TWO_E = 2;

    /**
     * Builds a FIFO queue of each rule's type in list order. It returns null, not an empty queue,
     * when there are no rules, and prints a caught exception only when ExpressConfig.debugEnabled
     * is set. For rules (type 1, limit 3) and (type 2, limit 5) it yields 1 then 2.
     */
    private Queue<Integer> buildFirstQueue() {

        Queue<Integer> queue = null;
        try {
            if (units != null && units.size() > 0) {
                queue = new LinkedList<>();
                for (int i = 0; i < units.size(); i++) {
                    queue.add(units.get(i).getType());
                }
            }
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return queue;
    }

    /**
     * Walks the rules like buildFirstQueue but collects each rule's limit, so position i in both
     * queues refers to the same rule; the earlier example yields 3 then 5. Unlike the type queue,
     * this one prints any caught exception without checking the debug flag.
     */
    public final Queue<Integer> buildSecondQueue() {

        Queue<Integer> queue = null;
        try {
            if (units != null && units.size() > 0) {
                queue = new LinkedList<>();
                for (int i = 0; i < units.size(); i++) {
                    queue.add(units.get(i).getLimit());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queue;
    }

    /**
     * Copies the settings into a new JSONObject and nests the rules as an array of type and limit
     * pairs. Any exception is printed and the partly filled object is still returned, so the
     * result is never null.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(DebugLog.decodeString(""), unitId);
            jsonObject.put(DebugLog.decodeString(""), sourceType);
            // With no rules the array key is left out entirely rather than written empty.
            if (units != null && units.size() > 0) {
                JSONArray unitsArray = new JSONArray();
                for (FrequencyRule frequencyObj : units) {
                    JSONObject frequencyJson = new JSONObject();
                    frequencyJson.put(DebugLog.decodeString(""), frequencyObj.getType());
                    frequencyJson.put(DebugLog.decodeString(""), frequencyObj.getLimit());
                    unitsArray.put(frequencyJson);
                }
                jsonObject.put(DebugLog.decodeString(""), unitsArray);
            }
            jsonObject.put(DebugLog.decodeString(""), minPlayTimes);
            jsonObject.put(DebugLog.decodeString(""), skipType);
            jsonObject.put(DebugLog.decodeString(""), loopCount);
            jsonObject.put(DebugLog.decodeString(""), ratio);
            jsonObject.put(DebugLog.decodeString(""), showCloseBtn);
            jsonObject.put(DebugLog.decodeString(""), minCloseTime);
            jsonObject.put(DebugLog.decodeString(""), endCardType);
            jsonObject.put(DebugLog.decodeString(""), countdown);
            jsonObject.put(DebugLog.decodeString(""), bufferSize);
            jsonObject.put(DebugLog.decodeString(""), maxBuffer);
            jsonObject.put(DebugLog.decodeString(""), showType);
            jsonObject.put(DebugLog.decodeString(""), skipCount);
            jsonObject.put(DebugLog.decodeString(""), sessionId);
            jsonObject.put(DebugLog.decodeString(""), networkLimit);
            jsonObject.put(DebugLog.decodeString(""), rewardCount);
            jsonObject.put(DebugLog.decodeString(""), cacheCount);
            jsonObject.put(DebugLog.decodeString(""), mode);
            jsonObject.put(DebugLog.decodeString(""), retryCount);
            jsonObject.put(DebugLog.decodeString(""), playCount);
            jsonObject.put(DebugLog.decodeString(""), closeCount);
            jsonObject.put(DebugLog.decodeString(""), adSourceFlag);
            jsonObject.put(DebugLog.decodeString(""), rate);
            jsonObject.put(DebugLog.decodeString(""), pageCount);
            jsonObject.put(DebugLog.decodeString(""), rateAlt);
            // The key is written only when the list exists. An existing but empty list gives an
            // empty array, while a null list leaves the key out.
            JSONArray networkArray = new JSONArray();
            if (networkTypes != null) {
                if (networkTypes.size() > 0) {
                    for (Integer one : networkTypes) {
                        networkArray.put(one);
                    }
                }
                jsonObject.put(DebugLog.decodeString(""), networkArray);
            }
            jsonObject.put(DebugLog.decodeString(""), playType);
            jsonObject.put(DebugLog.decodeString(""), orientation);
            jsonObject.put(DebugLog.decodeString(""), randomFlag);
            jsonObject.put(DebugLog.decodeString(""), ruleId);
            jsonObject.put(DebugLog.decodeString(""), sliceCount);
            jsonObject.put(DebugLog.decodeString(""), timeout);
            jsonObject.put(DebugLog.decodeString(""), lastAction);
            jsonObject.put(DebugLog.decodeString(""), rewardMode);
            jsonObject.put(DebugLog.decodeString(""), cacheKey);
            jsonObject.put(DebugLog.decodeString(""), fileVersion);
            jsonObject.put(DebugLog.decodeString(""), packageName);
            jsonObject.put(DebugLog.decodeString(""), rewardPercent);
            jsonObject.put(DebugLog.decodeString(""), htmlTemplate);
            jsonObject.put(DebugLog.decodeString(""), retryMode);
            jsonObject.put(DebugLog.decodeString(""), adType);
            jsonObject.put(DebugLog.decodeString(""), expireSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public final int getRandomFlag() {
        return randomFlag;
    }

    public final int getSessionId() {
        return sessionId;
    }

    public final int getNetworkLimit() {
        return networkLimit;
    }

    /**
     * Puts the limit back to 2, the value the parsers use when the key is missing.
     */
    public final void setNetworkLimit() {
        this.networkLimit = VALUE_TWO;
    }

    public final int getRewardCount() {
        return rewardCount;
    }

    /**
     * Back to -1, which matches both the field default and the parse default.
     */
    public final void resetRewardCount() {
        this.rewardCount = VALUE_NEG_ONE;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final int getCloseCount() {
        return closeCount;
    }

    /**
     * Sets the count to 1, which differs from both the field default and the parse default of 0.
     */
    public final void setCloseCount() {
        this.closeCount = VALUE_ONE;
    }

    public final int getFileVersion() {
        return fileVersion;
    }

    public final String getHtmlTemplate() {
        return htmlTemplate;
    }

    public final int getMaxDuration() {
        return maxDuration;
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Sets 1, matching the parse default, though a fresh instance starts at 0.
     */
    public final void setMode() {
        this.mode = VALUE_ONE;
    }

    public final int getShowType() {
        return showType;
    }

    /**
     * Sets 2, the parse default, though a fresh instance starts at 0.
     */
    public final void setShowType() {
        this.showType = VALUE_TWO;
    }

    public final int getCacheCount() {
        return cacheCount;
    }

    /**
     * Back to 0, the field and parse default.
     */
    public final void resetCacheCount() {
        cacheCount = VALUE_ZERO;
    }

    private void setRandomFlag(int randomFlag) {
        this.randomFlag = randomFlag;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * containsAdType and toJson.
     */
    public final void setNetworkTypes(ArrayList<Integer> networkTypes) {
        this.networkTypes = networkTypes;
    }

    private void setRatio(double ratio) {
        this.ratio = ratio;
    }

    private void setRate(double rate) {
        this.rate = rate;
    }

    private void setRateAlt(double rateAlt) {
        this.rateAlt = rateAlt;
    }

    private void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    // An empty template falls back to the cache key.
    private void setHtmlTemplate(String htmlTemplate) {
        // Both parsers assign cacheKey before calling this, so the fallback sees the parsed key.
        // Calling it earlier would fall back to the field's initial value instead.
        if (TextUtils.isEmpty(htmlTemplate)) {
            this.htmlTemplate = cacheKey;
        } else {
            this.htmlTemplate = htmlTemplate;
        }
    }

    /**
     * Static setter, called only from parseFromJson.
     */
    private static void setSharedText(String sharedText) {
        sSharedText = sharedText;
    }

    public final void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public final void resetSkipCount() {
        this.skipCount = VALUE_ZERO;
    }

    /**
     * Parses a full response string. The first element of the unit array must be an object with a
     * non-empty unit id, otherwise the result is null. Empty text or malformed JSON also gives
     * null, but an exception thrown after the config is created returns the partly filled config.
     * Missing keys take the default passed to each opt call.
     */
    public static VideoAdConfig parseFromJson(String jsonText) {
        // Resolves the database helper on the first call only; later calls reuse the static field.
        if (sCacheManager == null) {
            sCacheManager = DatabaseHelper.getInstance(InitManager.getInstance().getContext());
        }
        VideoAdConfig videoAdConfig = null;
        if (!TextUtils.isEmpty(jsonText)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                JSONArray unitsJsonArray = jsonObject.optJSONArray(DebugLog.decodeString(""));
                if (unitsJsonArray != null) {
                    // Only index 0 is read; any further units in the array are ignored.
                    JSONObject videoAdUnitJson = unitsJsonArray.optJSONObject(VALUE_ZERO);
                    if (videoAdUnitJson != null) {
                        String unitId = videoAdUnitJson.optString(DebugLog.decodeString(""));
                        // An empty unit id ends parsing here with a null result, and the shared
                        // text is left untouched.
                        if (!TextUtils.isEmpty(unitId)) {
                            videoAdConfig = new VideoAdConfig();
                            // The unit's own rule array is handed to FrequencyRule.parseList, and
                            // whatever it returns is stored as is.
                            List<FrequencyRule> units = FrequencyRule.parseList(videoAdUnitJson.optJSONArray(DebugLog.decodeString("")));
                            videoAdConfig.setUnitId(unitId);
                            videoAdConfig.setUnits(units);
                            videoAdConfig.sourceType = videoAdUnitJson.optInt(DebugLog.decodeString(""));
                            // Clamps non-positive values to 1: 0 and -4 both become 1, while 3
                            // stays 3.
                            int minPlayTimes = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            if (minPlayTimes <= VALUE_ZERO) {
                                minPlayTimes = VALUE_ONE;
                            }
                            videoAdConfig.minPlayTimes = minPlayTimes;
                            int skipType = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            // Only negative values are replaced, so an explicit 0 survives; -2
                            // becomes 1.
                            if (skipType < VALUE_ZERO) {
                                skipType = VALUE_ONE;
                            }
                            videoAdConfig.skipType = skipType;
                            videoAdConfig.loopCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), 5);
                            videoAdConfig.setRatio(videoAdUnitJson.optDouble(DebugLog.decodeString(""), 1.0));
                            videoAdConfig.setShowCloseBtn(videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_TWO));
                            videoAdConfig.minCloseTime = videoAdUnitJson.optInt(DebugLog.decodeString(""), 5);
                            // A missing end-card type defaults to 1 here but to 2 in
                            // parseFromObject.
                            videoAdConfig.endCardType = videoAdUnitJson.optInt(DebugLog.decodeString(""), 1);
                            videoAdConfig.showType = videoAdUnitJson.optInt(DebugLog.decodeString(""), 2);
                            videoAdConfig.countdown = videoAdUnitJson.optInt(DebugLog.decodeString(""), 3);
                            videoAdConfig.bufferSize = videoAdUnitJson.optInt(DebugLog.decodeString(""), 80);
                            videoAdConfig.maxBuffer = videoAdUnitJson.optInt(DebugLog.decodeString(""), 100);
                            // Only this parser reads the mute value; parseFromObject leaves the
                            // field at 0.
                            videoAdConfig.isMute = videoAdUnitJson.optInt(DebugLog.decodeString(""), 0);
                            // Unlike the surrounding keys, this one is read from the outer
                            // response object, not from the unit.
                            videoAdConfig.setExpireTime(jsonObject.optLong(DebugLog.decodeString("")));
                            videoAdConfig.cacheCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                            videoAdConfig.skipCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                            videoAdConfig.sessionId = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                            videoAdConfig.networkLimit = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_TWO);
                            videoAdConfig.rewardCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                            videoAdConfig.mode = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            videoAdConfig.retryCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                            videoAdConfig.playCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                            videoAdConfig.closeCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                            videoAdConfig.maxDuration = videoAdUnitJson.optInt(DebugLog.decodeString(""), 20);
                            videoAdConfig.percent = videoAdUnitJson.optInt(DebugLog.decodeString(""), 70);
                            videoAdConfig.adSourceFlag = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                            videoAdConfig.rate = videoAdUnitJson.optDouble(DebugLog.decodeString(""), 1.0);
                            videoAdConfig.pageCount = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_TWO);
                            videoAdConfig.rateAlt = videoAdUnitJson.optDouble(DebugLog.decodeString(""), 1.0);
                            String shareTxt = videoAdUnitJson.optString(DebugLog.decodeString(""));
                            // Updates the static shared text for all instances. A missing key
                            // stores the empty string that optString returns.
                            setSharedText(shareTxt);
                            JSONArray networkTypesJson = videoAdUnitJson.optJSONArray(DebugLog.decodeString(""));
                            ArrayList<Integer> networkTypes = new ArrayList<Integer>();
                            // A non-integer element makes getInt throw. This inner catch keeps the
                            // parse going, but setNetworkTypes is then skipped and the list stays
                            // null.
                            try {
                                if (networkTypesJson != null) {
                                    for (int i = 0; i < networkTypesJson.length(); i++) {
                                        networkTypes.add(networkTypesJson.getInt(i));
                                    }
                                } else {
                                    networkTypes.add(VALUE_FOUR);
                                    networkTypes.add(VALUE_SIX);
                                }
                                videoAdConfig.setNetworkTypes(networkTypes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int playType = videoAdUnitJson.optInt(DebugLog.decodeString(""), 0);
                            // Missing, zero or negative values all become 3, while 2 stays 2.
                            videoAdConfig.playType = playType > 0 ? playType : 3;
                            // only 1 and 2 are accepted
                            int orientation = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            // For example, 5 and -1 are both replaced by 1, while 2 is kept.
                            if (orientation > VALUE_TWO || orientation <= VALUE_ZERO) {
                                orientation = VALUE_ONE;
                            }
                            videoAdConfig.orientation = orientation;
                            // 1 when a random draw exceeds the ratio, otherwise 0
                            videoAdConfig.setRandomFlag(videoAdConfig.getRatio() == 1.0 || !(new Random().nextDouble() > videoAdConfig.getRatio()) ? VALUE_ZERO : VALUE_ONE);
                            videoAdConfig.setRuleId(videoAdUnitJson.optString(DebugLog.decodeString("")));
                            videoAdConfig.setSliceCount(videoAdUnitJson.optInt(DebugLog.decodeString(""), 10));
                            videoAdConfig.setTimeout(videoAdUnitJson.optInt(DebugLog.decodeString(""), 60));
                            videoAdConfig.setTagUrl(videoAdUnitJson.optString(DebugLog.decodeString("")));
                            videoAdConfig.lastAction = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                            videoAdConfig.rewardMode = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            // Must be assigned before setHtmlTemplate below, since that setter
                            // falls back to this key.
                            videoAdConfig.cacheKey = videoAdUnitJson.optString(DebugLog.decodeString(""), "");
                            // Goes through setFileVersion so that non-positive versions become 1.
                            videoAdConfig.setFileVersion(videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE));
                            videoAdConfig.packageName = videoAdUnitJson.optString(DebugLog.decodeString(""), "");
                            videoAdConfig.rewardPercent = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            videoAdConfig.setHtmlTemplate(videoAdUnitJson.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
                            videoAdConfig.adType = videoAdUnitJson.optInt(DebugLog.decodeString(""), VALUE_ONE);
                            videoAdConfig.expireSeconds = videoAdUnitJson.optInt(DebugLog.decodeString(""), 60);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoAdConfig;
    }

    public final void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    private void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setUnits(List<FrequencyRule> units) {
        this.units = units;
    }

    /**
     * Reads the settings from an already parsed object, with no unit-array wrapper and no unit-id
     * check, so any non-null object yields a config. Null input gives null. The unit id and the
     * shared text are not set here. An exception partway through returns the partly filled config.
     */
    public static VideoAdConfig parseFromObject(JSONObject jsonObject) {
        VideoAdConfig videoAdConfig = null;
        if (jsonObject != null) {
            try {
                videoAdConfig = new VideoAdConfig();
                JSONArray unitsArray = jsonObject.optJSONArray(DebugLog.decodeString(""));
                List<FrequencyRule> units = FrequencyRule.parseList(unitsArray);
                videoAdConfig.setUnits(units);
                videoAdConfig.sourceType = jsonObject.optInt(DebugLog.decodeString(""));
                int minPlayTimes = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                if (minPlayTimes <= VALUE_ZERO) {
                    minPlayTimes = VALUE_ONE;
                }
                videoAdConfig.minPlayTimes = minPlayTimes;
                int skipType = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                if (skipType < VALUE_ZERO) {
                    skipType = VALUE_ONE;
                }
                videoAdConfig.skipType = skipType;
                videoAdConfig.loopCount = jsonObject.optInt(DebugLog.decodeString(""), 5);
                videoAdConfig.setRatio(jsonObject.optDouble(DebugLog.decodeString(""), 1.0));
                videoAdConfig.setShowCloseBtn(jsonObject.optInt(DebugLog.decodeString(""), VALUE_TWO));
                videoAdConfig.minCloseTime = jsonObject.optInt(DebugLog.decodeString(""), 5);
                // A missing end-card type defaults to 2 here, unlike 1 in parseFromJson.
                videoAdConfig.endCardType = jsonObject.optInt(DebugLog.decodeString(""), 2);
                videoAdConfig.showType = jsonObject.optInt(DebugLog.decodeString(""), 2);
                videoAdConfig.countdown = jsonObject.optInt(DebugLog.decodeString(""), 3);
                videoAdConfig.bufferSize = jsonObject.optInt(DebugLog.decodeString(""), 80);
                videoAdConfig.maxBuffer = jsonObject.optInt(DebugLog.decodeString(""), 100);
                videoAdConfig.setExpireTime(jsonObject.optLong(DebugLog.decodeString("")));
                videoAdConfig.cacheCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                videoAdConfig.skipCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                videoAdConfig.sessionId = jsonObject.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                videoAdConfig.networkLimit = jsonObject.optInt(DebugLog.decodeString(""), VALUE_TWO);
                videoAdConfig.rewardCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                videoAdConfig.mode = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                videoAdConfig.retryCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                videoAdConfig.playCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                videoAdConfig.closeCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                videoAdConfig.maxDuration = jsonObject.optInt(DebugLog.decodeString(""), 20);
                videoAdConfig.adSourceFlag = jsonObject.optInt(DebugLog.decodeString(""), VALUE_NEG_ONE);
                videoAdConfig.rate = jsonObject.optDouble(DebugLog.decodeString(""), 1.0);
                videoAdConfig.pageCount = jsonObject.optInt(DebugLog.decodeString(""), VALUE_TWO);
                videoAdConfig.rateAlt = jsonObject.optDouble(DebugLog.decodeString(""), 1.0);
                // The percent is read here with the same default of 70 as in parseFromJson.
                videoAdConfig.percent = jsonObject.optInt(DebugLog.decodeString(""), 70);
                JSONArray networkTypesJson = jsonObject.optJSONArray(DebugLog.decodeString(""));
                ArrayList<Integer> networkTypes = new ArrayList<Integer>();
                // Same fallback and failure handling as in parseFromJson: an absent list gives 4
                // and 6, and a bad element leaves networkTypes null.
                try {
                    if (networkTypesJson != null) {
                        for (int i = 0; i < networkTypesJson.length(); i++) {
                            networkTypes.add(networkTypesJson.getInt(i));
                        }
                    } else {
                        networkTypes.add(VALUE_FOUR);
                        networkTypes.add(VALUE_SIX);
                    }
                    videoAdConfig.setNetworkTypes(networkTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike parseFromJson, an explicit 0 or negative play type is kept; only a
                // missing key gives 3.
                videoAdConfig.playType = jsonObject.optInt(DebugLog.decodeString(""), 3);
                // only 1 and 2 are accepted
                int orientation = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                if (orientation > VALUE_TWO || orientation <= VALUE_ZERO) {
                    orientation = VALUE_ONE;
                }
                videoAdConfig.orientation = orientation;
                // 1 when a random draw exceeds the ratio, otherwise 0
                videoAdConfig.setRandomFlag(videoAdConfig.ratio == 1.0 || !(new Random().nextDouble() > videoAdConfig.ratio) ? VALUE_ZERO : VALUE_ONE);
                videoAdConfig.ruleId = jsonObject.optString(DebugLog.decodeString(""));
                videoAdConfig.sliceCount = jsonObject.optInt(DebugLog.decodeString(""), 10);
                videoAdConfig.timeout = jsonObject.optInt(DebugLog.decodeString(""), 60);
                videoAdConfig.tagUrl = jsonObject.optString(DebugLog.decodeString(""));
                videoAdConfig.lastAction = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ZERO);
                videoAdConfig.rewardMode = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                // Assigned before setHtmlTemplate for the same fallback reason as in
                // parseFromJson.
                videoAdConfig.cacheKey = jsonObject.optString(DebugLog.decodeString(""), "");
                videoAdConfig.setFileVersion(jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE));
                videoAdConfig.packageName = jsonObject.optString(DebugLog.decodeString(""), "");
                videoAdConfig.rewardPercent = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                videoAdConfig.setHtmlTemplate(jsonObject.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
                videoAdConfig.adType = jsonObject.optInt(DebugLog.decodeString(""), VALUE_ONE);
                videoAdConfig.expireSeconds = jsonObject.optInt(DebugLog.decodeString(""), 60);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return videoAdConfig;
    }

    /**
     * Returns the value stored by the latest parseFromJson call that reached a non-empty unit id,
     * or null before any such call.
     */
    public static String getSharedText() {
        return sSharedText;
    }

    private String getTagUrl() {
        return tagUrl;
    }

    private int getSliceCount() {
        return sliceCount;
    }

    private int getTimeout() {
        return timeout;
    }

    private ArrayList<Integer> getNetworkTypes() {
        return networkTypes;
    }

    private int getSkipCount() {
        return skipCount;
    }

    private int getPlayCount() {
        return playCount;
    }

    private int getLastAction() {
        return lastAction;
    }

    private int getRewardMode() {
        return rewardMode;
    }

    private String getCacheKey() {
        return cacheKey;
    }

    private String getPackageName() {
        return packageName;
    }

    private int getRewardPercent() {
        return rewardPercent;
    }

    private int getCountdown() {
        return countdown;
    }

    private int getBufferSize() {
        return bufferSize;
    }

    private int getMinPlayTimes() {
        return minPlayTimes;
    }

    private int getLoopCount() {
        return loopCount;
    }

    private double getRatio() {
        return ratio;
    }

    private int getShowCloseBtn() {
        return showCloseBtn;
    }

    private int getSourceType() {
        return sourceType;
    }

    private long getExpireTime() {
        return expireTime;
    }

    private String getUnitId() {
        return unitId;
    }

    private double getRate() {
        return rate;
    }

    private int getPlayType() {
        return playType;
    }

    private int getRetryMode() {
        return retryMode;
    }

    public final int getSkipType() {
        return skipType;
    }

    /**
     * Sets 1, the value the parsers use for a missing or negative skip type.
     */
    public final void setSkipType() {
        this.skipType = VALUE_ONE;
    }

    /**
     * Sets 1, while a missing key parses to 5.
     */
    public final void setLoopCount() {
        this.loopCount = VALUE_ONE;
    }

    public final int getMinCloseTime() {
        return minCloseTime;
    }

    /**
     * Sets 1, while a missing key parses to 5.
     */
    public final void setMinCloseTime() {
        this.minCloseTime = VALUE_ONE;
    }

    public final int getEndCardType() {
        return endCardType;
    }

    /**
     * Sets 1; the parse default is 1 or 2 depending on which parser ran.
     */
    public final void setEndCardType() {
        this.endCardType = VALUE_ONE;
    }

    public final void setSourceType() {
        this.sourceType = VALUE_ONE;
    }

    public final List<FrequencyRule> getUnits() {
        return units;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final double getRateAlt() {
        return rateAlt;
    }

    public final int getOrientation() {
        return orientation;
    }

    /**
     * Sets 1, the value orientation clamping falls back to.
     */
    public final void setOrientation() {
        this.orientation = VALUE_ONE;
    }

    public final String getRuleId() {
        return ruleId;
    }

    /**
     * Sets 3, the same value a missing play type parses to.
     */
    public final void setPlayType() {
        this.playType = 3;
    }

    public final int getPercent() {
        return percent;
    }

    /**
     * Back to 70, which matches the field and parse defaults.
     */
    public final void resetPercent() {
        this.percent = 70;
    }

    public final int getAdType() {
        return adType;
    }

    public final int getExpireSeconds() {
        return expireSeconds;
    }

    /**
     * Sets 3, the field and parse default.
     */
    public final void setCountdown() {
        this.countdown = 3;
    }

    /**
     * Sets 80, the field and parse default.
     */
    public final void setBufferSize() {
        this.bufferSize = 80;
    }

    public final int getMaxBuffer() {
        return maxBuffer;
    }

    /**
     * Sets 100, the field and parse default.
     */
    public final void setMaxBuffer() {
        this.maxBuffer = 100;
    }

    public final int getMute() {
        return isMute;
    }

    /**
     * Sets 0, the field default and the value parseFromJson uses for a missing key.
     */
    public final void setMute() {
        this.isMute = VALUE_ZERO;
    }

    /**
     * Sets 1, the value clamping in both parsers falls back to.
     */
    public final void setMinPlayTimes() {
        this.minPlayTimes = VALUE_ONE;
    }

    /**
     * True only when the list exists, is non-empty and holds the value. The int argument is boxed,
     * so contains compares by value: with the list 4, 6 it gives true for 6 and false for 5.
     */
    private boolean containsAdType(int adSource) {
        if (networkTypes != null && networkTypes.size() > 0) {
            return networkTypes.contains(adSource);
        }
        return false;
    }

    private void setAdSourceFlag(int adSourceFlag) {
        this.adSourceFlag = adSourceFlag;
    }

    private void setRetryMode(int retryMode) {
        this.retryMode = retryMode;
    }

    private void setAdType(int adType) {
        this.adType = adType;
    }

    private void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    private void setLastAction(int lastAction) {
        this.lastAction = lastAction;
    }

    private void setRewardMode(int rewardMode) {
        this.rewardMode = rewardMode;
    }

    private void setFileVersion(int fileVersion) {
        // Non-positive versions become 1: 0 and -3 give 1, while 2 stays 2.
        if (fileVersion <= VALUE_ZERO) {
            this.fileVersion = VALUE_ONE;
        } else {
            this.fileVersion = fileVersion;
        }
    }

    private void setRewardPercent(int rewardPercent) {
        this.rewardPercent = rewardPercent;
    }

    private void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    private void setShowCloseBtn(int showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    // Without a configured flag, sources 94 and 287 map to fixed values.
    private int resolveAdSource(int adSource) {
        // With adSourceFlag at -1, source 94 yields 2, source 287 yields 3, and any other source
        // such as 100 yields -1. Once the flag holds a value such as 5, every source yields 5.
        if (adSourceFlag == VALUE_NEG_ONE) {
            if (adSource == 94) {
                return VALUE_TWO;
            }
            if (adSource == 287) {
                return 3;
            }
        }
        return adSourceFlag;
    }

    private void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
