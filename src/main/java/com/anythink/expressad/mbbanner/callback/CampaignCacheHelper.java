/*
 * Keeps a capped list of key/value records per key in the shared static map CacheStore.typeListsI,
 * and merges a Campaign with a supplementary JSON string. cacheCampaigns turns each campaign into
 * an AdRecord through appendCapped, which drops the oldest entries so that a list built this way
 * holds at most 20. loadCachedJson reads the same map back as a JSON array. mergeCampaign is
 * separate from the cache. It round-trips the Campaign through JSON and picks one of two paths
 * depending on whether the input contains a decoded marker: appending padding parameters to the
 * param string, or overwriting Campaign fields with every top-level JSON field.
 */
package com.anythink.expressad.mbbanner.callback;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.cache.CacheStore;
import com.anythink.expressad.foundation.common.record.AdRecord;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.StringUtils2;
import com.anythink.expressad.foundation.util.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Campaign 缓存与合并辅助类。
 * <p>
 * 提供把 Campaign 记录按 key 缓存到 {@code CacheStore.typeListsI}（每个 key 最多保留 20 条）的能力，
 * 并实现 Campaign 对象与补充 JSON 的合并。
 */
public class CampaignCacheHelper {
    private static final String EMPTY = "";

    /**
     * Builds a JSON array with one object per cached record, in list order, so the oldest
     * surviving record comes first; each object stores the record key and value under two decoded
     * field names. The result stays EMPTY when the map is null, the unit is blank or absent, the
     * list is empty, or any exception is thrown while building.
     */
    private static String loadCachedJson(String unit) {
        String str = EMPTY;
        try {
            Map<String, List<AdRecord>> all = CacheStore.typeListsI;
            if (all != null && StringUtils2.isNotBlank(unit) && all.containsKey(unit)) {
                List<AdRecord> list = all.get(unit);
                if (list != null && list.size() > 0) {
                    JSONArray arr = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject item = new JSONObject();
                        AdRecord adcache = list.get(i);
                        item.put(DebugLog.decodeString(""), adcache.getKey());
                        item.put(DebugLog.decodeString(""), adcache.getValue());
                        arr.put(item);
                    }
                    str = arr.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
        return str;
    }

    /**
     * Returns without touching the map when the map is null or there are no campaigns. A blank
     * unit passes this guard but stores nothing. An existing list is extended in place by
     * appendCapped and put back under the same key.
     */
    private static void cacheCampaigns(String unit, List<Campaign> campaigns) {
        Map<String, List<AdRecord>> all = CacheStore.typeListsI;
        if (all == null || campaigns == null || campaigns.size() <= 0) {
            return;
        }
        List<AdRecord> cached = null;
        if (StringUtils2.isNotBlank(unit)) {
            if (all.containsKey(unit)) {
                cached = all.get(unit);
                all.put(unit, appendCapped(cached, campaigns));
            } else {
                all.put(unit, appendCapped(new ArrayList(), campaigns));
            }
        }
        CacheStore.typeListsI = all;
    }

    /**
     * Declared static synchronized, so it locks on the class; the map reads and puts in
     * cacheCampaigns are outside this lock. Null campaigns are skipped, and a null list is
     * returned unchanged when there is nothing to add.
     */
    private static synchronized List<AdRecord> appendCapped(List<AdRecord> list, List<Campaign> additions) {
        if (additions != null && additions.size() > 0) {
            if (list == null) {
                list = new ArrayList();
            }
            for (Campaign campaign : additions) {
                if (campaign != null) {
                    AdRecord ca = new AdRecord(campaign.getRecordKey(), campaign.getRecordValue());
                    // Evicting index 0 before each add keeps the size at 20. Example: 19 cached
                    // records plus 3 campaigns: the first add reaches 20, then each of the next
                    // two evicts the oldest, leaving 20 with the two oldest originals gone.
                    if (list.size() >= 20) {
                        list.remove(0);
                    }
                    list.add(ca);
                }
            }
        }
        return list;
    }

    /**
     * Placeholder written into the serialized campaign when the new data lacks the decoded field.
     */
    private static String blankKey() {
        return EMPTY;
    }

    private static String blankValue() {
        return EMPTY;
    }

    /**
     * 合并 Campaign 与补充 JSON：把边距参数由像素换算为 dp 后追加到参数串，或用 JSON 字段覆盖 Campaign 字段。
     * 合并失败时返回原 Campaign。
     */
    public static Campaign mergeCampaign(String adJsonStr, Campaign campaign) {
        // Null or empty JSON returns the campaign untouched, so no JSON parsing happens on that
        // input.
        if (TextUtils.isEmpty(adJsonStr)) {
            return campaign;
        }
        Campaign campaign2 = campaign;
        if (TextUtils.isEmpty(adJsonStr) && campaign == null) {
            // 广告数据和ca都为空
            campaign2 = null;
        } else if (!adJsonStr.contains(DebugLog.decodeString(""))) {
            try {
                // Serializing and rebuilding yields a separate Campaign to modify; if fromJson
                // returns null, the passed campaign itself is modified instead.
                JSONObject bodyObj = Campaign.toJson(campaign);
                Campaign merged = Campaign.fromJson(bodyObj);
                if (merged == null) {
                    merged = campaign;
                }
                if (!TextUtils.isEmpty(adJsonStr)) {
                    String decryptImp = bodyObj.optString(DebugLog.decodeString(""));
                    if (!TextUtils.isEmpty(decryptImp)) {
                        merged.setExtra(decryptImp);
                    }
                    // Malformed JSON throws here and is swallowed by the Throwable handler below,
                    // so campaign2 stays the original campaign.
                    JSONObject adJsonObj = new JSONObject(adJsonStr);

                    JSONObject dataPT = adJsonObj.optJSONObject(AdConstants.KEY_PADDING);
                    if (dataPT != null) {
                        // 换算结果不使用；边距值缺失或无法解析时合并在此中断
                        String.valueOf(SystemUtils.pxToDip(InitManager.getInstance().getContext(),
                                Integer.valueOf(dataPT.getString(AdConstants.KEY_LEFT)).intValue()));
                        String.valueOf(SystemUtils.pxToDip(InitManager.getInstance().getContext(),
                                Integer.valueOf(dataPT.getString(AdConstants.KEY_RIGHT)).intValue()));
                    }
                    String tb = merged.getSourceValue();
                    merged.setDisplayValue(tb);
                    String imageSizeStr = merged.getParamString();
                    StringBuilder sb = new StringBuilder();

                    // For each padding key, appends a decoded separator, the key, a decoded
                    // delimiter and the value; left and right are parsed as integer pixels and
                    // converted with pxToDip. A non-numeric value throws, which abandons the merge
                    // and returns the original campaign.
                    if (dataPT != null) {
                        Iterator<String> keys = dataPT.keys();
                        while (keys.hasNext()) {
                            sb.append(DebugLog.decodeString(""));
                            String key = keys.next();
                            String value = dataPT.optString(key);
                            if (AdConstants.KEY_LEFT.equals(key) || AdConstants.KEY_RIGHT.equals(key)) {
                                int px = Integer.valueOf(value).intValue();
                                value = String
                                        .valueOf(SystemUtils.pxToDip(InitManager.getInstance().getContext(), px));
                            }
                            sb.append(key).append(DebugLog.decodeString("")).append(value);
                        }
                        merged.setParamString(imageSizeStr + sb);
                    }
                }
                // Reached only when nothing above threw.
                campaign2 = merged;
            } catch (Throwable th) {
            }
        } else {
            // Overwrite path, taken when the input contains the decoded marker.
            JSONObject baseObj;
            JSONObject newData;
            try {
                baseObj = Campaign.toJson(campaign);
                newData = new JSONObject(adJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
                // If serializing the campaign or parsing the input fails, the original campaign is
                // returned.
                return campaign;
            }
            try {
                if (!newData.has(DebugLog.decodeString(""))) {
                    // 新数据缺少该字段时，把旧数据中的该字段置空
                    baseObj.put(DebugLog.decodeString(""), blankKey());
                }
            } catch (Exception e) {
            }
            try {
                // Copies every top-level field of the new data over the serialized campaign as a
                // string, so the new values win on every key they share.
                Iterator<String> keys2 = newData.keys();
                while (keys2.hasNext()) {
                    String key2 = keys2.next();
                    baseObj.put(key2, newData.getString(key2));
                }
                Campaign merged = Campaign.fromJson(baseObj);
                String decryptImp2 = baseObj.optString(DebugLog.decodeString(""));
                if (!TextUtils.isEmpty(decryptImp2)) {
                    merged.setExtra(decryptImp2);
                }
                // Returns the rebuilt campaign; a JSONException while copying falls through to
                // return the original campaign.
                return merged;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return campaign2;
    }

    /**
     * Holds no state, so calling it has no effect.
     */
    public static void reset() {
    }
}
