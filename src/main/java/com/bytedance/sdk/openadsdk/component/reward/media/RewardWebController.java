/*
 * Drives the two WebViews of a reward ad screen: a main view that loads a URL built from the ad
 * model, and a landing view, each paired with an AdJsBridge that shares one AdEventTracker. The
 * usual order is setSharedWebViewHolder (optional), init, setSize and prepareUrl, bindBridges and
 * then setupWebView. init locates the views, bindBridges builds the tracker and bridges and, for
 * playable ads, a JsBridgeHost whose methods are exposed through the main bridge, and setupWebView
 * installs clients before calling loadUrl. Page events, errors and cache hits flow from the
 * installed clients into the tracker, the JS core and an optional WebPageListener, while error
 * state is kept in fields callers can read. Pause, show and destroy forward lifecycle changes to
 * the views, bridges and trackers and send visibility events to the page.
 */
package com.bytedance.sdk.openadsdk.component.reward.media;

import appenders.TextAppender;

import builders.BuilderAppender;

import logs.Log2;

import strings.StringDecoder;

import views.StringCombiner;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.adexpress.display.UrlClassifier;
import com.bytedance.sdk.component.bridge.JsBridge2;
import com.bytedance.sdk.component.bridge.JsContext;
import com.bytedance.sdk.component.bridge.JsHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.common.CommonInfo;
import com.bytedance.sdk.openadsdk.common.SharedWebViewHolder;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.click.TouchEvent;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdStatus;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.TouchEventFormatter;
import com.bytedance.sdk.openadsdk.core.video.cache.VideoCacheManager;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebChromeClientImpl;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebViewClientImpl;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebViewConfigurator;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.device.KeywordHighlighter;
import com.bytedance.sdk.openadsdk.device.WebViewLoader;
import com.bytedance.sdk.openadsdk.device.WebViewUtils;
import com.bytedance.sdk.openadsdk.jsbridge.ActionHandler;
import com.bytedance.sdk.openadsdk.jsbridge.BridgeLogger;
import com.bytedance.sdk.openadsdk.jsbridge.EnvType;
import com.bytedance.sdk.openadsdk.jsbridge.JsBridgeHost;
import com.bytedance.sdk.openadsdk.jsbridge.JsEmitter;
import com.bytedance.sdk.openadsdk.jslistener.ActionListener;
import com.bytedance.sdk.openadsdk.jslistener.LifecycleListener;
import com.bytedance.sdk.openadsdk.jslistener.SizeProvider;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.AdEventTracker;
import com.bytedance.sdk.openadsdk.report.WebViewReporter;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.stats.PreloadCallback;
import com.bytedance.sdk.openadsdk.stats.model.PreloadRequest;
import com.bytedance.sdk.openadsdk.stats.model.ReportEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages the main and landing page WebViews of a reward ad page together with
 * their JS bridges and trackers.
 */
public class RewardWebController {

	// region --- core reference ---
	private Activity activity;
	/**
	 * Ad model read by nearly every method; it is set only in init, so methods that dereference it
	 * need init to have run first.
	 */
	private AdModel materialMeta;
	/**
	 * Used as the landing-page tag for playable ads and passed along with log events from the JS
	 * core.
	 */
	private String codeId;
	/**
	 * Width and height come from setSize and are appended to the URL in prepareUrl; they are
	 * separate from the measured sizes reported by sizeProvider.
	 */
	private int width;
	/**
	 * A value of 1 makes prepareUrl append an extra suffix before the size parameters.
	 */
	private int creativeType;
	private int height;
	/**
	 * Chooses the tracker label in buildTracker and the click labels reported from the touch
	 * listener.
	 */
	private boolean playable;
	// endregion

	// region --- WebView components ---
	private SSWebView webView;
	/**
	 * Landing view; it is always looked up in the activity and never comes from the shared holder.
	 */
	private SSWebView landingWebView;
	// endregion

	// region --- Bridge components ---
	private JsBridgeHost jsCore;
	/**
	 * Main bridge created in bindBridges; it also carries the JS core's events and the method
	 * handlers that forward to it.
	 */
	public AdJsBridge jsbBridge;
	public AdJsBridge landingJsBridge;
	/**
	 * Created in setupWebView; stays null if the main view has no inner WebView.
	 */
	public WebViewReporter webViewTracker;
	/**
	 * Built by bindBridges and given to both bridges, so main and landing pages report into the
	 * same tracker.
	 */
	public AdEventTracker trackMonitor;
	/**
	 * Latest TouchEvent per masked action; it is replaced on each ACTION_DOWN, so a gesture with
	 * many moves keeps only its last move.
	 */
	private SparseArray<TouchEvent> touchEvents2 = new SparseArray<>();
	// endregion

	// region --- state variables ---
	public String url;
	/**
	 * When false, loadUrl skips loading even though a URL is ready.
	 */
	public boolean urlLoadEnabled = true;
	/**
	 * Set on the first init so later calls return without touching the stored ad data.
	 */
	private boolean initialized = false;
	// endregion

	// region --- JS bridge log callback ---
	private static final BridgeLogger.BridgeLogCallback logCallback = new BridgeLogger.BridgeLogCallback() {
		@Override
		public void log(String tag, String msg) {
			Logger2.debug(tag, msg);
		}

		@Override
		public void log(String tag, String msg, Throwable e) {
			Logger2.warn(tag, msg, e);
		}
	};
	// endregion

