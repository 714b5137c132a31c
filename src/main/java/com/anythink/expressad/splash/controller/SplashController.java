/*
 * Coordinates loading and showing one splash campaign. requestAd configures a loader with the
 * stored countdown, screen size and flags, then starts loading behind a lock-guarded loading flag.
 * attachContainer, or showCampaign, takes the loaded campaign and wraps the publisher's show
 * listener in a SplashAdCallback. tryShow then places the splash view into the developer's
 * container and hands both to the show manager. The callback writes this object's adShowing flag,
 * and getToken reads that flag to choose between the loader and the show manager.
 */
package com.anythink.expressad.splash.controller;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.core.common.cache.AdReadyChecker;
import com.anythink.core.common.stats.ViewUtils;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.CampaignRequest;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.out.SplashLoadListener;
import com.anythink.expressad.out.SplashPopOptions;
import com.anythink.expressad.out.SplashShowListener;
import com.anythink.expressad.splash.control.SplashImageLoader;
import com.anythink.expressad.splash.control.SplashLoader;
import com.anythink.expressad.splash.control.SplashShowManager;
import com.anythink.expressad.splash.view.ATSplashPopView;
import com.anythink.expressad.splash.view.ATSplashView;
import com.anythink.expressad.splash.view.ATSplashWebview;
import com.anythink.expressad.splash.view.SplashWebViewClient;

public final class SplashController implements AdReadyChecker {
	private SplashAdCallback adCallback;
	private ATSplashView splashView;
	private SplashShowManager splashManager;
	private Campaign campaign = null;
	private View iconView;
	private ViewGroup devContainer;
	/**
	 * Read by adjustSize: 1 reserves icon space vertically, 2 horizontally, and any other value
	 * leaves the size untouched.
	 */
	private int orientation = 1;
	/**
	 * attachContainer resets any value outside 2..10 to 5 before showing.
	 */
	private int countdownSeconds = 5;
	private boolean allowSkip;
	private long countDownTime;
	/**
	 * Both sizes start from the app-wide context, are overwritten from the constructor's context,
	 * and adjustSize may later set them to 0.
	 */
	private int screenWidth = ThreadUtils.getScreenWidth(com.anythink.core.common.config.InitManager.getInstance().getContext());
	private int screenHeight = ThreadUtils.getScreenHeight(com.anythink.core.common.config.InitManager.getInstance().getContext());
	/**
	 * Guards only the check-and-set of loading in requestAd.
	 */
	private Object lock = new Object();
	private boolean loading;
	private SplashLoadListenerProxy listener;
	private SplashShowListener callback;
	private SplashLoader loader;
	private AdConfig adRequest;
	private String unitId;
	private ATSplashPopView popView;
	private String placementId;
	private ATSplashWebview webView;
	private boolean preloading;
	private boolean countingDown = false;
	private static String logTag = DebugLog.decodeString("");
	/**
	 * Written by SplashAdCallback on show, failure and dismissal.
	 */
	public boolean adShowing = false;
	private ViewGroup rootContainer;
	private boolean cacheOnly = false;
	private Context context;
	private Object auxLock;

	/**
	 * Builds the show manager first because the web view client needs its bridge; a failed web
	 * view creation is swallowed, leaving splashView with a null web view.
	 */
	public SplashController(Context context, String unitId, String placementId) {

		this.auxLock = new Object();
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		this.unitId = unitId;
		this.placementId = placementId;
		this.context = context;
		if (this.splashManager == null) {
			this.splashManager = new SplashShowManager(context, unitId, placementId);
		}
		if (this.webView == null) {
			try {
				this.webView = new ATSplashWebview(context);
			} catch (Exception ignored) {
			}
			if (this.webView != null) {
				this.webView.setWebViewClient(new SplashWebViewClient(this.placementId, this.splashManager.getBridge()));
			}
		}
		if (this.splashView == null) {
			this.splashView = new ATSplashView(context);
			this.splashView.setSplashWebview(this.webView);
		}
	}

	private void setRootContainer(ViewGroup viewGroup) {
		this.rootContainer = viewGroup;
	}

	/**
	 * While nothing is showing, the token comes from the loader; while showing, it is the
	 * manager's ad id. Empty when the relevant object is null.
	 */
	private String getToken() {
		if (!this.adShowing) {
			if (this.loader != null) {
				return this.loader.getExtra();
			}
		} else if (this.splashManager != null) {
			return this.splashManager.getAdId();
		}
		return "";
	}

