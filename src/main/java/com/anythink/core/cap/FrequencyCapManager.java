/*
 * Tracks show counts in AdCacheStore at two levels, per placement and per ad entry, keyed by the
 * day string from dayFormat and the period string from periodFormat, both formatted from the
 * current time. isCapped and isCappedForAd read the stored counts and compare them with limits
 * from PlacementConfig and AdOffer, where -1 means no limit. recordShow increments an ad entry
 * under a per-placement lock and saves it, and updateDate posts a store deletion tagged with
 * today's day string. A single shared instance keeps the Context it was first created with.
 */
package com.anythink.core.cap;

import android.content.Context;
import android.text.TextUtils;

import app.sync2.DebugLog;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.AdSourceRegistry;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.AdRecord;
import com.anythink.core.common.cache2.AdCacheStore;
import com.anythink.core.common.cache2.CacheDbHelper;
import com.anythink.core.common.task.TaskExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 弹出频次控制器
 * <p>
 * 统一管理广告的弹出频次限制和记录：
 * 1. 记录和查询广告弹出次数
 * 2. 判断代码位或广告是否达到弹出上限
 * <p>
 * 频次限制类型：
 * - 每天最大展示次数
 * - 周期内最大展示次数
 * - 日期或周期标识变化时计数重新从1开始
 */
public final class FrequencyCapManager {
    /**
     * Created lazily on the first getInstance call; the Context from that call is kept, and later
     * arguments are ignored.
     */
    private static FrequencyCapManager instance;
    public Context context;

    public AdCacheStore store;
    /**
     * Both formats are applied to the same instant; a stored key that differs from the current
     * string makes recordShow restart that count at 1.
     */
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat periodFormat;

    private FrequencyCapManager(Context context) {
        this.store = AdCacheStore.getInstance(CacheDbHelper.getInstance(context));
        this.context = context;
        dayFormat = new SimpleDateFormat(DebugLog.decodeString(""));
        periodFormat = new SimpleDateFormat(DebugLog.decodeString(""));
    }

    public static FrequencyCapManager getInstance(Context context) {
        if (instance == null) {
            instance = new FrequencyCapManager(context);
        }
        return instance;
    }