	// region --- touch and load state ---
	private boolean clickReported = false;
	/**
	 * Set by loadUrl when loading is postponed; nothing here clears it, so callers read it through
	 * isDeferredLoad.
	 */
	public boolean deferredLoad = false;
	/**
	 * Raw screen position and time of the last ACTION_DOWN, used for movement thresholds and the
	 * click report.
	 */
	private float downX;
	private float downY;
	private long downTime;
	/**
	 * Last error seen by the web clients; it is overwritten by later errors and is not reset on a
	 * new load.
	 */
	public int errorCode = 0;
	public String errorMessage = "";
	private boolean useSharedView;
	private SharedWebViewHolder sharedWebViewHolder;
	/**
	 * Starts true and turns false the first time a move passes the touch slop; the click report
	 * sends it as 1 or 2.
	 */
	private boolean touchEnabled = true;
	/**
	 * Movement sums start at -1 and are reset to -1 on each ACTION_DOWN.
	 */
	private float totalMoveX = -1.0F;
	private float totalMoveY = -1.0F;
	/**
	 * The activity's content view, whose screen bounds are added to the click report.
	 */
	private View rootView;
	private View targetView;
	/**
	 * Starts true and is cleared by error callbacks for failures that are not ignored; nothing
	 * here sets it back to true.
	 */
	public AtomicBoolean loadSuccess = new AtomicBoolean(true);
	// endregion

