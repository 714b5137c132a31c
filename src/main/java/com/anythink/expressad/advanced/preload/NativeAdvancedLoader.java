/*
 * Loads one native ad campaign and its resources, then reports a single success or failure to a
 * NativeAdvancedLoadListener. loadCampaigns picks the first usable campaign and chooses template
 * or native rendering. It then either reports at once, when the view already holds everything, or
 * starts the template, HTML, video, icon, end-card and image loads. Each load reports back through
 * a listener class that posts to a Handler on the main looper, where the view's per-resource flags
 * are set and notifyIfCached re-checks readiness. The volatile callbackSent flag, cleared by each
 * loadCampaigns call, lets only the first result through; setAdvancedView and setListener need to
 * come before loadCampaigns because the load paths read those fields.
 */
package com.anythink.expressad.advanced.preload;

import stats.AdCounters;

import app.sync2.StringDecoder.DebugLog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.advanced.js.NativeAdvancedJSBridgeImpl;
import com.anythink.expressad.advanced.listener.NativeAdvancedLoadListener;
import com.anythink.expressad.advanced.view.ATNativeAdvancedView;
import com.anythink.expressad.advanced.view.ATNativeAdvancedWebview;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache3.ResourceCache;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.imageloader.BitmapLoader;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.foundation.util.UrlUtils;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.cache.VideoCacheManager;
import com.anythink.expressad.videocommon.cache.VideoDownloader;
import com.anythink.expressad.videocommon.listener.VideoDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class NativeAdvancedLoader {
    /**
     * Message kinds handled by handler; the listener classes send the same values as literals (1,
     * 2, 4, 5), so the two must stay in step.
     */
    private static final int MSG_RESOURCE_READY = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_CAMPAIGN_READY = 3;
    private static final int MSG_END_CARD_READY = 4;
    private static final int MSG_VIDEO_READY = 5;

    private Context context;
    private VideoDownloadListener videoListener;


    private String requestId;


    private int allowSkip;
    private int countdownS;

    private String sourceId;
    private int width;
    private int height;
    /**
     * Used as the result code for callbacks raised from handler messages and the timeout, and
     * compared with 0 by CoverImageListener.
     */
    private int mode;

    private ATNativeAdvancedView advancedView;
    private String unitId;
    /**
     * Counts loads; updateLoadCount resets it to 0 when it passes the config's maximum or when no
     * config is set.
     */
    private int loadCount;
    private AdConfig adConfig;
    private long lastLoadTime;
    private ResourceLoader.LoadListener videoResourceListener;
    private ResourceLoader.LoadListener endCardListener;
    private String userId;
    private boolean adShown;
    private Campaign currentCampaign;
    private NativeAdvancedLoadListener listener;
    /**
     * Guards the single callback per load: whichever of notifyIfCached or dispatchError runs first
     * sets it, and only loadCampaigns clears it. Volatile so a write on one thread is seen by
     * others.
     */
    private volatile boolean callbackSent;
    private static String LOG_TAG = DebugLog.decodeString("");
    private String errorMessage = "";

    /**
     * Bound to the main looper, so view updates and readiness checks from the resource listeners
     * run on the UI thread, one message at a time.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RESOURCE_READY:
                    Object data = msg.obj;
                    int code = msg.arg1;
                    if (data != null && data instanceof Campaign) {
                        Campaign campaign = (Campaign) data;
                        // Resolves the template URL to its local path through ResourceLoader, then
                        // loads that path into the web view.
                        String resPath = ResourceLoader.getInstance().getResourcePath(campaign.getTemplateUrl());
                        loadWebViewStatic(NativeAdvancedLoader.this, resPath, campaign, code);
                    }
                    break;
                case MSG_CAMPAIGN_READY:
                    Object campaignObj = msg.obj;
                    if (campaignObj != null && campaignObj instanceof Campaign) {
                        Campaign campaign = (Campaign) campaignObj;
                        // dispatchReady only re-runs notifyIfCached, with mode as the code.
                        dispatchReady(NativeAdvancedLoader.this, campaign, mode);
                    }
                    break;
                case MSG_END_CARD_READY:
                    Object endCardObj = msg.obj;
                    if (endCardObj != null && endCardObj instanceof Campaign) {
                        // The view flag is set before the readiness check so that check sees the
                        // end card as loaded.
                        if (advancedView != null) {
                            advancedView.setEndCardReady(true);
                        }
                        Campaign campaign = (Campaign) endCardObj;
                        dispatchReady(NativeAdvancedLoader.this, campaign, mode);
                    }
                    break;
                case MSG_ERROR:
                    Object errorObj = msg.obj;
                    if (errorObj != null && errorObj instanceof String) {
                        String errorMsg = errorObj.toString();
                        getSourceId(NativeAdvancedLoader.this);
                        // Reported with mode as the code; dispatchError drops it if a result was
                        // already sent.
                        failLoadStatic(NativeAdvancedLoader.this, errorMsg, mode);
                    }
                    break;
                case MSG_VIDEO_READY:
                    Object videoObj = msg.obj;
                    if (videoObj != null && videoObj instanceof Campaign) {
                        if (advancedView != null) {
                            advancedView.setVideoReady(true);
                        }
                        Campaign campaign = (Campaign) videoObj;
                        dispatchReady(NativeAdvancedLoader.this, campaign, mode);
                    }
                    break;
            }
        }
    };

    public NativeAdvancedLoader(String userId, String unitId) {
        // The context used for the install checks in parseCampaigns is taken from InitManager when
        // the loader is constructed.
        context = InitManager.getInstance().getContext();
        this.userId = userId;
        this.unitId = unitId;
    }

    public final Campaign getCurrentCampaign() {
        return currentCampaign;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final void setAdConfig(AdConfig config) {
        adConfig = config;
    }

    public final void release() {
        // The listener is cleared first, so the error sent just after still sets callbackSent but
        // reaches no one; results from loads still pending are then ignored as well.
        if (listener != null) {
            listener = null;
        }
        String msg = DebugLog.decodeString("");
        dispatchError(msg, mode);
        if (videoListener != null) {
            videoListener = null;
        }
        if (endCardListener != null) {
            endCardListener = null;
        }
    }

    public final void setListener(NativeAdvancedLoadListener listener) {
        this.listener = listener;
    }

    public final void setAdvancedView(ATNativeAdvancedView view) {
        this.advancedView = view;
    }

    public final void setAllowSkip(int value) {
        allowSkip = value;
    }

    private void setCountdownS(int value) {
        countdownS = value;
    }

    public final void setSize(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * 加载广告活动列表
     *
     * @param campaignEx 广告活动列表
     */
    public final void loadCampaigns(Campaign2 campaignEx) {
        // Reset so this load can deliver its own callback even if an earlier load already sent
        // one.
        callbackSent = false;
        List<Campaign> campaigns = parseCampaigns(campaignEx);
        // parseCampaigns returns null for null input and an empty list when the campaign is
        // filtered out; both end in a failure with code 2.
        if (campaigns == null || campaigns.size() <= 0) {
            DebugLogger.logWarn(LOG_TAG, DebugLog.decodeString(""));
            handleLoadError(DebugLog.decodeString(""), 2);
        } else {
            updateLoadCount();
            DebugLogger.logWarn(LOG_TAG, DebugLog.decodeString("") + campaigns.size());
            // Only the first campaign is used.
            Campaign campaign = campaigns.get(0);
            // Native view rendering is chosen only when there is no template URL and the HTML
            // source is empty or lacks a marker substring; a campaign with a template URL and no
            // HTML still takes the template path.
            if (TextUtils.isEmpty(campaign.getTemplateUrl()) && (TextUtils.isEmpty(campaign.getHtmlSource())
                    || !campaign.getHtmlSource().contains(DebugLog.decodeString("")))) {
                campaign.setUseTemplate(false);
                campaign.setUseNativeView(true);
            } else {
                campaign.setUseTemplate(true);
                campaign.setUseNativeView(false);
            }
            loadCampaign(campaign);
        }
    }

    private void updateLoadCount() {
        try {
            loadCount++;
            // With no config every call resets the count to 0; with a maximum of 3 the count runs
            // 1, 2, 3 and the fourth call sets it back to 0.
            if (adConfig == null || loadCount > adConfig.getMaxLoadCount()) {
                DebugLogger.logWarn(LOG_TAG, DebugLog.decodeString(""));
                loadCount = 0;
            }
            DebugLogger.logWarn(LOG_TAG, DebugLog.decodeString("") + loadCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCampaign(Campaign campaign) {
        currentCampaign = campaign;
        // If the view already holds everything for this campaign, success is reported at once and
        // nothing is reloaded.
        if (NativeAdvancedWebHelper.checkCampaignReady(advancedView, campaign)) {
            notifyIfCached(campaign, 2);
            return;
        }
        loadCampaignResources(campaign);
    }



    /**
     * 多资源加载
     */
    private void loadCampaignResources(Campaign campaign) {
        // Called before any new load starts, so the view's state is reset before callbacks for
        // this campaign begin setting flags.
        if (advancedView != null) {
            advancedView.clearResState();
        }
        // 加载模板资源
        if (!TextUtils.isEmpty(campaign.getTemplateUrl())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + campaign.getTemplateUrl());
            endCardListener = new ResourceLoadListener(this, campaign);
            // The template listener posts message 1, whose handler loads the template's local path
            // into the web view.
            ResourceLoader.getInstance().load(campaign.getTemplateUrl(), endCardListener);
        }

        // 加载HTML资源
        if (!TextUtils.isEmpty(campaign.getHtmlSource())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + campaign.getHtmlSource());
            // Writes or finds the HTML cache file on this thread, then posts the web view load for
            // it.
            cacheCampaignFile(campaign);
        }

        // 加载视频资源
        if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + campaign.getVideoUrl());
            videoListener = new VideoLoadListener(this, campaign);
            ArrayList<Campaign> videoCampaigns = new ArrayList<>();
            videoCampaigns.add(campaign);
            // The same value 298 is passed when adding the campaign and when asking whether it is
            // ready, so the two calls must agree.
            VideoCacheManager.getInstance().addCampaigns(unitId, videoCampaigns, 298, videoListener);
            if (!VideoCacheManager.getInstance().isReady(298, unitId, campaign.getVideoCacheLevel())) {
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                VideoCacheManager.getInstance().startDownload(unitId);
            } else {
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                advancedView.setVideoReady(true);
                notifyIfCached(campaign, 2);
            }
        }

        // 加载Icon资源
        if (!TextUtils.isEmpty(campaign.getIconUrl())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + campaign.getIconUrl());
            BitmapLoader.getInstance(InitManager.getInstance().getContext()).load(campaign.getIconUrl(),
                    new IconImageListener(this, campaign));
        }

        // 加载EndCard资源
        if (!TextUtils.isEmpty(campaign.getEndCardUrl())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + campaign.getEndCardUrl());
            // The end card goes through EndCardLoadListener, which sets the view's end-card flag;
            // the template above uses ResourceLoadListener instead.
            videoResourceListener = new EndCardLoadListener(this, campaign);
            ResourceLoader.getInstance().load(campaign.getEndCardUrl(), videoResourceListener);
        }

        // 加载Image资源
        if (!TextUtils.isEmpty(campaign.getImageUrl())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString("") + campaign.getImageUrl());
            // The cover image path checks readiness only while mode is 0; see CoverImageListener.
            BitmapLoader.getInstance(InitManager.getInstance().getContext()).load(campaign.getImageUrl(),
                    new CoverImageListener(this, campaign));
        }


    }

    private void loadVideo(Campaign campaign) {
        videoListener = new VideoLoadListener(this, campaign);
        ArrayList<Campaign> videoCampaigns = new ArrayList<>();
        videoCampaigns.add(campaign);
        VideoCacheManager.getInstance().addCampaigns(unitId, videoCampaigns, 298, videoListener);
        if (!VideoCacheManager.getInstance().isReady(298, unitId, campaign.getVideoCacheLevel())) {
            DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
            VideoCacheManager.getInstance().startDownload(unitId);
            return;
        }
        DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
        advancedView.setVideoReady(true);
        notifyIfCached(campaign, 2);
    }

    private void showCampaign(Campaign campaign, int code) {
        if (advancedView.isH5Ready()) {
            notifyIfCached(campaign, code);
        }
    }

    /**
     * Success is sent only when the view reports the campaign ready and no callback has gone out
     * yet. Each resource callback calls this, so whichever one finds the campaign complete
     * triggers success. The pending timeout is removed first so it cannot report an error
     * afterwards.
     */
    private void notifyIfCached(Campaign campaign, int code) {
        if (NativeAdvancedWebHelper.checkCampaignReady(advancedView, campaign) && !callbackSent) {
            cancelTimeout();
            callbackSent = true;
            if (listener != null) {
                listener.onLoadSuccess(campaign, code);
            }
        }
    }

    private void handleLoadError(String message, int code) {
        dispatchError(message, code);
    }

    /**
     * Counterpart of notifyIfCached for failures: the first error wins, and later errors and
     * successes are ignored until the next loadCampaigns. The flag is set even when no listener is
     * attached.
     */
    private void dispatchError(String message, int code) {
        if (!callbackSent) {
            cancelTimeout();
            AdCounters.log(message, DebugLog.decodeString(""), LOG_TAG);
            callbackSent = true;
            if (listener != null) {
                listener.onLoadFailed(message, code);
            }
        }
    }

    private void resetLoadCount() {
        loadCount = 0;
    }

    private int getCountdownS() {
        return countdownS;
    }

    /**
     * If getHtmlSource already names an existing file, that file is used as is. Otherwise the HTML
     * is written to a cache file named from the lower-hex digest of the source's URL path, or from
     * the current time in milliseconds when that digest is empty. A cache file that already has
     * that name is reused without rewriting. On success the path is stored on the campaign and the
     * web view load is posted to the handler.
     */
    private void cacheCampaignFile(Campaign campaign) {
        FileOutputStream fos = null;
        File cacheFile = null;
        try {
            cacheFile = new File(campaign.getHtmlSource());
            if (!cacheFile.exists()) {
                String cacheDir = ResourceManager.getPath(CacheConfig.HTML_CACHE);
                String digest = DigestUtil.digestHexLower(UrlUtils.getUrlPath(campaign.getHtmlSource()));
                if (TextUtils.isEmpty(digest)) {
                    // The time-based name keeps a usable file name when no digest can be made.
                    digest = String.valueOf(System.currentTimeMillis());
                }
                String fileName = digest + DebugLog.decodeString("");
                cacheFile = new File(cacheDir, fileName);
                if (!cacheFile.exists()) {
                    fos = new FileOutputStream(cacheFile);
                    // The file content is a prefix, the value held by ResourceCache, a separator
                    // and then the HTML source itself.
                    String body = DebugLog.decodeString("") + ResourceCache.getInstance().
                            getCachedValue()
                            + DebugLog.decodeString("") + campaign.getHtmlSource();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    fos.write(body.getBytes());
                    fos.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a write failure the HTML source is cleared on the campaign; the check below
            // still decides whether a usable file exists.
            campaign.setHtmlSource("");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    String msg = ex.getMessage();
                    // A failed close ends the load with its message and skips the file check
                    // below.
                    handleLoadError(msg, 2);
                    return;
                }
            }
        }
        try {
            // cacheFile is either the original source file or the cache file; it must exist, be a
            // regular file and be readable, otherwise the load fails with code 2.
            if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
                campaign.setHtmlFilePath(cacheFile.getAbsolutePath());
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                if (handler != null) {
                    // Posted rather than run directly, so the web view is touched on the main
                    // thread.
                    handler.post(new FileReadyRunnable(this, cacheFile, campaign));
                }
            } else {
                DebugLogger.logInfo(LOG_TAG, DebugLog.decodeString(""));
                handleLoadError(DebugLog.decodeString(""), 2);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            handleLoadError(msg, 2);
        }
    }

    private void loadWebView(final String htmlResource, Campaign campaign, int code) {
        if (advancedView == null || advancedView.getAdvancedNativeWebview() == null) {
            return;
        }
        NativeAdvancedJSBridgeImpl jsBridge = new NativeAdvancedJSBridgeImpl(advancedView.getContext(), userId, unitId);
        ArrayList<Campaign> campaignList = new ArrayList<>();
        campaignList.add(campaign);
        jsBridge.setCampaignList(campaignList);
        jsBridge.setAllowSkip(allowSkip);
        jsBridge.setCountdownS(countdownS);
        advancedView.setAdvancedNativeJSBridgeImpl(jsBridge);
        System.currentTimeMillis();
        final ATNativeAdvancedWebview webview = advancedView.getAdvancedNativeWebview();
        if (webview == null) {
            String msg = DebugLog.decodeString("");
            handleLoadError(msg, code);
            return;
        }
        if (webview.isDestroyed()) {
            String msg = DebugLog.decodeString("");
            handleLoadError(msg, code);
            return;
        }
        webview.setWebViewListener(new AdvancedWebViewClient(this, campaign, code));
        if (webview.isDestroyed()) {
            String msg = DebugLog.decodeString("");
            handleLoadError(msg, code);
            return;
        }
        AdCounters.log(htmlResource, DebugLog.decodeString(""), LOG_TAG);
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(htmlResource);
                }
            });
        }
    }

    private void loadCoverImage(Campaign campaign) {
        ApiKey.getInstance().load(campaign.getImageUrl(), new CoverImageListener(this, campaign));
    }

    private void loadIconImage(Campaign campaign) {
        ApiKey.getInstance().load(campaign.getIconUrl(), new IconImageListener(this, campaign));
    }

    private void bindEndCardCallback(Campaign campaign) {
        endCardListener = new ResourceLoadListener(this, campaign);
        ResourceLoader.getInstance().load(campaign.getTemplateUrl(), endCardListener);
    }

    private void bindVideoCallback(Campaign campaign) {
        videoResourceListener = new EndCardLoadListener(this, campaign);
        ResourceLoader.getInstance().load(campaign.getEndCardUrl(), videoResourceListener);
    }

    private void scheduleTimeout(long delayMs) {
        handler.postDelayed(timeoutTask, delayMs);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Only the first campaign of the batch is considered, and its request id is stored as a side
     * effect. It is dropped when its ad type is 99, or when it has neither a template URL nor an
     * HTML source, which leaves an empty list.
     */
    private List<Campaign> parseCampaigns(Campaign2 campaignEx) {
        List<Campaign> result = null;
        if (campaignEx == null || campaignEx.campaigns == null) {
            return result;
        }
        ArrayList<Campaign> list = new ArrayList<>();
        Campaign campaign = campaignEx.campaigns.get(0);
        campaign.setUnitId(unitId);
        requestId = campaignEx.getRequestId();
        if (campaign.getAdType() == 99) {
            campaign = null;
        } else if (TextUtils.isEmpty(campaign.getTemplateUrl())) {
            if (TextUtils.isEmpty(campaign.getHtmlSource())) {
                campaign = null;
            }
        }
        if (campaign != null) {
            // For campaigns passing checkStatusOne, the install state is recorded as 1 when the
            // package is installed and 2 otherwise.
            if (SystemUtils.checkStatusOne(campaign)) {
                campaign.setInstallState(SystemUtils.isPackageInstalled(context, campaign.getPackageName()) ? 1 : 2);
            }
            // Kept when it is set to show even if installed, or when the app is not installed; a
            // campaign whose app is installed is kept only if checkStatusOne passes.
            if (campaign.getInstalledShowType() == 1 || !SystemUtils.isPackageInstalled(context, campaign.getPackageName())) {
                list.add(campaign);
            } else {
                DebugLogger.logError(LOG_TAG, DebugLog.decodeString("") + campaign.getAppName() + DebugLog.decodeString(""));
                if (SystemUtils.checkStatusOne(campaign)) {
                    list.add(campaign);
                }
            }
        }
        result = list;
        return result;
    }

    private void failLoad(String code, int mode) {
        dispatchError(code, mode);
    }

    /**
     * Returns the local video file when the current campaign's download task, keyed by campaign id
     * + video URL + creative id, is in state 5 and its file exists. Otherwise it returns url
     * unchanged, or an empty string when no campaign is loaded; an exception also falls back to
     * url.
     */
    public final String resolveVideoPath(String url) {
        if (currentCampaign != null) {
            try {
                String hash = currentCampaign.getCampaignId() + currentCampaign.getVideoUrl() + currentCampaign.getCreativeId();
                VideoDownloader task = VideoCacheManager.getInstance().getDownloader(unitId, hash);
                if (task != null) {
                    int state = task.getState();
                    if (state == 5) {
                        String localPath = task.getFilePath();
                        File localFile = new File(localPath);
                        if (localFile.exists()) {
                            DebugLogger.logError(LOG_TAG, DebugLog.decodeString("") + localPath + DebugLog.decodeString("") + state);
                            return localPath;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return "";
        }
        return url;
    }

    /**
     * Fails the load with mode as the code; cancelTimeout removes it whenever a result is sent, so
     * it fires only if nothing was reported first.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            String msg = DebugLog.decodeString("");
            getSourceId(NativeAdvancedLoader.this);
            failLoadStatic(NativeAdvancedLoader.this, msg, mode);
        }
    };

    public static String getTag() {
        return LOG_TAG;
    }

    /**
     * These static accessors let the listener classes in this package reach the loader's private
     * state.
     */
    public static Handler getHandler(NativeAdvancedLoader instance) {
        return instance.handler;
    }

    public static ATNativeAdvancedView getAdvancedView(NativeAdvancedLoader instance) {
        return instance.advancedView;
    }

    public static int getMode(NativeAdvancedLoader instance) {
        return instance.mode;
    }

    public static String getSourceId(NativeAdvancedLoader instance) {
        return instance.sourceId;
    }

    public static void dispatchReady(NativeAdvancedLoader instance, Campaign campaign, int mode) {
        instance.notifyIfCached(campaign, mode);
    }

    /**
     * Builds a fresh JS bridge for the campaign with the current skip and countdown settings,
     * attaches it to the view, installs an AdvancedWebViewClient carrying code, and posts loadUrl
     * to the main-thread handler. It returns without a callback when there is no view or web view;
     * a destroyed web view fails the load instead.
     */
    public static void loadWebViewStatic(NativeAdvancedLoader instance, final String htmlResource, Campaign campaign, int code) {
        if (instance.advancedView == null || instance.advancedView.getAdvancedNativeWebview() == null) {
            return;
        }
        NativeAdvancedJSBridgeImpl jsBridge = new NativeAdvancedJSBridgeImpl(instance.advancedView.getContext(), instance.userId, instance.unitId);
        ArrayList<Campaign> campaignList = new ArrayList<>();
        campaignList.add(campaign);
        jsBridge.setCampaignList(campaignList);
        jsBridge.setAllowSkip(instance.allowSkip);
        jsBridge.setCountdownS(instance.countdownS);
        instance.advancedView.setAdvancedNativeJSBridgeImpl(jsBridge);
        System.currentTimeMillis();
        final ATNativeAdvancedWebview webview = instance.advancedView.getAdvancedNativeWebview();
        if (webview == null) {
            String msg = DebugLog.decodeString("");
            instance.handleLoadError(msg, code);
            return;
        }
        if (webview.isDestroyed()) {
            String msg = DebugLog.decodeString("");
            instance.handleLoadError(msg, code);
            return;
        }
        webview.setWebViewListener(new AdvancedWebViewClient(instance, campaign, code));
        if (webview.isDestroyed()) {
            String msg = DebugLog.decodeString("");
            instance.handleLoadError(msg, code);
            return;
        }
        AdCounters.log(htmlResource, DebugLog.decodeString(""), getTag());
        if (instance.handler != null) {
            // loadUrl is posted, so it runs after the current handler message or caller has
            // finished.
            instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(htmlResource);
                }
            });
        }
    }

    public static void failLoadStatic(NativeAdvancedLoader instance, String code, int mode) {
        instance.dispatchError(code, mode);
    }

    public static void failLoad(NativeAdvancedLoader instance, String code, int mode) {
        instance.dispatchError(code, mode);
    }

    /**
     * Resource callbacks call this too, so they report nothing until the page marks H5 ready; the
     * page-ready path then makes the final check.
     */
    public static void showWhenReady(NativeAdvancedLoader instance, Campaign campaign, int code) {
        if (instance.advancedView.isH5Ready()) {
            instance.notifyIfCached(campaign, code);
        }
    }

}