	/**
	 * countingDown records that a countdown was started, so that resume and pause act only on a
	 * pop view that is counting.
	 */
	private void beginCountDown() {
		this.countingDown = true;
		if (this.popView != null) {
			this.popView.startCountDown();
		}
	}

	private void releasePopView() {
		this.countingDown = false;
		if (this.popView != null) {
			this.popView.release();
		}
	}

	private void resumeCountDown() {
		if (this.splashManager != null) {
			this.splashManager.onResume();
		}
		if (this.popView != null && this.countingDown) {
			this.popView.reStartCountDown();
		}
	}

	private void pauseCountDown() {
		if (this.splashManager != null) {
			this.splashManager.onPause();
		}
		if (this.popView != null && this.countingDown) {
			this.popView.pauseCountDown();
		}
	}

	public final long getCountDownTime() {
		return this.countDownTime;
	}

	/**
	 * Drops the listeners, callback, campaign and context. The loader and manager are released but
	 * stay referenced.
	 */
	public final void destroy() {
		this.campaign = null;
		if (this.callback != null) {
			this.callback = null;
		}
		if (this.listener != null) {
			this.listener = null;
		}
		if (this.adCallback != null) {
			this.adCallback = null;
		}
		if (this.loader != null) {
			this.loader.release();
		}
		if (this.splashManager != null) {
			this.splashManager.destroy();
		}
		if (this.context != null) {
			this.context = null;
		}
	}

	private void setPreloading(boolean preloading) {
		this.preloading = preloading;
	}

	public final boolean getLoading() {
		return this.loading;
	}

	public final void resetLoading() {
		this.loading = false;
	}

	private void setCountDownTime(long time) {
		this.countDownTime = time;
	}

	private void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public final void setCacheOnly(boolean cacheOnly) {
		this.cacheOnly = cacheOnly;
	}

	public final void setAllowSkip(boolean allowSkip) {
		this.allowSkip = allowSkip;
	}

	/**
	 * The proxy is created once and kept; later calls only swap the wrapped load listener.
	 */
	public final void setListener(SplashLoadListener loadListener) {
		if (this.listener == null) {
			this.listener = new SplashLoadListenerProxy(this);
		}
		this.listener.setLoadListener(loadListener);
	}

	public final void setCallback(SplashShowListener showCallback) {
		this.callback = showCallback;
	}

	public final void setCountdownSeconds(int seconds) {
		this.countdownSeconds = seconds;
	}

	/**
	 * An empty token reports a show failure instead of attaching the container.
	 */
	private void onTokenReady(String token, ViewGroup viewGroup) {
		if (!TextUtils.isEmpty(token)) {
			attachContainer(viewGroup);
		} else if (this.callback != null) {
			this.callback.onShowFailed(DebugLog.decodeString(""));
		}
	}

	/**
	 * Needs a campaign already loaded by the loader; otherwise it reports a failure and stops. The
	 * container is stored first so that showCampaign can use it.
	 */
	public final void attachContainer(ViewGroup viewGroup) {
		this.devContainer = viewGroup;
		if (this.splashView != null) {
			this.splashView.setDevContainer(viewGroup);
		}
		Campaign campaign = this.loader != null ? this.loader.getCampaign() : null;
		if (campaign == null) {
			if (this.callback != null) {
				this.callback.onShowFailed(DebugLog.decodeString(""));
				return;
			}
			return;
		}
		// Without a prior requestAd, the show rate comes from the settings stored in preferences
		// for this placement.
		if (this.adRequest == null) {
			SettingCache.getInstance();
			this.adRequest = SettingCache.loadCacheFromPrefs(SdkContext.getInstance().getAppId(), this.placementId);
		}
		// Building the callback here runs the timeout check and the show-rate draw at this point.
		this.adCallback = new SplashAdCallback(this, this.callback, this.adRequest.getShowRate(), campaign);
		DebugLogger.logInfo(logTag, DebugLog.decodeString(""));
		// For example, 1 or 12 becomes 5, while 2 through 10 are kept.
		if (this.countdownSeconds < 2 || this.countdownSeconds > 10) {
			this.countdownSeconds = 5;
		}
		showCampaign(campaign, false);
	}

