/*
 * Runs one splash ad load. It takes the first campaign of a server response and filters it. It
 * then starts the image, H5 page, native view and video loads that campaign needs. Finally it
 * reports either readiness or an error to a SplashListener. Each load reports back through a
 * callback that sets a readiness flag on the ATSplashView and then calls showIfReady, which fires
 * only once SplashImageLoader.isReadyToShow agrees. Results from other threads go through a
 * main-looper Handler keyed by message code. The shared finished flag lets at most one of
 * onSplashReady or onSplashError through per load, and onCampaignsLoaded clears it to start the
 * next load. setSplashView must be called before campaigns arrive.
 */
package com.anythink.expressad.splash.control;

import app.sync2.DebugLog;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache3.ResourceCache;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.CampaignUnit;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.UrlUtils;
import com.anythink.expressad.splash.listener.SplashListener;
import com.anythink.expressad.splash.info.SplashAdInfo;
import com.anythink.expressad.splash.view.ATSplashView;
import com.anythink.expressad.splash.view.ReadyListener;
import com.anythink.expressad.videocommon.cache.CacheManager;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.listener.VideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SplashLoader {
    private static String TAG = DebugLog.decodeString("");
    /**
     * Message codes for mainHandler. VideoCallback posts the literal values 3 and 2, so these
     * constants must stay in step with it.
     */
    private static final int MSG_FILE_READY = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_VIDEO_READY = 3;
    public Campaign showingCampaign;
    public boolean autoPlay = false;
    /**
     * Stored from the constructor only; scheduleTimeout takes its delay as an argument instead of
     * reading this field.
     */
    private long delayMillis;
    private int splashMode;
    private int sourceType;
    private String extra = "";
    /**
     * Counts campaign loads that pass filtering. incrementRetryCount wraps it back to 0 once it
     * goes past the configured maximum.
     */
    private int retryCount;
    /**
     * Taken from the ad source of the most recent campaign unit that had at least one item, even
     * when that item is then rejected.
     */
    private String requestId;
    private int width;
    private int height;
    private String pendingUrl;
    /**
     * Status used for shows triggered by MSG_VIDEO_READY. onCampaignsLoaded sets it to 2, the same
     * status it passes to every load it starts, so the two paths agree.
     */
    private int loadStatus;
    /**
     * Written by whichever of showIfReady or notifyError runs first and checked by both, so the
     * listener hears one outcome per load. It is volatile so writes are visible across threads.
     */
    private volatile boolean finished;
    private ATSplashView splashView;
    private AdConfig config;
    private Context context;
    private SplashListener listener;
    private boolean fromCache;
    private String placementId;
    private String unitId;
    private ResourceLoader.ResourceListener resourceCallback;
    private VideoListener videoCallback;
    private long startTime;
    /**
     * When true, handleError swallows exactly one error and clears the flag, so the next error is
     * reported normally.
     */
    private boolean skipNext;
    private Handler mainHandler;
    /**
     * Posted by scheduleTimeout. Both terminal paths remove it before notifying, so it cannot
     * raise an error after a show.
     */
    private Runnable timeoutRunnable;

    private static void noopPrepare() { }
    private static void noopRelease() { }
    private static void noopReset() { }

    public SplashLoader(String placementId, String unitId, long delayMillis) {
        // Tied to the main looper, so work posted from cache or download callbacks on other
        // threads runs on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    // This path takes its load status from arg1, unlike MSG_VIDEO_READY, which
                    // uses the loader's own loadStatus field. The local file path is looked up
                    // from the campaign's resource URL when the message is handled.
                    case MSG_FILE_READY:
                        Object obj1 = message.obj;
                        int buildStatus = message.arg1;
                        // A message whose obj is not a Campaign is dropped with no callback,
                        // leaving the outcome to other loads or the timeout.
                        if (obj1 instanceof Campaign) {
                            Campaign campaign = (Campaign) obj1;
                            SplashLoader.forwardWebPage(
                                    SplashLoader.this,
                                    ResourceLoader.getInstance().getLocalPath(campaign.getResourceUrl()),
                                    campaign,
                                    buildStatus);
                            break;
                        }
                        break;
                    case MSG_VIDEO_READY:
                        Object obj2 = message.obj;
                        if (obj2 instanceof Campaign) {
                            Campaign campaign = (Campaign) obj2;
                            // The video is cached, but showIfReady still rechecks every readiness
                            // flag. An image or page still loading therefore delays the show until
                            // its own callback arrives.
                            SplashLoader.showSplash(
                                    SplashLoader.this,
                                    campaign,
                                    SplashLoader.getLoadStatus(SplashLoader.this));
                        }
                        break;
                    case MSG_ERROR:
                        Object obj3 = message.obj;
                        // Only String payloads become errors. VideoCallback puts its first error
                        // argument here, so a null argument reports nothing.
                        if (!(obj3 instanceof String)) {
                            break;
                        }
                        String message1 = obj3.toString();
                        SplashLoader.dispatchError(SplashLoader.this, message1);
                        break;
                }
            }
        };
        this.timeoutRunnable = new Runnable() {
            @Override
            public final void run() {
                // Goes through handleError rather than notifyError, so a pending skipNext can
                // swallow the timeout and the finished gate still applies.
                SplashLoader.dispatchError(SplashLoader.this, DebugLog.decodeString(""));
            }
        };
        // The context is used only for the installed-package checks made while filtering
        // campaigns.
        this.context = InitManager.getInstance().getContext();
        this.placementId = placementId;
        this.unitId = unitId;
        this.delayMillis = delayMillis;
    }

    /**
     * These static accessors and forwarders let the anonymous handler, listeners and the package's
     * callback classes reach private state and methods.
     */
    public static String getPendingUrl(SplashLoader loader) {
        return loader.pendingUrl;
    }

    public static int getLoadStatus(SplashLoader loader) {
        return loader.loadStatus;
    }

    public static ATSplashView getSplashView(SplashLoader loader) {
        return loader.splashView;
    }

    public static Handler getMainHandler(SplashLoader loader) {
        return loader.mainHandler;
    }

    public static String getTag() {
        return TAG;
    }

    public static void showSplash(SplashLoader loader, Campaign campaign, int loadStatus) {
        loader.showIfReady(campaign, loadStatus);
    }

    public static void dispatchError(SplashLoader loader, String errorMessage) {
        loader.handleError(errorMessage);
    }

    /**
     * Same effect as dispatchError; loadWebPage's H5 listener uses this name, while the handler
     * and image listener use dispatchError.
     */
    public static void forwardError(SplashLoader loader, String errorMessage) {
        loader.handleError(errorMessage);
    }

    public static void forwardWebPage(SplashLoader loader, String url, Campaign campaign, int loadStatus) {
        loader.loadWebPage(url, campaign, loadStatus);
    }

    /**
     * Only the first ready signal for a page counts. Both onReadyState(1) and onPageFinished2 can
     * call this, and the H5-ready flag stops a second show attempt from this path.
     */
    public static void onH5Ready(SplashLoader loader, Campaign campaign, int loadStatus) {
        if (!loader.splashView.isH5Ready()) {
            loader.splashView.setH5Ready(true);
            loader.showIfReady(campaign, loadStatus);
        }
    }

    /**
     * Does nothing for non-H5 campaigns. The builder copies the loader's unit, placement, cache
     * flag, splash mode and source type, then reads up to seven integer query parameters from the
     * resource URL.
     */
    public static void openSplashAdFor(SplashLoader loader, Campaign campaign, int loadStatus) {
        if (campaign.isH5Campaign()) {
            SplashAdInfo.Builder builder = new SplashAdInfo.Builder();
            builder.setUnitId(loader.unitId)
                    .setPlacementId(loader.placementId)
                    .setFromCache(loader.fromCache)
                    .setCampaign(campaign)
                    .setSplashMode(loader.splashMode)
                    .setSourceType(loader.sourceType);
            // Parsing stops at the first value that is not a number: Integer.parseInt throws, the
            // Throwable is logged, and setters already applied are kept. For example, a valid
            // param0 followed by a non-numeric param1 sets only param0, and the native view is
            // still requested.
            try {
                if (!TextUtils.isEmpty(campaign.getResourceUrl())) {
                    Uri parse = Uri.parse(campaign.getResourceUrl());
                    String param0 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param1 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param2 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param3 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param4 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param5 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param6 = parse.getQueryParameter(DebugLog.decodeString(""));
                    if (!TextUtils.isEmpty(param0)) {
                        builder.setParam0(Integer.parseInt(param0));
                    }
                    if (!TextUtils.isEmpty(param1)) {
                        builder.setParam1(Integer.parseInt(param1));
                    }
                    if (!TextUtils.isEmpty(param2)) {
                        builder.setParam2(Integer.parseInt(param2));
                    }
                    if (!TextUtils.isEmpty(param3)) {
                        builder.setParam3(Integer.parseInt(param3));
                    }
                    if (!TextUtils.isEmpty(param4)) {
                        builder.setParam4(Integer.parseInt(param4));
                    }
                    if (!TextUtils.isEmpty(param5)) {
                        builder.setParam5(Integer.parseInt(param5));
                    }
                    if (!TextUtils.isEmpty(param6)) {
                        // param6 is reduced to a flag: 0 stays 0, and any other number, such as 7
                        // or -1, becomes 1.
                        builder.setParam6(Integer.parseInt(param6) != 0 ? 1 : 0);
                    }
                }
            } catch (Throwable th) {
                DebugLogger.logError(TAG, th.getMessage());
            }
            // The holder's return value is discarded. Loading goes through the static
            // loadNativeView, and OpenCallback receives the result together with this campaign and
            // status.
            SplashNativeLoader.NativeLoaderHolder.getInstance();
            SplashNativeLoader.loadNativeView(loader.splashView, new SplashAdInfo(builder), new OpenCallback(loader, campaign, loadStatus));
        }
    }

    private void scheduleTimeout(long delay) {
        // Posting twice queues the runnable twice; cancelTimeout's removeCallbacks clears every
        // pending copy.
        this.mainHandler.postDelayed(this.timeoutRunnable, delay);
    }

    private void cancelTimeout() {
        this.mainHandler.removeCallbacks(this.timeoutRunnable);
    }

    private boolean isFromCache() {
        return fromCache;
    }

    private int getSplashMode() {
        return splashMode;
    }

    private void incrementRetryCount() {
        try {
            retryCount = (retryCount + 1);
            // With a maximum of 3, calls give 1, 2, 3, then the fourth reaches 4 and is reset to
            // 0. A null config resets on every call, so the count stays 0. The log after this line
            // shows the value after any reset.
            if (config == null || retryCount > config.getMaxRetryCount()) {
                DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
                retryCount = 0;
            }
            DebugLogger.logWarn(TAG, DebugLog.decodeString("") + retryCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    private void reportError(String s) {
        handleError(s);
    }

    /**
     * First outcome wins. Once finished is set, by an earlier error or by showIfReady, later
     * errors are ignored and the listener is not called again.
     */
    private void notifyError(String errorMessage) {
        if (!this.finished) {
            cancelTimeout();
            finished = true;
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
            SplashListener splashListener = this.listener;
            if (splashListener != null) {
                splashListener.onSplashError(errorMessage);
            }
        }
    }

    /**
     * Looks only at the first campaign of the unit. Returns null for a null or empty unit, and an
     * empty list when that campaign is rejected; callers treat both cases as failure.
     */
    private List<Campaign> filterCampaigns(CampaignUnit c) {
        List<Campaign> cList = null;
        if (c != null && c.campaignItems != null && c.campaignItems.size() > 0) {
            cList = new ArrayList();
            Campaign sC = c.campaignItems.get(0);
            sC.setUnitId(unitId);
            requestId = c.getAdSource();
            // A campaign is rejected when its status is 99 or when it has neither a resource URL
            // nor a file URL.
            if (sC.getStatus() != 99 && (!TextUtils.isEmpty(sC.getResourceUrl()) || !TextUtils.isEmpty(sC.getFileUrl()))) {
                if (SystemUtils.isEmpty(sC)) {
                    sC.setInstallState(SystemUtils.isPackageInstalled(context, sC.getPackageName()) ? 1 : 2);
                }
                // When SystemUtils.isEmpty(sC) holds, the install state is recorded first as 1 if
                // the package is installed and 2 if not. A campaign whose ad type is not 1 and
                // whose package is installed is kept only when that same check holds; any other
                // campaign is kept.
                if (sC.getAdType() != 1 && SystemUtils.isPackageInstalled(context, sC.getPackageName())) {
                    if (SystemUtils.isEmpty(sC)) {
                        cList.add(sC);
                    }
                } else {
                    cList.add(sC);
                }
            }
        }
        return cList;
    }

    public final void onCampaignsLoaded(CampaignUnit serverCampaign) {
        // Resetting these first reopens the one-shot outcome gate for a new load. Status 2 is the
        // value every load started below passes on.
        finished = false;
        pendingUrl = "";
        loadStatus = 2;
        List<Campaign> cList = null;
        if (serverCampaign != null && serverCampaign.campaignItems != null && serverCampaign.campaignItems.size() > 0) {
            cList = new ArrayList();
            Campaign sC = serverCampaign.campaignItems.get(0);
            sC.setUnitId(unitId);
            requestId = serverCampaign.getAdSource();
            if (sC.getStatus() != 99 && (!TextUtils.isEmpty(sC.getResourceUrl()) || !TextUtils.isEmpty(sC.getFileUrl()))) {
                if (SystemUtils.isEmpty(sC)) {
                    sC.setInstallState(SystemUtils.isPackageInstalled(context, sC.getPackageName()) ? 1 : 2);
                }
                if (sC.getAdType() != 1 && SystemUtils.isPackageInstalled(context, sC.getPackageName())) {
                    if (SystemUtils.isEmpty(sC)) {
                        cList.add(sC);
                    }
                } else {
                    cList.add(sC);
                }
            }
        }
        if (cList != null && cList.size() > 0) {
            // Counted only when a campaign survives filtering; an empty or rejected unit goes to
            // handleError instead.
            incrementRetryCount();
            DebugLogger.logWarn(TAG, DebugLog.decodeString("") + cList.size());
            Campaign campaign = cList.get(0);
            // && binds tighter than ||. Image mode is chosen when the resource URL is non-empty,
            // or when the file URL is non-empty and contains the fixed substring; every other
            // campaign, such as one with only a plain file URL, is put in video mode.
            if (!TextUtils.isEmpty(campaign.getResourceUrl()) || !TextUtils.isEmpty(campaign.getFileUrl()) && campaign.getFileUrl().contains(DebugLog.decodeString(""))) {
                campaign.setImageMode(true);
                campaign.setVideoMode(false);
            } else {
                campaign.setImageMode(false);
                campaign.setVideoMode(true);
            }
            if (splashView != null) {
                splashView.setDynamicView(false);
            }
            // H5 campaigns start image preloading here, and a successful preload opens the native
            // view. All the loaders in the else branch below skip H5 campaigns.
            if (campaign.isH5Campaign()) {
                loadSplashView(campaign, 2);
            }
            // If every required asset is already in place, readiness is reported at once and no
            // download starts.
            if (SplashImageLoader.isReadyToShow(splashView, campaign)) {
                showIfReady(campaign, 2);
            } else {
                // Readiness flags are cleared before new loads so that flags left from an earlier
                // campaign cannot satisfy isReadyToShow. splashView is dereferenced here without a
                // null check, so it must already be set.
                splashView.clearResState();
                if (!TextUtils.isEmpty(campaign.getResourceUrl()) && !campaign.isH5Campaign()) {
                    // The callback is kept in a field, which release later drops.
                    resourceCallback = new LoadCallback(this, campaign, 2);
                    ResourceLoader.getInstance().requestResource(campaign.getResourceUrl(), resourceCallback);
                }
                if (!campaign.isH5Campaign()) {
                    if (!TextUtils.isEmpty(campaign.getFileUrl())) {
                        // Runs synchronously on this thread: it may write a file and then starts
                        // the H5 page load for the file URL.
                        cacheResource(campaign, 2);
                    }
                    if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
                        videoCallback = new VideoCallback(this, campaign);
                        List<Campaign> cacheList = new ArrayList();
                        cacheList.add(campaign);
                        CacheManager cache = CacheManager.getInstance();
                        // The campaign is queued with CacheManager. If its video is not yet
                        // cached, releaseUnit is called straight away and only VideoCallback can
                        // later mark the video ready. If it is cached, the view is marked ready
                        // and a show is attempted now.
                        cache.loadCampaigns(unitId, cacheList, 297, videoCallback);
                        if (!cache.isVideoReady(297, unitId, campaign.getCacheKey())) {
                            cache.releaseUnit(unitId);
                        } else {
                            splashView.setVideoReady(true);
                            showIfReady(campaign, 2);
                        }
                    }
                    if (!TextUtils.isEmpty(campaign.getEndCardUrl())) {
                        // A campaign with an end card also preloads images, so it gets the same
                        // image-ready handling as an H5 campaign.
                        loadSplashView(campaign, 2);
                    }
                }
            }
        } else {
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
            // A missing, empty or rejected unit goes through handleError, so skipNext and the
            // finished gate still apply.
            handleError(DebugLog.decodeString(""));
        }
    }

    /**
     * Does the same filtering and loading as onCampaignsLoaded, but with the caller's status. It
     * does not reset finished, pendingUrl or loadStatus, so after a finished load neither
     * showIfReady nor notifyError reaches the listener again.
     */
    private void processCampaigns(CampaignUnit serverCampaign, int loadStatus) {
        List<Campaign> cList = null;
        if (serverCampaign != null && serverCampaign.campaignItems != null && serverCampaign.campaignItems.size() > 0) {
            cList = new ArrayList();
            Campaign sC = serverCampaign.campaignItems.get(0);
            sC.setUnitId(unitId);
            requestId = serverCampaign.getAdSource();
            if (sC.getStatus() != 99 && (!TextUtils.isEmpty(sC.getResourceUrl()) || !TextUtils.isEmpty(sC.getFileUrl()))) {
                if (SystemUtils.isEmpty(sC)) {
                    sC.setInstallState(SystemUtils.isPackageInstalled(context, sC.getPackageName()) ? 1 : 2);
                }
                if (sC.getAdType() != 1 && SystemUtils.isPackageInstalled(context, sC.getPackageName())) {
                    if (SystemUtils.isEmpty(sC)) {
                        cList.add(sC);
                    }
                } else {
                    cList.add(sC);
                }
            }
        }
        if (cList != null && cList.size() > 0) {
            incrementRetryCount();
            DebugLogger.logWarn(TAG, DebugLog.decodeString("") + cList.size());
            Campaign campaign = cList.get(0);
            if (!TextUtils.isEmpty(campaign.getResourceUrl()) || !TextUtils.isEmpty(campaign.getFileUrl()) && campaign.getFileUrl().contains(DebugLog.decodeString(""))) {
                campaign.setImageMode(true);
                campaign.setVideoMode(false);
            } else {
                campaign.setImageMode(false);
                campaign.setVideoMode(true);
            }
            if (splashView != null) {
                splashView.setDynamicView(false);
            }
            if (campaign.isH5Campaign()) {
                loadSplashView(campaign, loadStatus);
            }
            if (SplashImageLoader.isReadyToShow(splashView, campaign)) {
                showIfReady(campaign, loadStatus);
            } else {
                splashView.clearResState();
                if (!TextUtils.isEmpty(campaign.getResourceUrl()) && !campaign.isH5Campaign()) {
                    resourceCallback = new LoadCallback(this, campaign, loadStatus);
                    ResourceLoader.getInstance().requestResource(campaign.getResourceUrl(), resourceCallback);
                }
                if (!campaign.isH5Campaign()) {
                    if (!TextUtils.isEmpty(campaign.getFileUrl())) {
                        cacheResource(campaign, loadStatus);
                    }
                    if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
                        videoCallback = new VideoCallback(this, campaign);
                        List<Campaign> cacheList = new ArrayList();
                        cacheList.add(campaign);
                        CacheManager cache = CacheManager.getInstance();
                        cache.loadCampaigns(unitId, cacheList, 297, videoCallback);
                        if (!cache.isVideoReady(297, unitId, campaign.getCacheKey())) {
                            cache.releaseUnit(unitId);
                        } else {
                            splashView.setVideoReady(true);
                            showIfReady(campaign, loadStatus);
                        }
                    }
                    if (!TextUtils.isEmpty(campaign.getEndCardUrl())) {
                        loadSplashView(campaign, loadStatus);
                    }
                }
            }
        } else {
            DebugLogger.logWarn(TAG, DebugLog.decodeString(""));
            handleError(DebugLog.decodeString(""));
        }
    }

    /**
     * Runs only the asset stage of onCampaignsLoaded, for a campaign chosen elsewhere. It does no
     * filtering, does not touch the retry count and sets no image or video mode.
     */
    private void onCampaignReady(Campaign campaign, int loadStatus) {
        if (splashView != null) {
            splashView.setDynamicView(false);
        }
        if (campaign.isH5Campaign()) {
            loadSplashView(campaign, loadStatus);
        }
        if (SplashImageLoader.isReadyToShow(splashView, campaign)) {
            showIfReady(campaign, loadStatus);
        } else {
            splashView.clearResState();
            if (!TextUtils.isEmpty(campaign.getResourceUrl()) && !campaign.isH5Campaign()) {
                resourceCallback = new LoadCallback(this, campaign, loadStatus);
                ResourceLoader.getInstance().requestResource(campaign.getResourceUrl(), resourceCallback);
            }
            if (!campaign.isH5Campaign()) {
                if (!TextUtils.isEmpty(campaign.getFileUrl())) {
                    cacheResource(campaign, loadStatus);
                }
                if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
                    videoCallback = new VideoCallback(this, campaign);
                    List<Campaign> cacheList = new ArrayList();
                    cacheList.add(campaign);
                    CacheManager cache = CacheManager.getInstance();
                    cache.loadCampaigns(unitId, cacheList, 297, videoCallback);
                    if (!cache.isVideoReady(297, unitId, campaign.getCacheKey())) {
                        cache.releaseUnit(unitId);
                    } else {
                        splashView.setVideoReady(true);
                        showIfReady(campaign, loadStatus);
                    }
                }
                if (!TextUtils.isEmpty(campaign.getEndCardUrl())) {
                    loadSplashView(campaign, loadStatus);
                }
            }
        }
    }

    /**
     * Runs only the download stage. It has no isReadyToShow shortcut, so it always clears
     * readiness flags and restarts the loads.
     */
    private void loadResources(Campaign campaign, int loadStatus) {
        splashView.clearResState();
        if (!TextUtils.isEmpty(campaign.getResourceUrl()) && !campaign.isH5Campaign()) {
            resourceCallback = new LoadCallback(this, campaign, loadStatus);
            ResourceLoader.getInstance().requestResource(campaign.getResourceUrl(), resourceCallback);
        }
        if (!campaign.isH5Campaign()) {
            if (!TextUtils.isEmpty(campaign.getFileUrl())) {
                cacheResource(campaign, loadStatus);
            }
            if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
                videoCallback = new VideoCallback(this, campaign);
                List<Campaign> cacheList = new ArrayList();
                cacheList.add(campaign);
                CacheManager cache = CacheManager.getInstance();
                cache.loadCampaigns(unitId, cacheList, 297, videoCallback);
                if (!cache.isVideoReady(297, unitId, campaign.getCacheKey())) {
                    cache.releaseUnit(unitId);
                } else {
                    splashView.setVideoReady(true);
                    showIfReady(campaign, loadStatus);
                }
            }
            if (!TextUtils.isEmpty(campaign.getEndCardUrl())) {
                loadSplashView(campaign, loadStatus);
            }
        }
    }

    /**
     * Unlike the inline branches, this does not check for an empty resource URL before requesting
     * it.
     */
    private void loadResource(Campaign campaign, int loadStatus) {
        if (!campaign.isH5Campaign()) {
            resourceCallback = new LoadCallback(this, campaign, loadStatus);
            ResourceLoader.getInstance().requestResource(campaign.getResourceUrl(), resourceCallback);
        }
    }

    /**
     * Runs only the video stage. It neither checks the video URL nor skips H5 campaigns.
     */
    private void loadVideo(Campaign campaign, int loadStatus) {
        videoCallback = new VideoCallback(this, campaign);
        List<Campaign> cacheList = new ArrayList();
        cacheList.add(campaign);
        CacheManager cache = CacheManager.getInstance();
        cache.loadCampaigns(unitId, cacheList, 297, videoCallback);
        if (!cache.isVideoReady(297, unitId, campaign.getCacheKey())) {
            cache.releaseUnit(unitId);
        } else {
            splashView.setVideoReady(true);
            showIfReady(campaign, loadStatus);
        }
    }

    // Writes a local file referencing the campaign's file URL when it is not on disk yet, then loads it as a page.
    private void cacheResource(Campaign campaign, int loadStatus) {
        FileOutputStream fos = null;
        File file = null;
        try {
            String resPath = campaign.getFileUrl();
            file = new File(resPath);
            // A file URL that already names an existing path is used as it is, and nothing is
            // written.
            if (!file.exists()) {
                String resDir = ResourceManager.getPath(CacheConfig.resourceDir);
                // The file name comes from a lowercase hex digest of UrlUtils.getUrlPath(fileUrl).
                // Campaigns whose URLs give the same result there share one file, which is written
                // only once.
                String key = DigestUtil.digestHexLower(UrlUtils.getUrlPath(campaign.getFileUrl()));
                if (TextUtils.isEmpty(key)) {
                    // An empty digest falls back to the current time in milliseconds, which gives
                    // a new file name on each such call.
                    key = String.valueOf(System.currentTimeMillis());
                }
                String fileName = key + DebugLog.decodeString("");
                file = new File(resDir, fileName);
                // An existing file is reused without being rewritten, so a later change in the
                // cached value does not reach a file already on disk.
                if (!file.exists()) {
                    fos = new FileOutputStream(file);
                    String content = DebugLog.decodeString("") + ResourceCache.getInstance().getCachedValue() + DebugLog.decodeString("") + campaign.getFileUrl();
                    fos.write(content.getBytes());
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while writing is recorded on the campaign but does not end the method; the
            // readability check below decides the outcome.
            campaign.setLoadError("");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    // If the stream cannot be closed, an error is reported and the page is not
                    // loaded.
                    handleError(e2.getMessage());
                    return;
                }
            }
        }
        try {
            // The page loads only from a readable regular file, and the campaign's local path is
            // set to that file first.
            if (file.exists() && file.isFile() && file.canRead()) {
                campaign.setLocalPath(file.getAbsolutePath());
                loadWebPage(DebugLog.decodeString("") + file.getAbsolutePath(), campaign, loadStatus);
                return;
            }
            handleError(DebugLog.decodeString(""));
        } catch (Exception e3) {
            handleError(e3.getMessage());
        }
    }

    /**
     * Loader settings are passed under the request's own setter names: unitId as web id,
     * placementId as session id, fromCache as allow-skip, splashMode as countdown seconds and
     * autoPlay as cacheable.
     */
    private void loadWebPage(String url, Campaign campaign, int loadStatus) {
        SplashH5Loader.SplashH5Request request = new SplashH5Loader.SplashH5Request();
        request.setWebId(unitId);
        request.setSessionId(placementId);
        request.setCampaign(campaign);
        request.setUrl(url);
        request.setAllowSkip(fromCache);
        request.setCountdownSeconds(splashMode);
        request.setCacheable(autoPlay);
        SplashH5Loader.H5LoadListener listener = new SplashH5Loader.H5LoadListener() {
            @Override
            public final void onReadyState(int state) {
                // Any ready state other than 1 is treated as a failure and reported through
                // forwardError.
                if (state == 1) {
                    SplashLoader.onH5Ready(SplashLoader.this, campaign, loadStatus);
                } else {
                    SplashLoader.forwardError(SplashLoader.this, DebugLog.decodeString(""));
                }
            }

            @Override
            public final void onError(String errorMessage) {
                SplashLoader.forwardError(SplashLoader.this, errorMessage);
            }

            @Override
            public final void onPageFinished2() {
                // Page finish counts as ready only while the campaign is not marked loaded. Even
                // so, onH5Ready's flag stops a repeat after onReadyState(1).
                if (!campaign.isLoaded()) {
                    SplashLoader.onH5Ready(SplashLoader.this, campaign, loadStatus);
                }
            }
        };
        SplashH5Loader loader = SplashH5Loader.H5LoaderHolder.getInstance();
        loader.loadH5Page(splashView, request, listener);
    }

    private void loadSplashView(Campaign campaign, int loadStatus) {
        SplashImageLoader.preloadImages(splashView, campaign, new ReadyListener() {
            @Override
            public final void onReady() {
                // For an H5 campaign, image success also marks images ready and opens the native
                // view. showSplash then runs for every campaign and shows only when all readiness
                // flags are set.
                if (campaign.isH5Campaign() && SplashLoader.getSplashView(SplashLoader.this) != null) {
                    SplashLoader.getSplashView(SplashLoader.this).setImageReady(true);
                    SplashLoader.openSplashAdFor(SplashLoader.this, campaign, loadStatus);
                }
                SplashLoader.showSplash(SplashLoader.this, campaign, loadStatus);
            }

            @Override
            public final void onNotReady() {
                // Only H5 campaigns turn an image failure into an error. For other campaigns
                // nothing is reported here, which leaves the outcome to the other loads or the
                // timeout.
                if (campaign.isH5Campaign() && SplashLoader.getSplashView(SplashLoader.this) != null) {
                    SplashLoader.getSplashView(SplashLoader.this).setImageReady(false);
                    SplashLoader.dispatchError(SplashLoader.this, DebugLog.decodeString(""));
                }
            }
        });
    }

    /**
     * Instance form of openSplashAdFor, with identical parameter parsing and the same OpenCallback
     * wiring.
     */
    private void openSplashAd(Campaign campaign, int loadStatus) {
        if (campaign.isH5Campaign()) {
            SplashAdInfo.Builder builder = new SplashAdInfo.Builder();
            builder.setUnitId(unitId)
                    .setPlacementId(placementId)
                    .setFromCache(fromCache)
                    .setCampaign(campaign)
                    .setSplashMode(splashMode)
                    .setSourceType(sourceType);
            try {
                if (!TextUtils.isEmpty(campaign.getResourceUrl())) {
                    Uri parse = Uri.parse(campaign.getResourceUrl());
                    String param0 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param1 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param2 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param3 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param4 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param5 = parse.getQueryParameter(DebugLog.decodeString(""));
                    String param6 = parse.getQueryParameter(DebugLog.decodeString(""));
                    if (!TextUtils.isEmpty(param0)) {
                        builder.setParam0(Integer.parseInt(param0));
                    }
                    if (!TextUtils.isEmpty(param1)) {
                        builder.setParam1(Integer.parseInt(param1));
                    }
                    if (!TextUtils.isEmpty(param2)) {
                        builder.setParam2(Integer.parseInt(param2));
                    }
                    if (!TextUtils.isEmpty(param3)) {
                        builder.setParam3(Integer.parseInt(param3));
                    }
                    if (!TextUtils.isEmpty(param4)) {
                        builder.setParam4(Integer.parseInt(param4));
                    }
                    if (!TextUtils.isEmpty(param5)) {
                        builder.setParam5(Integer.parseInt(param5));
                    }
                    if (!TextUtils.isEmpty(param6)) {
                        builder.setParam6(Integer.parseInt(param6) != 0 ? 1 : 0);
                    }
                }
            } catch (Throwable th) {
                DebugLogger.logError(TAG, th.getMessage());
            }
            SplashNativeLoader.NativeLoaderHolder.getInstance();
            SplashNativeLoader.loadNativeView(splashView, new SplashAdInfo(builder), new OpenCallback(this, campaign, loadStatus));
        }
    }

    private void handleH5Ready(Campaign campaign, int loadStatus) {
        // Same once-only guard as onH5Ready, for calls made from inside the class.
        if (!splashView.isH5Ready()) {
            splashView.setH5Ready(true);
            showIfReady(campaign, loadStatus);
        }
    }

    private void showIfReady(Campaign campaign, int loadStatus) {
        // Both conditions must hold: every required asset ready and no outcome delivered yet. A
        // second ready signal after a show or an error does nothing.
        if (SplashImageLoader.isReadyToShow(splashView, campaign) && !finished) {
            cancelTimeout();
            // The shown campaign is recorded before the listener runs, so getShowingCampaign
            // already returns it inside onSplashReady.
            showingCampaign = campaign;
            finished = true;
            if (listener != null) {
                listener.onSplashReady(campaign, loadStatus);
            }
        }
    }

    private void handleError(String errorMessage) {
        // Errors from every source pass through here, so a single set skipNext swallows whichever
        // error comes first.
        if (skipNext) {
            skipNext = false;
        } else {
            notifyError(errorMessage);
        }
    }

    public final void setSplashView(ATSplashView aTSplashView) {
        this.splashView = aTSplashView;
    }

    /**
     * A null config makes incrementRetryCount reset to 0 on every call.
     */
    public final void setConfig(AdConfig config) {
        this.config = config;
    }

    public final void setScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * These setters only store values. loadWebPage and openSplashAdFor read autoPlay, fromCache,
     * splashMode and sourceType each time they build a request, so changes apply to the next
     * request built.
     */
    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public final void setSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Null until the first successful show. onCampaignsLoaded does not clear it, so it keeps the
     * last shown campaign across loads.
     */
    public final Campaign getShowingCampaign() {
        return this.showingCampaign;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setListener(SplashListener splashListener) {
        this.listener = splashListener;
    }

    /**
     * Only drops references. Pending handler messages, a posted timeout or loads still in flight
     * can still run, but notifyError and showIfReady then find no listener and notify nobody.
     */
    public final void release() {
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.videoCallback != null) {
            this.videoCallback = null;
        }
        if (this.resourceCallback != null) {
            this.resourceCallback = null;
        }
    }
}
