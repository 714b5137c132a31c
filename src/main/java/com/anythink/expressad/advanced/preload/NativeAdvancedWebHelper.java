/*
 * Decides whether an advanced native view can show a campaign, using the video cache, the resource
 * cache for end-card and HTML files, and ReadyStateCache for H5 pages. loadAdvancedNativeView
 * checks each resource and, when a page is cached but not yet known to be ready, starts loading it
 * into the view's WebView. A listener on that WebView later records readiness in both the view and
 * ReadyStateCache and reports through WebLoadCallback. checkCampaignReady reads the same flags
 * without loading anything. The caller can use it to re-check the view after a callback arrives.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.DebugLog;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.anythink.expressad.advanced.js.NativeAdvancedJSBridgeImpl;
import com.anythink.expressad.advanced.js.NativeAdvancedJsUtils;
import com.anythink.expressad.advanced.view.ATNativeAdvancedView;
import com.anythink.expressad.advanced.view.ATNativeAdvancedWebview;
import com.anythink.expressad.atsignalcommon.listener.DefaultWebViewListener;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.cache.VideoCacheManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Helper class for managing WebView operations and campaign validation
 * for advanced native ad views.
 */
public final class NativeAdvancedWebHelper {

    /**
     * Tag shared by the log calls in loadWebView and checkCampaignReady.
     */
    private static String logTag = DebugLog.decodeString("");
    private static int defaultState = 1;


    /**
     * Sets the campaign's HTML flags depending on whether it has HTML content.
     */
    private static Campaign normalizeCampaign(Campaign campaign) {
        // A campaign counts as HTML when it has an HTML URL, or when its file path is non-empty
        // and contains the given marker. The two flags are always set opposite to each other, and
        // the same object is returned after being changed.
        if (!TextUtils.isEmpty(campaign.getHtmlUrl()) ||
                (!TextUtils.isEmpty(campaign.getHtmlFilePath()) && campaign.getHtmlFilePath().contains(DebugLog.decodeString("")))) {
            campaign.setHtmlAd(true);
            campaign.setNonHtmlAd(false);
        } else {
            campaign.setHtmlAd(false);
            campaign.setNonHtmlAd(true);
        }
        return campaign;
    }