	/**
	 * With recreateCallback true and a campaign, a fresh SplashAdCallback replaces the current
	 * one; attachContainer passes false because it has just built one. Without a container, the
	 * failure goes through adCallback, which also clears adShowing.
	 */
	public final void showCampaign(Campaign campaign, boolean recreateCallback) {
		if (campaign != null && recreateCallback) {
			if (this.adRequest == null) {
				SettingCache.getInstance();
				this.adRequest = SettingCache.loadCacheFromPrefs(SdkContext.getInstance().getAppId(), this.placementId);
			}
			this.adCallback = new SplashAdCallback(this, this.callback, this.adRequest.getShowRate(), campaign);
		}
		this.campaign = campaign;
		if (this.devContainer == null) {
			if (this.adCallback != null) {
				this.adCallback.onShowFailed(DebugLog.decodeString(""));
				return;
			}
			return;
		}
		if (this.splashManager == null) {
			this.splashManager = new SplashShowManager(this.devContainer.getContext(), this.unitId, this.placementId);
		}
		// Zero retries, so a campaign whose resources are not ready fails at once.
		tryShow(campaign, 0, recreateCallback);
	}

	/**
	 * While resources are not ready and retries remain, it re-checks 1 ms later on the manager's
	 * countdown handler; for example, 2 retries means up to three checks before onShowFailed.
	 */
	private void tryShow(Campaign campaign, int retries, boolean recreateCallback) {
		if (!SplashImageLoader.isReadyToShow(this.splashView, campaign)) {
			if (retries > 0) {
				this.splashManager.countdownHandler.postDelayed(new Runnable() {
					@Override
					public final void run() {
						SplashController.this.tryShow(campaign, retries - 1, recreateCallback);
					}
				}, 1);
				return;
			} else if (this.adCallback != null) {
				this.adCallback.onShowFailed(DebugLog.decodeString(""));
				return;
			} else {
				return;
			}
		}
		// The listener, countdown and close view are all set on the manager before show, which
		// starts the display.
		bindTouchListeners();
		this.splashManager.setCountdown(this.countdownSeconds);
		this.splashManager.setCloseView(this.rootContainer);
		this.splashManager.setShowListener(this.adCallback);
		DebugLogger.logError(logTag, DebugLog.decodeString(""));
		if (this.devContainer != null) {
			// The container is emptied and splashView is detached from any former parent before
			// being added, because a view can have only one parent; -1 means MATCH_PARENT.
			this.devContainer.removeAllViews();
			ViewUtils.removeFromParent(this.splashView);
			this.devContainer.addView(this.splashView, new ViewGroup.LayoutParams(-1, -1));
		}
		this.splashManager.setAllowSkip(this.allowSkip);
		this.splashManager.show(campaign, this.splashView);
	}

