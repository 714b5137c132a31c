/*
 * Keeps a per-unit queue of video downloaders for ad campaigns, decides which of them to start,
 * and reports which ones have cached enough video to be shown. Campaigns arrive through the
 * constructors or addCampaign/addCampaigns, wait in pendingCampaigns, and fillCache turns each one
 * into a single-entry map of key to VideoDownloader in cacheQueue, after reading the timeout and
 * priority for the format type. refreshCaches attaches result listeners, the ready ratio, the mute
 * and skip values, and starts downloads; statusListener calls it again when a download's status
 * changes. getAvailableCaches and findCache/obtainCache scan the same queue, drop timed-out or
 * failed entries, and return downloaders whose cached share meets the ratio. Each pass over the
 * queue holds the lock on cacheQueue, and mRetry, shared across these calls, limits how many
 * downloads start at once.
 */
package com.anythink.expressad.videocommon.cache;

import strings.StringDecoder2;
import builder.BuilderAppender;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.StringUtils2;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.playercommon.PlayerCommonLogger;
import com.anythink.expressad.videocommon.listener.CacheListener;
import com.anythink.expressad.videocommon.setting.SettingManager;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;
import com.anythink.expressad.videocommon.setting.VideoSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 资源缓存管理类
 * 包含：
 * 1.资源下载队列
 * 2.资源下载
 *
 */
public final class VideoCacheManager2 {


    /**
     * Tag passed to every log call in this class.
     */
    private static final String TAG = StringDecoder2.decodeString("");


    // 上下文
    private Context context = InitManager.getInstance().getContext();

    // 线程池
    private ExecutorService executor;

    // 单位ID
    private String mUnitId;

    /**
     * Campaigns waiting for fillCache. fillCache empties the list after queuing them, but it
     * returns early without clearing when reading the unit config throws, so those campaigns are
     * queued again on the next add call.
     */
    private List<Campaign> pendingCampaigns = new ArrayList<>();

    //是否需要重试加载
    private boolean mRetry = true;


    // 控制重试加载的监听器
    private DownloadProgressListener statusListener = new DownloadProgressListener() {
        // Installed on each downloader that refreshCaches starts, so status changes feed back into
        // this manager.
        @Override
        public final void onProgress(long downloadedBytes, int downloadStatus) {
            // Status 5 or 4 ends the current download, so the retry flag is set again and
            // refreshCaches runs once more to start the next entry that is waiting in the queue.
            if (downloadStatus == 5 || downloadStatus == 4) {
                enableRetry(VideoCacheManager2.this);
                refreshCaches();
            }
            // Status 2 only re-enables retry. The entry is started again on the next
            // refreshCaches, because refreshCaches restarts status 2 entries.
            if (downloadStatus == 2) {
                enableRetry(VideoCacheManager2.this);
            }
        }
    };

    // 下载队列
    private CopyOnWriteArrayList<Map<String, VideoDownloader>> cacheQueue = new CopyOnWriteArrayList<>();

    // 超时时间
    private long cacheTimeoutSeconds = 3600L;

    // 优先级
    private int priority = 2;

    // 缓存类型
    private int formatType = 1;

    // 对应单位设置, adConfig
    public AdConfig unitConfig = null;

    /**
     * Config for format type 298. fillCache loads it, and resolveLimit and refreshCaches load it
     * from prefs when it is still null.
     */
    public AdConfig secondaryConfig = null;

    // 单位设置中的缓存比例, 默认 100
    private int getRequestLimit() {
        // Default share of 100 is used when unitConfig is null or getCacheSize throws; for
        // example, with no unit config this returns 100.
        int queueSize = 100;
        try {
            if (unitConfig != null) {
                queueSize = unitConfig.getCacheSize();
            }
        } catch (Exception e) {
            //  省略异常打印
        }
        return queueSize;
    }

    /**
     * Builds the manager and queues the given campaigns at once; no download starts here, that
     * waits for refreshCaches or triggerPendingLoad.
     */
    public VideoCacheManager2(List<Campaign> ads, ExecutorService ex, String unitId, int type) {
        if (this.pendingCampaigns != null && ads != null) {
            this.pendingCampaigns.addAll(ads);
        }
        // Executor, unit id and type must be set before fillCache, which picks its config branch
        // by type and passes executor and unit id into each new downloader.
        this.executor = ex;
        this.mUnitId = unitId;
        this.formatType = type;
        fillCache(pendingCampaigns);
    }

    /**
     * Single-campaign form of the constructor; a null campaign still calls fillCache, which
     * returns at once on the empty list.
     */
    public VideoCacheManager2(Campaign ad, ExecutorService ex, String unitId, int type) {
        if (this.pendingCampaigns != null && ad != null) {
            this.pendingCampaigns.add(ad);
        }
        this.executor = ex;
        this.mUnitId = unitId;
        this.formatType = type;
        fillCache(pendingCampaigns);
    }

    // 移除所有下载过的资源
    private void removeFinished() {
        // Drops downloaders that are both invalid and finished, releasing each one before its map
        // leaves the queue.
        if (cacheQueue != null) {
            try {
                synchronized (cacheQueue) {
                    // Index loop with i-- after a removal: removing from the CopyOnWriteArrayList
                    // shifts the later maps left by one, and without the step back the map after a
                    // removed one would be skipped.
                    for (int i = 0; i < cacheQueue.size(); i++) {
                        Map<String, VideoDownloader> map = cacheQueue.get(i);
                        for (Map.Entry<String, VideoDownloader> entry : map.entrySet()) {
                            VideoDownloader downloader = entry.getValue();
                            if (downloader != null && downloader.getCampaign() != null) {
                                // An entry that is only invalid, or only finished, stays in the
                                // queue; fillCache can then revive it with setInvalid(false).
                                if(downloader.isInvalid() && downloader.isFinished()){
                                    downloader.release();
                                    cacheQueue.remove(map);
                                    i--;
                                }
                            }
                        }

                    }
                }
            } catch (Throwable e) {
                // Errors are logged and dropped, so a failure partway leaves the rest of the queue
                // as it was.
                DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
            }
        }
    }

