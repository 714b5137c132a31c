/*
 * Prepares a banner ad's resources before reporting it ready. load filters the campaign's offers,
 * starts a background CacheWorker and a 60-second CacheTimeoutTask, and records the cache key and
 * a running offer count. It then starts the main resource from the first offer (image through
 * ResourceLoader, or the video URL saved to a local file) and every offer icon through
 * BitmapLoader. Callbacks reach onResult with a type code: 1 clears one icon from pendingUrls, 2
 * sets htmlDone and 3 sets videoDone. tryFinish reports through the MainThreadNotifier and ends
 * the session once a main-resource flag is set and no icon is pending, while a false result ends
 * the session at once. The volatile flags are shared between those callback threads and the timer
 * task.
 */
package com.anythink.expressad.mbbanner.loader;

import app.sync2.DebugLog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.anythink.expressad.foundation.imageloader.BitmapLoader;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.foundation.util.StringUtils2;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.UrlUtils;
import com.anythink.expressad.mbbanner.callback.MainThreadNotifier;
import com.anythink.expressad.mbbanner.listener.BannerConfig;
import com.anythink.expressad.mbbanner.listener.BannerSession;
import com.anythink.expressad.mbbanner.listener.ImageLoadListener;
import com.anythink.expressad.mbbanner.listener.VideoLoadListener;
import com.anythink.expressad.mbbanner.model.AdInfo2;
import com.anythink.expressad.videocommon.cache.ResourceLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerCacheLoader {
    private static final String TAG = "";
    private Context context;
    private BannerConfig bannerInfo;
    private AdInfo2 cacheStore;
    private int count = 0;
    /**
     * Set on every ending path and through markFinished, and read from outside through isFinished.
     */
    private volatile boolean finished = false;
    /**
     * One timer per loader: after tryFinish, onResult or notifyFailure cancel it, any further
     * schedule call on it throws IllegalStateException.
     */
    private Timer timer = new Timer();
    /**
     * Icon URLs whose load is started but not yet reported; completion waits until this list is
     * empty.
     */
    private volatile List<String> pendingUrls = new ArrayList<>();
    /**
     * Either this or htmlDone being true is enough for tryFinish; both are set together when the
     * first offer has no image and no video.
     */
    private volatile boolean videoDone = false;
    private volatile boolean htmlDone = false;
    /**
     * Guards tryFinish so notifyEvent and session.onFinish run at most once through that path.
     */
    private volatile boolean completed = false;
    private BannerSession session;
    private MainThreadNotifier reporter;

    public BannerCacheLoader(Context context, AdInfo2 cacheStore, final BannerConfig bannerConfig, final MainThreadNotifier mainNotifier) {
        // Keeps the application context, which the package checks and BitmapLoader use.
        this.context = context.getApplicationContext();
        this.cacheStore = cacheStore;
        this.bannerInfo = bannerConfig;
        this.reporter = mainNotifier;
    }

    public void load(final String unitId, Campaign2 campaignInfo, BannerSession session) {
        this.session = session;
        // A null campaign ends the load at once, with no worker thread and no timeout scheduled.
        if (campaignInfo == null) {
            reporter.notifyFailure(bannerInfo, DebugLog.decodeString(""), unitId);
            this.session.onFinish(unitId);
        } else {
            List<Campaign> offers = filterCampaigns(campaignInfo);
            // The worker starts before the empty check, so it runs even when no offer survives the
            // filter.
            new Thread(new CacheWorker(this, campaignInfo)).start();
            if (offers.size() == 0) {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                reporter.notifyFailure(bannerInfo, DebugLog.decodeString(""), unitId);
                this.session.onFinish(unitId);
            } else {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                // 60000 ms, so the timeout task fires 60 seconds after load unless the timer is
                // cancelled first.
                timer.schedule(new CacheTimeoutTask(this, unitId), 60000);
                String key = campaignInfo.getAdSource();
                cacheStore.setCacheKey(key);
                updateCount(unitId, offers);
                Campaign firstOffer = offers.get(0);

                // Only the first offer's URLs pick the main resource, and a non-empty image URL
                // takes precedence over the video URL.
                String imageUrl = firstOffer.getImageUrl().trim();
                String videoUrl = null;
                if (!TextUtils.isEmpty(imageUrl)) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ResourceLoader.getInstance().load(imageUrl, new VideoLoadListener(this, unitId));
                    }
                    if (offers.size() > 0) {
                        for (int i = 0; i < offers.size(); i++) {
                            // Every offer gets the first offer's remote image URL as its local
                            // image and is marked cached before the load reports back.
                            offers.get(i).setLocalImage(firstOffer.getImageUrl());
                            offers.get(i).setCached(true);
                        }
                    }

                } else {
                    videoUrl = firstOffer.getVideoUrl().trim();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // saveToFile calls onResult with type 2 before it returns, and icons are
                        // added to pendingUrls only later in preloadOffers, so that report reaches
                        // tryFinish while pendingUrls is still empty.
                        String path = saveToFile(unitId, videoUrl);
                        if (offers.size() > 0) {
                            for (int i = 0; i < offers.size(); i++) {
                                offers.get(i).setLocalVideo(path);
                                // The cached flag is true only when the video URL contains a fixed
                                // marker string.
                                offers.get(i).setCached(videoUrl.contains(DebugLog.decodeString("")));
                            }
                        }
                    } else {
                        // With no image and no video, only the icons gate completion; if no offer
                        // has an icon either, no callback reaches tryFinish from this path.
                        htmlDone = true;
                        videoDone = true;
                    }
                }
                preloadOffers(unitId, offers);

            }
        }
    }

    private void runInBackground(Campaign2 campaignInfo) {
        new Thread(new CacheWorker(this, campaignInfo)).start();
    }

    /**
     * Keeps an offer only if it is non-null, its offer type is not 99, and at least one of its
     * image, video or icon URLs is non-empty. For example, an offer with only an icon URL and
     * offer type 1 passes this first test.
     */
    private List<Campaign> filterCampaigns(Campaign2 campaignInfo) {
        List<Campaign> recoveredOffers = new ArrayList<Campaign>();
        try {
            if (campaignInfo != null && campaignInfo.campaignItems != null && campaignInfo.campaignItems.size() > 0) {
                List<Campaign> originOffers = campaignInfo.campaignItems;
                DebugLogger.logWarn(TAG, DebugLog.decodeString("") + originOffers.size());
                for (int i = 0; i < originOffers.size(); i++) {
                    Campaign campaign = originOffers.get(i);
                    if (campaign != null && campaign.getOfferType() != 99
                            && !(TextUtils.isEmpty(campaign.getImageUrl())
                            && TextUtils.isEmpty(campaign.getVideoUrl())
                            && TextUtils.isEmpty(campaign.getIconUrl()))) {

                        if (SystemUtils.checkStatusOne(campaign)) {
                            // Install state becomes 1 when the package is installed and 2 when it
                            // is not.
                            campaign.setInstallState(SystemUtils.isPackageInstalled(context, campaign.getPackageName()) ? 1 : 2);
                        }
                        // Link type 1 or a missing package keeps the offer. An installed package
                        // keeps it only if checkStatusOne also passes.
                        if (campaign.getLinkType() == 1 || !SystemUtils.isPackageInstalled(context, campaign.getPackageName())) {
                            recoveredOffers.add(campaign);
                        } else if (SystemUtils.checkStatusOne(campaign)) {
                            recoveredOffers.add(campaign);
                        }
                    }
                }
                DebugLogger.logWarn(TAG, DebugLog.decodeString("") + recoveredOffers.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recoveredOffers;
    }

    private void preloadOffers(final String unitId, List<Campaign> offers) {
        if (offers != null && offers.size() > 0) {
            for (Campaign offer : offers) {
                if (!TextUtils.isEmpty(offer.getIconUrl())) {
                    // The URL is added before its load starts, so a callback that arrives at once
                    // finds it here; a duplicate icon URL is added twice and needs two callbacks,
                    // because each remove takes out one occurrence.
                    pendingUrls.add(offer.getIconUrl());
                    BitmapLoader.getInstance(context).load(offer.getIconUrl(), new ImageLoadListener(this, unitId));
                }
            }
        }
    }

    private void scheduleTimeout(String unitId) {

        timer.schedule(new CacheTimeoutTask(this, unitId), 60000);

    }

    /**
     * A false result ends the load whatever the type. A true result advances it: type 1 for an
     * icon, 2 for the saved file, 3 for the main resource.
     */
    public final void onResult(String unitId, int type, String url, boolean result) {

        if (!result) {
            // Type -1 additionally logs an error with the unit id before the common ending.
            if (type == -1) {
                StringBuilder builder = new StringBuilder(DebugLog.decodeString(""));
                builder.append(unitId);
                builder.append(DebugLog.decodeString(""));
                DebugLogger.logError(TAG, builder.toString());
            }
            timer.cancel();
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
            finished = true;
            reporter.notifySuccess(bannerInfo, unitId);
            session.onFinish(unitId);
        } else {
            if (type == 1) {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                // The removal and the size check run as one step under the loader's lock, so two
                // icon callbacks cannot both miss the empty state.
                synchronized (this) {
                    pendingUrls.remove(url);
                    int size = pendingUrls.size();
                    if (size == 0) {
                        // If the main resource is not done yet, tryFinish does nothing here and
                        // the later type 2 or 3 callback completes the load.
                        tryFinish(unitId);
                    }
                }
            } else if (type == 2) {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                htmlDone = true;
                tryFinish(unitId);
            } else if (type == 3) {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                videoDone = true;
                tryFinish(unitId);
            }
        }
    }

    // reports once, when the main resource is done and no icon is still pending
    private void tryFinish(String unitId) {
        if (!completed && (videoDone || htmlDone) && pendingUrls.size() == 0) {
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
            finished = true;
            completed = true;
            // Cancelling stops the pending timeout task from firing after completion.
            timer.cancel();
            reporter.notifyEvent(bannerInfo, unitId);
            session.onFinish(unitId);
        }
    }

    /**
     * Adds the offer count to the count field and stores the sum, resetting it to 0 past the
     * maximum; the field itself stays unchanged. Example: field 0, 3 offers, max 2 gives 3 > 2, so
     * 0 is stored.
     */
    private void updateCount(String unitId, List<Campaign> campaigns) {
        int count = this.count;
        try {
            if (campaigns != null && campaigns.size() > 0)
                count += campaigns.size();
            if (count > cacheStore.getMaxCount()) {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                count = 0;
            }
            DebugLogger.logWarn(TAG, DebugLog.decodeString("") + String.valueOf(count));
            // The sum is stored only for a non-blank unit id.
            if (StringUtils2.isNotBlank(unitId)) {
                cacheStore.setCount(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored count when it is within the maximum, otherwise 0, and also 0 if reading
     * it throws.
     */
    private int getCachedCount() {
        int count = 0;
        try {
            int cachedCount = cacheStore.getCount();
            if (cachedCount <= cacheStore.getMaxCount()) {
                count = cachedCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    private void preloadResource(String unitId, String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            ResourceLoader.getInstance().load(videoUrl, new VideoLoadListener(this, unitId));
        }
    }

    private String getCacheUrl() {
        return this.cacheStore.getCacheKey();
    }

    private void setCacheKey(String cacheKey) {
        this.cacheStore.setCacheKey(cacheKey);
    }

    /**
     * Writes the URL string itself, not downloaded content, into the cache directory under the
     * lowercase hex digest of the URL path plus a fixed suffix. The current time in milliseconds
     * names the file when the digest is empty.
     */
    private String saveToFile(String unitId, String cacheUrl) {
        FileOutputStream fileOutputStream = null;
        String file = "";
        if (!TextUtils.isEmpty(cacheUrl)) {
            try {
                String cacheDirectory = ResourceManager.getPath(CacheConfig.cacheDir);
                String urlPath = UrlUtils.getUrlPath(cacheUrl);
                String md5Key = DigestUtil.digestHexLower(urlPath);
                if (TextUtils.isEmpty(md5Key)) {
                    md5Key = String.valueOf(System.currentTimeMillis());
                }
                File file1 = new File(cacheDirectory, md5Key + DebugLog.decodeString(""));
                Uri.parse(cacheUrl).getPath();
                fileOutputStream = new FileOutputStream(file1);
                // getBytes() without arguments uses the platform default charset.
                fileOutputStream.write(cacheUrl.getBytes());
                fileOutputStream.flush();
                file = file1.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            File f = new File(file);
            // A readable regular file reports success as type 2; anything else reports a false
            // result, which ends the whole load.
            if (f.exists() && f.isFile() && f.canRead()) {
                onResult(unitId, 2, cacheUrl, true);
            } else {
                onResult(unitId, 2, cacheUrl, false);
            }

        }
        // Returns an empty path when the URL is empty or the write failed.
        return file;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Lets other classes in the package mark the loader finished; always returns true.
     */
    public static boolean markFinished(BannerCacheLoader bannerCacheLoader) {
        bannerCacheLoader.finished = true;
        return true;
    }

    public static Context getContext(BannerCacheLoader bannerCacheLoader) {
        return bannerCacheLoader.context;
    }

    public static boolean isFinished(BannerCacheLoader bannerCacheLoader) {
        return bannerCacheLoader.finished;
    }

    /**
     * Ends the load the same way as a false onResult, but leaves the timer running.
     */
    private void notifyFailure(String unitId) {
        DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
        DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
        finished = true;
        reporter.notifySuccess(bannerInfo, unitId);
        session.onFinish(unitId);
    }

}
