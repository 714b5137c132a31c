/*
 * Enforces minimum gaps between events by storing System.currentTimeMillis() in preferences
 * through PreferenceHelper, under one key per placement and one per placement and ad pair, using
 * InitManager's context. The checks compare now minus the stored time with getBufferMs from
 * PlacementConfig or getExpireStamp from AdOffer, where -1 disables the check and a missing time
 * reads as 0. A stored time in the future is rewritten with now and reported as not capped. The
 * placement-level methods are static, and the ad-level ones go through getInstance.
 */
package com.anythink.core.cap;

import app.sync2.DebugLog;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.PreferenceHelper;
import com.anythink.core.common.task.TaskExecutor;

/**
 * 广告时间间隔控制器
 * 
 * 控制代码位级别和广告级别的最小间隔时间：
 * 1. 记录时间戳到持久化存储
 * 2. 检查当前时间与记录时间的差是否小于配置的阈值
 */
public final class TimeCapChecker {

    /**
     * Lazily created by getInstance; it is only needed for the ad-level instance methods.
     */
    private static TimeCapChecker instance;
    
    //存储键前缀
    private final String keyPrefix = DebugLog.decodeString("");

    public static TimeCapChecker getInstance() {
        if (instance == null) {
            instance = new TimeCapChecker();
        }
        return instance;
    }

    /**
     * 记录代码位的当前时间戳
     * 
     * @param placementKey 代码位ID
     */
    public static void recordTime(String placementKey) {
        // Any exception is swallowed, so a failed write leaves the previous timestamp in place.
        try {
            PreferenceHelper.putLong(InitManager.getInstance().getContext(), 
                DebugLog.decodeString(""), 
                DebugLog.decodeString("").concat(String.valueOf(placementKey)), 
                System.currentTimeMillis());
        } catch (Exception e) {
            //静默处理异常
        }
    }

    /**
     * 检查代码位是否在时间窗口内（最小间隔时间未到）
     * 
     * @param placementKey 代码位ID
     * @param placementConfig 代码位配置，包含最小间隔时间阈值
     * @return true表示在间隔期内；false表示不受限
     */
    public static boolean isTimeCapped(String placementKey, PlacementConfig placementConfig) {
        //如果placementConfig为null，返回true
        if (placementConfig == null) {
            // A null config counts as capped, not as unlimited.
            return true;
        }

        //如果最小间隔时间为-1，表示不启用时间间隔控制
        if (placementConfig.getBufferMs() == -1) {
            return false;
        }

        //从存储中读取该代码位的上次记录时间
        long lastTime = PreferenceHelper.getLong(InitManager.getInstance().getContext(), 
            DebugLog.decodeString(""), 
            DebugLog.decodeString("").concat(String.valueOf(placementKey)), 
            Long.valueOf(0));

        //如果时间戳异常（时间差小于0），重新记录时间并返回false
        if (System.currentTimeMillis() - lastTime < 0) {
            // The clock is behind the stored time, so now is written synchronously. Otherwise, for
            // example, bufferMs 30000 with the last record 10000 ms ago gives 10000 < 30000, which
            // is capped.
            recordTime(placementKey);
            return false;
        }

        //如果当前时间与上次记录时间的差值小于最小间隔时间，返回true
        return System.currentTimeMillis() - lastTime < placementConfig.getBufferMs();
    }

    /**
     * 在后台线程记录广告级别的时间戳到持久化存储
     * 
     * @param placementKey 代码位ID
     * @param adId 广告ID
     */
    public final void recordTimeAsync(String placementKey, String adId) {
        // The write is posted to the TaskExecutor, so a check made right after this call may still
        // see the old timestamp.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    PreferenceHelper.putLong(InitManager.getInstance().getContext(), 
                        DebugLog.decodeString(""), 
                        new StringBuilder(DebugLog.decodeString(""))
                            .append(placementKey).append(DebugLog.decodeString(""))
                            .append(adId).toString(), 
                        System.currentTimeMillis());
                } catch (Exception e) {
                    //静默处理异常
                }
            }
        });
    }

    /**
     * 检查广告单元是否在时间窗口内
     * 
     * @param placementKey 代码位ID
     * @param adOffer 广告offer，包含间隔时间配置
     * @return true表示在间隔期内；false表示不受限
     */
    public final boolean isTimeCappedForAd(String placementKey, AdOffer adOffer) {
        //如果adOffer为null，返回true
        if (adOffer == null) {
            // A null offer counts as capped.
            return true;
        }

        //如果间隔时间为-1，表示不启用控制
        if (adOffer.getExpireStamp() == -1) {
            // getExpireStamp is compared as a millisecond gap. For example, 5000 with the last
            // record 3000 ms ago is capped.
            return false;
        }

        //从存储中读取该广告的上次记录时间
        long lastTime = PreferenceHelper.getLong(InitManager.getInstance().getContext(), 
            DebugLog.decodeString(""), 
            new StringBuilder(keyPrefix).append(placementKey).append(DebugLog.decodeString(""))
                .append(adOffer.getAdId()).toString(), 
            Long.valueOf(0));

        //如果时间戳异常（时间差小于0），重新记录时间并返回false
        if (System.currentTimeMillis() - lastTime < 0) {
            // The rewrite is asynchronous, so false is returned before the new timestamp is
            // stored.
            recordTimeAsync(placementKey, adOffer.getAdId());
            return false;
        }

        //如果当前时间与上次记录时间的差值小于间隔时间，返回true
        return System.currentTimeMillis() - lastTime < adOffer.getExpireStamp();
    }
}