    // 移除过期的资源
    private void removeExpired() {
        // Prunes by time and status; it runs first in fillCache and refreshCaches so later steps
        // see a queue without stale entries.
        if (cacheQueue != null) {
            try {
                synchronized (cacheQueue) {
                    // One timestamp for the whole pass, compared with each downloader's start
                    // time.
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < cacheQueue.size(); i++) {
                        Map<String, VideoDownloader> map = cacheQueue.get(i);
                        for (Map.Entry<String, VideoDownloader> entry : map.entrySet()) {
                            VideoDownloader downloader = entry.getValue();
                            if (downloader != null) {
                                // 超过超时时间仍在下载, 则停止下载并移除下载项
                                if (now - downloader.getStartTime() > cacheTimeoutSeconds * 1000
                                        && downloader.getStatus() == 1) {
                                    // A status 1 download running longer than cacheTimeoutSeconds
                                    // * 1000 ms is stopped; with the default 3600 s, one started
                                    // more than 3,600,000 ms ago is cut off.
                                    downloader.stop();
                                    downloader.setPriority(priority);
                                    // 移除map
                                    cacheQueue.remove(map);
                                    // 由于移除了一个元素, 这里向前退一步
                                    i--;
                                }
                                // Any status other than 1, 5 or 0 also removes the map; for
                                // example a downloader in status 2 or 4 leaves the queue here.
                                if (downloader.getStatus() != 1 && downloader.getStatus() != 5
                                        && downloader.getStatus() != 0) {
                                    cacheQueue.remove(map);
                                    i--;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Failures are printed and the pass ends; maps not yet reached are kept.
                e.printStackTrace();
            }
        }
    }

    // 将广告加入下载队列, 并按缓存类型读取超时时间和优先级
    private void fillCache(List<Campaign> ads) {
        // Null or empty input returns before any pruning or config reading.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Pruning runs before the key lookup below, so an entry that is both invalid and finished
        // is released and replaced by a new downloader instead of being revived.
        removeFinished();
        removeExpired();

        // Format type 1 reads the unit config from SettingCache by app id and unit id, falling
        // back to AdConfig.fromUnitId; an empty unit id keeps the defaults of 3600 s and priority
        // 2.
        if (formatType == 1) {
            try {
                if (!TextUtils.isEmpty(mUnitId)) {
                    unitConfig = SettingCache.getInstance()
                            .getUnitConfig(SdkContext.getInstance().getAppId(), mUnitId);
                    if (unitConfig == null) {
                        unitConfig = AdConfig.fromUnitId(mUnitId);
                    }
                    if (unitConfig != null) {
                        cacheTimeoutSeconds = unitConfig.getCacheTimeout();
                        priority = unitConfig.getPriority();
                    }
                }
            } catch (Exception e) {
                // Any failure in this branch logs and returns, so no campaign is queued and
                // pendingCampaigns keeps its contents.
                DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
                return;
            }
        } else if (formatType == 298) {
            // Format type 298 tries the video config, then the default video config; this branch
            // has no try, so anything thrown here reaches the caller.
            secondaryConfig = SettingCache.getInstance()
                    .getVideoConfig(SdkContext.getInstance().getAppId(), mUnitId);
            if (secondaryConfig == null) {
                secondaryConfig = SettingCache.getInstance()
                        .getDefaultVideoConfig(SdkContext.getInstance().getAppId(), mUnitId);
            }
            if (secondaryConfig != null) {
                cacheTimeoutSeconds = secondaryConfig.getCacheTimeout();
                priority = secondaryConfig.getPriority();
            }
        } else if (formatType == 94 || formatType == 287) {
            try {
                // Types 94 and 287 take the timeout from the global settings. When those are
                // missing, initDefaults is called, but the local value stays null for this call,
                // so the earlier timeout is kept.
                VideoSettings settings = SettingManager.getInstance().getGlobalSettings();
                if (settings == null) {
                    SettingManager.getInstance().initDefaults();
                }
                if (settings != null) {
                    cacheTimeoutSeconds = settings.getCacheTimeout();
                }
                if (!TextUtils.isEmpty(mUnitId)) {
                    // The per-unit settings are kept in unitSetting and reused later by
                    // resolveLimit and refreshCaches, which only load them when still null.
                    unitSetting = SettingManager.getInstance()
                            .getSettings(SdkContext.getInstance().getAppId(), mUnitId);
                }
                if (unitSetting != null) {
                    priority = unitSetting.getPriority();
                }
            } catch (Exception e) {
                DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
                return;
            }
        } else if (formatType == 95) {
            // Type 95 uses a local config that is not stored in unitConfig, so getRequestLimit
            // does not see it.
            try {
                if (!TextUtils.isEmpty(mUnitId)) {
                    AdConfig config = SettingCache.getInstance()
                            .getUnitConfig(SdkContext.getInstance().getAppId(), mUnitId);
                    if (config == null) {
                        config = AdConfig.fromVideoUnitId(mUnitId);
                    }
                    if (config != null) {
                        cacheTimeoutSeconds = config.getCacheTimeout();
                        priority = config.getPriority();
                    }
                }
            } catch (Exception e) {
                DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
                return;
            }
        }

        // Each campaign maps to one queue entry keyed by a string built from its fields; null
        // campaigns are skipped.
        for (int i = 0; i < ads.size(); i++) {
            Campaign ad = ads.get(i);
            if (ad == null) {
                continue;
            }
            String key;
            // For types other than 94 and 287 the key is ad id + video URL + key suffix; for 94
            // and 287 it is id + ad id + video URL. For example, ad id "a", URL "u" and suffix "s"
            // give the key "aus".
            if (formatType != 94 && formatType != 287) {
                key = ad.getAdId() + ad.getVideoUrl() + ad.getKeySuffix();
            } else {
                key = ad.getId() + ad.getAdId() + ad.getVideoUrl();
            }
            // A campaign is queued only when its network type is 2 or it has a video URL; any
            // other campaign is dropped without notice.
            if (isCampaignBlocked(ad) || !TextUtils.isEmpty(ad.getVideoUrl())) {
                if (cacheQueue != null) {
                    synchronized (cacheQueue) {
                        try {
                            // 已存在同一 key 的下载项则更新, 否则新建
                            boolean found = false;
                            // A linear scan for an existing entry with the same key; a match is
                            // updated in place, keeping its position, instead of adding a second
                            // downloader.
                            for (int j = 0; j < cacheQueue.size(); j++) {
                                Map<String, VideoDownloader> map = cacheQueue.get(j);
                                if (map != null && map.containsKey(key)) {
                                    VideoDownloader downloader = map.get(key);
                                    downloader.setCampaign(ad);
                                    downloader.setPriority(priority);
                                    // Clearing the invalid flag lets refreshCaches and the lookups
                                    // use this downloader again.
                                    downloader.setInvalid(false);
                                    map.remove(key);
                                    map.put(key, downloader);
                                    cacheQueue.set(j, map);
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                // Each new downloader gets this manager's context, executor and
                                // unit id, and sits alone in its own map, so every queue element
                                // holds a single key.
                                VideoDownloader downloader = new VideoDownloader(context, ad, executor, mUnitId);
                                downloader.setPriority(priority);
                                downloader.setFormatType(formatType);
                                HashMap<String, VideoDownloader> map = new HashMap<>();
                                map.put(key, downloader);
                                cacheQueue.add(map);
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }

        // Emptied once the campaigns are queued, so the next add call only processes new
        // campaigns.
        if (pendingCampaigns != null && pendingCampaigns.size() > 0) {
            pendingCampaigns.clear();
        }
    }

    /**
     * Releases every downloader, then empties the queue and the pending list.
     */
    public final void clear() {
        if (cacheQueue != null) {
            try {
                synchronized (cacheQueue) {
                    for (Map<String, VideoDownloader> map : cacheQueue) {
                        // A null map returns at once, which skips the queue clear and the
                        // pending-list clear; downloaders released before it stay in the queue.
                        if (map == null) {
                            return;
                        }
                        for (Map.Entry<String, VideoDownloader> entry : map.entrySet()) {
                            VideoDownloader downloader = entry.getValue();
                            if (downloader != null) {
                                downloader.release();
                            }
                        }
                    }
                    cacheQueue.clear();
                }
            } catch (Throwable e) {
                DebugLogger.logError(TAG, StringDecoder2.decodeString(""));
            }
        }

        // Runs even if the queue pass failed, because the catch above only logs.
        if (pendingCampaigns != null && pendingCampaigns.size() > 0) {
            pendingCampaigns.clear();
        }
    }

    private static boolean alwaysTrue() {
        return true;
    }

    //  检查cache是否完成下载并缓存
    private static boolean checkLoadable(String url, Campaign ad) {
        try {
            // Tag 2 accepts the campaign regardless of the URL, and isBlocked repeats this check.
            if (ad.getTags() != null && ad.getTags().size() > 0 && ad.getTags().contains(2)) {
                DebugLogger.logWarn(TAG,
                        StringDecoder2.decodeString("") + url);
                return true;
            }

            // Offline campaigns pass only when SystemUtils finds the query flag unset in the URL;
            // with the flag set, the remaining checks decide.
            if (ad.isOffline() && !SystemUtils.isQueryFlagSet(url)) {
                return true;
            }

            if (StringUtils2.isBlank(url)) {
                DebugLogger.logWarn(TAG,
                        StringDecoder2.decodeString(""));
                return true;
            }

            if (isBlocked(url, ad)) {
                DebugLogger.logWarn(TAG,
                        StringDecoder2.decodeString(""));
                return true;
            }

        } catch (Throwable e) {
            // An exception is logged and falls through to the false result below.
            DebugLogger.logWarn(TAG, e.getMessage(), e);
        }
        DebugLogger.logWarn(TAG,
                StringDecoder2.decodeString(""));
        return false;
    }

    //  检查广告的模板资源是否可用
    private static boolean checkCampaignState(Campaign ad, String template2Url) {
        DebugLogger.logInfo(TAG, StringDecoder2.decodeString("") + template2Url);
        // Offline campaigns skip every template check.
        if (ad.isOffline()) {
            return true;
        }
        if (ad.getTags() != null && ad.getTags().size() > 0 && ad.getTags().contains(1)) {
            DebugLogger.logWarn(TAG,
                    StringDecoder2.decodeString(""));
            return true;
        }
        if (TextUtils.isEmpty(template2Url)) {
            return true;
        }

        // Only ad type 0 needs a local copy of the template; every other ad type passes with any
        // non-empty template URL.
        if (ad.getAdType() == 0) {
            DebugLogger.logInfo(TAG,
                    StringDecoder2.decodeString("") + ResourceLoader.getInstance().getLocalPath(template2Url));
            if (ResourceLoader.getInstance().getLocalPath(template2Url) == null) {
                return false;
            }
        }
        return true;
    }

    // 检查视频地址是否已有可用资源
    private static boolean isBlocked(String url, Campaign ad) {
        if (ad.isDisabled() || TextUtils.isEmpty(url)) {
            DebugLogger.logWarn(TAG,
                    StringDecoder2.decodeString(""));
            return true;
        }
        // Ad type 1 is accepted here only when its network type is not 2; network type 2 goes on
        // to the resource checks below.
        if (ad.getAdType() == 1 && !isCampaignBlocked(ad)) {
            return true;
        }
        if (ad.getTags() != null && ad.getTags().size() > 0 && ad.getTags().contains(2)) {
            DebugLogger.logWarn(TAG,
                    StringDecoder2.decodeString("") + url);
            return true;
        }
        // The loader's local path is checked before the cache index; either one being non-blank is
        // enough.
        if (StringUtils2.isNotBlank(ResourceLoader.getInstance().getLocalPath(url))) {
            DebugLogger.logWarn(TAG,
                    StringDecoder2.decodeString("") + url);
            return true;
        }

        if (StringUtils2.isNotBlank(ResourceCache.store.index.getFileInfo(url))) {
            DebugLogger.logWarn(TAG,
                    StringDecoder2.decodeString("") + url);
            return true;
        }
        DebugLogger.logWarn(TAG,
                StringDecoder2.decodeString("") + url);
        return false;
    }

    /**
     * True only for a non-null campaign with network type 2; a throwing getter counts as false.
     */
    private static boolean isCampaignBlocked(Campaign ad) {
        try {
            if (ad != null && ad.getNetworkType() == 2) {
                return true;
            }
        } catch (Throwable e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 按广告的投放类型读取缓存比例, 出错时为 100
    private int resolveLimit(Campaign ad) {
        try {
            if (ad.getPlacementType() == 298) {
                if (secondaryConfig == null) {
                    // Loaded from prefs only when fillCache has not set it; the result is kept for
                    // later calls.
                    secondaryConfig = SettingCache.getInstance()
                            .loadCacheFromPrefs(SdkContext.getInstance().getAppId(), mUnitId);
                }
                return secondaryConfig.getCacheSize();

            } else if (ad.getPlacementType() == 42) {
                return getRequestLimit();
            }

            if (unitSetting == null) {
                // The third argument is false here, while refreshCaches passes true for type 287;
                // whichever call runs first sets unitSetting for both.
                unitSetting = SettingManager.getInstance().getSettingsWithDefault(
                        SdkContext.getInstance().getAppId(), mUnitId, false);
            }
            return unitSetting.getMaxBuffer();
        } catch (Throwable e) {
            DebugLogger.logWarn(TAG, e.getMessage(), e);
        }
        return 100;
    }

    // 广告自带的缓存比例优先, 否则使用设置中的比例
    private int resolveRatio(Campaign ad) {
        // A null campaign returns -1. Otherwise the campaign's own ratio wins unless it is -1, in
        // which case resolveLimit supplies it; for example, cacheRatio 30 gives 30, and -1 with
        // placement 42 and no unit config gives 100.
        int ratio = -1;
        if (ad != null) {
            if (ad.getCacheRatio() != -1) {
                ratio = ad.getCacheRatio();
                String tag = TAG;
                PlayerCommonLogger.logRatio(ratio, StringDecoder2.decodeString(""), tag);
            } else {
                ratio = resolveLimit(ad);
                String tag = TAG;
                PlayerCommonLogger.logRatio(ratio, StringDecoder2.decodeString(""), tag);
            }
        }
        return ratio;
    }

    // 检查是否已下载
    private boolean checkDownloaded(Campaign ad, String url) {
        // Counts as downloaded unless the campaign has no extra info and the URL is non-empty;
        // only then does CacheChecker decide.
        boolean downloaded = true;

        if (TextUtils.isEmpty(ad.getExtraInfo())) {
            DebugLogger.logInfo(TAG,
                    StringDecoder2.decodeString("") + url);


            // 检查CacheChecker缓存的下载情况
            if (!TextUtils.isEmpty(url)) {
                // The lookup key joins unit id, campaign id and URL with fixed separators, so each
                // unit and campaign pair is checked on its own.
                downloaded = CacheChecker.getInstance().isCached(
                        mUnitId + StringDecoder2.decodeString("") + ad.getId() + StringDecoder2.decodeString("") + url);
                DebugLogger.logInfo(TAG,
                        StringDecoder2.decodeString("") + downloaded);
            }
        }
        return downloaded;
    }

    //  是否达到下载门槛
    private static boolean isRatioReached(VideoDownloader downloader, int base) {
        long downloaded = downloader.getDownloadedBytes();
        long total = downloader.getTotalLength();
        // check valid link
        if (TextUtils.isEmpty(downloader.getUrl())) {
            DebugLogger.logInfo(TAG,
                    StringDecoder2.decodeString(""));
            return true;
        }
        // 比例为 0 时只要求有视频地址
        if (base == 0) {
            // With base 0 the downloader is ready as soon as its campaign has a video URL, however
            // few bytes have arrived.
            if (downloader.getCampaign() != null
                    && !TextUtils.isEmpty(downloader.getCampaign().getVideoUrl())) {
                applyPriority(downloader);
                return true;
            }
        } else {
            // Integer cross-multiplication gives the percentage test: total 1000 and base 30 need
            // downloaded * 100 >= 30000, so 300 bytes pass and 299 fail. An unknown total of 0 is
            // never ready.
            if (total > 0 && (downloaded * 100) >= total * base) {
                applyPriority(downloader);
                return true;
            }
        }
        return false;
    }

    /**
     * Same result as isRatioReached with the same arguments.
     */
    private static boolean checkRatio(VideoDownloader downloader, int base) {
        return isRatioReached(downloader, base);
    }

    // 对 94 和 287 类型的广告, 把视频路径更新为本地缓存路径
    private static synchronized void applyPriority(VideoDownloader downloader) {
        Campaign campaign = null;
        if (downloader != null) {
            campaign = downloader.getCampaign();
        }
        if (campaign == null) {
            return;
        }
        if (campaign.getPlacementType() == 94 || campaign.getPlacementType() == 287) {
            downloader.setVideoPath(getVideoPath(downloader));
        }
    }

    // 获取视频路径
    private static synchronized String getVideoPath(VideoDownloader downloader) {
        if (downloader == null)
            return "";

        String videoPath = downloader.getCampaign().getVideoUrl();
        try {
            if (downloader.getStatus() == 5) {
                String downloaderPath = downloader.getFilePath();
                if (!StringUtils2.isBlank(downloaderPath)) {
                    File fileCache = new File(downloaderPath);
                    if (fileCache.exists()) {
                        videoPath = downloaderPath;
                    }
                }
            }
        } catch (Throwable e) {
            // On an error the remote URL already assigned is returned.
            DebugLogger.logWarn(TAG, e.getMessage(), e);
        }
        return videoPath;
    }

    /**
     * Returns the same path as getVideoPath.
     */
    private static synchronized String resolvePriority(VideoDownloader downloader) {
        return getVideoPath(downloader);
    }

    //  检查队列中的下载项, 设置下载参数和监听器, 并按需开始下载
    public final void refreshCaches() {
        // Timed-out and failed entries leave first, so they are neither started nor reported
        // ready.
        removeExpired();

        if (cacheQueue != null) {
            synchronized (cacheQueue) {
                // When nothing is in status 1, the retry flag is reset so that at least one entry
                // can start in this pass.
                if (!hasLoadingCache(cacheQueue)) {
                    mRetry = true;
                }

                for (Map<String, VideoDownloader> map : cacheQueue) {
                    if (map != null) {

                        for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                            final VideoDownloader downloader = entry.getValue();
                            // Invalid downloaders keep their old settings and are never started
                            // here.
                            if (downloader == null || downloader.isInvalid()) {
                                continue;
                            }
                            // Type 95 forces retry for every entry, so the one-at-a-time limit
                            // below never holds for it.
                            if (formatType == 95) {
                                mRetry = true;
                            }
                            // Status is read before the listener is replaced, and this value
                            // decides below whether to start the download.
                            int status = downloader.getStatus();
                            final Campaign campaign = downloader.getCampaign();
                            // Replaced on every pass; it forwards each result to the manager
                            // listener and to the per-campaign listener registered under the
                            // campaign id.
                            downloader.setCacheListener(new CacheListener() {

                                @Override
                                public final void onSuccess(String content) {
                                    if (getListener(VideoCacheManager2.this) != null) {
                                        getListener(VideoCacheManager2.this).onSuccess(content);
                                    }

                                    if (getUnitListeners(VideoCacheManager2.this) != null
                                            && getUnitListeners(VideoCacheManager2.this).size() > 0) {
                                        if (campaign != null) {
                                            CacheListener unitListener = (CacheListener) getUnitListeners(VideoCacheManager2.this)
                                                    .get(campaign.getId());
                                            if (unitListener != null) {
                                                unitListener.onSuccess(content);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public final void onError(String errorInfo, String content) {
                                    // Campaigns with tag 0 have their download errors logged and
                                    // not forwarded to either listener.
                                    if (campaign != null && campaign.getTags() != null && campaign.getTags().size() > 0
                                            && campaign.getTags().contains(0)) {
                                        DebugLogger.logWarn(StringDecoder2.decodeString(""),
                                                StringDecoder2.decodeString(""));
                                        return;
                                    }
                                    if (getListener(VideoCacheManager2.this) != null) {
                                        getListener(VideoCacheManager2.this).onError(errorInfo, content);
                                    }

                                    if (getUnitListeners(VideoCacheManager2.this) != null
                                            && getUnitListeners(VideoCacheManager2.this).size() > 0) {
                                        if (campaign != null) {
                                            CacheListener unitListener = (CacheListener) getUnitListeners(VideoCacheManager2.this)
                                                    .get(campaign.getId());
                                            if (unitListener != null) {
                                                unitListener.onError(errorInfo, content);
                                            }
                                        }
                                    }

                                }
                            });
                            // The ratio from the campaign or settings; type 1 then overrides it
                            // with the unit's cache size, defaulting to 100.
                            int count = resolveRatio(campaign);

                            if (formatType == 1) {
                                if (unitConfig == null) {
                                    unitConfig = AdConfig.fromUnitId(mUnitId);
                                }
                                count = getRequestLimit();
                            }

                            downloader.setReadyRatio(count);

                            // Defaults to 0 when no settings are found; types 94, 287 and 95 read
                            // unitSetting, while 298 and 1 take the value from their config's play
                            // count.
                            int mute = 0;
                            if (formatType == 94 || formatType == 287 || formatType == 95) {
                                if (unitSetting == null) {
                                    // Loaded only when fillCache did not set it; type 287 passes
                                    // true, the other types false.
                                    unitSetting = SettingManager.getInstance().getSettingsWithDefault(
                                            SdkContext.getInstance().getAppId(), mUnitId,
                                            formatType == 287);
                                }
                                if (unitSetting != null) {
                                    mute = unitSetting.getMute();
                                }
                            } else if (formatType == 298) {
                                if (secondaryConfig == null) {
                                    secondaryConfig = SettingCache.getInstance()
                                            .loadCacheFromPrefs(SdkContext.getInstance().getAppId(), mUnitId);
                                }
                                if (secondaryConfig != null) {
                                    mute = secondaryConfig.getPlayCount();
                                }
                            }

                            if (formatType == 1) {
                                if (unitConfig == null) {
                                    unitConfig = SettingCache.getInstance()
                                            .loadCacheFromPrefs(SdkContext.getInstance().getAppId(), mUnitId);
                                }
                                if (unitConfig != null) {
                                    mute = unitConfig.getPlayCount();
                                }
                            }

                            downloader.setMute(mute);

                            // Skip type defaults to 1 when the downloader has no campaign.
                            int skipType = 1;
                            if (campaign != null) {
                                skipType = campaign.getSkipType();
                            }

                            downloader.setSkipType(skipType);

                            DebugLogger.logError(TAG, StringDecoder2.decodeString("") + count
                                    + StringDecoder2.decodeString("") + mute
                                    + StringDecoder2.decodeString("") + skipType);

                            // A downloader already past its ratio is reported as ready now. The
                            // manager listener hears this only for types 297 and 298, and a
                            // per-campaign listener hears it for any type.
                            if (isRatioReached(downloader, resolveRatio(campaign))) {
                                if (listener != null && (formatType == 297 || formatType == 298)) {
                                    listener.onSuccess(campaign.getVideoUrl());
                                }

                                if (unitListeners != null && unitListeners.size() > 0) {
                                    CacheListener unitListener = unitListeners.get(campaign.getId());
                                    if (unitListener != null) {
                                        unitListener.onSuccess(campaign.getVideoUrl());
                                    }
                                }
                            }

                            // Entries in status 1, 5 or 4 are not started again in this pass.
                            if (status == 1 || status == 5 || status == 4) {
                                continue;
                            }
                            // Status 2 is always restarted; other statuses start only while the
                            // retry flag is on.
                            if (status == 2 || mRetry) {
                                //  给缓存添加 监听器
                                downloader.setProgressListener(statusListener);

                                // A download that is already past its ratio is started again only
                                // for types 94 and 287.
                                if (isRatioReached(downloader, count)) {
                                    if (formatType == 94 || formatType == 287) {
                                        downloader.start();
                                    }
                                } else {
                                    // For types 1, 95 and 298 the flag is cleared after one start,
                                    // so later entries wait for statusListener to re-enable it;
                                    // type 95 sets it again at the next entry, so all of its
                                    // entries still start.
                                    if (formatType == 1 || formatType == 95
                                            || formatType == 298) {
                                        mRetry = false;
                                    }
                                    // start video download
                                    downloader.start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    //  获取可用的视频缓存
    public final List<VideoDownloader> getAvailableCaches(boolean hasReward,
                                                          List<Campaign> ads) {
        // Collects every ready downloader whose campaign is in the given list and whose reward
        // flag matches hasReward. It returns null instead when a status 5 entry with no message
        // fails checkLoadable.
        List<VideoDownloader> cacheList = new ArrayList<>();

        if (cacheQueue != null) {
            synchronized (cacheQueue) {
                try {
                    // One timestamp for the timeout test below.
                    long now = System.currentTimeMillis();

                    for (int i = 0; i < cacheQueue.size(); i++) {
                        Map<String, VideoDownloader> map = cacheQueue.get(i);

                        for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                            VideoDownloader downloader = entry.getValue();
                            // 校验downloader
                            if (downloader == null || downloader.getCampaign() == null) {
                                DebugLogger.logWarn(TAG,
                                        StringDecoder2.decodeString(""));
                                continue;
                            }

                            // 获取广告对象
                            Campaign ad = downloader.getCampaign();

                            boolean available = false;
                            // A downloader counts only if some campaign in the list has the same
                            // ad id and id; both ids must be non-empty.
                            for (Campaign payloadAd : ads) {
                                if (ad != null && payloadAd != null && !TextUtils.isEmpty(ad.getId())
                                        && !TextUtils.isEmpty(payloadAd.getId())
                                        && ad.getAdId().equals(payloadAd.getAdId())
                                        && ad.getId().equals(payloadAd.getId())) {
                                    available = true;
                                }
                            }

                            if (!available) {
                                DebugLogger.logWarn(TAG,
                                        StringDecoder2.decodeString("") + available);
                                continue;
                            }
                            // The reward flag must equal hasReward; for example, hasReward true
                            // skips every unrewarded campaign.
                            if (hasReward && !ad.isRewarded() ||
                                    !hasReward && ad.isRewarded()) {
                                DebugLogger.logWarn(TAG,
                                        StringDecoder2.decodeString("") + hasReward + StringDecoder2.decodeString("") + ad.isRewarded());
                                continue;
                            }

                            // url 视频链接
                            String videoUrl = ad.getPlayUrl();
                            String downloadVideoUrl = ad.getVideoUrl();

                            String template2Url = "";
                            // No template info leaves the template URL empty, which skips the
                            // template check.
                            if (ad.getTemplateInfo() != null) {
                                template2Url = ad.getTemplateInfo().getTemplateUrl();
                            }

                            ad.getTemplateInfo();

                            // The template check is skipped when the URL contains the marker
                            // string; otherwise, a campaign whose template is not ready is left
                            // out.
                            if (!TextUtils.isEmpty(template2Url)
                                    && !template2Url.contains(StringDecoder2.decodeString(""))
                                    && !checkCampaignState(ad, template2Url)) {
                                DebugLogger.logWarn(TAG,
                                        StringDecoder2.decodeString(""));
                                continue;
                            }

                            // For the isBlocked cases, a ready entry is accepted early. An invalid
                            // one is released but kept in the queue, and a blank download URL is
                            // accepted as it is.
                            if (isBlocked(videoUrl, ad)) {
                                if (downloader.isInvalid()) {
                                    downloader.release();
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    continue;
                                }
                                if (StringUtils2.isBlank(downloadVideoUrl)) {
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    cacheList.add(downloader);
                                    continue;
                                }
                                // Early acceptance needs the cached share to reach the campaign's
                                // ratio; otherwise the status checks below decide.
                                int limit = resolveRatio(ad);

                                if (isRatioReached(downloader, limit)) {
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    cacheList.add(downloader);
                                    continue;
                                }
                            }

                            // An empty message selects the direct checkLoadable path for status 5.
                            boolean uaDownloaded = TextUtils.isEmpty(downloader.getMessage());
                            int status = downloader.getStatus();
                            DebugLogger.logInfo(TAG,
                                    StringDecoder2.decodeString("") + status);
                            // Status 5: invalid entries are released and removed, entries with no
                            // message are checked, and the others have their message processed and
                            // are not added.
                            if (status == 5) {

                                if (downloader.isInvalid()) {
                                    downloader.release();
                                    cacheQueue.remove(map);
                                    i--;
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                } else {
                                    if (uaDownloaded) {
                                        if (checkLoadable(ad.getPlayUrl(), ad)) {
                                            DebugLogger.logWarn(TAG,
                                                    StringDecoder2.decodeString(""));
                                            cacheList.add(downloader);
                                        } else {
                                            DebugLogger.logWarn(TAG,
                                                    StringDecoder2.decodeString(""));
                                            // Returns null, dropping every downloader collected so
                                            // far.
                                            return null;
                                        }
                                    } else {
                                        downloader.processMessage();
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                    }
                                }
                            } else {
                                // A status 1 download past the timeout is stopped and removed,
                                // exactly as removeExpired does.
                                long downloadTime = downloader.getStartTime();
                                // 下载超时
                                if (downloader.getStatus() == 1
                                        && now - downloadTime > cacheTimeoutSeconds * 1000) {
                                    // 如果没有下载完成, 则停止下载
                                    downloader.stop();
                                    cacheQueue.remove(map);
                                    i--;
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    continue;
                                }

                                // 状态错误, 则将其移除下载队列
                                if (status == 4
                                        || status == 2) {
                                    // Status 4 and 2 entries leave the queue and are not returned.
                                    cacheQueue.remove(map);
                                    i--;
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    continue;
                                }

                                if (status == 1) {
                                    if (downloader.isInvalid()) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        continue;
                                    }
                                    // While flagP is off, a running download that meets its ratio
                                    // and passes checkLoadable is accepted and the final check is
                                    // skipped.
                                    if (!ExpressConfig.flagP
                                            && isRatioReached(downloader,
                                            resolveRatio(ad))
                                            && checkLoadable(
                                            ad.getPlayUrl(), ad)) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString("") + ExpressConfig.flagP);
                                        cacheList.add(downloader);
                                        continue;
                                    }
                                }

                                // The final check for any remaining status: ready by ratio and
                                // loadable.
                                if (isRatioReached(downloader, resolveRatio(ad))
                                        && checkLoadable(ad.getPlayUrl(), ad)) {
                                    cacheList.add(downloader);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // An exception ends the scan and the list built so far is returned.
                    e.printStackTrace();
                }
            }
        }

        return cacheList;
    }

    // 从缓存队列中找出可用的缓存
    public final VideoDownloader findCache(int payloadId, boolean waterfall) {
        // Logs unit id and format type before the scan.
        StringBuilder message = new StringBuilder(StringDecoder2.decodeString(""));
        BuilderAppender.append(message, mUnitId, "");
        DebugLogger.logInfo(TAG, message.append(formatType).toString());

        if (cacheQueue != null) {
            synchronized (cacheQueue) {
                try {
                    long now = System.currentTimeMillis();

                    // Returns the first downloader that qualifies, in queue order, or null.
                    // Failed, timed-out or invalid entries are removed on the way.
                    for (int i = 0; i < cacheQueue.size(); i++) {
                        Map<String, VideoDownloader> map = cacheQueue.get(i);

                        for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                            VideoDownloader downloader = entry.getValue();
                            if (downloader == null || downloader.getCampaign() == null) {
                                DebugLogger.logWarn(TAG,
                                        StringDecoder2.decodeString(""));
                                continue;
                            }
                            Campaign ad = downloader.getCampaign();
                            // 检查 是否支持 reward
                            if (waterfall && !ad.isRewarded() ||
                                    !waterfall && ad.isRewarded()) {
                                DebugLogger.logWarn(TAG, StringDecoder2.decodeString("") + waterfall + StringDecoder2.decodeString("") + ad.isRewarded());
                                continue;
                            }

                            String uaDownloaded = ad.getPlayUrl();

                            String videoUrl = ad.getVideoUrl();
                            String template2Url = "";
                            if (ad.getTemplateInfo() != null) {
                                template2Url = ad.getTemplateInfo().getTemplateUrl();
                            }

                            ad.getTemplateInfo();

                            // The template and isBlocked early accept runs only when the format
                            // type is 94 or payloadId is 287.
                            if (formatType == 94
                                    || payloadId == 287) {
                                if (!TextUtils.isEmpty(template2Url)
                                        && !template2Url.contains(StringDecoder2.decodeString(""))
                                        && !checkCampaignState(ad, template2Url)) {
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    continue;
                                }

                                if (isBlocked(uaDownloaded, ad)) {
                                    // remove unavailable
                                    if (downloader.isInvalid()) {
                                        // Released but kept in the queue, and the scan moves on.
                                        downloader.release();
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        continue;
                                    }
                                    if (StringUtils2.isBlank(videoUrl)) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        // An isBlocked campaign with no download URL is returned
                                        // at once, without a byte check.
                                        return downloader;
                                    }

                                    int limit = resolveRatio(ad);

                                    // check caching video length by ratio
                                    if (isRatioReached(downloader, limit)) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        return downloader;
                                    }
                                }
                            }

                            boolean dd = TextUtils.isEmpty(downloader.getMessage());
                            int status = downloader.getStatus();
                            DebugLogger.logInfo(TAG, StringDecoder2.decodeString("") + status);

                            // Type 298 returns the first entry that reaches its ratio, whatever
                            // its status.
                            if (formatType == 298 && isRatioReached(downloader, resolveRatio(ad))) {
                                return downloader;
                            }

                            if (status == 5) {

                                // remove unavailable
                                if (downloader.isInvalid()) {
                                    downloader.release();
                                    cacheQueue.remove(map);
                                    i--;
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    continue;
                                }
                                // With no message, status 5 decides the whole call: it returns
                                // this downloader if loadable, or null without looking at later
                                // entries.
                                if (dd) {
                                    if (checkLoadable(ad.getPlayUrl(), ad)) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        return downloader;
                                    }
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    return null;
                                }
                                else {
                                    downloader.processMessage();
                                    // Type 95 returns a status 5 downloader even after it
                                    // processes a message; other types move on to the next entry.
                                    if (formatType == 95) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString("") + dd + StringDecoder2.decodeString("") + formatType);
                                        return downloader;
                                    }
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                }
                            } else {
                                // A status 1 download past the timeout is stopped and removed.
                                // Types 1 and 94 then skip it, while other types still run the
                                // checks below on the same downloader.
                                long downloadTime = downloader.getStartTime();
                                if (downloader.getStatus() == 1
                                        && now - downloadTime > cacheTimeoutSeconds * 1000) {
                                    downloader.stop();
                                    cacheQueue.remove(map);
                                    i--;
                                    if (formatType == 1
                                            || formatType == 94 ) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        continue;
                                    }
                                }

                                // Type 95 returns any valid downloader whose status is not 5,
                                // before the status 4 and 2 removal below, and releases and
                                // removes an invalid one.
                                if (formatType == 95) {
                                    if (downloader.isInvalid()) {
                                        downloader.release();
                                        cacheQueue.remove(map);
                                        i--;
                                        continue;
                                    }
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString("") + formatType);
                                    return downloader;
                                }

                                // Status 4 and 2 entries are removed for every type except 95,
                                // which has already returned or continued.
                                if (status == 4
                                        || status == 2) {
                                    cacheQueue.remove(map);
                                    i--;
                                    DebugLogger.logWarn(TAG,
                                            StringDecoder2.decodeString(""));
                                    continue;
                                }

                                if (status == 1) {
                                    if (downloader.isInvalid()) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString(""));
                                        continue;
                                    }
                                    // While flagP is off, a running download that meets its ratio
                                    // and is loadable is returned.
                                    if (!ExpressConfig.flagP
                                            && isRatioReached(downloader,
                                            resolveRatio(ad))
                                            && checkLoadable(
                                            ad.getPlayUrl(), ad)) {
                                        DebugLogger.logWarn(TAG,
                                                StringDecoder2.decodeString("") + ExpressConfig.flagP);
                                        return downloader;
                                    }
                                }


                                // The last check applies only to types 94 and 287; other types
                                // reaching this point move on.
                                if ((formatType == 94 || formatType == 287) && (isRatioReached(downloader, resolveRatio(ad)))) {
                                    if (checkLoadable(ad.getPlayUrl(), ad)) {
                                        return downloader;
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // An exception ends the scan, and null is returned below.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    //  获取缓存, 出错时返回 null
    public final VideoDownloader obtainCache(int payloadId, boolean waterfall) {
        // Same as findCache, but any Throwable is logged and gives null.
        try {
            return findCache(payloadId, waterfall);
        } catch (Throwable e) {
            DebugLogger.logWarn(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Stops only the first status 1 downloader found, removes its map, and returns; any other
     * running downloads keep going.
     */
    public final void cancelLoading() {
        if (cacheQueue != null) {
            try {
                synchronized (cacheQueue) {
                    for (Map<String, VideoDownloader> map : cacheQueue) {
                        if (map == null) {
                            continue;
                        }
                        for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                            VideoDownloader downloader = entry.getValue();
                            if (downloader != null && downloader.getStatus() == 1) {
                                DebugLogger.logWarn(TAG,
                                        StringDecoder2.decodeString(""));
                                downloader.stop();
                                cacheQueue.remove(map);
                                return;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Looks up a downloader by the key fillCache built for it and leaves the queue unchanged; an
     * unknown key gives null.
     */
    public final VideoDownloader getCacheByKey(String key) {
        if (cacheQueue != null) {
            synchronized (cacheQueue) {
                try {
                    for (Map<String, VideoDownloader> map : cacheQueue) {
                        if (map != null && map.containsKey(key)) {
                            return map.get(key);
                        }
                    }
                } catch (Throwable e) {
                    DebugLogger.logError(TAG,
                            StringDecoder2.decodeString(""));
                }
            }
        }
        return null;
    }

    //  添加到广告列表
    public final void addCampaign(Campaign ad) {

        // Buffers the campaign and queues every pending one; fillCache also runs when the campaign
        // is null.
        if (pendingCampaigns != null && ad != null) {
            pendingCampaigns.add(ad);
        }
        fillCache(pendingCampaigns);

    }

    /**
     * List form of addCampaign; a null list still runs fillCache on whatever is pending.
     */
    public final void addCampaigns(List<Campaign> newCampaigns) {
        if (pendingCampaigns != null && newCampaigns != null) {
            pendingCampaigns.addAll(newCampaigns);
        }
        fillCache(pendingCampaigns);
    }

    /**
     * True when any downloader in the queue is in status 1. A null downloader throws, which is
     * caught and gives false.
     */
    private static boolean hasLoadingCache(CopyOnWriteArrayList<Map<String, VideoDownloader>> queue) {
        try {
            for (Map<String, VideoDownloader> map : queue) {
                if (map != null) {
                    for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                        VideoDownloader downloader = entry.getValue();
                        if (downloader.getStatus() == 1) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //  开始第一个可下载的下载项
    public final void triggerPendingLoad() {
        // Starts at most one download: it looks at the first downloader that is not in status 1 or
        // 5.
        try {
            if (cacheQueue != null) {
                synchronized (cacheQueue) {
                    for (Map<String, VideoDownloader> map : cacheQueue) {
                        if (map != null) {

                            for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                                VideoDownloader downloader = entry.getValue();
                                if (downloader != null) {

                                    int status = downloader.getStatus();
                                    if (status != 1
                                            && status != 5) {
                                        // With priority 2 and a thread status other than 9, the
                                        // call stops here without starting anything.
                                        if (ThreadUtils.getStatus() != 9 && priority == 2) {
                                            return;
                                        }
                                        // Only status 2 or 0 is started; any other status is
                                        // skipped and the scan moves on.
                                        if (status != 2 && status != 0) {
                                            continue;
                                        }
                                        downloader.start();
                                        // 第一次调用后直接返回
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Removes the maps whose key equals the given string; fillCache builds keys from campaign
     * fields, so only an exact key match is removed.
     */
    public final void removeByUnitId(String unitId) {
        try {
            // The lock is taken before the null and emptiness checks, and errors are dropped.
            synchronized (cacheQueue) {
                if (!TextUtils.isEmpty(unitId)) {
                    if (cacheQueue != null && cacheQueue.size() > 0) {
                        for (Map<String, VideoDownloader> map : cacheQueue) {
                            if (map != null) {
                                for (Entry<String, VideoDownloader> entry : map.entrySet()) {
                                    if (entry != null && TextUtils.equals(entry.getKey(), unitId)) {
                                        cacheQueue.remove(map);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    //  一共提供两套监听器
    // 按广告 ID 注册的监听器
    private ConcurrentHashMap<String, CacheListener> unitListeners;

    /**
     * The map is created on first use, and a second call with the same key replaces the earlier
     * listener. refreshCaches looks entries up by campaign id.
     */
    public final void putUnitListener(String unitId, CacheListener l) {
        if (unitListeners == null) {
            unitListeners = new ConcurrentHashMap<>();
        }
        unitListeners.put(unitId, l);
    }

    // 内部的监听器
    private CacheListener listener;

    /**
     * Receives every download result through the listener that refreshCaches installs, and
     * readiness reports only for types 297 and 298.
     */
    public final void setListener(CacheListener l) {
        listener = l;
    }

    /**
     * Static helper used by statusListener to turn retry back on; it always returns true.
     */
    public static boolean enableRetry(VideoCacheManager2 manager) {
        manager.mRetry = true;
        return true;
    }

    /**
     * Static accessor for the manager listener, read by the callbacks created in refreshCaches.
     */
    public static CacheListener getListener(VideoCacheManager2 manager) {
        return manager.listener;
    }

    /**
     * Static accessor for the per-campaign listener map, which is null until putUnitListener runs.
     */
    public static ConcurrentHashMap getUnitListeners(VideoCacheManager2 manager) {
        return manager.unitListeners;
    }

    private AdConfig campaignInfo;

    /**
     * Per-unit video settings, loaded by fillCache or on first use in resolveLimit and
     * refreshCaches, and reused after that.
     */
    private VideoAdConfig unitSetting;

}
