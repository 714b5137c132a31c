/*
 * Drives the splash WebView for one campaign and tracks two flags, page loaded and JS ready, on a
 * single shared instance reached through H5LoaderHolder. loadH5Page builds a JS bridge carrying
 * the campaign, skip flag and countdown, and attaches it to the splash view. It then compares the
 * campaign's request id with the id stored on the WebView. If they match and either flag is set,
 * it reports ready at once; otherwise it clears the flags, tags the WebView, installs callbacks
 * and loads the URL. The callbacks update the flags and the view's H5-ready state and forward
 * events to the optional H5LoadListener.
 */
package com.anythink.expressad.splash.control;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import decoder.StringDecoder2;

import com.anythink.expressad.atsignalcommon.base.DefaultWebViewListener;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.splash.js.SplashJSBridgeImpl;
import com.anythink.expressad.splash.js.SplashJsUtils;
import com.anythink.expressad.splash.view.ATSplashView;
import com.anythink.expressad.splash.view.ATSplashWebview;

import java.util.ArrayList;

public final class SplashH5Loader {


    private static final String TAG = StringDecoder2.decode("");

    /**
     * Lazy holder idiom: the JVM creates the instance once, when this nested class is first
     * initialised, so callers share one loader without locking.
     */
    public static final class H5LoaderHolder {
        private static final SplashH5Loader instance = new SplashH5Loader();

        public static SplashH5Loader getInstance() {
            return instance;
        }
    }

    private static SplashH5Loader getInstance() {
        return H5LoaderHolder.getInstance();
    }

    private SplashH5Loader() { }

    /**
     * Set by the readyState callback only when the page reports state 1, and cleared by other
     * states, load errors and resetState; either this or pageLoaded being true lets loadH5Page
     * skip reloading for the same request id.
     */
    private boolean jsReady = false;
    /**
     * Set only through markPageLoaded from onPageFinished and cleared by resetState, so it means
     * the current WebView page finished loading without a later error.
     */
    private boolean pageLoaded = false;

    /**
     * 加载封装体参数
     */
    public static final class H5LoadRequest {
        private String sessionId;
        private String webId;
        private String url;
        private Campaign campaign;
        private boolean allowSkip;
        private int countdownSeconds;
        private boolean cacheable;

        public final void setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
        }

        private boolean isCacheable() {
            return this.cacheable;
        }

        public final String getSessionId() {
            return sessionId;
        }

        public final String getWebId() {
            return webId;
        }

        public final String getUrl() {
            return url;
        }

        public final Campaign getCampaign() {
            return campaign;
        }

        public final boolean isAllowSkip() {
            return allowSkip;
        }

        public final int getCountdownSeconds() {
            return countdownSeconds;
        }

        public final void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public final void setWebId(String webId) {
            this.webId = webId;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final void setAllowSkip(boolean allowSkip) {
            this.allowSkip = allowSkip;
        }

        public final void setCampaign(Campaign campaign) {
            this.campaign = campaign;
        }

        public final void setCountdownSeconds(int countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
        }
    }

    /**
     * 重置状态信息
     */
    public final void resetState() {
        jsReady = false;
        pageLoaded = false;
    }

