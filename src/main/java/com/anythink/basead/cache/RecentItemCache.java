/*
 * Keeps, for each key, a most-recent-first list of offer ids, held in memory and persisted as a
 * JSON array in preferences. recordItem loads the stored list the first time a key is used, trims
 * it to the placement's recent offer limit, puts the new offer id first and writes the whole list
 * back. getItems returns the list as an array, reading preferences when the key is not yet in
 * memory. Both share itemsByKey, so a list loaded by one is reused by the other.
 */
package com.anythink.basead.cache;

import strings.StringCombiner;

import decoder.StringDecoder2;

import android.content.Context;

import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.bidding.PlacementConfig;
import com.anythink.core.common.bidding.SettingsBase;
import com.anythink.core.common.stats.PreferenceHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class RecentItemCache {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private volatile static RecentItemCache instance;

    private RecentItemCache() {

    }

    public static RecentItemCache getInstance() {
        if (instance == null) {
            synchronized (RecentItemCache.class) {
                if (instance == null) {
                    instance = new RecentItemCache();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to StringCombiner.
     */
    public static String combineKeys(String key1, String key2) {
        return StringCombiner.combine(key1, key2);
    }

    public ConcurrentHashMap<String, ArrayList<String>> itemsByKey = new ConcurrentHashMap<>();

    /**
     * Synchronized on the singleton, so two records never change a list at the same time.
     */
    public final synchronized void recordItem(Context context, String itemKey, AdBaseModel model, SettingsBase settings) {
        // only models of source type 3 are recorded
        if (model.getSourceType() != 3) {
            return;
        }
        if (!(settings instanceof PlacementConfig)) {
            return;
        }
        // A limit of zero or less turns recording off.
        if (((PlacementConfig) settings).getRecentOfferLimit() <= 0) {
            return;
        }
        ArrayList<String> adArrayList = itemsByKey.get(itemKey);
        if (adArrayList == null) {
            adArrayList = new ArrayList<>();

            String adSourceIds = PreferenceHelper.getString(context, StringDecoder2.decodeString(""), itemKey, "");
            try {
                // Absent or unparseable stored data leaves the new list empty.
                JSONArray jsonArray = new JSONArray(adSourceIds);
                int length = jsonArray.length();
                if (length > 0) {
                    String tempAdsId;
                    for (int i = 0; i < length; i++) {
                        tempAdsId = jsonArray.optString(i);
                        adArrayList.add(tempAdsId);
                    }
                }
            } catch (Exception e) {
            }

            itemsByKey.put(itemKey, adArrayList);
        }

        // Drops the oldest id to make room: with limit 3, [a, b, c] plus d becomes [d, a, b].
        if (adArrayList.size() >= ((PlacementConfig) settings).getRecentOfferLimit()) {
            adArrayList.remove(adArrayList.size() - 1);
        }

        adArrayList.add(0, model.getOfferId());
        JSONArray jsonArray = new JSONArray(adArrayList);
        // Each record rewrites the full list to preferences.
        PreferenceHelper.putString(context, StringDecoder2.decodeString(""), itemKey, jsonArray.toString());
    }

    public final String[] getItems(Context context, String itemKey) {
        ArrayList<String> adArrayList = itemsByKey.get(itemKey);
        if (adArrayList == null) {
            String adSourceIds = PreferenceHelper.getString(context, StringDecoder2.decodeString(""), itemKey, "");
            try {
                JSONArray jsonArray = new JSONArray(adSourceIds);
                int length = jsonArray.length();
                if (length > 0) {
                    // A list is created only for a non-empty stored array, so an empty one returns
                    // null and is not cached.
                    adArrayList = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        adArrayList.add(jsonArray.optString(i));
                    }
                }
            } catch (Exception e) {
            }
        }
        if (adArrayList != null) {
            itemsByKey.put(itemKey, adArrayList);

            String[] tokens = new String[adArrayList.size()];
            adArrayList.toArray(tokens);
            return tokens;
        }
        // Null when nothing usable is stored for the key.
        return null;
    }
}
