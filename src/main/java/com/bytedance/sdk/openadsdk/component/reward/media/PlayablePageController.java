/*
 * Drives the playable ad page alongside a RewardWebController host. It builds the playable URL
 * from settings plus app info, loads it into the host's playable WebView, shows or hides a loading
 * view, switches to the end-card WebView and reports timing events. init must run first: it sets
 * host, model and loadingView, and several methods dereference host without a null check.
 * Countdown and time limits are public fields filled by initTimes, setCountdown and
 * setCountdownFrom. A home-button receiver sets backgrounded, which gates reportEvent until one
 * specific label clears it.
 */
package com.bytedance.sdk.openadsdk.component.reward.media;

import app.sync2.DebugLog;

import payload.RemovePayload;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.HomeWatcherReceiver;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebChromeClientImpl;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebViewClientImpl;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayablePageController {

    private Activity activity;
    private PlayableLoadingView loadingView;
    private int templateType = 1;
    private String logTag;
    private RewardWebController host;
    private AdModel model;

    /**
     * Set by showEndCard through getAndSet, so the WebView switch is attempted at most once, even
     * when calls race.
     */
    public final AtomicBoolean loadingDone = new AtomicBoolean(false);
    public final AtomicBoolean endCardShown = new AtomicBoolean(false);
    private HomeWatcherReceiver homeWatcher;
    /**
     * Shared between the anonymous client's error callbacks and onPageFinished; it starts true,
     * and nothing here sets it back to true.
     */
    private boolean loadSucceeded = true;
    public boolean skipped = false;
    public boolean backgrounded = false;
    /**
     * Wall-clock start in ms, set by markStartTime; reportEvent and appendDuration subtract it, so
     * while it is still 0 they record the raw current time.
     */
    public long startTime = 0;
    public int countdown = 0;
    public int totalSeconds = 0;
    public int maxSeconds = 0;

    public PlayablePageController(Activity activity) {
        this.activity = activity;
    }

    private boolean initialized = false;

    private void initLoadingView() {
        loadingView = (PlayableLoadingView) RemovePayload.inflate("", activity);
    }


    /**
     * Starts from the settings URL and, only when that is non-empty and the model has app info,
     * appends a suffix. The suffix holds the URL-encoded app name, the score, the comment count,
     * the developer name (empty if missing), a literal true, the privacy, function-description and
     * permission URLs, the app name again, a fragment chosen by whether templateType is 1, and the
     * click URL. Otherwise the settings URL is returned unchanged, possibly empty.
     */
    private String buildPlayableUrl() {
        String playableUrl = AppContextHolder.getSettings().getPlayableUrl();
        Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString("") + playableUrl);
        if (!TextUtils.isEmpty(playableUrl) && model != null && model.getAppInfo() != null) {
            String appName = model.getAppInfo().getAppName();
            double appRating = model.getAppInfo().getScore();
            int commentNum = model.getAppInfo().getCommentCount();
            String appDeveloper = (model.getDeveloper() != null && !TextUtils.isEmpty(model.getDeveloper().getName())) ? model.getDeveloper().getName() : "";

            String privacyUrl = model.getPrivacyUrl();
            String appFunctionDescUrl = model.getAppInfo().getFunctionDescUrl();
            String appPermissionUrl = model.getAppInfo().getPermissionUrl();
            String appDownloadHint = model.getAppInfo().getAppName();
            String clickUrl = model.getClickUrl();

            StringBuffer appInfo = new StringBuffer();
            appInfo.append(DebugLog.decodeString("")).append(URLEncoder.encode(appName)).append(DebugLog.decodeString(""));
            appInfo.append(appRating).append(DebugLog.decodeString(""));
            appInfo.append(commentNum).append(DebugLog.decodeString(""));
            appInfo.append(URLEncoder.encode(appDeveloper)).append(DebugLog.decodeString("")).append(true).append(DebugLog.decodeString(""));
            appInfo.append(URLEncoder.encode(privacyUrl)).append(DebugLog.decodeString(""));
            appInfo.append(URLEncoder.encode(appFunctionDescUrl)).append(DebugLog.decodeString(""));
            appInfo.append(URLEncoder.encode(appPermissionUrl)).append(DebugLog.decodeString(""));
            appInfo.append(URLEncoder.encode(appDownloadHint)).append(DebugLog.decodeString(""));
            appInfo.append(DebugLog.decodeString(templateType == 1 ? "" : ""));
            appInfo.append(DebugLog.decodeString("")).append(URLEncoder.encode(clickUrl));
            playableUrl = playableUrl + DebugLog.decodeString("") + appInfo.toString();

            Logger2.info(DebugLog.decodeString(""), DebugLog.decodeString("") + playableUrl);
        }
        return playableUrl;
    }

    public boolean isSkipped() {
        return skipped;
    }

    /**
     * The receiver goes on the application context; home and recent-apps presses both set
     * backgrounded. A failure anywhere is swallowed, which can leave homeWatcher created but not
     * registered.
     */
    public void registerHomeWatcher() {
        try {
            homeWatcher = new HomeWatcherReceiver();
            homeWatcher.setListener(new HomeWatcherReceiver.OnHomeListener() {
                @Override
                public void onHomePressed() {
                    backgrounded = true;
                }

                @Override
                public void onRecentAppsPressed() {
                    backgrounded = true;
                }
            });
            IntentFilter homeFilter = new IntentFilter(DebugLog.decodeString(""));
            activity.getApplicationContext().registerReceiver(homeWatcher, homeFilter);
        } catch (Throwable ignored) {
        }
    }

    public void dismissLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public void showEndCard() {
        // getAndSet makes this one-shot: later calls return at once, even if the first call found
        // a web view missing and switched nothing.
        if (loadingDone.getAndSet(true)) return;
        if (host.getWebView() != null && host.getPlayableWebView() != null) {
            DisplayUtils.setVisibilityIfChanged(host.getWebView(), View.VISIBLE);
            DisplayUtils.setVisibilityIfChanged(host.getPlayableWebView(), View.GONE);
        }

    }


    public void markSkipped() {
        skipped = true;
    }

    /**
     * Example: totalSeconds 15 leaves countdown at 14.
     */
    public void setCountdownFrom(int totalSeconds) {
        countdown = totalSeconds - 1;
    }

    public void setCountdown(int value) {
        countdown = value;
    }

    /**
     * Two separate try blocks, so a failure in the timed report does not stop the plain report.
     * Both need success and a non-empty report key; the timed one also needs a non-zero start
     * time.
     */
    public void reportEndCardEvent(boolean success) {
        try {
            if (success && !TextUtils.isEmpty(host.getReportKey()) && host.getReportStartTime() != 0) {
                EventReporter.getInstance().reportTime(host.getReportKey(), host.getReportStartTime(), host.getReportEndTime());
            }
        } catch (Throwable ignored) {
        }

        try {
            if (success && !TextUtils.isEmpty(host.getReportKey())) {
                EventReporter.getInstance().report(host.getReportKey());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns whether the loading view ends up shown: false with no view; hidden and false unless
     * the model exists, has playable loading and is playable; otherwise shown and true.
     */
    public boolean updateLoadingState() {
        if (loadingView == null) {
            return false;
        } else if (model == null || !model.hasPlayableLoading() || !AdTypeChecker.isPlayable(model)) {
            loadingView.hide();
            return false;
        } else {
            loadingView.show();
            return true;
        }
    }

    /**
     * Example: maxSeconds 30, totalSeconds 20 and playedSeconds 5 give 30 - (20 - 5) = 15.
     */
    public int getRemainingTime(int playedSeconds) {
        return maxSeconds - (totalSeconds - playedSeconds);
    }

    /**
     * Does nothing without the playable WebView or with an empty URL. The client is installed
     * before loadPage so its finish and error callbacks cover this load; zoom controls, chrome
     * client and download listener are set after loadPage is called.
     */
    public void loadPlayable(DownloadListener downloadListener) {
        if (host.getPlayableWebView() == null) {
            return;
        }
        String playableUrl = buildPlayableUrl();
        if (TextUtils.isEmpty(playableUrl)) return;
        host.getPlayableWebView().setWebViewClient(new WebViewClientImpl(activity, host.getJsBridge(), model.getPrivacyUrl(), null, false) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The page-finished event is reported only if no error callback has fired.
                if (loadSucceeded) {
                    AdEventReporter.reportEvent(context, model, logTag, DebugLog.decodeString(""), null);
                }
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                loadSucceeded = false;
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                loadSucceeded = false;

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                loadSucceeded = false;
            }
        });
        host.getPlayableWebView().loadPage(playableUrl);
        host.getPlayableWebView().setDisplayZoomControls(false);
        host.getPlayableWebView().setWebChromeClient(new WebChromeClientImpl(host.getJsBridge(), host.getChromeListener()));
        host.getPlayableWebView().setDownloadListener(downloadListener);
    }

    /**
     * Only ever turns DOM storage on; false leaves the current setting as it is.
     */
    public void setDomStorage(boolean isExpress) {
        if (isExpress) {
            host.getWebView().setDomStorageEnabled(true);
        }
    }

    /**
     * If registerHomeWatcher never created or registered the receiver, the resulting exception is
     * caught and ignored.
     */
    public void unregisterHomeWatcher(Context context) {
        try {
            homeWatcher.setListener(null);
            context.getApplicationContext().unregisterReceiver(homeWatcher);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports only after a background event since the last clear, attaching the ms elapsed since
     * startTime. backgrounded is reset only when the label equals one specific event name, so
     * other labels can be reported again and again.
     */
    public void reportEvent(String label) {
        if (!backgrounded) return;

        HashMap<String, Object> extra = new HashMap<>();
        long ts = System.currentTimeMillis() - startTime;
        extra.put(DebugLog.decodeString(""), ts);
        AdEventReporter.reportEventWithParams(activity, model, logTag, label, extra);
        if (DebugLog.decodeString("").equals(label)) backgrounded = false;
    }

    /**
     * A null map is ignored; otherwise the elapsed ms since startTime go under a fixed key,
     * overwriting any existing value.
     */
    public void appendDuration(Map<String, Object> extraData) {
        if (extraData != null) {
            long totalMs = System.currentTimeMillis() - startTime;
            extraData.put(DebugLog.decodeString(""), totalMs);
        }
    }

    public void setLoadingProgress(int progress) {
        if (loadingView != null) {
            loadingView.setProgress(progress);
        }
    }

    /**
     * Click and touch both go to the same listener, and are attached only for playable models.
     */
    public void bindPlayClick(InteractionListener listener) {
        if (loadingView == null || loadingView.getPlayView() == null) return;
        if (AdTypeChecker.isPlayable(model)) {
            loadingView.getPlayView().setOnClickListener(listener);
            loadingView.getPlayView().setOnTouchListener(listener);
        }
    }

    /**
     * A null model keeps the previous values; totalSeconds comes from the ad's countdown, and
     * maxSeconds from settings keyed by dialogType as a string and the autoRenderHTML flag.
     */
    public void initTimes(int dialogType, AdModel model, boolean autoRenderHTML) {
        if (model == null) return;
        this.totalSeconds = model.getCountdownSeconds();
        this.maxSeconds = AppContextHolder.getSettings().getMaxSeconds(String.valueOf(dialogType), autoRenderHTML);
    }

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void markEndCardShown() {
        endCardShown.set(true);
    }

    public boolean isEndCardShown() {
        return endCardShown.get();
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * One-shot: later calls keep the first host, model, tag and type. The loading view is created
     * here, so the loading-view methods do nothing before init.
     */
    public void init(RewardWebController rewardWebController, AdModel adModel, String tag, int type) {
        if (initialized) return;
        initialized = true;

        host = rewardWebController;
        model = adModel;
        logTag = tag;
        templateType = type;

        initLoadingView();
    }
}
