/*
 * Supports splash ads in three ways: it keeps a short history of served campaigns per list name,
 * merges JSON from another source into a local Campaign, and builds position JSON. saveToCache and
 * appendToCache write request-id and campaign-id pairs into the shared CacheStore.typeLists map,
 * and getCachedListJson reads that same map back as a JSON array string. buildPositionJson writes
 * x and y in pixels under AdConstants.keyPosition. mergeCampaign reads that same object and
 * converts x and y back to dip before appending them to the campaign's location parameters. All
 * members are static, and the only shared state is CacheStore.typeLists.
 */
package com.anythink.expressad.splash.util;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.cache.CacheStore;
import com.anythink.expressad.foundation.common.record.AdRecord;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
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
 * 开屏工具类
 * 
 */
public class SplashHelper {
    private static final String TAG = "";

    private static String getDefaultValue() {
        return "";
    }

    private static String getFallbackValue() {
        return "";
    }
    /**
     * Returns an empty string, never null, in any of these cases: the map is missing, the name is
     * blank or absent, the list is empty, or building the JSON throws. Otherwise each record
     * becomes an object holding its request id and campaign id, oldest first.
     */
    private static String getCachedListJson(String listName) {
        String cachedJson = "";
        try {
            Map<String, List<AdRecord>> cachedLists = CacheStore.typeLists;
            if (cachedLists == null || !StringUtils2.isNotBlank(listName) || !cachedLists.containsKey(listName)) {
                return cachedJson;
            }

            List<AdRecord> cachedList = cachedLists.get(listName);
            if (cachedList != null && cachedList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < cachedList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    AdRecord item = cachedList.get(i);
                    jsonObject.put(DebugLog.decodeString(""), item.getRequestId());
                    jsonObject.put(DebugLog.decodeString(""), item.getCampaignId());
                    jsonArray.put(jsonObject);
                }
                cachedJson = jsonArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedJson;
    }


    /**
     * Nothing is written for a null map or an empty campaign list. A blank listName skips the
     * write. The map is changed in place, so the final assignment stores the same reference back.
     */
    private static void saveToCache(String listName, List<Campaign> campaigns) {

        Map<String, List<AdRecord>> cachedLists = CacheStore.typeLists;

        if (cachedLists == null || campaigns == null || campaigns.size() <= 0) {
            return;
        }
        if (StringUtils2.isNotBlank(listName)) {
            if (cachedLists.containsKey(listName)) {
                cachedLists.put(listName, appendToCache(cachedLists.get(listName), campaigns));
            } else {
                cachedLists.put(listName, appendToCache(new ArrayList<AdRecord>(), campaigns));
            }
        }
        CacheStore.typeLists = cachedLists;
    }

    /**
     * Being static synchronized, this locks on the SplashHelper class object for the whole append.
     */
    private static synchronized List<AdRecord> appendToCache(List<AdRecord> cachedList, List<Campaign> campaigns) {
        if (campaigns == null || campaigns.size() <= 0) {
            return cachedList;
        }
        if (cachedList == null) {
            cachedList = new ArrayList<>();
        }
        for (Campaign campaign : campaigns) {
            if (campaign != null) {
                AdRecord adRecord = new AdRecord(campaign.getRequestId(), campaign.getCampaignId());
                // The list is capped at 20 by dropping the oldest entry before each add once it is
                // full. For example, 19 records plus 3 campaigns: the first add reaches 20, and
                // the next two each evict one, ending at 20 with the two oldest gone. Null
                // campaigns are skipped and take no slot.
                if (cachedList.size() >= 20) {
                    cachedList.remove(0);
                }
                cachedList.add(adRecord);
            }
        }
        return cachedList;
    }
    /**
     * Logs and returns early on a null context or an empty list. Otherwise it checks each non-null
     * campaign's package name against installed packages.
     */
    private static void preloadFiles(Context context, List<Campaign> campaigns) {
        DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
        if (context == null || campaigns == null || campaigns.size() == 0) {
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
            return;
        }
        for (int i = 0; i < campaigns.size(); i++) {
            Campaign campaign = campaigns.get(i);
            if (campaign != null) {
                SystemUtils.isPackageInstalled(context, campaign.getPackageName());
            }
        }
    }
    /**
     * Returns localCampaign unchanged when ncsStr is empty. Otherwise ncsStr is parsed as JSON,
     * and whether it contains a marker substring decides between a position merge and a full key
     * overlay.
     */
    public static Campaign mergeCampaign(String ncsStr, Campaign localCampaign) {
        Campaign campaign = localCampaign;
        if (TextUtils.isEmpty(ncsStr)) {
            return localCampaign;
        }
        if (TextUtils.isEmpty(ncsStr) && campaign == null) {
            campaign = null;
        } else {
            // Position merge: it normally edits a copy made by a toJson/fromJson round trip, but
            // edits the original itself if fromJson returns null. Any Throwable, such as a
            // non-numeric x or y, leaves campaign as localCampaign.
            if (!ncsStr.contains(DebugLog.decodeString(""))) {
                try {
                    JSONObject oldJson = Campaign.toJson(campaign);
                    Campaign localCampaignCopy = Campaign.fromJson(oldJson);
                    if (localCampaignCopy == null) {
                        localCampaignCopy = campaign;
                    }
                    if (!TextUtils.isEmpty(ncsStr)) {
                        String extraData = oldJson.optString(DebugLog.decodeString(""));
                        if (!TextUtils.isEmpty(extraData)) {
                            localCampaignCopy.setExtraData(extraData);
                        }
                        String width = "";
                        String height = "";
                        JSONObject locationObj = new JSONObject(ncsStr).optJSONObject(AdConstants.keyPosition);

                        if (locationObj != null) {
                            width = String.valueOf(SystemUtils.pxToDip(InitManager.getInstance().getContext(), Integer.valueOf(locationObj.getString(AdConstants.keyX)).intValue()));
                            height = String.valueOf(SystemUtils.pxToDip(InitManager.getInstance().getContext(), Integer.valueOf(locationObj.getString(AdConstants.keyY)).intValue()));
                        }

                        // Current data is reset to the original data before location entries are
                        // appended.
                        localCampaignCopy.setCurrentData(localCampaignCopy.getOriginalData());

                        String totalLocaltion = localCampaignCopy.getLocationParams();
                        if (locationObj != null) {
                            Iterator<String> keysIterator = locationObj.keys();
                            StringBuilder builder = new StringBuilder();
                            // Each entry is written as separator, key, separator, value. Only x
                            // and y are converted from px to dip, and other values go in as
                            // strings. The entries are appended to the existing location params,
                            // so repeated merges accumulate.
                            while (keysIterator.hasNext()) {
                                builder.append(DebugLog.decodeString(""));
                                String key = keysIterator.next();
                                String value = locationObj.optString(key);
                                if (AdConstants.keyX.equals(key) || AdConstants.keyY.equals(key)) {
                                    value = String.valueOf(SystemUtils.pxToDip(InitManager.getInstance().getContext(), Integer.valueOf(value).intValue()));
                                }
                                builder.append(key).append(DebugLog.decodeString("")).append(value);
                            }
                            totalLocaltion = totalLocaltion + builder.toString();
                            localCampaignCopy.setLocationParams(totalLocaltion);
                        }
                    }
                    campaign = localCampaignCopy;
                } catch (Throwable e) {
                }

            } else {
                // Overlay merge: every top-level key of ncsStr replaces the same key in the
                // campaign's JSON. getString coerces each value to a string, and a new Campaign is
                // then built from the result. On a JSONException, campaign stays localCampaign.
                try {
                    JSONObject oldObj = Campaign.toJson(campaign);
                    JSONObject splashMerging = new JSONObject(ncsStr);
                    try {
                        // When ncsStr lacks this key, it is blanked in the old JSON, so the
                        // rebuilt campaign does not keep its previous value.
                        if (!splashMerging.has(DebugLog.decodeString(""))) {
                            oldObj.put(DebugLog.decodeString(""), "");
                        }
                    } catch (Exception e) {
                    }
                    Iterator<String> iterator = splashMerging.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = splashMerging.getString(key);
                        oldObj.put(key, value);
                    }
                    Campaign campaignMerging = Campaign.fromJson(oldObj);

                    // Extra data is set again after fromJson, taken from the merged JSON.
                    String extraData = oldObj.optString(DebugLog.decodeString(""));
                    if (!TextUtils.isEmpty(extraData)) {
                        campaignMerging.setExtraData(extraData);
                    }
                    campaign = campaignMerging;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return campaign;
    }

    /**
     * 构建位置信息的json
     * 
     * @param location
     *        位置类型，为4时坐标记为-999
     */
    public static String buildPositionJson(int location, float x, float y) {
        // Location 4 skips conversion entirely. Other locations convert x and y from dip to
        // pixels. Orientation is the raw Configuration int. The result wraps one keyPosition
        // object, the shape mergeCampaign reads. If a put fails, the partly filled object is still
        // serialized, at minimum as "{}".
        JSONObject totalObj = new JSONObject();

        try {
            JSONObject positionObj = new JSONObject();

            if (location == 4) {
                positionObj.put(AdConstants.keyX, -999);
                positionObj.put(AdConstants.keyY, -999);
            } else {
                positionObj.put(AdConstants.keyX, SystemUtils.dipToPx(InitManager.getInstance().getContext(), x));
                positionObj.put(AdConstants.keyY, SystemUtils.dipToPx(InitManager.getInstance().getContext(), y));
            }
            positionObj.put(AdConstants.keyLocation, location);
            int orientation = InitManager.getInstance().getContext().getResources().getConfiguration().orientation;
            positionObj.put(AdConstants.keyOrientation, orientation);
            positionObj.put(AdConstants.keyDensity, SystemUtils.getDensity(InitManager.getInstance().getContext()));
            totalObj.put(AdConstants.keyPosition, positionObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalObj.toString();
    }
    /**
     * Wraps value in a one-key JSON object and Base64-encodes its bytes in the platform default
     * charset. NO_WRAP keeps line breaks out of the output. Returns an empty string and logs an
     * error on any failure.
     */
    private static String encodeToBase64(int value) {
        String base64Encoded = "";
        try {
            JSONObject json = new JSONObject();
            json.put(DebugLog.decodeString(""), value);
            String jsonStr = json.toString();

            if (!TextUtils.isEmpty(jsonStr)) {
                base64Encoded = Base64.encodeToString(jsonStr.getBytes(), Base64.NO_WRAP);
            }
        } catch (Throwable e) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
        }

        return base64Encoded;
    }
}
