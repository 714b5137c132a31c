/*
 * Controls one template banner. It builds two internal listeners: one handed to
 * BannerLoadManager.loadAd and one handed to the BannerRenderer it creates. Load flow: loadAdData
 * stores data and starts the load, onCampaignLoaded replaces the data, and onLoadSuccess marks a
 * render pending and calls renderTemplate. renderTemplate creates the renderer on first use and
 * pushes size, visibility, attachment and close mode before rendering. Visibility, attachment and
 * pause/resume changes report load states 2, 3 or 4 for the placement to the shared
 * BannerLoadManager. After destroy, renderTemplate does nothing and forwarding to the external
 * listener stops.
 */
package com.anythink.expressad.mbbanner.template;

import counters.AdCounters;

import text.TextAppender;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.ViewVisibilityChecker;
import com.anythink.expressad.mbbanner.internal.listener.BannerAdListener;
import com.anythink.expressad.mbbanner.listener.BannerConfig;
import com.anythink.expressad.mbbanner.loader.BannerLoadManager;
import com.anythink.expressad.mbbanner.loader.BannerRenderer;
import com.anythink.expressad.mbbanner.model.AdRequest2;
import com.anythink.expressad.out.BannerListener;
import com.anythink.expressad.out.BannerSize;
import com.anythink.expressad.out.TemplateBannerView;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache2.SettingCache;

import java.util.List;

/**
 * Controller for a template banner. It loads the unit's {@link AdConfig}, clamps a positive
 * refresh interval to 10..180 seconds, drives the {@link BannerRenderer} and forwards the
 * renderer and loader callbacks to the external {@link BannerListener}.
 */
public final class TemplateBannerPresenter {

    private static String LOG_TAG = DebugLog.decodeString("");
    private BannerListener bannerListener;// 外部回调
    private BannerRenderer renderer;
    private AdConfig adConfig; // 广告单元的广告配置信息
    /**
     * Set by loadAdData and replaced by onCampaignLoaded; renderTemplate reports an error instead
     * of rendering while it is null.
     */
    private Campaign2 adData;
    private BannerAdListener stateListener; // 构造的内部回调函数，交给 renderer
    private BannerConfig interactionListener;// 构造的回调函数，加载广告时交给 BannerLoadManager
    private TemplateBannerView bannerView;
    /**
     * Together with attached and impressionReported, decides in reportDisplayState whether state 3
     * or 2 is reported.
     */
    private boolean visible;
    private boolean attached;
    private int width;// banner宽
    private int height;// banner高
    /**
     * Taken from the config flag while layoutMode is 0, otherwise set directly by
     * setShowCloseButton.
     */
    private boolean showCloseButton;
    private int layoutMode; // 0 使用配置, 1 显示关闭按钮, 2 不显示关闭按钮
    private int refreshInterval; // 刷新值（秒）
    private int refreshIntervalOverride; // -1 表示使用配置中的刷新值
    public BannerSize size;
    private String unitId;
    private String placementId;
    /**
     * Set only by destroy; blocks any later render.
     */
    private boolean destroyed;
    /**
     * Set by onLoadSuccess and cleared after every renderTemplate attempt, so each successful load
     * leads to at most one render.
     */
    private boolean renderPending;
    /**
     * True after onPauseRefresh and false after onResumeRefresh; while true, reportDisplayState
     * reports state 2 even when the banner is shown.
     */
    private boolean impressionReported;

    public TemplateBannerPresenter(TemplateBannerView bannerView, BannerSize size, String unitId, String placementId) {
        // Assigned before the config is read so that the refresh interval below is taken from the
        // config.
        this.refreshIntervalOverride = -1;
        this.interactionListener = new BannerConfig() {
            @Override
            public final void onLoadSuccess() {
                getAdData(TemplateBannerPresenter.this);
                // Rendering is attempted only when a view exists; without one no render is marked
                // pending, so later setVisible calls do not render this load.
                if (getBannerView(TemplateBannerPresenter.this) != null) {
                    markRenderPending(TemplateBannerPresenter.this);
                    renderTemplateOf(TemplateBannerPresenter.this);
                }
            }

            @Override
            public final void onEmptyResult() {
                // An empty result reaches the external listener as a load failure with a decoded
                // message.
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this).onLoadFailed(DebugLog.decodeString(""));
                }
                DebugLogger.logError(getLogTag(), DebugLog.decodeString(""));
            }