    /**
     * Prepares video, end card and H5 readiness of the view, loading the H5 content
     * into its WebView when needed.
     *
     * @return true if content is ready to display; in that case the callback's onReady
     * is called at once unless a WebView load was started
     */
    public static boolean loadAdvancedNativeView(ATNativeAdvancedView advancedView, Campaign campaign, String unitId,
                                                 String placementId, int allowSkip, WebLoadCallback callback) {
        // With a null campaign both flags stay false, so the method returns false and no callback
        // is made. hasWebView records that a load was started; onReady then comes from the WebView
        // listener instead.
        boolean isReady = false;
        boolean hasWebView = false;
        if (campaign != null) {
            advancedView.clearResState();
            isReady = true;

            if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
                // isReady takes the cache answer directly; when the video is not cached, the
                // view's video flag is left as it was.
                isReady = VideoCacheManager.getInstance().isVideoCached(298, placementId, campaign.getVideoCacheKey());
                if (isReady)
                    advancedView.setVideoReady(true);
            } else {
                advancedView.setVideoReady(true);
            }
            // End-card readiness only sets the view flag and does not affect isReady here;
            // checkCampaignReady takes it into account.
            if (!TextUtils.isEmpty(campaign.getEndCardUrl()) && !advancedView.isEndCardReady()) {
                if (!TextUtils.isEmpty(ResourceLoader.getInstance().getCachedPath(campaign.getEndCardUrl()))) {
                    advancedView.setEndCardReady(true);
                }
            }
            // Example: no video URL, and an HTML URL that is cached but missing from
            // ReadyStateCache. isReady stays true and hasWebView becomes true, so the method
            // returns true without calling onReady now. onReady comes later from the readyState
            // callback.
            if (!TextUtils.isEmpty(campaign.getHtmlUrl()) && !advancedView.isH5Ready()) {
                String html = ResourceLoader.getInstance().getCachedPath(campaign.getHtmlUrl());
                if (!TextUtils.isEmpty(html)) {
                    if (com.anythink.expressad.advanced.device.ReadyStateCache.isReady(campaign.getReadyStateKey())) {
                        advancedView.setH5Ready(true);
                        isReady = advancedView.isVideoReady();
                    } else {
                        loadWebView(advancedView, html, campaign, unitId, placementId, allowSkip, callback);
                        hasWebView = true;
                    }
                } else {
                    // An HTML URL with no cached file makes the view not ready, even if the video
                    // is ready.
                    isReady = false;
                }
            }
            // The file-path branch runs only when there is no HTML URL. resolveFilePath returns a
            // non-empty value only for a file that exists.
            if (TextUtils.isEmpty(campaign.getHtmlUrl()) && !TextUtils.isEmpty(campaign.getHtmlFilePath()) && !advancedView.isH5Ready()) {
                String htmlFilePath = resolveFilePath(campaign.getHtmlFilePath());
                if (!TextUtils.isEmpty(htmlFilePath)) {
                    if (com.anythink.expressad.advanced.device.ReadyStateCache.isReady(campaign.getReadyStateKey())) {
                        advancedView.setH5Ready(true);
                        // When the video plays inside the HTML page, a ready page also counts as a
                        // ready video.
                        if (campaign.isVideoInHtml()) {
                            advancedView.setVideoReady(true);
                        }
                        isReady = advancedView.isVideoReady();
                    } else {
                        loadWebView(advancedView, htmlFilePath, campaign, unitId, placementId, allowSkip, callback);
                        hasWebView = true;
                    }
                } else {
                    isReady = false;
                }
            }
        }
        // onReady fires at once only when no WebView load is pending. Otherwise, or when not
        // ready, the caller gets no immediate callback.
        if (isReady && !hasWebView) {
            callback.onReady();
        }
        return isReady;
    }

    /**
     * Loads content into WebView and validates its readiness.
     * Does not trigger callback.
     */
    private static void loadWebViewWithoutCallback(ATNativeAdvancedView advancedView, String html, Campaign campaign,
                                                   String unitId, String placementId, int allowSkip) {
        loadWebView(advancedView, html, campaign, unitId, placementId, allowSkip, null);
    }

    /**
     * Loads content into WebView and validates its readiness.
     * Triggers callback when ready or failed.
     */
    private static void loadWebView(ATNativeAdvancedView advancedView, String html, Campaign campaign,
                                    String unitId, String placementId, int allowSkip, final WebLoadCallback callback) {
        // With no view or WebView nothing is loaded and the callback is never invoked, even though
        // the caller has already set hasWebView.
        if (advancedView != null && advancedView.getAdvancedNativeWebview() != null) {
            // Each load creates a new bridge bound to a list holding only this campaign, and sets
            // it on the view.
            NativeAdvancedJSBridgeImpl jsBridge = new NativeAdvancedJSBridgeImpl(advancedView.getContext(), unitId, placementId);
            ArrayList<Campaign> campaignList = new ArrayList<>();
            campaignList.add(campaign);
            jsBridge.setCampaignList(campaignList);
            jsBridge.setAllowSkip(allowSkip);
            advancedView.setAdvancedNativeJSBridgeImpl(jsBridge);
            final ATNativeAdvancedWebview advancedNativeWebview = advancedView.getAdvancedNativeWebview();

            final long loadWebViewTime = System.currentTimeMillis();
            advancedNativeWebview.setWebViewListener(new DefaultWebViewListener() {
                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Campaigns that report their own ready state wait for readyState; for the
                    // others, page finish alone marks the page ready. No callback is made here.
                    // The bridge-connected event is fired in both cases.
                    if (!campaign.reportsReadyState()) {
                        com.anythink.expressad.advanced.device.ReadyStateCache.markReady(campaign.getReadyStateKey());
                        advancedView.setH5Ready(true);
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }
                    NativeAdvancedJsUtils.fireOnJSBridgeConnected(view);
                }

                @Override
                public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Load and SSL errors clear the view's H5 flag and report onFailed, but do not
                    // remove the key from ReadyStateCache.
                    advancedView.setH5Ready(false);
                    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    if (callback != null) {
                        callback.onFailed();
                    }
                }

                @Override
                public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    advancedView.setH5Ready(false);
                    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    if (callback != null) {
                        callback.onFailed();
                    }
                }

                @Override
                public final void readyState(WebView view, int state) {
                    super.readyState(view, state);
                    // Only state 1 marks the page ready. onReady is called for any state, so it
                    // does not by itself mean the content is ready; checkCampaignReady tells the
                    // two apart.
                    if (state == 1) {
                        com.anythink.expressad.advanced.device.ReadyStateCache.markReady(campaign.getReadyStateKey());
                        advancedView.setH5Ready(true);
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    } else {
                        advancedView.setH5Ready(false);
                        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }
                    if (callback != null) {
                        callback.onReady();
                    }
                }
            });
            // loadUrl is posted to the main looper, so the WebView is driven on the UI thread
            // whatever thread called this. A destroyed WebView only clears the H5 flag and makes
            // no callback.
            if (!advancedNativeWebview.isDestroyed()) {
                DebugLogger.logInfo(logTag, DebugLog.decodeString("").concat(String.valueOf(html)));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        advancedNativeWebview.loadUrl(html);
                    }
                });
            } else {
                advancedView.setH5Ready(false);
            }
        }
    }

    /**
     * Returns the decoded prefix joined with the file's absolute path if the file exists,
     * otherwise an empty string.
     */
    private static String resolveFilePath(String htmlUrl) {
        // Any exception, or a file that does not exist, leaves the empty result, which callers
        // treat as not ready.
        String result = "";
        try {
            File htmlFile = new File(htmlUrl);
            if (htmlFile.exists()) {
                result = new StringBuilder(DebugLog.decodeString("")).append(htmlFile.getAbsolutePath()).toString();
            }
        } catch (Throwable error) {
            try {
                throw error;
            } catch (Exception exception) {
                exception.getMessage();
            }
        }
        return result;
    }

    /**
     * Checks if all content types (video, H5, end card) are ready for a campaign.
     */
    public static boolean checkCampaignReady(ATNativeAdvancedView advancedView, Campaign campaign) {
        boolean isReady = false;
        // A null view yields false; campaign is dereferenced without a check, so it must be
        // non-null.
        if (advancedView == null) {
            DebugLogger.logError(logTag, DebugLog.decodeString(""));
            return false;
        } else {
            isReady = true;
            // Checks run in order, and each later check runs only while the result is still true:
            // video, HTML URL, file path, then end card. Example: the video is ready, an HTML URL
            // is set, and its key is absent from ReadyStateCache. The result becomes false and the
            // end-card check is skipped.
            if (!TextUtils.isEmpty(campaign.getVideoUrl())) {
                isReady = advancedView.isVideoReady();
                DebugLogger.logError(logTag, DebugLog.decodeString("").concat(String.valueOf(isReady)));
            }

            if (isReady && !TextUtils.isEmpty(campaign.getHtmlUrl())) {
                isReady = com.anythink.expressad.advanced.device.ReadyStateCache.isReady(campaign.getReadyStateKey());
                DebugLogger.logError(logTag, new StringBuilder(DebugLog.decodeString("")).append(isReady)
                        .append(DebugLog.decodeString("")).append(campaign.getReadyStateKey()).toString());
            }

            if (isReady && TextUtils.isEmpty(campaign.getHtmlUrl()) && !TextUtils.isEmpty(campaign.getHtmlFilePath())) {
                isReady = com.anythink.expressad.advanced.device.ReadyStateCache.isReady(campaign.getReadyStateKey());
                DebugLogger.logError(logTag, DebugLog.decodeString("").concat(String.valueOf(isReady)));
            }

            // This check runs unconditionally, so a campaign with neither an HTML URL nor a file
            // path is never ready.
            if (TextUtils.isEmpty(campaign.getHtmlUrl()) && TextUtils.isEmpty(campaign.getHtmlFilePath())) {
                DebugLogger.logError(logTag, DebugLog.decodeString(""));
                isReady = false;
            }

            if (isReady && !TextUtils.isEmpty(campaign.getEndCardUrl())) {
                isReady = advancedView.isEndCardReady();
                DebugLogger.logError(logTag, DebugLog.decodeString("").concat(String.valueOf(isReady)));
            }

            return isReady;
        }
    }

    /**
     * Callback interface for WebView load events.
     */
    public interface WebLoadCallback {
        /**
         * Called when content is ready or the WebView reported its ready state.
         */
        void onReady();

        /**
         * Called when content fails to load.
         */
        void onFailed();
    }
}
