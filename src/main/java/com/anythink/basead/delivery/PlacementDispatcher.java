/*
 * Chooses, preloads and gates ads for a placement using offers loaded from AdCache. getBestAdId
 * drops offers that AdRenderer reports unavailable and picks the one shown least, using
 * FrequencyCapper's records. loadAd and canShow apply the same gate before handing off to
 * AdRenderer: package blacklist, then cap, then cooldown. canShow skips the cap and cooldown for
 * new ads. Each public method reloads the placement config from AdCache on every call.
 */
package com.anythink.basead.delivery;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.tracking.AdRenderer;
import com.anythink.basead.preload.PreloadManager;
import com.anythink.basead.ui2.CapRecord;
import com.anythink.basead.ui2.OfferError;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.bidding.AdSourceConfig2;
import com.anythink.core.common.bidding.PlacementConfig2;
import com.anythink.core.common.config.InitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlacementDispatcher {

    private static PlacementDispatcher instance;

    private Context context;

    private PlacementDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PlacementDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PlacementDispatcher(context);
        }
        return instance;
    }

    public final String getBestAdId(String placementId) {
        AdCache adCache = AdCache.getInstance(context);
        PlacementConfig placementConfig = adCache.loadAd(placementId);
        if (placementConfig == null) {
            return "";
        }

        List<AdSourceConfig2> offerList = placementConfig.getOfferList();
        List<CapRecord> capRecords = new ArrayList<>();
        if (offerList != null && offerList.size() != 0) {
            // The loop walks backwards so that remove(i) only shifts entries already visited.
            // Unavailable offers are removed from the list that getOfferList returned.
            for (int i = offerList.size() - 1; i >= 0; i--) {
                AdSourceConfig2 adsource = offerList.get(i);

                AdRenderer.init();
                if (!AdRenderer.isAvailable(adsource, placementConfig.getLoadCountLimit(), placementConfig.getServerConfig())) {
                    offerList.remove(i);
                    continue;
                }

                capRecords.add(FrequencyCapper.getInstance(context).getCapRecord(adsource));
            }
            if (capRecords.size() == 0) {
                return "";
            }
            // Sorts by shownCount, lowest first. Collections.sort is stable and records were
            // collected in reverse list order, so ties go to the later offer. Example: offers
            // A(2), B(0), C(0) are collected as C, B, A, stay C, B, A after sorting, and C's adId
            // is returned.
            Collections.sort(capRecords, new Comparator<CapRecord>() {
                @Override
                public int compare(CapRecord o1, CapRecord o2) {
                    return Integer.valueOf(o1.shownCount).compareTo(Integer.valueOf(o2.shownCount));
                }
            });
            return capRecords.get(0).adId;
        } else {
            return "";
        }
    }

    public final void preloadAds(String placementId) {
        AdCache adCache = AdCache.getInstance(context);
        PlacementConfig placementConfig = adCache.loadAd(placementId);
        if (placementConfig == null) {
            return;
        }
        List<AdSourceConfig2> offers = placementConfig.getOfferList();
        if (offers == null) {
            return;
        }

        PlacementConfig2 placementConfig2 = placementConfig.getServerConfig();
        if (placementConfig2 == null) {
            return;
        }
        // Each offer gets a new AdCacheItem that shares only the server PlacementConfig2. Preloads
        // pass no callback, so their outcome is not reported here.
        int size = offers.size();
        AdCacheItem adCacheItem;
        AdRenderer.init();
        for (int i = 0; i < size; i++) {
            adCacheItem = new AdCacheItem();
            adCacheItem.placementConfig = placementConfig2;
            AdRenderer.preloadAd(placementId, true, offers.get(i), adCacheItem, null);
        }
    }

    public final AdSourceConfig2 getUnitSetting(String placementId, String extra) {
        AdCache adCache = AdCache.getInstance(context);
        PlacementConfig placementConfig = adCache.loadAd(placementId);
        if (placementConfig == null) {
            // Returns null when the placement has no cached config.
            return null;
        }
        return placementConfig.findOfferByKey(extra);
    }

    public final void loadAd(String placementId, AdSourceConfig2 adSource, AdCacheItem cacheItem, PreloadManager.Callback2 callback) {
        // The checks run in this order, so an ad that is both blacklisted and capped reports only
        // the blacklist error. Each rejection calls onError and returns without rendering, so
        // callback must be non-null.
        if (isBlacklisted(adSource)) {
            callback.onError(OfferError.create(DebugLog.decodeString(""), DebugLog.decodeString("")));
            return;
        }

        if (FrequencyCapper.getInstance(context).isCapReached(adSource)) {
            callback.onError(OfferError.create(DebugLog.decodeString(""), DebugLog.decodeString("")));
            return;
        }

        if (FrequencyCapper.getInstance(context).isInCooldown(adSource)) {
            callback.onError(OfferError.create(DebugLog.decodeString(""), DebugLog.decodeString("")));
            return;
        }

        AdRenderer.init();
        AdRenderer.renderAd(placementId, adSource, cacheItem, callback);
    }

    private static boolean isBlacklisted(AdSourceConfig2 adSource) {
        List<String> packageNames = InitManager.getInstance().getPackageNames();
        if (packageNames != null) {
            for (String packageName : packageNames) {
                // TextUtils.equals also treats two nulls as equal, so an ad with no package name
                // matches a null entry in the list.
                if (TextUtils.equals(adSource.getPackageName(), packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean canShow(AdSourceConfig2 adSource, AdCacheItem adCacheItem, boolean isNew) {
        if (context == null || adSource == null) {
            return false;
        }

        if (isBlacklisted(adSource)) {
            return false;
        }

        // New ads skip the cap and cooldown checks and only need AdRenderer readiness. Other ads
        // must pass both FrequencyCapper checks first.
        if (isNew) {
            AdRenderer.init();
            return AdRenderer.checkReady(adSource, adCacheItem);
        } else {
            if (!FrequencyCapper.getInstance(context).isCapReached(adSource) &&
                    !FrequencyCapper.getInstance(context).isInCooldown(adSource)) {
                AdRenderer.init();
                return AdRenderer.checkReady(adSource, adCacheItem);
            }
            return false;
        }
    }
}
