/*
 * Decides whether an ad offer is currently capped, using timestamps kept per ad id. The click and
 * impression checks add a stored per-ad offset to the offer's load time and compare the sum with
 * the current time. The placement check needs both capConfig, filled by parseCapConfig, and an
 * error record left by recordError. It then looks up a duration by the offer's rank index and the
 * error's platform code.
 */
package com.anythink.core.common;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdOffer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ImpressionCapCache {
    public static String defaultValue = "";
    private static volatile ImpressionCapCache instance;
    /**
     * Maps an ad id to the platform code and time of the latest error that recordError accepted.
     */
    public Map<String, CappedRecord> errorRecords = new ConcurrentHashMap<>(5);
    /**
     * Maps a rank index, stored as a string, to a platform code and then to a duration added to an
     * error timestamp. The field is null until parseCapConfig runs.
     */
    public Map<String, Map<String, Long>> capConfig;
    public ConcurrentHashMap<String, Long> impressionTimes = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Long> clickTimes = new ConcurrentHashMap<>();

    private ImpressionCapCache() {
    }

    public static ImpressionCapCache getInstance() {
        if (instance == null) {
            synchronized (ImpressionCapCache.class) {
                if (instance == null) {
                    instance = new ImpressionCapCache();
                }
            }
        }
        return instance;
    }

    /**
     * Offers at level 7 and offers with a load end time of 0 are never capped, and a missing
     * offset counts as 0. Example: with load end 1000 and offset 500, at time 1400 the sum 1500 is
     * not below now, so the offer is capped; at time 1600 it is not.
     */
    public final boolean isClickCapped(AdOffer offer) {
        long clickTime;
        if (offer.getOfferLevel() == 7) {
            return false;
        }
        boolean z = true;
        if (offer.getLoadEndTime() == 0) {
            return false;
        }
        if (clickTimes.get(offer.getAdId()) != null) {
            clickTime = clickTimes.get(offer.getAdId());
        } else {
            clickTime = 0;
        }
        if (offer.getLoadEndTime() + clickTime < System.currentTimeMillis()) {
            z = false;
        }
        return z;
    }

    /**
     * Uses the same rule as isClickCapped, but with the load start time and impressionTimes, and
     * with no level exemption.
     */
    public final boolean isImpressionCapped(AdOffer adOffer) {
        long showTime;
        if (adOffer.getLoadStartTime() == 0) {
            return false;
        }
        boolean z = true;
        if (impressionTimes.get(adOffer.getAdId()) != null) {
            showTime = impressionTimes.get(adOffer.getAdId());
        } else {
            showTime = 0;
        }
        if (adOffer.getLoadStartTime() + showTime < System.currentTimeMillis()) {
            z = false;
        }
        return z;
    }

    public final boolean isPlacementCapped(int i, PlacementConfig placementConfig, AdOffer adOffer) {
        boolean z = false;
        if (this.capConfig == null) {
            return false;
        }
        List<Integer> typeList = placementConfig.getTypeList();
        if (typeList.size() == 0) {
            return false;
        }
        String adId = adOffer.getAdId();
        CappedRecord capped = this.errorRecords.get(adId);
        if (capped == null) {
            return false;
        }
        // 1, 3-7 map to type 3, 8 maps to type 2, everything else to type 1
        int i2 = i != 1 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? 1 : 3 : 3 : 3 : 3 : 3 : 3;
        // This is applied after the ternary, so 8 maps to type 2. For example, 2 or 9 fall through
        // to type 1.
        if (i == 8) {
            i2 = 2;
        }
        if (!typeList.contains(Integer.valueOf(i2))) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            return false;
        }
        int rankIndex = adOffer.getRankIndex();
        Map<String, Long> map = this.capConfig.get(String.valueOf(rankIndex));
        if (map == null) {
            return false;
        }
        Long l = map.get(capped.platformCode);
        if (l == null) {
            return false;
        }
        // Example: an error at 10000 with a configured 5000 stays capped up to and including time
        // 15000.
        if (l + capped.timestamp >= System.currentTimeMillis()) {
            z = true;
        }
        return z;
    }

    public final void parseCapConfig(String json) {
        // The map is replaced before parsing. Bad JSON therefore leaves capConfig empty rather
        // than null, and isPlacementCapped then returns false at the rank lookup.
        this.capConfig = new ConcurrentHashMap(3);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> itRank = jsonObject.keys();
            while (itRank.hasNext()) {
                try {
                    String keyRank = itRank.next();
                    // A rank whose value is not an object gives null here, so the keys() call
                    // throws and the catch below skips only that rank.
                    JSONObject jsonCaps = jsonObject.optJSONObject(keyRank);
                    HashMap<String, Long> mapTemp = new HashMap(3);
                    Iterator<String> itPlat = jsonCaps.keys();
                    while (itPlat.hasNext()) {
                        try {
                            String previousPlatKey = itPlat.next();
                            // A platform value that cannot be read as a long is skipped on its
                            // own. For example, {"0":{"p":5000}} yields rank "0" mapped to p=5000.
                            mapTemp.put(previousPlatKey, jsonCaps.getLong(previousPlatKey));
                        } catch (Throwable th) {
                        }
                    }
                    this.capConfig.put(keyRank, mapTemp);
                } catch (Throwable th) {
                }
            }
        } catch (Throwable th) {
        }
    }

    private void recordClick(String adId, long timestamp) {
        clickTimes.put(adId, timestamp);
    }

    public final void recordError(String adId, long timestamp, AdError adError) {
        // Only errors whose code equals this decoded constant are recorded; other errors leave the
        // map unchanged.
        if (TextUtils.equals(adError.getCode(), StringDecoder2.decodeString(""))) {
            CappedRecord existRecord = (CappedRecord) errorRecords.get(adId);
            if (existRecord == null) {
                existRecord = new CappedRecord();
            }
            // An existing record is overwritten, so only the latest platform code and time for
            // each ad are kept.
            existRecord.platformCode = adError.getPlatformCode();
            existRecord.timestamp = timestamp;
            errorRecords.put(adId, existRecord);
        }
    }

    public final void recordImpression(String adId, long timestamp) {
        impressionTimes.put(adId, timestamp);
    }

    public static final class CappedRecord {
        public String platformCode;
        public long timestamp;

    }
}