	/**
	 * On ACTION_UP (1), both views pass the touch point, in view-local coordinates, to the
	 * manager. They return false, so normal touch handling still runs.
	 */
	private void bindTouchListeners() {
		if (this.webView != null) {
			this.webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public final boolean onTouch(View view, MotionEvent motionEvent) {
					if (motionEvent.getAction() == 1) {
						view.getLocationOnScreen(new int[2]);
						if (SplashController.this.splashManager != null) {
							SplashController.this.splashManager.setLocation((int) motionEvent.getX(), (int) motionEvent.getY());
						}
					}
					return false;
				}
			});
		}
		if (this.splashView != null) {
			this.splashView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public final boolean onTouch(View view, MotionEvent motionEvent) {
					if (motionEvent.getAction() == 1) {
						view.getLocationOnScreen(new int[2]);
						if (SplashController.this.splashManager != null) {
							SplashController.this.splashManager.setLocation((int) motionEvent.getX(), (int) motionEvent.getY());
						}
					}
					return false;
				}
			});
		}
	}

	/**
	 * A second call while loading reports a load failure and returns; the flag is cleared only
	 * through resetLoading.
	 */
	public final void requestAd(CampaignRequest request) {
		synchronized (this.lock) {
			if (this.loading) {
				if (this.listener != null) {
					this.listener.onLoadFailed(DebugLog.decodeString(""));
					this.loading = true;
				}
				return;
			}
			this.loading = true;
		}
		this.splashView.clearResState();
		// A new config on each request replaces any config read from preferences in
		// attachContainer.
		this.adRequest = new AdConfig();
		if (this.loader == null) {
			// The loader is built once, so countDownTime * 1000 is fixed at its first creation.
			this.loader = new SplashLoader(this.unitId, this.placementId, this.countDownTime * 1000L);
		}
		if (this.listener != null) {
			this.listener.setRequestId("");
			this.loader.setLoadListener(this.listener);
		}
		this.splashView.resetLoadState();
		this.loader.setSplashMode(this.countdownSeconds);
		this.loader.setSplashView(this.splashView);
		this.loader.setAdConfig(this.adRequest);
		this.loader.setScreenSize(this.screenWidth, this.screenHeight);
		this.loader.setFromCache(this.allowSkip);
		this.loader.setAutoPlay(this.cacheOnly);
		this.loader.setSourceType(this.orientation);
		this.loader.onCampaignsLoaded(request);
	}

	/**
	 * Fills in only the missing manager, web view and splash view, using the app-wide context when
	 * viewContext is null; the manager comes first because the web view client needs its bridge.
	 */
	private void initViews(Context viewContext) {
		if (this.splashManager == null) {
			if (viewContext != null) {
				this.splashManager = new SplashShowManager(viewContext, this.unitId, this.placementId);
			} else {
				this.splashManager = new SplashShowManager(com.anythink.core.common.config.InitManager.getInstance().getContext(), this.unitId, this.placementId);
			}
		}
		if (this.webView == null) {
			try {
				if (viewContext != null) {
					this.webView = new ATSplashWebview(viewContext);
				} else {
					this.webView = new ATSplashWebview(com.anythink.core.common.config.InitManager.getInstance().getContext());
				}
			} catch (Exception ignored) {
			}
			if (this.webView != null) {
				this.webView.setWebViewClient(new SplashWebViewClient(this.placementId, this.splashManager.getBridge()));
			}
		}
		if (this.splashView == null) {
			if (viewContext != null) {
				this.splashView = new ATSplashView(viewContext);
			} else {
				this.splashView = new ATSplashView(com.anythink.core.common.config.InitManager.getInstance().getContext());
			}
			this.splashView.setSplashWebview(this.webView);
		}
	}

	/**
	 * Shrinks the area reserved for the ad by the icon's layout size before attaching the icon.
	 */
	private void setIconView(View view, RelativeLayout.LayoutParams layoutParams) {
		this.iconView = view;
		if (view != null) {
			adjustSize(layoutParams.width, layoutParams.height);
			if (this.splashView != null) {
				this.splashView.setIconVg(view, layoutParams);
			}
		}
	}

	/**
	 * Captures the campaign and adCallback that are current at call time.
	 */
	private ViewGroup createPopView(SplashPopOptions options) {
		ATSplashPopView.PopConfig config = new ATSplashPopView.PopConfig(this.unitId, this.placementId, options.getPopType(), this.campaign);
		this.popView = new ATSplashPopView(com.anythink.core.common.config.InitManager.getInstance().getContext(), config, this.adCallback);
		return this.popView;
	}

	/**
	 * In portrait (1) with height 1920, a 300 px icon passes because 1920 ≥ 1200, leaving 1620 px;
	 * a 500 px icon fails because 2000 > 1920, so both sizes become 0. Orientation 2 applies the
	 * same rule to width.
	 */
	private void adjustSize(int iconWidth, int iconHeight) {
		int width = ThreadUtils.getScreenWidth(com.anythink.core.common.config.InitManager.getInstance().getContext());
		int height = ThreadUtils.getScreenHeight(com.anythink.core.common.config.InitManager.getInstance().getContext());
		if (this.orientation == 1) {
			if (height >= iconHeight * 4) {
				this.screenWidth = width;
				this.screenHeight = height - iconHeight;
				return;
			}
			this.screenWidth = 0;
			this.screenHeight = 0;
		} else if (this.orientation == 2) {
			if (width >= iconWidth * 4) {
				this.screenWidth = width - iconWidth;
				this.screenHeight = height;
				return;
			}
			this.screenWidth = 0;
			this.screenHeight = 0;
		}
	}

	public final boolean isAllowSkip() {
		return this.allowSkip;
	}

	public final int getCountdownSeconds() {
		return this.countdownSeconds;
	}

	public final void resetSize() {
		// Recomputes the size as if a 100 by 100 icon were present.
		adjustSize(100, 100);
	}

	@Override
	public final boolean isReady() {
		// Ready only when the loader holds a campaign and its resources are ready on the splash
		// view.
		return this.loader != null && this.loader.getCampaign() != null && SplashImageLoader.isReadyToShow(this.splashView, this.loader.getCampaign());
	}
}
