/*
 * Hosts a web-based native ad inside a view hierarchy and decides when it may be shown. The
 * constructor builds a renderer, web view, client, inner advanced view and an outer group with a
 * scroll listener. loadCampaign then hands the campaign to a lazily created loader. Three
 * readiness conditions set through markReady, plus visibility checks on the outer group, gate
 * tryShowAd, which loads the web content. On success it calls refreshCampaign to replay cached
 * play, state, progress and extra values into the page and start rendering. An AdDisplayStrategy
 * built for each show filters listener callbacks, and release tears the pieces down.
 */
package com.anythink.expressad.advanced.nativeview;

import Rq.lTqGMF_2;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.anythink.core.common.cache.ReadyStateProvider;
import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.advanced.device.AdvancedRegistry;
import com.anythink.expressad.advanced.js.NativeAdvancedJsUtils;
import com.anythink.expressad.advanced.preload.NativeAdvancedLoader;
import com.anythink.expressad.advanced.preload.NativeAdvancedRenderer;
import com.anythink.expressad.advanced.preload.NativeAdvancedWebHelper;
import com.anythink.expressad.advanced.view.ATNativeAdvancedView;
import com.anythink.expressad.advanced.view.ATNativeAdvancedWebview;
import com.anythink.expressad.advanced.view.ATOutNativeAdvancedViewGroup;
import com.anythink.expressad.advanced.view.NativeAdvancedWebViewClient;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneCaller;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.foundation.util.ViewVisibilityChecker;
import com.anythink.expressad.out.AdvancedAdListener;

import org.json.JSONObject;

public class NativeAdvancedController implements ReadyStateProvider {
    private static String TAG = lTqGMF_2.MYTYb1x("");
    /**
     * These are the three condition codes accepted by markReady and markNotReady. Any other value
     * changes no flag.
     */
    public static final int CONDITION_ONE = 1;
    public static final int CONDITION_TWO = 2;
    public static final int CONDITION_THREE = 3;
    /**
     * 3个状态标识
     */
    private boolean firstReady;
    private boolean secondReady;
    private boolean thirdReady;

    /**
     * 核心webview，用于js通信
     */
    private ATNativeAdvancedWebview webView;
    private ATNativeAdvancedView advancedView;
    private NativeAdvancedRenderer renderer;
    private NativeAdvancedWebViewClient webViewClient;
    /**
     * 媒体播放类型
     */
    private int playState = -1;
    /**
     * Each enabled flag stays false until its setter is called once, so sendAllStates replays only
     * values that were explicitly set.
     */
    private boolean playEnabled = false;
    /**
     * 渲染器状态值
     */
    private int stateValue = 0;
    private boolean stateEnabled = false;
    /**
     * 进度
     */
    private int progressValue = 0;
    private boolean progressEnabled = false;
    /**
     * 玩法参数
     */
    private JSONObject extraData;
    /**
     * 容器大小
     */
    private int layoutWidth = 0;
    private int layoutHeight = 0;
    private Object lock = new Object();
    private String placementId;
    private String unitId;
    private boolean extraEnabled = false;

    /**
     * 广告数据
     */
    public Campaign2 campaign;

    /**
     * 展示策略
     */
    private AdDisplayStrategy strategy;

    /**
     * 原生广告数据加载
     */
    private NativeAdvancedLoader advancedManager;
    private AdvancedAdListener adListener;
    private AdvancedOfferListener viewListener;
    private AdConfig unitConfig;
    /**
     * Throttles scroll handling; it is false while a one-second cool-down runs.
     */
    private boolean visibleOnScroll = true;

