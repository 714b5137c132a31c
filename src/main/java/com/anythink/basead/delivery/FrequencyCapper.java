/*
 * Enforces a per-ad impression cap and a cooldown between showings, keeping one CapRecord per ad
 * id. getCapRecord is the one way records are obtained: it checks the in-memory map, then
 * CapStorage, then builds a fresh record, and it zeroes the count when the formatted date key
 * changes. isCapReached, isInCooldown and recordImpression all go through it, so they share the
 * same record object. recordImpression updates that record in memory and saves it later through
 * TaskExecutor.
 */
package com.anythink.basead.delivery;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.storage.CapStorage;
import com.anythink.basead.ui2.CapRecord;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdSourceConfig2;
import com.anythink.core.common.task.TaskExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public final class FrequencyCapper {

    /**
     * Created on the first getInstance call; later calls ignore their Context and return this
     * instance.
     */
    private static FrequencyCapper instance;

    private Context context;

    private SimpleDateFormat dateFormat;

    /**
     * Once an ad id is in this map, getCapRecord never reads CapStorage for it again, so this map
     * holds the live counts.
     */
    private ConcurrentHashMap<String, CapRecord> capRecords = new ConcurrentHashMap<>();

    private FrequencyCapper(Context context) {
        this.context = context.getApplicationContext();
        dateFormat = new SimpleDateFormat(DebugLog.decodeString(""));
    }

    public static FrequencyCapper getInstance(Context context) {
        if (instance == null) {
            instance = new FrequencyCapper(context);
        }
        return instance;
    }

    public final boolean isCapReached(AdSourceConfig2 adSourceConfig2) {
        CapRecord capRecord = getCapRecord(adSourceConfig2);

        int shownCount = capRecord.shownCount;

        int capLimit = adSourceConfig2.frequencyCap;

        // -1 disables the cap. Any other value is compared directly, so a limit of 0 reports
        // capped before any impression.
        if (capLimit == -1) {
            return false;
        }

        return shownCount >= capLimit;
    }

    public final boolean isInCooldown(AdSourceConfig2 adSourceConfig2) {
        long nowMs = System.currentTimeMillis();
        CapRecord capRecord = getCapRecord(adSourceConfig2);

        long cooldownMs = adSourceConfig2.fetchTime;
        long lastShownMs = capRecord.lastShownMs;
        // Example: fetchTime 30000 with the last showing 10000 ms ago gives 10000 <= 30000, so the
        // ad is still cooling down. A fresh record has lastShownMs 0, so the gap is the full clock
        // value.
        return nowMs - lastShownMs <= cooldownMs;
    }

    public final CapRecord getCapRecord(AdSourceConfig2 adSourceConfig2) {
        long nowMs = System.currentTimeMillis();
        String date = dateFormat.format(new Date(nowMs));

        CapRecord capRecord = capRecords.get(adSourceConfig2.getAdId());
        if (capRecord == null) {
            capRecord = CapStorage.getInstance(context).load(adSourceConfig2.getAdId());
            if (capRecord == null) {
                capRecord = new CapRecord();
                capRecord.adId = adSourceConfig2.getAdId();
                capRecord.capLimit = adSourceConfig2.frequencyCap;
                capRecord.cooldownMs = adSourceConfig2.fetchTime;
                capRecord.lastShownMs = 0;
                capRecord.shownCount = 0;
                capRecord.dateKey = date;
            }
            capRecords.put(adSourceConfig2.getAdId(), capRecord);
        }
        // This runs on every lookup, so a record cached or loaded under an older key starts again
        // from zero. The reset stays in memory until recordImpression saves the record.
        if (!TextUtils.equals(date, capRecord.dateKey)) {
            capRecord.dateKey = date;
            capRecord.shownCount = 0;
        }
        return capRecord;
    }

    public final void recordImpression(AdSourceConfig2 adSourceConfig2) {
        long nowMs = System.currentTimeMillis();
        String date = dateFormat.format(new Date(nowMs));

        final CapRecord capRecord = getCapRecord(adSourceConfig2);

        // getCapRecord has just set dateKey from its own clock reading, so the else branch runs
        // only if the key changes between those two readings.
        if (capRecord.dateKey.equals(date)) {
            capRecord.shownCount++;
        } else {
            capRecord.shownCount = 1;
            capRecord.dateKey = date;
        }
        capRecord.lastShownMs = nowMs;

        // Saving is posted to TaskExecutor, so callers see the new count at once. The runnable
        // reads the shared record when it runs.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                CapStorage.getInstance(context).deleteRecord(capRecord.dateKey);
                CapStorage.getInstance(context).saveRecord(capRecord);
            }
        });
    }

    public final String getShownAdIdsJson() {
        long nowMs = System.currentTimeMillis();
        String date = dateFormat.format(new Date(nowMs));
        // This reads saved records rather than the map, so only impressions that have already been
        // persisted appear. With no records the result is an empty JSON array.
        List<CapRecord> capRecords = CapStorage.getInstance(context).loadRecordsByDate(date);
        JSONArray adIdArray = new JSONArray();
        if (capRecords != null) {
            for (CapRecord capRecord : capRecords) {
                adIdArray.put(capRecord.adId);
            }
        }
        return adIdArray.toString();
    }

    public final boolean isPlacementCapped(String placementId) {
        AdCache adCache = AdCache.getInstance(context);
        PlacementConfig config = adCache.loadAd(placementId);
        if (config == null) {
            return false;
        }
        List<AdSourceConfig2> offers = config.getOfferList();
        if (offers == null || offers.size() <= 0) {
            return false;
        }

        Iterator<AdSourceConfig2> iterator = offers.iterator();

        // The result is true only when every offer is capped. The first offer still under its cap
        // returns false, and a missing config or an empty list is never capped.
        while (iterator.hasNext()) {
            AdSourceConfig2 offer = iterator.next();
            if (!isCapReached(offer)) {
                return false;
            }
        }
        return true;
    }
}