	public RewardWebController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the size appended to the playable URL.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Set JS bridge visibility.
	 */
	public void setJsVisible(boolean visible) {
		// Skipped while the bridge is missing or the activity is finishing or already released;
		// failures from the bridge are printed, not thrown.
		if (jsbBridge != null && activity != null && !activity.isFinishing()) {
			try {
				jsbBridge.setVisible(visible);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isBridgeReady() {
		return jsbBridge != null && jsbBridge.isReady();
	}

	/**
	 * Whether the WebView has been destroyed
	 */
	public boolean isWebViewDestroyed() {
		// True when the wrapper is gone, which destroy causes, or when it has no inner WebView.
		return webView == null || webView.getWebView() == null;
	}

	/**
	 * Report the load result to the tracker
	 */
	public void notifyLoadResult(boolean success, int errorCode, String errorMsg) {
		// Without a tracker the result is dropped; otherwise it is reported as a success or as a
		// failure with code and message.
		if (trackMonitor == null)
			return;
		if (success) {
			trackMonitor.onLoadSuccess();
		} else {
			trackMonitor.onLoadFail(errorCode, errorMsg);
		}
	}

	// =====================================================================
	// region --- Lifecycle Management ---
	// =====================================================================

	public void pauseTracking() {
		if (trackMonitor != null) {
			trackMonitor.pause();
		}
	}

	/**
	 * Set the start time of the WebView tracker
	 */
	public void markStartTime() {
		if (webViewTracker != null) {
			webViewTracker.setStartTime(System.currentTimeMillis());
		}
	}

	/**
	 * Starts both the tracker's general timing and its stay timing.
	 */
	public void startTracking() {
		if (trackMonitor != null) {
			trackMonitor.start();
			trackMonitor.startStay();
		}
	}

	public void stopTracking() {
		if (trackMonitor != null) {
			trackMonitor.stop();
		}
	}

	/**
	 * Ends the tracker and stops the WebView reporter; either may be absent.
	 */
	public void finishTracking() {
		if (trackMonitor != null) {
			trackMonitor.end();
		}
		if (webViewTracker != null) {
			webViewTracker.onStop();
		}
	}

	// endregion

	public void init(AdModel materialMeta, String codeId, int creativeType, boolean playable) {
		// A repeated call returns here, so the controller cannot be re-bound to another ad.
		if (initialized) { return; }
		initialized = true;
		this.materialMeta = materialMeta;
		this.codeId = codeId;
		this.creativeType = creativeType;
		this.playable = playable;
		// Build rootView, webView and landingWebView
		setupViews();
	}

	/**
	 * Build the URL from materialMeta and the stored size
	 */
	public void prepareUrl() {
		// Starts from the ad's playable URL; materialMeta must be non-null because its playback
		// rate is read next.
		url = AdTypeChecker.getPlayableUrl(materialMeta);
		float playingbackRate = materialMeta.getPlaybackRate();
		// An empty URL gets no parameters but still passes through the keyword step below for
		// non-playable ads.
		if (!TextUtils.isEmpty(url)) {
			// For creative type 1 a fixed suffix is appended, chosen by whether the URL already
			// contains a marker text.
			if (creativeType == 1) {
				if (url.contains(StringDecoder.decode(""))) {
					this.url = Log2.concat(new StringBuilder(), this.url, "");
				} else {
					this.url = Log2.concat(new StringBuilder(), this.url, "");
				}
			}
			// Appends height, then width, then playback rate, each after fixed text; with height
			// 1920, width 1080 and rate 1.0 the URL ends with those three values in that order.
			if (url.contains(StringDecoder.decode(""))) {
				StringBuilder builder = new StringBuilder();
				BuilderAppender.appendStrings(builder, url, "");
				TextAppender.appendNumber(builder, height, "");
				url = builder.append(width).append(StringDecoder.decode("")).append(playingbackRate).toString();
			} else {
				StringBuilder builder = new StringBuilder();
				BuilderAppender.appendStrings(builder, url, "");
				TextAppender.appendNumber(builder, height, "");
				url = builder.append(width).append(StringDecoder.decode("")).append(playingbackRate).toString();
			}
		}
		// Non-playable ad URLs are passed through KeywordHighlighter after the parameters are
		// added.
		if (!AdTypeChecker.isPlayableAd(materialMeta)) {
			url = KeywordHighlighter.highlightKeywords(url);
		}
	}

	/** Release WebView resources */
	public void destroy() {
		// The reporter is detached from the view before the reference is cleared.
		if (webViewTracker != null && webView != null) {
			webViewTracker.detach(webView);
		}
		webView = null;
		// The final tracker report is skipped for ads whose load is deferred.
		if (trackMonitor != null && !AdStatus.shouldDeferLoad(materialMeta)) {
			trackMonitor.setFinished(true);
			trackMonitor.report();
		}
		if (jsbBridge != null) {
			jsbBridge.release();
		}
		if (webViewTracker != null) {
			webViewTracker.release();
		}
		if (jsCore != null) {
			jsCore.destroy();
		}
		// Release Activity reference
		activity = null;
	}

	public boolean isLoadSuccess() {
		return loadSuccess.get();
	}

	/**
	 * Pauses the view, then tells the bridge and the page that the view is hidden and paused, and
	 * finally pauses the JS core.
	 */
	public void onPause() {
		if (webView != null)
			webView.pauseWebView();
		if (jsbBridge != null) {
			jsbBridge.onPause();
			jsbBridge.setVisible(false); // WebView not visible
			notifyVisibility(false);
			notifyPageState(true, false); // paused
		}
		if (jsCore != null) {
			jsCore.pause();
			jsCore.setVisible(false); // WebView not visible
		}
	}

	/**
	 * Resume the WebView and notify JS of its visibility
	 */
	public void onShow() {
		// Visibility sent to JS follows the view's real state, so a resumed but hidden view still
		// reports paused.
		if (webView != null)
			webView.resumeWebView();
		if (jsbBridge != null) {
			jsbBridge.onResume();
			// Restore visibility state
			if (webView != null) {
				if (webView.getVisibility() == View.VISIBLE) {
					jsbBridge.setVisible(true);
					notifyVisibility(true);
					notifyPageState(false, true); // resumed
				} else {
					jsbBridge.setVisible(false);
					notifyVisibility(false);
					notifyPageState(true, false); // paused
				}
			}
		}
		// Tracker resume
		if (webViewTracker != null) {
			webViewTracker.onResume();
		}
		if (jsCore != null) {
			jsCore.resume();
			// The JS core is marked visible only when the view is actually displayed; otherwise it
			// keeps the hidden state set by onPause.
			if (DisplayUtils.isVisible(webView)) {
				jsCore.setVisible(true);
			}
		}
	}

	public int getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
	public String getUrl() { return url; }

	public void onDestroy() {
	}

	/**
	 * Flushes pending tracker data without ending the tracker.
	 */
	public void flushTracking() {
		if (trackMonitor != null) {
			trackMonitor.flush();
		}
	}

	// =====================================================================
	// region --- JS visibility helpers ---
	// =====================================================================

	public void notifyVisibility(boolean visible) {
		// Sends the visibility as 1 or 0; any exception, including one from a missing bridge, is
		// printed.
		try {
			if (jsCore != null) {
				jsCore.setVisible(visible);
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode(""), (visible ? 1 : 0));
			jsbBridge.sendEvent(StringDecoder.decode(""), jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Notify the bridges of a focus change
	 */
	public void notifyFocusChanged(boolean show) {
		// Returns early without a bridge or a live activity; otherwise the JS core and then the
		// page receive the focus flag.
		if (jsbBridge == null || activity == null || activity.isFinishing()) {
			return;
		}

		if (jsCore != null) {
			jsCore.setFocus(show);
		}

		try {
			JSONObject obj = new JSONObject();
			obj.put(StringDecoder.decode(""), show);
			jsbBridge.sendEvent(StringDecoder.decode(""), obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// endregion

	public boolean isDeferredLoad() { return deferredLoad; }

	// =====================================================================
	// region --- Getters / Setters ---
	// =====================================================================

	public SSWebView getMainWebView() { return webView; }
	public SSWebView getLandingWebView() { return landingWebView; }
	public AdJsBridge getJsbBridge() { return jsbBridge; }
	public AdJsBridge getLandingJsBridge() { return landingJsBridge; }
	public WebViewReporter getWebViewTracker() { return webViewTracker; }

	/**
	 * Must be set before init, since setupViews decides between the shared and the looked-up view.
	 */
	public void setSharedWebViewHolder(SharedWebViewHolder sharedWebViewHolder) {
		this.sharedWebViewHolder = sharedWebViewHolder;
	}

	// endregion

	public void loadUrl() {
		// Loading is postponed when the URL contains a marker text or the ad status asks for
		// deferral; the caller then has to load later.
		if ((!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(""))) || AdStatus.shouldDeferLoad(materialMeta)) {
			deferredLoad = true;
			return;
		}
		// Fixed text is appended to the URL for the load itself; the url field keeps the value
		// without it.
		if (webView != null && urlLoadEnabled) {
			WebViewLoader.load(webView, url + StringDecoder.decode(""));
		}
	}

	/**
	 * Finds the content view and the main and landing views, hides views that are missing or
	 * disabled for this ad, and sends the main view's size once after its first layout.
	 */
	public void setupViews() {
		this.rootView = activity.findViewById(android.R.id.content);
		useSharedView = AdStatus.usesSharedWebView(materialMeta);
		// A shared view is used as it comes, without setup or visibility changes.
		if (useSharedView && sharedWebViewHolder != null) {
			this.webView = sharedWebViewHolder.getWebView();
		} else {
			// Otherwise the main view is looked up and set up unless the ad disables WebViews.
			this.webView = (SSWebView) StringCombiner.lookup("", activity);
			if (null != webView && !AdModel.isWebViewDisabled(materialMeta)) {
				webView.setup();
			} else {
				DisplayUtils.setVisibility(webView, View.GONE);
			}
		}
		this.landingWebView = (SSWebView) StringCombiner.lookup("", activity);
		if (null != landingWebView && !AdModel.isWebViewDisabled(materialMeta)) {
			landingWebView.setup();
		} else {
			DisplayUtils.setVisibility(landingWebView, View.GONE);
		}
		if (webView != null) {
			// One-shot listener that removes itself on the first layout so the size is sent only
			// once, and only if the view is visible then.
			webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (webView == null || webView.getViewTreeObserver() == null) { return; }
						webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						int width = webView.getMeasuredWidth();
						int height = webView.getMeasuredHeight();
						if (webView.getVisibility() == View.VISIBLE) { notifySize(width, height); }
					} });
		}
		if (landingWebView != null) {
			// Marks the landing view as a landing page and tags it with codeId for playable ads or
			// fixed text otherwise.
			landingWebView.setLandingPage(true);
			landingWebView.setTag(AdTypeChecker.isPlayableAd(materialMeta) ? codeId : StringDecoder.decode(""));
			landingWebView.setWebViewClient(new SSWebView.DefaultWebViewClient());
			if (materialMeta != null) { landingWebView.setMaterialMeta(materialMeta.getMaterialInfo()); }
		}
	}

	/**
	 * Sends width and height to the page; skipped without a bridge or a live activity.
	 */
	public void notifySize(int width, int height) {
		if (jsbBridge == null || activity == null || activity.isFinishing()) { return; }
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode(""), width);
			jsonObject.put(StringDecoder.decode(""), height);
			jsbBridge.sendEvent(StringDecoder.decode(""), jsonObject);
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Ad type 3 for playable ads and 2 otherwise; the label depends on the playable flag.
	 */
	private AdEventTracker buildTracker() {
		int adType = AdTypeChecker.isPlayableAd(materialMeta) ? 3 : 2;
		return new AdEventTracker(adType, StringDecoder.decode(playable ? "" : ""), materialMeta);
	}

	/**
	 * Set JS Bridge
	 */
	public void bindBridges(Boolean concurrentOpen, String templateRenderSrc, boolean adProduct, ActionListener actionListener, String initSrc) {
		// Final copies of the parameters for use inside the anonymous classes.
		final String templateRenderSrc2 = templateRenderSrc;
		final boolean adProduct2 = adProduct;
		final ActionListener actionListener2 = actionListener;
		final Boolean concurrentOpen2 = concurrentOpen;
		final String initSrc2 = initSrc;
		HashMap<String, Object> jsKitProperties = new HashMap<>();
		// Properties passed to the main bridge: the optional template source and an ad type of 3
		// or 2.
		if (!TextUtils.isEmpty(templateRenderSrc2)) { jsKitProperties.put(StringDecoder.decode(""), templateRenderSrc2); }
		if (AdTypeChecker.isPlayableAd(materialMeta)) {
			jsKitProperties.put(StringDecoder.decode(""), 3);
		} else {
			jsKitProperties.put(StringDecoder.decode(""), 2);
		}
		// Each call builds a new tracker, replacing any previous one.
		trackMonitor = buildTracker();

		// concurrentOpen is unboxed below, so it must be non-null; it selects bridge ad type 7 or
		// 5.
		this.jsbBridge = new AdJsBridge(activity);
		final String ajxAppKey = materialMeta.getAppKey();
		this.jsbBridge
				.attachWebView(this.webView)
				.setMaterialMeta(materialMeta)
				.setAdId(materialMeta.getAdId())
				.setExtra(materialMeta.getExtra())
				.setAdType(concurrentOpen2 ? 7 : 5)
				.setSizeProvider(sizeProvider)
				.setAppKey(ajxAppKey)
				.setHostWebView(webView)
				.setInitSource(hasTargetParam() ? StringDecoder.decode("") : initSrc2)
				.setProperties(jsKitProperties)
				.setTracker(this.trackMonitor);

		// The landing bridge gets no size provider, properties or init source, but shares the
		// tracker.
		this.landingJsBridge = new AdJsBridge(activity);
		this.landingJsBridge.attachWebView(landingWebView).setMaterialMeta(materialMeta)
				.setAdId(materialMeta.getAdId())
				.setExtra(materialMeta.getExtra())
				.setAdType(concurrentOpen2 ? 7 : 5).setHostWebView(landingWebView).setAppKey(ajxAppKey)
				.setTracker(trackMonitor);
		// Runs after the main bridge exists because initJsCore registers handlers on it and sends
		// events through it.
		if (AdTypeChecker.isPlayableAd(materialMeta)) {
			initJsCore(actionListener2, adProduct2);
		}
		// A pause from the bridge pauses the main view; a resume only restarts its timers.
		this.jsbBridge.setLifecycleListener(new LifecycleListener() {
				@Override
				public void onPause() {
					SSWebView webView = RewardWebController.this.webView;
					if (webView == null) {
						Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
						return;
					}
					webView.pauseWebView();
					Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
				}

				@Override
				public void onResume() {
					SSWebView webView = RewardWebController.this.webView;
					if (webView == null) {
						Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
						return;
					}
					webView.resumeTimers();
					Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
				}
			});
	}

	/**
	 * Create the playable JS core and expose its methods on the main bridge
	 */
	public void initJsCore(final ActionListener actionListener, boolean adProduct) {
		// Builds the playable JS core, reports a failure if it cannot be created, applies the
		// playable config and exposes its methods through the main bridge.
		if (AdConfig.getInstance().isDebugMode()) {
			BridgeLogger.setCallback(logCallback);
		}
		ActionHandler actionHandler = new ActionHandler() {
			@Override
			public EnvType getEnvType() {
				// The hash code is compared first and equals confirms the match; each matched name
				// maps to an index and then to an EnvType, and any other name gives OTHER.
				String envName = CommonInfo.getEnvName();
				int hashCode = envName.hashCode();
				int index = -1;
				if (hashCode == 1653) {
					if (envName.equals(StringDecoder.decode(""))) {
						index = 0;
					}
				} else if (hashCode == 1684) {
					if (envName.equals(StringDecoder.decode(""))) {
						index = 1;
					}
				} else if (hashCode == 1715) {
					if (envName.equals(StringDecoder.decode(""))) {
						index = 2;
					}
				} else if (hashCode == 1746) {
					if (envName.equals(StringDecoder.decode(""))) {
						index = 3;
					}
				} else if (hashCode == 3649301) {
					if (envName.equals(StringDecoder.decode(""))) {
						index = 4;
					}
				}
				switch (index) {
					case 0:
						return EnvType.FIRST;
					case 1:
						return EnvType.SECOND;
					case 2:
						return EnvType.THIRD;
					case 3:
						return EnvType.FOURTH;
					case 4:
						return EnvType.FIFTH;
					default:
						return EnvType.OTHER;
				}
			}

			@Override
			public void onReady() {
				// The bridge is marked as interacted before the listener is told.
				jsbBridge.setInteracted(true);
				if (actionListener != null) {
					actionListener.onAction();
				}
			}

			@Override
			public void onMessage(JSONObject data) {
			}

			@Override
			public void onCallback(JSONObject data) {
			}

			@Override
			public void onLogEvent(JSONObject data) {
				// Log events from the JS core are reported with the ad model and codeId.
				AdEventReporter.reportEvent(AppContextHolder.getContext(), materialMeta, codeId, StringDecoder.decode(""), data);
			}
		};
		// Events emitted by the JS core reach the page through the main bridge.
		JsEmitter emitter = new JsEmitter() {
			@Override
			public void emit(String event, JSONObject data) {
				jsbBridge.sendEvent(event, data);
			}
		};
		JSONObject extra = new JSONObject();
		PreloadCallback failureCallback = null;
		try {
			extra.put(StringDecoder.decode(""), materialMeta.getAdId());
			extra.put(StringDecoder.decode(""), materialMeta.getExtra());
			// Uses the url field, so prepareUrl should run before bindBridges; any Throwable here
			// is caught below.
			jsCore = JsBridgeHost.create(AppContextHolder.getContext(), webView.getWebView(), emitter, actionHandler)
					.setUrl(url)
					.setDeviceId(CommonInfo.getDeviceId(AppContextHolder.getContext()))
					.setAppId(CommonInfo.getAppId())
					.setExtra(extra)
					.putParam(StringDecoder.decode(""), CommonInfo.getChannel())
					.setSdkVersion(CommonInfo.getSdkVersion())
					.setAppVersion(CommonInfo.getAppVersion())
					.setLogEnabled(false)
					.setFocus(adProduct);
			// A null result and an exception both lead to the same failure report being sent once.
			if (jsCore == null) {
				failureCallback = new PreloadCallback() {
					@Override
					public ReportEvent build() throws Exception {
						JSONObject content = new JSONObject();
						content.put(StringDecoder.decode(""), true);
						return PreloadRequest.create().setLabel(StringDecoder.decode("")).setContent(content.toString());
					}
				};
			}
		} catch (Throwable e) {
			if (jsCore == null) {
				failureCallback = new PreloadCallback() {
					@Override
					public ReportEvent build() throws Exception {
						JSONObject content = new JSONObject();
						content.put(StringDecoder.decode(""), true);
						return PreloadRequest.create().setLabel(StringDecoder.decode("")).setContent(content.toString());
					}
				};
			}
		}
		// Report a JS core that could not be created
		if (failureCallback != null) {
			EventReporter.getInstance().report(failureCallback);
		}
		// The config is applied only when the JS core exists and the ad has a non-empty playable
		// config.
		if (jsCore != null && !TextUtils.isEmpty(AdTypeChecker.getPlayableConfig(materialMeta))) {
			jsCore.setConfig(AdTypeChecker.getPlayableConfig(materialMeta));
		}
		if (jsCore != null) {
			Set<String> methodNames = jsCore.getMethodNames();
			// Handlers hold only a weak reference, so the bridge does not keep the JS core alive;
			// after collection they return null.
			final WeakReference<JsBridgeHost> reference = new WeakReference<>(jsCore);
			for (String methodName : methodNames) {
				// Four method names are excluded and not registered on the bridge.
				if (!StringDecoder.decode("").equals(methodName) && !StringDecoder.decode("").equals(methodName)
						&& !StringDecoder.decode("").equals(methodName)
						&& !StringDecoder.decode("").equals(methodName)) {
					JsBridge2 bridge = jsbBridge.getBridge();
					if (bridge != null) {
						bridge.registerMethod(methodName, new JsHandler<JSONObject, JSONObject>() {
							@Override
							public JSONObject handle(JSONObject data, JsContext context) throws Exception {
								// Any Throwable from the JS core returns null to the page instead
								// of propagating.
								try {
									JsBridgeHost host = reference.get();
									if (host == null) {
										return null;
									}
									return host.invokeMethod(getName(), data);
								} catch (Throwable e) {
									return null;
								}
							}
						});
					}
				}
			}
		}
	}

	/**
	 * True only when the URL parses and has a specific query parameter; a null URL or a parse
	 * error gives false.
	 */
	private boolean hasTargetParam() {
		if (url == null) {
			return false;
		}

		try {
			Uri uri = Uri.parse(url);
			return uri.getQueryParameterNames().contains(StringDecoder.decode(""));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Callback for page start, finish and progress, invoked after the controller's own handling in
	 * setupWebView.
	 */
	public interface WebPageListener {
		void onPageStarted(WebView webView, String url, Bitmap favicon);

		void onPageFinished(WebView webView, String url);

		void onProgressChanged(WebView webView, int loadPercent);
	}

	/** Reports the measured WebView size, falling back to the screen size */
	public SizeProvider sizeProvider = new SizeProvider() {
		@Override
		public int getWidth() {
			int webViewWidth = -1;
			if (webView != null) {
				webViewWidth = webView.getMeasuredWidth();
			}
			Logger2.warn(StringDecoder.decode(""), StringDecoder.decode("") + webViewWidth);
			return webViewWidth > 0 ? webViewWidth : DisplayUtils.getScreenWidth(AppContextHolder.getContext());
		}

		@Override
		public int getHeight() {
			int webViewHeight = -1;
			if (webView != null) {
				webViewHeight = webView.getMeasuredHeight();
			}
			Logger2.warn(StringDecoder.decode(""), StringDecoder.decode("") + webViewHeight);
			return webViewHeight > 0 ? webViewHeight : DisplayUtils.getScreenHeight(AppContextHolder.getContext());
		}
	};

	/**
	 * Sets visibility on both the wrapper and its inner WebView; for landing-page or playable ads
	 * it also marks the main view as a landing page.
	 */
	public void setWebViewVisibility(int visibility) {
		DisplayUtils.setVisibility(webView, visibility);
		if (webView != null) {
			DisplayUtils.setVisibility(webView.getWebView(), visibility);
		}
		// Set landing page properties
		if (webView != null && materialMeta != null && (materialMeta.isLandingPageAd() || AdTypeChecker.isPlayableAd(materialMeta))) {
			webView.setLandingPage(true);
			webView.setTag(AdTypeChecker.isPlayableAd(materialMeta) ? codeId : StringDecoder.decode(""));
			if (materialMeta != null) {
				webView.setMaterialMeta(materialMeta.getMaterialInfo());
			}
		}
	}

	/**
	 * Set download listener for WebView
	 */
	public void setDownloadListener(DownloadListener downloadListener) {
		// A null listener or a missing view leaves the existing listener unchanged.
		if (webView != null && downloadListener != null) {
			webView.setDownloadListener(downloadListener);
		}
	}

	public void setUrlLoadEnabled(boolean enabled) {
		this.urlLoadEnabled = enabled;
	}

	public void setWebViewAlpha(float alpha) {
		DisplayUtils.setAlpha(webView, alpha);
	}

	// ===================== WebView Setup / Creation =====================

	public void setupWebView(String url, final WebPageListener webPageListener) {
		// Without an inner WebView no clients are installed and only loadUrl runs.
		if (webView == null || webView.getWebView() == null) {
			loadUrl();
			return;
		}
		// The reporter is bound to the inner WebView and enabled before the clients are attached.
		webViewTracker = new WebViewReporter(activity, materialMeta, webView.getWebView()).enable(true);
		webViewTracker.enable(true);
		webViewTracker.setSource(hasTargetParam() ? StringDecoder.decode("") : url);
		// The client is given the bridge and reporter, so bindBridges must already have run.
		webView.setWebViewClient(new WebViewClientImpl(AppContextHolder.getContext(), jsbBridge, materialMeta.getAdId(), webViewTracker, materialMeta.isLandingPageAd() || AdTypeChecker.isPlayableAd(materialMeta)) {

				@Override
				public void onPageFinished(WebView webView, String url) {
					// The base handling runs first, then the tracker, the JS core and the
					// listener.
					super.onPageFinished(webView, url);
					if (trackMonitor != null) {
						trackMonitor.onPageFinished();
					}
					if (jsCore != null) {
						jsCore.onPageFinished(url);
					}
					if (webPageListener != null) {
						webPageListener.onPageFinished(webView, url);
					}
				}

				@Override
				public void onPageStarted(WebView webView, String url, Bitmap favicon) {
					super.onPageStarted(webView, url, favicon);
					if (trackMonitor != null) {
						trackMonitor.onPageStarted();
					}
					if (jsCore != null) {
						jsCore.onPageStarted(url);
					}
					if (webPageListener != null) {
						webPageListener.onPageStarted(webView, url, favicon);
					}
				}

				@Override
				public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
					Log2.print("", "", "");
					// Empty URLs and some landing-page URLs are ignored and leave the load marked
					// successful.
					if (isIgnoredUrl(failingUrl)) {
						return;
					}
					loadSuccess.set(false);
					RewardWebController.this.errorCode = errorCode;
					RewardWebController.this.errorMessage = description;
					try {
						if (jsCore != null) {
							jsCore.onReceivedError(errorCode, description, failingUrl);
						}
					} catch (Throwable ignored) {
					}

					if (null != trackMonitor) {
						try {
							JSONObject jsonObject = new JSONObject();
							// Error fields are added only on API 23 and above; the tracker still
							// gets the possibly empty object.
							if (Build.VERSION.SDK_INT >= 23) {
								jsonObject.put(StringDecoder.decode(""), errorCode);
								jsonObject.put(StringDecoder.decode(""), description);
							}
							trackMonitor.onError(jsonObject);
						} catch (JSONException e) {
						}
					}

					super.onReceivedError(webView, errorCode, description, failingUrl);
				}

				@TargetApi(21)
				@Override
				public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
					// The JS core hears about every HTTP error; its exceptions are swallowed so
					// tracking still runs.
					try {
						if (jsCore != null) {
							jsCore.onReceivedHttpError(request.isForMainFrame(), request.getUrl().toString(), errorResponse.getStatusCode());
						}
					} catch (Throwable ignored) {
					}

					if (null != request && null != request.getUrl()) {
						StringDecoder.decode("");
						StringDecoder.decode("");
						request.getUrl().toString();
					}
					// Only an error on the exact main URL marks the load failed; a 404 on an image
					// leaves loadSuccess true but is still reported to the tracker.
					if (request != null && !TextUtils.isEmpty(RewardWebController.this.url)
							&& RewardWebController.this.url.equals(String.valueOf(request.getUrl()))) {
						loadSuccess.set(false);
						if (errorResponse != null) {
							errorCode = errorResponse.getStatusCode();
							errorMessage = StringDecoder.decode("");
						}
					}

					if (null != trackMonitor) {
						try {
							JSONObject jsonObject = new JSONObject();
							if (errorResponse != null) {
								jsonObject.put(StringDecoder.decode(""), errorResponse.getStatusCode());
								jsonObject.put(StringDecoder.decode(""), errorResponse.getReasonPhrase());
							}
							trackMonitor.onError(jsonObject);
						} catch (JSONException e) {
						}
					}

					// The base class is called only with a request.
					if (null != request) {
						super.onReceivedHttpError(webView, request, errorResponse);
					}
				}

				// Playable resources are served from the local video cache
				@Override
				public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
					if (AdTypeChecker.isPlayableAd(materialMeta)) {
						long interceptStart = System.currentTimeMillis();
						String md5 = materialMeta.getCacheInfo().md5;
						String hashKey = materialMeta.getCacheInfo().hashKey;
						WebResourceResponse res = VideoCacheManager.getInstance().getResponse(hashKey, md5, url);
						long interceptTime = System.currentTimeMillis();
						if (null != trackMonitor) {
							UrlClassifier.Kind type = UrlClassifier.classify(url);
							int hit = res != null ? 1 : 2;
							if (type == UrlClassifier.Kind.ASSET) {
								trackMonitor.recordAssetLoad(url, interceptStart, interceptTime, hit);
							} else if (type == UrlClassifier.Kind.MEDIA) {
								trackMonitor.recordMediaLoad(url, interceptStart, interceptTime, hit);
							}
						}
						return res;
					}
					return super.shouldInterceptRequest(view, url);
				}

				@Override
				@TargetApi(21)
				public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
					try {
						// The request overload delegates to the string overload; a Throwable is
						// logged and falls back to the base behavior.
						return shouldInterceptRequest(view, request.getUrl().toString());
					} catch (Throwable e) {
						Logger2.warn(StringDecoder.decode(""), StringDecoder.decode(""), e);
					}
					return super.shouldInterceptRequest(view, request);
				}

				@TargetApi(23)
				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					if (error != null && request != null && request.getUrl() != null) {
						StringDecoder.decode("");
						StringDecoder.decode("");
						Objects.toString(error.getDescription());
						StringDecoder.decode("");
						request.getUrl().toString();
					}

					// Ignored URLs return before loadSuccess or error state change.
					if (request != null && request.getUrl() != null && isIgnoredUrl(request.getUrl().toString())) {
						return;
					}

					loadSuccess.set(false);

					if (null != trackMonitor) {
						try {
							JSONObject jsonObject = new JSONObject();
							if (Build.VERSION.SDK_INT >= 23 && error != null) {
								jsonObject.put(StringDecoder.decode(""), error.getErrorCode());
								jsonObject.put(StringDecoder.decode(""), error.getDescription());
							}
							trackMonitor.onError(jsonObject);
						} catch (JSONException e) {
						}
					}

					// Error code and message are stored after the tracker has been told.
					if (error != null) {
						errorCode = error.getErrorCode();
						errorMessage = String.valueOf(error.getDescription());
					}

					if (null != request) {
						super.onReceivedError(view, request, error);
					}
				}
			});

		// The click-reporting touch listener is installed only for landing-page ads.
		if (materialMeta.isLandingPageAd()) {
			if (webView != null && webView.getWebView() != null) {
				webView.getWebView().setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View view, MotionEvent motionEvent) {
							try {
								int touchAction = -1;
								switch (motionEvent.getActionMasked()) {
									case MotionEvent.ACTION_DOWN:
										// Each new gesture starts with an empty history and fresh
										// down position, time and movement sums.
										touchEvents2 = new SparseArray<>();
										downX = motionEvent.getRawX();
										downY = motionEvent.getRawY();
										downTime = System.currentTimeMillis();
										// Prefer an earlier touch time stored on the WebView
										try {
											// An earlier timestamp stored as a view tag replaces
											// the down time; a missing tag fails the cast and is
											// ignored.
											long videoCompleteTime = (Long) webView.getWebView().getTag(ResourceUtils.getId(AppContextHolder.getContext(), StringDecoder.decode("")));
											if (videoCompleteTime > 0 && videoCompleteTime < downTime) {
												downTime = videoCompleteTime;
												webView.setTag(ResourceUtils.getId(AppContextHolder.getContext(), StringDecoder.decode("")), -1);
											}
										} catch (Exception e) {
										}
										totalMoveX = -1;
										totalMoveY = -1;
										touchAction = 0;
										break;
									case MotionEvent.ACTION_MOVE:
										float currentX = motionEvent.getRawX();
										float currentY = motionEvent.getRawY();
										// Moving past the system touch slop on either axis marks
										// the gesture as no longer a plain touch.
										if (Math.abs(currentX - downX) >= AppContextHolder.touchSlop || Math.abs(currentY - downY) >= AppContextHolder.touchSlop) {
											touchEnabled = false;
										}
										// Sums the distance from the down point at each move
										// event, starting from -1; three moves at 3 px give 8,
										// which is not above 8, and a fourth gives 11.
										totalMoveX = totalMoveX + Math.abs(motionEvent.getX() - downX);
										totalMoveY = totalMoveY + Math.abs(motionEvent.getY() - downY);
										// A move counts as action 1 only after 200 ms with a sum
										// above 8, otherwise as action 2.
										if (System.currentTimeMillis() - downTime > 200 && (totalMoveX > 8 || totalMoveY > 8)) {
											touchAction = 1;
										} else {
											touchAction = 2;
										}
										// Vertical swipes are forwarded to the shared WebView holder
										if (useSharedView) {
											if ((currentY - downY) > 8) {
												sharedWebViewHolder.onSwipeDown();
											}
											if ((currentY - downY) < -8) {
												sharedWebViewHolder.onSwipeUp();
											}
										}
										break;
									case MotionEvent.ACTION_UP:
										touchAction = 3;
										break;
									case MotionEvent.ACTION_CANCEL:
										touchAction = 4;
										break;
								}
								touchEvents2.put(motionEvent.getActionMasked(), new TouchEvent(touchAction, motionEvent.getSize(), motionEvent.getPressure(), System.currentTimeMillis()));
								// Reports only on ACTION_UP of a visible, fully opaque view; an
								// alpha of 0.99 truncates to 0 and is skipped.
								if (motionEvent.getAction() == MotionEvent.ACTION_UP && view.getVisibility() == View.VISIBLE && Float.valueOf(view.getAlpha()).intValue() == 1 && !clickReported) {
									JSONObject extra = new JSONObject();
									extra.put(StringDecoder.decode(""), downX);
									extra.put(StringDecoder.decode(""), downY);
									extra.put(StringDecoder.decode(""), downTime);
									extra.put(StringDecoder.decode(""), motionEvent.getRawX());
									extra.put(StringDecoder.decode(""), motionEvent.getRawY());
									long currentTime = System.currentTimeMillis();
									try {
										// As on down, an earlier stored timestamp replaces the up
										// time.
										long videoCompleteTime = (Long) webView.getWebView().getTag(ResourceUtils.getId(AppContextHolder.getContext(), StringDecoder.decode("")));
										if (videoCompleteTime > 0 && videoCompleteTime < currentTime) {
											currentTime = videoCompleteTime;
											try {
												webView.setTag(ResourceUtils.getId(AppContextHolder.getContext(), StringDecoder.decode("")), -1);
											} catch (Exception e) {
											}
										}
									} catch (Exception e) {
									}
									extra.put(StringDecoder.decode(""), currentTime);
									int[] location = new int[2];
									// The target view whose bounds are reported depends on whether
									// the shared view is used.
									if (useSharedView) {
										targetView = activity.findViewById(ResourceUtils.getId(AppContextHolder.getContext(), StringDecoder.decode("")));
									} else {
										targetView = activity.findViewById(ResourceUtils.getId(AppContextHolder.getContext(), StringDecoder.decode("")));
									}
									if (targetView != null) {
										targetView.getLocationOnScreen(location);
										extra.put(StringDecoder.decode(""), location[0]);
										extra.put(StringDecoder.decode(""), location[1]);
										extra.put(StringDecoder.decode(""), targetView.getWidth());
										extra.put(StringDecoder.decode(""), targetView.getHeight());
									}
									if (rootView != null) {
										int[] rootViewLocation = new int[2];
										rootView.getLocationOnScreen(rootViewLocation);
										extra.put(StringDecoder.decode(""), rootViewLocation[0]);
										extra.put(StringDecoder.decode(""), rootViewLocation[1]);
										extra.put(StringDecoder.decode(""), rootView.getWidth());
										extra.put(StringDecoder.decode(""), rootView.getHeight());
									}
									extra.put(StringDecoder.decode(""), motionEvent.getToolType(0));
									extra.put(StringDecoder.decode(""), motionEvent.getDeviceId());
									extra.put(StringDecoder.decode(""), motionEvent.getSource());
									// The touch history is formatted at level 1 or 2, depending on
									// the config.
									extra.put(StringDecoder.decode(""), TouchEventFormatter.format(touchEvents2, AdConfig.getInstance().usesDetailedTouchInfo() ? 1 : 2));
									extra.put(StringDecoder.decode(""), touchEnabled ? 1 : 2);
									extra.put(StringDecoder.decode(""), 2);
									// Playable and non-playable ads report the click under
									// different labels.
									if (playable) {
										AdEventReporter.reportClick(activity, materialMeta, StringDecoder.decode(""), StringDecoder.decode(""), extra);
									} else {
										AdEventReporter.reportClick(activity, materialMeta, StringDecoder.decode(""), StringDecoder.decode(""), extra);
									}
									clickReported = true;
								}
							} catch (Throwable e) {
								StringDecoder.decode("");
								StringDecoder.decode("");
							}
							// Returns false so the WebView still handles every touch.
							return false;
						}
					});
			}
		}
		// Progress is forwarded to the listener after the base handling.
		webView.setWebChromeClient(new WebChromeClientImpl(jsbBridge, webViewTracker) {
				@Override
				public void onProgressChanged(WebView webView, int interval) {
					super.onProgressChanged(webView, interval);
					if (webPageListener != null) {
						webPageListener.onProgressChanged(webView, interval);
					}
				}
			});
		// Setup WebView Settings
		setupWebSettings(webView);
		// On API 24 and above the view is drawn with a software layer.
		if (Build.VERSION.SDK_INT >= 24) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setBackgroundColor(Color.WHITE);
		webView.setDisplayZoomControls(false);
		// Loading comes last so every client and setting is already in place.
		loadUrl();
	}

	/**
	 * Empty URLs are ignored, and so are landing-page URLs with a particular ending.
	 */
	private boolean isIgnoredUrl(String failingUrl) {
		return TextUtils.isEmpty(failingUrl) || (materialMeta != null && materialMeta.isLandingPageAd() && failingUrl.endsWith(StringDecoder.decode("")));
	}

	/**
	 * Applies settings with hardware acceleration and zoom off, a built user agent and compatible
	 * mixed-content mode; a null view is skipped.
	 */
	public void setupWebSettings(SSWebView webView) {
		if (webView == null) {
			return;
		}

		WebViewConfigurator.create(activity).setHardwareAccelerated(false).setSupportZoom(false).applyTo(webView.getWebView());
		// Set UA
		webView.setUserAgentString(WebViewUtils.buildUserAgent(webView.getWebView(), 4703));
		webView.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	}

	/**
	 * Sends the paused and resumed flags to the page; exceptions, including a missing bridge, are
	 * printed.
	 */
	public void notifyPageState(boolean paused, boolean resumed) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(StringDecoder.decode(""), paused);
			jsonObject.put(StringDecoder.decode(""), resumed);
			jsbBridge.sendEvent(StringDecoder.decode(""), jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