    private boolean active;
    /**
     * AdDisplayStrategy.onShow sets this to true and its onClose sets it to false. getLoaderInfo
     * uses it to choose between the renderer's request id and the loader's.
     */
    public boolean useAltLoader = false;
    /**
     * Guards showAd against starting a second web load. Within this class it is cleared only by
     * the load-failure callback.
     */
    public boolean showing;
    private ATOutNativeAdvancedViewGroup outerGroup;

    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public final void onScrollChanged() {
            // The first scroll event closes the gate and schedules it to reopen after 1000 ms on
            // the outer group, so at most one show attempt runs per second. The reopening is
            // scheduled only when the outer group exists, and exceptions from the attempt are
            // swallowed.
            if (visibleOnScroll) {
                visibleOnScroll = false;
                if (outerGroup != null) {
                    outerGroup.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            visibleOnScroll = true;
                        }
                    }, 1000);
                }
                try {
                    tryShowAd();
                } catch (Throwable th) {
                }
            }
        }
    };

    public NativeAdvancedController(String pId, String uId, Context context) {
        this.placementId = pId;
        this.unitId = uId;
        initViews(context);
    }

    private void showCampaign(Campaign c) {
        renderer.setShowListener(strategy);
        DebugLogger.logError(TAG, lTqGMF_2.MYTYb1x(""));
        renderer.show(c, advancedView, true);
    }

    private String getLoaderInfo() {
        // Returns an empty string when the chosen source is null.
        return useAltLoader ? renderer != null? renderer.getRequestId() : "" : advancedManager != null?
                advancedManager.getRequestId() : "";
    }

    public final String queryAdvancedInfo(String url) {
        return advancedManager != null? advancedManager.resolveVideoPath(url) : "";
    }

    public final void setAdListener(AdvancedAdListener listener) {
        // Must be set before loadCampaign, because the offer listener captures the listener at
        // that point. showAd also passes the current listener into each strategy.
        this.adListener = listener;
    }

    /**
     * 设置默认容器大小
     */
    public final void setLayoutSize(int h, int w) {
        // Arguments are height then width and are ignored unless both are positive. For example,
        // setLayoutSize(250, 300) gives a group 300 wide and 250 tall.
        if (h > 0 && w > 0) {
            this.layoutHeight = h;
            this.layoutWidth = w;
            outerGroup
                    .setLayoutParams(new ViewGroup.LayoutParams(layoutWidth, layoutHeight));
        }
    }

    public final void loadCampaign(Campaign2 c) {
        this.campaign = c;
        // Reopens the scroll gate and marks the controller active for the new campaign.
        visibleOnScroll = true;
        active = true;
        advancedView.clearResStateAndRemoveClose();
        SettingCache.getInstance();
        // Falls back to the default config when no per-unit entry is cached.
        unitConfig = SettingCache.peekItem(SdkContext.getInstance().getAppId(), unitId);
        if (unitConfig == null) {
            unitConfig = AdConfig.getDefault();
        }
        viewListener = new AdvancedOfferListener(this);
        viewListener.setListener(adListener);
        // The loader is created once and reused. Each call rebinds its listener, view, config,
        // size and current play state before loading.
        if (advancedManager == null) {
            advancedManager = new NativeAdvancedLoader(placementId, unitId);
        }
        if (viewListener != null) {
            advancedManager.setListener(viewListener);
        }
        advancedView.resetLoadState();
        advancedManager.setAdvancedView(advancedView);
        advancedManager.setUnitSetting(unitConfig);
        advancedManager.setSize(layoutWidth, layoutHeight);
        advancedManager.setAllowSkip(playState);
        advancedManager.loadCampaigns(c);
    }

    public final void deactivate() {
        this.active = false;
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public boolean isReady() {
        // Always reports not ready.
        return false;
    }

    public final void release() {
        if (adListener != null) {
            adListener = null;
        }
        if (viewListener != null) {
            viewListener = null;
        }
        if (strategy != null) {
            strategy = null;
        }
        if (advancedManager != null) {
            // The loader is detached from the view before it is destroyed.
            advancedManager.setAdvancedView((ATNativeAdvancedView) null);
            advancedManager.destroy();
        }

        if (renderer != null) {
            renderer.release();
        }

        if (advancedView != null) {
            advancedView.destroy();
        }
        // Removes the registry entry keyed by the campaign's query value.
        if (campaign != null) {
            AdvancedRegistry.remove(campaign.getQueryValue());
        }
        if (webViewClient != null) {
            webViewClient.destroy();
        }
        if (outerGroup != null) {
            // Removing the scroll listener before dropping the group stops further show attempts
            // from scroll events.
            outerGroup.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            outerGroup.removeAllViews();
            outerGroup = null;
        }
    }

    public final void setPlayState(int state) {
        this.playEnabled = true;
        sendPlayState(state);
    }

    public final int getPlayState() {
        return this.playState;
    }

    /**
     * 设置玩法参数
     */
    private void enableExtraAndSend(JSONObject extraJson) {
        this.extraEnabled = true;
        sendExtraJson(extraJson);
    }

    /**
     * 设置原生渲染器的状态值
     */
    public final void setStateValue(int s) {
        this.stateEnabled = true;
        sendStateValue(s);
    }

    /**
     * 设置进度相关信息
     */
    public final void enableProgress(int p) {
        this.progressEnabled = true;
        sendProgressValue(p);
    }

    /**
     * 发送媒体类型
     */
    private void sendPlayState(int playtype) {
        // Values are ignored until setPlayState has enabled sending. The value is cached even when
        // the web view is missing or destroyed, so sendAllStates can replay it.
        if (playEnabled) {
            this.playState = playtype;
            if (webView != null && !webView.isDestroyed()) {
                // Only 1 and 0 switch the renderer's play mode and notify the page; other values
                // are only cached.
                if (playState == 1) {
                    renderer.setPlayMode(true);
                    NativeAdvancedJsUtils.sendThirdToH5(webView,
                            lTqGMF_2.MYTYb1x(""), "", null);
                } else if (playState == 0) {
                    renderer.setPlayMode(false);
                    NativeAdvancedJsUtils.sendThirdToH5(webView,
                            lTqGMF_2.MYTYb1x(""), "", null);
                }
            }
        }
    }

    /**
     * 发送int到js
     */
    private void sendIntToJs(int state) {
        if (webView != null && !webView.isDestroyed()) {
            try {
                if (webView != null) {
                    JSONObject jsonobject = new JSONObject();
                    jsonobject.put(lTqGMF_2.MYTYb1x(""), state);
                    WindVaneCaller.getInstance();
                    WindVaneCaller.callJs(webView,
                            lTqGMF_2.MYTYb1x(""),
                            Base64.encodeToString(jsonobject.toString().getBytes(), 2));
                }
            } catch (Throwable e) {
                DebugLogger.logInfo(TAG, e.getMessage());
            }
        }
    }

    /**
     * 发送状态值到js
     */
    private void sendStateValue(int v) {
        // Follows the same cache-then-send pattern as sendPlayState, passing the integer as the
        // message value.
        if (stateEnabled) {
            this.stateValue = v;
            if (webView != null && !webView.isDestroyed()) {
                NativeAdvancedJsUtils.sendThirdToH5(webView,
                        lTqGMF_2.MYTYb1x(""),
                        lTqGMF_2.MYTYb1x(""), v);
            }
        }
    }

    /**
     * 发送进度值到js
     */
    private void sendProgressValue(int v) {
        if (progressEnabled) {
            this.progressValue = v;
            if (webView != null && !webView.isDestroyed()) {
                NativeAdvancedJsUtils.sendThirdToH5(webView,
                        lTqGMF_2.MYTYb1x(""),
                        lTqGMF_2.MYTYb1x(""), v);
            }
        }
    }

    /**
     * 发送玩法参数到js
     */
    private void sendExtraJson(JSONObject extra) {
        if (extraEnabled) {
            this.extraData = extra;
            if (webView != null && !webView.isDestroyed()) {
                NativeAdvancedJsUtils.sendThirdToH5(webView,
                        lTqGMF_2.MYTYb1x(""),
                        "", extra);
            }
        }
    }

    private void sendAllStates() {
        sendPlayState(playState);
        sendStateValue(stateValue);
        sendProgressValue(progressValue);
        sendExtraJson(extraData);
        InitManager.getInstance().getContext();
        // Orientation goes through the WindVane call in sendIntToJs rather than sendThirdToH5.
        sendIntToJs(ThreadUtils.getOrientation());
    }

    private void tryShowAd() {
        // Requires all three conditions, a web view that is not covered, an outer group alpha of
        // at least 0.5 and a VISIBLE outer group. For example, an alpha of 0.4 blocks the show.
        // The renderer is resumed before showAd.
        if (firstReady && secondReady && thirdReady
                && !ViewVisibilityChecker.isViewCovered(advancedView.getAdvancedNativeWebview())
                && !(outerGroup.getAlpha() < 0.5f) &&
                outerGroup.getVisibility() == View.VISIBLE) {
            if (renderer != null) {
                renderer.resume();
            }
            showAd();
        }
    }

    public final void markReady(int con) {
        // Records the condition and retries the show at once, so whichever condition arrives last
        // triggers it. Errors are swallowed.
        switch (con) {
            case CONDITION_ONE:
                firstReady = true;
                break;
            case CONDITION_TWO:
                secondReady = true;
                break;
            case CONDITION_THREE:
                thirdReady = true;
                break;
        }
        try {
            tryShowAd();
        } catch (Throwable th) {

        }
    }

    public final void markNotReady(int con) {
        switch (con) {
            case CONDITION_ONE:
                firstReady = false;
                break;
            case CONDITION_TWO:
                secondReady = false;
                break;
            case CONDITION_THREE:
                thirdReady = false;
                break;
        }
        // Clearing any condition pauses the renderer, and it resumes only when tryShowAd passes
        // again.
        if (renderer != null) {
            renderer.pause();
        }
    }

    private void refreshRenderer() {
        if (renderer != null) {
            renderer.pause();
        }
    }

    private void showAd() {
        // A one-element array, so the anonymous callback can read the campaign chosen here.
        final Campaign[] campaigns = new Campaign[1];
        if (advancedManager != null) {
            campaigns[0] = advancedManager.getCampaign();
        }
        if (campaigns[0] != null) {

            if (unitConfig == null) {
                SettingCache.getInstance();
                unitConfig = SettingCache
                        .getItemOrNew(SdkContext.getInstance().getAppId(), unitId);
            }
            // A new strategy is built on every attempt, even when an earlier load is still in
            // flight and the method returns below. The next render therefore uses the latest
            // listener and callback rate.
            strategy = new AdDisplayStrategy(this, adListener,
                    unitConfig.getCallbackRate(), campaigns[0]);
            if (showing) {
                return;
            }
            showing = true;
            NativeAdvancedWebHelper.loadAdvancedNativeView(advancedView, campaigns[0],
                    placementId, unitId, playState, new NativeAdvancedWebHelper
                            .WebLoadCallback() {
                        @Override
                        public final void onReady() {
                            DebugLogger.logInfo(getTag(), lTqGMF_2.MYTYb1x(""));
                            // Passing isReuse as false keeps the strategy built above rather than
                            // building another.
                            refreshCampaign(campaigns[0], false);
                        }

                        @Override
                        public final void onFailed() {
                            showing = false;
                        }
                    });
        }
    }

    private void applyLayoutSize(int h, int w) {
        // Follows the same rule as setLayoutSize: height comes first, and both values must be
        // positive.
        if (h > 0 && w > 0) {
            layoutHeight = h;
            layoutWidth = w;
            outerGroup.setLayoutParams(new ViewGroup.LayoutParams(layoutWidth, layoutHeight));
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let code outside the instance read and change the scroll gate and
     * trigger show attempts.
     */
    public static boolean isVisibleOnScroll(NativeAdvancedController controller) {
        return controller.visibleOnScroll;
    }

    public static ATOutNativeAdvancedViewGroup outerGroupOf(NativeAdvancedController controller) {
        return controller.outerGroup;
    }

    public static void tryShowAdOf(NativeAdvancedController controller) {
        controller.tryShowAd();
    }

    public static boolean setVisibleOnScroll(NativeAdvancedController controller, boolean i) {
        controller.visibleOnScroll = i;
        return i;
    }

    public final void refreshCampaign(Campaign campaign, boolean isReuse) {
        // States are replayed before the attachment check, so the page receives them even when
        // nothing is rendered.
        sendAllStates();
        // Rendering happens only while the outer group is attached to a parent. Otherwise the call
        // ends after replaying states.
        if (outerGroup != null && outerGroup.getParent() != null) {
            if (campaign != null && isReuse) {
                if (unitConfig == null) {
                    SettingCache.getInstance();
                    unitConfig = SettingCache
                            .getItemOrNew(SdkContext.getInstance().getAppId(), unitId);
                }
                strategy = new AdDisplayStrategy(this, adListener,
                        unitConfig.getCallbackRate(), campaign);
            }

            // The renderer is created lazily when absent, and the controller is set on it so the
            // renderer can call back.
            if (renderer == null) {
                renderer = new NativeAdvancedRenderer(InitManager.getInstance().getContext(),
                        placementId, unitId);
                renderer.setController(this);
            }

            // The show listener is set again before every render, so the current strategy receives
            // the callbacks.
            renderer.setShowListener(strategy);
            DebugLogger.logError(TAG, lTqGMF_2.MYTYb1x(""));
            renderer.show(campaign, advancedView, true);
        }
    }

    public final ATOutNativeAdvancedViewGroup getOuterGroup() {
        return outerGroup;
    }

    private void initViews(Context context) {

        // Build order matters: the web view client needs the renderer's JS bridge, and the
        // advanced view needs the web view.
        if (renderer == null) {
            renderer = new NativeAdvancedRenderer(InitManager.getInstance().getContext(), placementId,
                    unitId);
            renderer.setController(this);
        }
        if (webView == null) {
            try {
                // A failed web view construction is swallowed, leaving webView null. The client is
                // then not attached, and the advanced view is built without a web view inside it.
                webView = new ATNativeAdvancedWebview(InitManager.getInstance().getContext());
            } catch (Throwable th) {
            }
            if (webViewClient == null) {
                try {
                    webViewClient = new NativeAdvancedWebViewClient(unitId,
                            renderer.getJsBridge(), this);
                } catch (Throwable th) {
                }
            }
            if (webView != null && webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
        }
        if (advancedView == null) {
            advancedView = new ATNativeAdvancedView(context);
            advancedView.setAdvancedNativeWebview(webView);
            if (webView != null) {
                if (webView.getParent() == null) {
                    // -1 is MATCH_PARENT, so the web view fills the advanced view. It is added
                    // only if it has no parent yet.
                    advancedView.addView(webView, new ViewGroup.LayoutParams(-1, -1));
                }
            }
        }

        if (outerGroup == null) {
            outerGroup = new ATOutNativeAdvancedViewGroup(InitManager.getInstance().getContext());
            ViewGroup.LayoutParams vGroupParam;
            // When the constructor calls this, both sizes are still 0, so the group starts as
            // match-parent. setLayoutSize replaces that later.
            if (layoutWidth == 0 || layoutHeight == 0) {
                vGroupParam = new ViewGroup.LayoutParams(-1, -1);
            } else {
                vGroupParam = new ViewGroup.LayoutParams(layoutWidth, layoutHeight);
            }
            outerGroup.setLayoutParams(vGroupParam);
            outerGroup.setProvider(this);
            outerGroup.addView(advancedView);
            outerGroup.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }
}