    /**
     * 在后台线程以当天的日期标识调用存储清理
     */
    public final void updateDate() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // Runs on the TaskExecutor, so the deletion has not necessarily happened when
                // updateDate returns.
                FrequencyCapManager.this.store.deleteAd(FrequencyCapManager.this.dayFormat.format(new Date(System.currentTimeMillis())));
            }
        });
    }

    /**
     * 判断代码位级别是否被频次限制
     *
     * @param placementConfig 代码位配置信息
     * @param placementId     存储记录的键
     * @return true表示被限制，false表示允许展示
     */
    public final boolean isCapped(PlacementConfig placementConfig, String placementId) {

        //如果 refreshIntervalMs 和 pollIntervalMs 都没配置（都为 -1），认为不需要频次控制，直接通过
        if (placementConfig.getRefreshIntervalMs() == -1 && placementConfig.getPollIntervalMs() == -1) {
            // When both limits are -1 no store lookup happens and the placement is never capped.
            return false;
        }

        //构建日期和周期标识
        long now = System.currentTimeMillis();
        String dayStr = dayFormat.format(new Date(now));
        String periodStr = periodFormat.format(new Date(now));

        // A missing record leaves both counts at 0, so any limit of at least 1 passes.
        AdRecord adRecord = store.loadAd(placementId, dayStr, periodStr);

        //获取当前次数
        int dayCount = 0;
        int periodCount = 0;
        if (adRecord != null) {
            dayCount = adRecord.dayCount;
            periodCount = adRecord.periodCount;
        }

        //判断是否超过限制
        //使用refreshIntervalMs作为每天最大次数，pollIntervalMs作为周期内最大次数
        if (placementConfig.getRefreshIntervalMs() != -1) {
            // getRefreshIntervalMs is used as the daily maximum count. For example, a limit of 3
            // with dayCount 3 is capped, and with dayCount 2 it is not.
            long maxDayCount = placementConfig.getRefreshIntervalMs();
            if (dayCount >= maxDayCount) {
                return true;
            }
        }
        // getPollIntervalMs is the per-period maximum; either limit alone is enough to cap.
        if (placementConfig.getPollIntervalMs() != -1) {
            long maxPeriodCount = placementConfig.getPollIntervalMs();
            if (periodCount >= maxPeriodCount) {
                return true;
            }
        }

        //未达到限制，返回false表示允许展示
        return false;
    }

    /**
     * 判断广告单元（广告级别）是否被频次限制
     *
     * @param placementId 代码位ID（用于查询存储记录）
     * @param adOffer     广告offer对象
     * @return true表示被限制，false表示允许展示
     */
    public final boolean isCappedForAd(String placementId, AdOffer adOffer) {
        // 如果 group_index 和 weight 都没配置（都为 -1），认为不需要频次控制，直接通过
        if (adOffer.getGroupIndex() == -1 && adOffer.getWeight() == -1) {
            // Both -1 means the ad has no show limit and the store is not read.
            return false;
        }

        //构建日期和周期标识
        long now = System.currentTimeMillis();
        String dayStr = dayFormat.format(new Date(now));
        String periodStr = periodFormat.format(new Date(now));

        //查询广告级别的存储记录
        //如果记录不存在，dayCount和periodCount初始化为0
        AdRecord.AdEntry entry = store.loadEntry(placementId, adOffer.getAdId(), dayStr, periodStr);
        // A missing entry is replaced by a fresh AdEntry whose counts are compared as they stand.
        if (entry == null) {
            entry = new AdRecord.AdEntry();
        }

        // 从offer获取频次限制配置，与当前次数进行比较

        // 使用groupIndex作为周期内最大次数
        if (adOffer.getGroupIndex() != -1) {
            // groupIndex limits periodCount. For example, groupIndex 2 with periodCount 2 caps the
            // ad even if the daily count is still below weight.
            int maxDayCount = adOffer.getGroupIndex();
            if (entry.periodCount >= maxDayCount) {
                return true;
            }
        }
        // 使用weight作为每天最大次数
        if (adOffer.getWeight() != -1) {
            // weight limits dayCount.
            int maxPeriodCount = adOffer.getWeight();
            if (entry.dayCount >= maxPeriodCount) {
                return true;
            }
        }

        //未达到限制，返回false表示允许展示
        return false;
    }

    /**
     * 获取代码位级别的频次控制记录
     *
     * @param placementId 代码位ID
     * @return 代码位级别的记录，如果不存在返回null
     */
    public final AdRecord getCapRecord(String placementId) {
        // Same query isCapped runs, exposed so callers can read the raw placement counts.
        long now = System.currentTimeMillis();
        String dayStr = dayFormat.format(new Date(now));
        String periodStr = periodFormat.format(new Date(now));
        return store.loadAd(placementId, dayStr, periodStr);
    }

    /**
     * Reads one ad entry for the current day and period strings; recordShow uses it as the
     * starting point.
     */
    public final AdRecord.AdEntry getRecord(String cacheUid, String entryId) {
        long now = System.currentTimeMillis();
        String dayStr = dayFormat.format(new Date(now));
        String periodStr = periodFormat.format(new Date(now));
        return store.loadEntry(cacheUid, entryId, dayStr, periodStr);
    }

    /**
     * 获取缓存的代码位级别记录
     *
     * @return 代码位级别记录映射
     */
    public final Map<String, AdRecord> getRecords(int i) {
        // The int argument is passed straight through to loadAds along with the current day and
        // period strings.
        long now = System.currentTimeMillis();
        String dayStr =dayFormat.format(new Date(now));
        String periodStr = periodFormat.format(new Date(now));
        return store.loadAds(i, dayStr, periodStr);
    }

    /**
     * 记录广告级别的展示
     * <p>
     * 每日展示次数递增，跨天计数会自动重置为1
     * 周期计数按周期累加，如果进入新周期则重置为1
     *
     * @param trigger     以字符串给出的整数类型值
     * @param placementId 代码位ID
     * @param adId        广告ID
     */
    public final void recordShow(String trigger, String placementId, String adId) {
        // The per-placement lock from AdSourceRegistry serializes the read-increment-save sequence
        // for entries of the same placement.
        Object lock = AdSourceRegistry.getInstance().getLock(placementId);
        synchronized (lock) {
            long now = System.currentTimeMillis();
            String dayStr = dayFormat.format(new Date(now));
            String periodStr = periodFormat.format(new Date(now));
            // A non-numeric trigger throws NumberFormatException here, before anything is read or
            // saved.
            int triggerTime = Integer.parseInt(trigger);
            AdRecord.AdEntry adEntry = getRecord(placementId, adId);
            if (adEntry == null) {
                adEntry = new AdRecord.AdEntry();
                adEntry.entryId = adId;
            }
            // For example, an entry whose dayKey is yesterday's string with dayCount 5 becomes
            // dayCount 1 under today's key; the same day gives 6.
            if (!TextUtils.equals(dayStr, adEntry.dayKey)) {
                adEntry.dayCount = 1;
                adEntry.dayKey = dayStr;
            } else {
                adEntry.dayCount = adEntry.dayCount + 1;
            }
            if (!TextUtils.equals(periodStr, adEntry.periodKey)) {
                adEntry.periodCount = 1;
                adEntry.periodKey = periodStr;
            } else {
                adEntry.periodCount = adEntry.periodCount + 1;
            }
            adEntry.timestamp = now;
            // The parsed trigger value is saved along with the entry, and the whole entry is
            // written back each time.
            store.saveEntry(triggerTime, placementId, adEntry);
        }
    }
}