            @Override
            public final void onCampaignLoaded(Campaign2 campaign) {
                // Only stores the data; rendering waits for onLoadSuccess.
                assignAdData(TemplateBannerPresenter.this, campaign);
            }

            @Override
            public final void onLoadFailed(String message) {
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this).onLoadFailed(message);
                }
                AdCounters.record(message, DebugLog.decodeString(""), getLogTag());
            }
        };
        this.stateListener = new BannerAdListener() {
            @Override
            public final void onShown(Campaign campaign, boolean b) {
                // Forwards onShown only when the flag is false.
                if (getBannerListener(TemplateBannerPresenter.this) != null && !b) {
                    getBannerListener(TemplateBannerPresenter.this).onShown();
                }
            }

            @Override
            public final void onCampaignsLoaded(List<Campaign> list) {
                // The list is ignored; only a success signal is forwarded.
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this).onLoadSuccess();
                }
                DebugLogger.logError(getLogTag(), DebugLog.decodeString(""));
            }

            @Override
            public final void onCampaignEvent(Campaign e) {
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this).onCampaignEvent(e);
                }
            }

            @Override
            public final void onRefreshPauseChanged(boolean b) {
                // true reports state 2 like onPauseRefresh; false reports state 3 like
                // onResumeRefresh and startRefreshTimer.
                if (b) {
                    BannerLoadManager loadManager = BannerLoadManager.getInstance();
                    getUnitId(TemplateBannerPresenter.this);
                    loadManager.updateLoadState(2, getPlacementId(TemplateBannerPresenter.this));
                } else {
                    BannerLoadManager loadManager = BannerLoadManager.getInstance();
                    getUnitId(TemplateBannerPresenter.this);
                    String placementId = getPlacementId(TemplateBannerPresenter.this);
                    new AdRequest2(
                            getHeight(TemplateBannerPresenter.this) + DebugLog.decodeString("") + getWidth(TemplateBannerPresenter.this),
                            getRefreshInterval(TemplateBannerPresenter.this) * 1000);
                    getInteractionListener(TemplateBannerPresenter.this);
                    loadManager.updateLoadState(3, placementId);
                }
            }

            @Override
            public final void onPauseRefresh() {
                // Only acts when an external listener is set. Marking impressionReported makes
                // reportDisplayState keep reporting state 2 until resume.
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this);
                    setReported(TemplateBannerPresenter.this, true);
                    BannerLoadManager loadManager = BannerLoadManager.getInstance();
                    getUnitId(TemplateBannerPresenter.this);
                    loadManager.updateLoadState(2, getPlacementId(TemplateBannerPresenter.this));
                }
            }

            @Override
            public final void onResumeRefresh() {
                // Clears impressionReported so that a later reportDisplayState can report state 3
                // again.
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this);
                    setReported(TemplateBannerPresenter.this, false);
                    BannerLoadManager loadManager = BannerLoadManager.getInstance();
                    getUnitId(TemplateBannerPresenter.this);
                    String placementId = getPlacementId(TemplateBannerPresenter.this);
                    new AdRequest2(
                            getHeight(TemplateBannerPresenter.this) + DebugLog.decodeString("") + getWidth(TemplateBannerPresenter.this),
                            getRefreshInterval(TemplateBannerPresenter.this) * 1000);
                    getInteractionListener(TemplateBannerPresenter.this);
                    loadManager.updateLoadState(3, placementId);
                }
            }

            @Override
            public final void onClosed() {
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this).onClosed();
                }
            }

            @Override
            public final void onError(String errorMsg) {
                dispatchErrorFor(TemplateBannerPresenter.this, errorMsg);
            }

            @Override
            public final void onAction() {
                if (getBannerListener(TemplateBannerPresenter.this) != null) {
                    getBannerListener(TemplateBannerPresenter.this);
                }
            }
        };

        this.bannerView = bannerView;
        // A null size leaves width and height at 0 and stores a null size.
        if (size != null) {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.size = size;
        this.placementId = placementId;
        this.unitId = unitId;

        SettingCache.getInstance();
        // Config is looked up by app id and placement; a default for the placement is used when
        // none is cached.
        this.adConfig = SettingCache.getItemRefreshed(SdkContext.getInstance().getAppId(), this.placementId);
        if (this.adConfig == null) {
            this.adConfig = AdConfig.createDefault(this.placementId);
        }

        // Worked values: a config time of 5 becomes 10, 300 becomes 180, 60 stays 60, and 0 or a
        // negative value is kept as is.
        if (this.refreshIntervalOverride == -1) {
            int interval = this.adConfig.getRefreshTime();
            if (interval > 0) {
                if (interval < 10) {
                    interval = 10;
                } else if (interval > 180) {
                    interval = 180;
                }
            }

            this.refreshInterval = interval;
        }

        // layoutMode is still 0 in the constructor, so the close button always comes from the
        // config flag here; renderer is still null, so the inner call does not run yet.
        if (this.layoutMode == 0) {
            this.showCloseButton = this.adConfig.getCloseButtonFlag() == 1;
            BannerRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.setShowCloseButton(this.showCloseButton);
            }
        }

    }

    /**
     * Reports and applies state first, then tries a pending render, so a banner that finished
     * loading while hidden renders when it becomes visible.
     */
    public final void setVisible(boolean b) {
        this.visible = b;
        this.applyToRenderer();
        this.renderTemplate();
    }

    /**
     * Unlike setVisible, this does not attempt a pending render.
     */
    public final void setAttached(boolean b) {
        this.attached = b;
        this.applyToRenderer();
    }

    /**
     * The display state is reported even before a renderer exists.
     */
    private void applyToRenderer() {
        this.reportDisplayState();
        BannerRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.setVisible(this.visible);
            this.renderer.setAttached(this.attached);
        }
    }

    /**
     * Builds a key from height and width through TextAppender and converts the interval to
     * milliseconds (30 s gives 30000), then reports state 3 for the placement.
     */
    public final void startRefreshTimer() {
        BannerLoadManager loadManager = BannerLoadManager.getInstance();
        String placementId = this.placementId;
        StringBuilder builder = new StringBuilder();
        TextAppender.appendTo(builder, this.height, "");
        String key = builder.append(this.width).toString();
        int intervalMillis = this.refreshInterval * 1000;
        new AdRequest2(key, intervalMillis);
        loadManager.updateLoadState(3, placementId);
    }

    /**
     * Same key and interval as startRefreshTimer, but reports state 4.
     */
    public final void stopRefreshTimer() {
        BannerLoadManager loadManager = BannerLoadManager.getInstance();
        String placementId = this.placementId;
        StringBuilder builder = new StringBuilder();
        TextAppender.appendTo(builder, this.height, "");
        String key = builder.append(this.width).toString();
        int intervalMillis = this.refreshInterval * 1000;
        new AdRequest2(key, intervalMillis);
        loadManager.updateLoadState(4, placementId);
    }

    /**
     * Clearing the listener and view fields first means callbacks still arriving through the
     * internal listeners find no external listener and forward nothing. The manager then reports
     * state 4, cancels the placement timeout and is released before the renderer is destroyed.
     */
    public final void destroy() {
        this.destroyed = true;
        if (this.bannerListener != null) {
            this.bannerListener = null;
        }

        if (this.interactionListener != null) {
            this.interactionListener = null;
        }

        if (this.stateListener != null) {
            this.stateListener = null;
        }

        if (this.bannerView != null) {
            this.bannerView = null;
        }

        BannerLoadManager.getInstance().updateLoadState(4, this.placementId);
        BannerLoadManager.getInstance().cancelTimeout(this.placementId);
        BannerLoadManager.getInstance().release();
        BannerRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.destroy();
        }

    }

    /**
     * Does nothing until the first render has created the renderer.
     */
    public final void updateLayout(int vh, int vw, int ph, int pw) {
        BannerRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.updateLayout(vh, vw, ph, pw);
        }

    }

    /**
     * A null size is ignored; a new size only reaches the renderer at the next renderTemplate.
     */
    public final void setSize(BannerSize size) {
        if (size != null) {
            this.width = size.getWidth();
            this.height = size.getHeight();
            this.size = size;
        }

    }

    /**
     * Setting layoutMode to 1 or 2 makes later config reloads leave the close button alone; the
     * renderer sees the change at the next render through setCloseMode.
     */
    public final void setShowCloseButton(boolean b) {
        this.showCloseButton = b;
        int mode;
        if (b) {
            mode = 1;
        } else {
            mode = 2;
        }

        this.layoutMode = mode;
    }

    public final void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /**
     * The passed campaign is stored before loading and can be replaced by onCampaignLoaded before
     * rendering.
     */
    public final void loadAdData(Campaign2 campaign) {
        this.adData = campaign;
        BannerLoadManager.getInstance().loadAd(this.placementId, this.adData, this.interactionListener);
    }

    /**
     * Returns an empty string when there is no data or its query value is null.
     */
    public final String getAdMessage() {
        Campaign2 adData = this.adData;

        String message;
        if (adData == null) {
            message = "";
            return message;
        } else if (adData.getQueryValue() == null) {
            message = "";
            return message;
        } else {
            message = this.adData.getQueryValue();
            return message;
        }
    }

    private void renderTemplate() {
        // Runs only while not destroyed and after onLoadSuccess has marked a render pending.
        if (!this.destroyed && this.renderPending) {
            if (this.adData != null) {
                if (this.renderer == null) {
                    // Created once with the close setting and config at that time; later close
                    // changes reach it through setCloseMode and setShowCloseButton.
                    this.renderer = new BannerRenderer(this.bannerView, this.stateListener, this.unitId, this.placementId, this.showCloseButton, this.adConfig);
                }

                BannerRenderer renderer = this.renderer;
                // banner 的大小
                renderer.setSize(this.size);
                // 1.告诉banner显示不显示
                renderer.setVisible(this.visible);
                // 2.告诉banner是否已添加到窗口
                renderer.setAttached(this.attached);
                // 3.告诉banner关闭按钮的显示方式
                renderer.setCloseMode(this.showCloseButton, this.layoutMode);
                // 4.接着去渲染banner模版
                renderer.render(this.adData);
            } else {
                // A pending render without data is reported through dispatchError, which calls the
                // external onLoadFailed.
                this.dispatchError(DebugLog.decodeString(""));
            }

            // Cleared whether it rendered or failed, so a new successful load is needed before the
            // next render.
            this.renderPending = false;
        }
    }

    private void dispatchError(String errorMsg) {
        BannerListener listener = this.bannerListener;
        if (listener != null) {
            listener.onLoadFailed(errorMsg);
        }

        // Recorded even when no external listener is set.
        AdCounters.record(errorMsg, DebugLog.decodeString(""), LOG_TAG);
    }

    /**
     * With no view nothing is reported. State 3 is sent only when the banner is visible, attached,
     * not paused and not covered; otherwise state 2. When invisible, state 4 follows and the
     * placement timeout is cancelled.
     */
    private void reportDisplayState() {
        TemplateBannerView view = this.bannerView;
        if (view != null) {
            if (this.visible && this.attached && !this.impressionReported && !ViewVisibilityChecker.isViewCovered(view)) {
                BannerLoadManager loadManager = BannerLoadManager.getInstance();
                String placementId = this.placementId;
                StringBuilder builder = new StringBuilder();
                TextAppender.appendTo(builder, this.height, "");
                String key = builder.append(this.width).toString();
                int intervalMillis = this.refreshInterval * 1000;
                new AdRequest2(key, intervalMillis);
                loadManager.updateLoadState(3, placementId);
            } else {
                BannerLoadManager.getInstance().updateLoadState(2, this.placementId);
            }

            if (!this.visible) {
                BannerLoadManager.getInstance().updateLoadState(4, this.placementId);
                BannerLoadManager.getInstance().cancelTimeout(this.placementId);
            }

        }
    }

    /**
     * Examples: 9 becomes 10, 181 becomes 180, 10 and 180 are kept, and 0 or a negative value is
     * returned unchanged.
     */
    private static int clampRefreshInterval(int interval) {
        if (interval > 0) {
            if (interval < 10) {
                interval = 10;
            } else if (interval > 180) {
                interval = 180;
            }
        }

        return interval;
    }


    /**
     * Re-reads the config after construction. The refresh interval is updated unless an override
     * is set, and the close button unless setShowCloseButton has set layoutMode; unlike in the
     * constructor, an existing renderer receives the new close setting.
     */
    private void reloadConfig() {
        SettingCache.getInstance();
        this.adConfig = SettingCache.getItemRefreshed(SdkContext.getInstance().getAppId(), this.placementId);
        if (this.adConfig == null) {
            this.adConfig = AdConfig.createDefault(this.placementId);
        }

        if (this.refreshIntervalOverride == -1) {
            int interval = this.adConfig.getRefreshTime();
            if (interval > 0) {
                if (interval < 10) {
                    interval = 10;
                } else if (interval > 180) {
                    interval = 180;
                }
            }

            this.refreshInterval = interval;
        }

        if (this.layoutMode == 0) {
            this.showCloseButton = this.adConfig.getCloseButtonFlag() == 1;
            BannerRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.setShowCloseButton(this.showCloseButton);
            }
        }

    }

    /**
     * Performs the same steps as reloadConfig.
     */
    private void refreshConfig() {
        SettingCache.getInstance();
        this.adConfig = SettingCache.getItemRefreshed(SdkContext.getInstance().getAppId(), this.placementId);
        if (this.adConfig == null) {
            this.adConfig = AdConfig.createDefault(this.placementId);
        }

        if (this.refreshIntervalOverride == -1) {
            int interval = this.adConfig.getRefreshTime();
            if (interval > 0) {
                if (interval < 10) {
                    interval = 10;
                } else if (interval > 180) {
                    interval = 180;
                }
            }

            this.refreshInterval = interval;
        }

        if (this.layoutMode == 0) {
            this.showCloseButton = this.adConfig.getCloseButtonFlag() == 1;
            BannerRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.setShowCloseButton(this.showCloseButton);
            }
        }

    }

    /**
     * The static accessors from here on let the anonymous listeners read and write this
     * presenter's private state.
     */
    public static Campaign2 assignAdData(TemplateBannerPresenter presenter, Campaign2 campaign) {
        presenter.adData = campaign;
        return campaign;
    }

    public static String getUnitId(TemplateBannerPresenter presenter) {
        return presenter.unitId;
    }

    public static String getPlacementId(TemplateBannerPresenter presenter) {
        return presenter.placementId;
    }

    public static int getHeight(TemplateBannerPresenter presenter) {
        return presenter.height;
    }

    public static int getWidth(TemplateBannerPresenter presenter) {
        return presenter.width;
    }

    public static int getRefreshInterval(TemplateBannerPresenter presenter) {
        return presenter.refreshInterval;
    }

    public static BannerConfig getInteractionListener(TemplateBannerPresenter presenter) {
        return presenter.interactionListener;
    }

    public static TemplateBannerView getBannerView(TemplateBannerPresenter presenter) {
        return presenter.bannerView;
    }

    public static void renderTemplateOf(TemplateBannerPresenter presenter) {
        presenter.renderTemplate();
    }

    public static Campaign2 getAdData(TemplateBannerPresenter presenter) {
        return presenter.adData;
    }

    private static boolean isTemplateSupported() {
        return true;
    }

    public static void dispatchErrorFor(TemplateBannerPresenter presenter, String errorMsg) {
        presenter.dispatchError(errorMsg);
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setReported(TemplateBannerPresenter presenter, boolean reported) {
        presenter.impressionReported = reported;
        return reported;
    }

    public static BannerListener getBannerListener(TemplateBannerPresenter presenter) {
        return presenter.bannerListener;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    private static void noOp() {
    }

    /**
     * Always returns true after marking a render pending.
     */
    public static boolean markRenderPending(TemplateBannerPresenter presenter) {
        presenter.renderPending = true;
        return true;
    }
}