    /**
     * 加载 H5 页面。
     * WebView 的 requestId 与当前请求相同且页面已就绪时直接回调就绪，否则重新加载；
     * 加载过程中的各个事件会更新状态并回调监听器
     *
     * @param splashView   SplashView 实例
     * @param request      H5 加载请求对象
     * @param loadListener H5 加载监听器（可选）
     */
    public final void loadH5Page(ATSplashView splashView, H5LoadRequest request, final H5LoadListener loadListener) {
        // Returning here, or on a missing WebView below, fires no listener callback, so the caller
        // hears nothing for this request.
        if (splashView == null) {
            return;
        }
        String webViewId = request.getWebId();
        String sessionId = request.getSessionId();
        final Campaign campaign = request.getCampaign();
        String url = request.getUrl();
        // The bridge's setAllowSkip takes an int, so true becomes 1 and false becomes 0.
        final int allowSkip = request.isAllowSkip() ? 1 : 0;
        int countdownSeconds = request.getCountdownSeconds();

        ATSplashWebview splashWebview = splashView.getSplashWebview();
        if (splashWebview == null) {
            return;
        }

        // A new bridge is built even on the reuse path, so the view's bridge always holds this
        // request's campaign, skip flag and countdown.
        SplashJSBridgeImpl jSBridgeImpl = new SplashJSBridgeImpl(splashView.getContext(), sessionId, webViewId);
        ArrayList<Campaign> campaignList = new ArrayList<Campaign>();
        campaignList.add(campaign);
        jSBridgeImpl.setCampaignList(campaignList);
        jSBridgeImpl.setAllowSkip(allowSkip);
        jSBridgeImpl.setCountdownS(countdownSeconds);
        splashView.setSplashJSBridgeImpl(jSBridgeImpl);

        // Prefers the server request id and falls back to the local one when it is null or empty,
        // e.g. "" with local id "L1" gives "L1"; this id decides whether the loaded page can be
        // reused.
        String requestId;
        if (TextUtils.isEmpty(campaign.getRequestId())) {
            requestId = campaign.getLocalRequestId();
        } else {
            requestId = campaign.getRequestId();
        }

        String webViewRequestId = splashWebview.getRequestId();
        DebugLogger.logError(TAG, StringDecoder2.decode("") + requestId + StringDecoder2.decode("") + webViewRequestId);

        // Example: WebView id "A", request id "A", pageLoaded true gives onReadyState(1) with no
        // reload; a null, empty or different WebView id, or both flags false, takes the reload
        // branch.
        if (!TextUtils.isEmpty(webViewRequestId) && webViewRequestId.equals(requestId) && (jsReady || pageLoaded)) {
            // 同一请求的页面已就绪，无需重新加载
            splashView.setH5Ready(true);
            if (loadListener != null) {
                loadListener.onReadyState(1);
            }
        } else {
            // Flags are cleared before the new id is stored, so stale state from the previous page
            // cannot make a call during this load look ready.
            resetState();
            splashWebview.setRequestId(requestId);
            System.currentTimeMillis();
            // The callbacks capture this call's splashView, campaign and loadListener, so their
            // events are reported against this request.
            splashWebview.setWebViewListener(new DefaultWebViewListener() {
                // A load error passes its description to the listener, clears both flags and marks
                // the view not ready, so the next loadH5Page reloads.
                @Override
                public final void onReceivedError(WebView webview, int i, String s, String failedUrl) {
                    super.onReceivedError(webview, i, s, failedUrl);
                    if (loadListener != null) {
                        loadListener.onError(s);
                    }
                    resetState();
                    splashView.setH5Ready(false);
                    DebugLogger.logInfo(StringDecoder2.decode(""), StringDecoder2.decode(""));
                }

                // Marks the page loaded; campaigns that need no ready state become H5-ready here,
                // others wait for readyState(1), and the bridge-connected event is sent into the
                // page in both cases.
                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (loadListener != null) {
                        loadListener.onPageFinished2();
                    }
                    markPageLoaded(SplashH5Loader.this);
                    if (!campaign.needReadyState()) {
                        splashView.setH5Ready(true);
                        DebugLogger.logInfo(StringDecoder2.decode(""), StringDecoder2.decode(""));
                    }
                    SplashJsUtils.fireOnJSBridgeConnected(view);
                }

                // SSL errors follow the load-error path, passing SslError.toString() as the
                // message.
                @Override
                public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(view, sslErrorHandler, sslError);
                    if (loadListener != null) {
                        loadListener.onError(sslError.toString());
                    }
                    resetState();
                    splashView.setH5Ready(false);
                    DebugLogger.logInfo(StringDecoder2.decode(""), StringDecoder2.decode(""));
                }

                // The listener gets the raw state first; only state 1 counts as ready, and any
                // other value clears jsReady and the view's H5 flag.
                @Override
                public final void readyState(WebView webView, int state) {
                    super.readyState(webView, state);
                    if (loadListener != null) {
                        loadListener.onReadyState(state);
                    }
                    if (state == 1) {
                        jsReady = true;
                        splashView.setH5Ready(true);
                        DebugLogger.logInfo(StringDecoder2.decode(""), StringDecoder2.decode(""));
                    } else {
                        jsReady = false;
                        splashView.setH5Ready(false);
                        DebugLogger.logInfo(StringDecoder2.decode(""), StringDecoder2.decode(""));
                    }
                }
            });

            // A destroyed WebView is not loaded: the view is marked not ready and no listener
            // callback fires.
            if (!splashWebview.isDestroyed()) {
                DebugLogger.logInfo(TAG, StringDecoder2.decode("").concat(String.valueOf(url)));
                splashWebview.loadUrl(url);
            } else {
                splashView.setH5Ready(false);
            }
        }

    }

    /**
     * 设置 JS 就绪状态
     *
     * @param splashH5Loader SplashH5Loader 实例
     * @param ready          是否就绪
     * @return 设置的就绪状态
     */
    public static boolean setJsReady(SplashH5Loader splashH5Loader, boolean ready) {
        splashH5Loader.jsReady = ready;
        return ready;
    }

    /**
     * 标记页面已加载完成
     *
     * @param splashH5Loader SplashH5Loader 实例
     * @return 总是返回 true
     */
    public static boolean markPageLoaded(SplashH5Loader splashH5Loader) {
        splashH5Loader.pageLoaded = true;
        return true;
    }


    /**
     * H5 加载监听接口
     */
    public interface H5LoadListener {
        void onPageFinished2();

        void onError(String message);

        void onReadyState(int state);
    }

}
