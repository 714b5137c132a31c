/*
 * Hosts an ad inside an Android WebView and serves as the WebAdView that the ad's client, overlays
 * and listeners call. The constructor restricts web settings, installs a JavaScript bridge and
 * creates a JsContext whose config and values map collect timing signals: loadTimer at once, then
 * startTimer and readyTimer the first time markStart and onReady run. Outgoing messages pass
 * through sendEvent or sendJsMessage into runScript, which uses evaluateJavascript or a URL load.
 * Touch, layout, overlay and listener calls read the AdWebViewClient captured by setWebViewClient,
 * so it must be set first. After destroy, the load, script, draw and measure methods do nothing or
 * log a warning.
 */
package app.ads4;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzce;
import com.google.android.gms.ads.internal.util.zzci;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most mutable state is guarded by the instance monitor, which is why nearly every setter and
 * getter is synchronized. The class registers itself as its own DownloadListener so downloads are
 * handed to another app. As the global layout listener, it re-sends geometry and tells the overlay
 * when the view size changes.
 */
@ParametersAreNonnullByDefault
@SuppressLint({"ViewConstructor"})
public final class AdWebView extends WebView implements DownloadListener, ViewTreeObserver.OnGlobalLayoutListener, WebAdView {

  // May be null. Its measurementHelper sees every touch that does not take the touch-monitor path
  // in onTouchEvent.
  public final ClickUrlHelper adClickUrlHelper;
  public final AdContext adContext;
  // Receives report code 10001 or 10002 from onMeasure, each at most once per instance. When the
  // renderer process is gone, it gets code 10003 and a RenderGoneEvent.
  public final AdEventDispatcher adEventDispatcher;
  // Not final: the constructor checks it before it is first assigned.
  public JsContext jsContext;
  public final AdUnitConfig generalConfig;
  // May be null. onTouchEvent stores copies of down and up events in it, and getTask returns an
  // immediate null future when it is absent.
  public final TimedTaskScheduler touchTaskScheduler;
  public final zza overlayEvents;
  // Created with the construction time and stored in jsContext.values. onLoadComplete, onProgress
  // and onReady pass it to ExecutorUtils.addSignals, so every signal is measured against this one
  // start point.
  public final ChainedError loadTimer;
  public final WindowManager windowManager;
  // Obtained once in the constructor from the window manager. onMeasure and updateScreenSize read
  // their pixel sizes and density from this object.
  public final DisplayMetrics displayMetrics;
  public final float density;

  @GuardedBy("this")
  public final String adUnitId;

  // Both stay null until markStart or onReady first runs. Each is then created once, keeps its
  // first timestamp and is stored in jsContext.values.
  public ChainedError startTimer;
  public ChainedError readyTimer;
  public com.google.android.gms.ads.internal.zzl adListener;
  @GuardedBy("this")
  public LoadListener loadListener;
  public AdWebViewClient adClient;
  public AdConfig3 adConfig;
  @GuardedBy("this")
  public AdSizeSpec adSize;
  public AdMetadata adMetadata;
  @GuardedBy("this")
  public AdRequestTypes.RemoteService overlayListener;
  @GuardedBy("this")
  public zzl overlay;
  @GuardedBy("this")
  public zzl overlayCallback;
  @GuardedBy("this")
  public Marker6 eventListener;
  @GuardedBy("this")
  public AspectRatioProvider aspectRatioProvider;
  @GuardedBy("this")
  public SignalProvider touchMonitor;
  // Holds the last viewabilityState.enabled passed to applyViewability. onAttachedToWindow reports
  // it as the visibility unless the client has a pending reload, in which case visibility is
  // reported as true.
  @GuardedBy("this")
  public boolean muted;
  public int desiredHeight;
  // Read only by onMeasure for size type 2. -1 means the height comes from the measure spec, and
  // any other value is multiplied by density. The field starts at 0 and this class never assigns
  // it.
  @GuardedBy("this")
  public int fixedHeight;

  // Ensures activeWebViewCount is decremented at most once, whether finishDestroy or finalize gets
  // there first.
  @GuardedBy("this")
  public boolean countedActive;
  @GuardedBy("this")
  public boolean expanded;
  // True after updateLayerType has set layer type 1 (LAYER_TYPE_SOFTWARE). It lets setLayerType be
  // called only when the wanted state actually changes.
  @GuardedBy("this")
  public boolean hardwareLayer;
  // Set once by the first destroy call. It turns the loads, scripts, drawing, measuring and touch
  // handling into no-ops.
  @GuardedBy("this")
  public boolean destroyed;
  @GuardedBy("this")
  public boolean interactive = true;
  // Incremented or decremented by adjustOverlayDepth. isOverlayShowing reports true only while it
  // is above zero.
  @GuardedBy("this")
  public int overlayDepth;
  @GuardedBy("this")
  public boolean focused;
  // Null until runScript first resolves whether evaluateJavascript works. After that it decides
  // between evaluateJavascript and a URL load for every script.
  @GuardedBy("this")
  public Boolean jsAvailable;
  // Set on attach when the client has a pending reload. It is cleared on detach only if the view
  // tree observer is still alive, so the setup on attach runs once per attach and detach cycle.
  @GuardedBy("this")
  public boolean layoutListenerAttached;
  // These make report codes 10001 and 10002 go out once each per instance, even though onMeasure
  // runs many times.
  public boolean reportedHidden = false;
  public boolean reportedVisible = false;
  public final zzci layoutHelper;
  // Created on demand by putJsInterface. releaseJsInterfaces releases every entry and sets the map
  // back to null.
  public HashMap jsInterfaces;
  @GuardedBy("this")
  public final String placeholder;
  public int orientation;
  public int screenMode;
  // Last geometry reported by updateScreenSize, in dp. These values start at -1, so the first call
  // always counts as a change and reports.
  public int lastHeight;
  public int lastWidth;
  public int lastScreenWidth;
  public int lastScreenHeight;

  // Fields used by updateLayerType (adConfig, adSize, expanded) are assigned before it is called
  // further down. Reordering the assignments would make that call see nulls.
  public AdWebView(AdContext adContext, AdSizeSpec adSize, String adUnitId, boolean expanded, ClickUrlHelper adClickUrlHelper, TimedTaskScheduler touchTaskScheduler, AdUnitConfig generalConfig,
      com.google.android.gms.ads.internal.zzl adListener, zza overlayEvents, AdEventDispatcher adEventDispatcher, AdConfig3 adConfig, AdMetadata adMetadata) {
    super(adContext);
    this.placeholder = "";
    this.lastHeight = -1;
    this.lastWidth = -1;
    this.lastScreenWidth = -1;
    this.lastScreenHeight = -1;
    this.adContext = adContext;
    this.adSize = adSize;
    this.adUnitId = adUnitId;
    this.expanded = expanded;
    this.adClickUrlHelper = adClickUrlHelper;
    this.touchTaskScheduler = touchTaskScheduler;
    this.generalConfig = generalConfig;
    this.adListener = adListener;
    this.overlayEvents = overlayEvents;
    // The window manager and the display metrics taken from it are fixed here for the life of the
    // view.
    this.windowManager = (WindowManager) getContext().getSystemService(StringTable.StringLookup.decodeString(""));
    zzt.zzp();
    this.displayMetrics = zzs.zzr(this.windowManager);
    this.density = this.displayMetrics.density;
    this.adEventDispatcher = adEventDispatcher;
    this.adConfig = adConfig;
    this.adMetadata = adMetadata;
    Activity activity = adContext.activity;
    this.layoutHelper = new zzci(activity, this, this, null);
    // Colour 0 is fully transparent, so the host layout shows through wherever the ad page does
    // not paint.
    setBackgroundColor(0);
    WebSettings webSettings = getSettings();
    // File access is turned off here, and file-URL access is turned off below. The ad page can
    // reach only what is loaded over the network or as data.
    webSettings.setAllowFileAccess(false);
    try {
      // A NullPointerException while enabling JavaScript is logged, and construction continues
      // with the remaining settings.
      webSettings.setJavaScriptEnabled(true);
    } catch (NullPointerException e) {
      AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
    }
    webSettings.setSavePassword(false);
    // Together with the next line, this lets page scripts open new windows without a user gesture.
    webSettings.setSupportMultipleWindows(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE, which permits some insecure subresources on
    // secure pages.
    webSettings.setMixedContentMode(2);
    // The user agent is built from the context and the request tag of this ad unit.
    webSettings.setUserAgentString(zzt.zzp().zzc(adContext, generalConfig.requestTag));
    zzt.zzp();
    Context context = getContext();
    zzcb.zza(context, new zzm(webSettings, context));
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    // Downloads started by the page go to onDownloadStart instead of being handled inside the
    // WebView.
    setDownloadListener(this);
    updateLayerType();
    SessionState sessionState = new SessionState(this, 4);
    // The bridge object shares a new SessionState bound to this view. The two
    // removeJavascriptInterface calls then drop other names from the page's reach.
    addJavascriptInterface(new JsBridgeObject(this, sessionState), StringTable.StringLookup.decodeString(""));
    removeJavascriptInterface(StringTable.StringLookup.decodeString(""));
    removeJavascriptInterface(StringTable.StringLookup.decodeString(""));
    JsContext previousContext = this.jsContext;
    if (previousContext != null) {
      // This hands the old config to the release queue the same way destroy does, but only when a
      // tracker exists.
      AdRequestConfig previousConfig = (AdRequestConfig) previousContext.config;
      AdRuntime runtime = zzt.zzo();
      ReleaseTracker releaseTracker;
      synchronized (runtime.lock) {
        releaseTracker = runtime.releaseTracker;
      }
      if (releaseTracker != null) {
        releaseTracker.queue.offer(previousConfig);
      }
    }
    StringTable.StringLookup.decodeString("");
    // The config is keyed by adUnitId and wrapped in the JsContext. Its parameters and values map
    // collect the timing signals for this view.
    AdRequestConfig requestConfig = new AdRequestConfig(this.adUnitId);
    this.jsContext = new JsContext(requestConfig);
    synchronized (((AdRequestConfig) this.jsContext.config).parameters) {
    }
    BooleanFlag multiWindowFlag = AdFlags.multiWindowFlag;
    // The content URL is added as a parameter only when the multi-window flag is on and metadata
    // with a URL was given.
    if ((Boolean) zzba.zzc().get(multiWindowFlag)) {
      AdMetadata metadata = this.adMetadata;
      if (metadata != null && metadata.url != null) {
        ((AdRequestConfig) this.jsContext.config).putParam(StringTable.StringLookup.decodeString(""), this.adMetadata.url);
      }
    }
    long now = zzt.zzB().now();
    this.loadTimer = new ChainedError(now, null, null);
    String timerKey = StringTable.StringLookup.decodeString("");
    ((Map) this.jsContext.values).put(timerKey, this.loadTimer);
    this.startTimer = null;
    this.readyTimer = null;
    zzce.zza().zzb(adContext);
    // Each instance adds exactly one to the shared count. countedActive guarantees the matching
    // single decrement.
    zzt.zzo().activeWebViewCount.incrementAndGet();
  }

  @Override
  public final View asView() {
    return this;
  }

  @Override
  public final WebView asWebView() {
    return this;
  }

  @Override
  public final synchronized void destroy() {
    JsContext jsContext = this.jsContext;
    if (jsContext != null) {
      AdRequestConfig config = (AdRequestConfig) jsContext.config;
      AdRuntime runtime = zzt.zzo();
      ReleaseTracker releaseTracker;
      synchronized (runtime.lock) {
        releaseTracker = runtime.releaseTracker;
      }
      if (releaseTracker != null) {
        releaseTracker.queue.offer(config);
      }
    }
    this.layoutHelper.zza();
    // After its two calls, the overlay is set to null, so a later destroy or setTransparent does
    // not reach it again.
    zzl currentOverlay = this.overlay;
    if (currentOverlay != null) {
      currentOverlay.zzb();
      this.overlay.zzl();
      this.overlay = null;
    }
    this.overlayListener = null;
    this.adClient.reset();
    this.loadListener = null;
    // Clearing adListener turns zzbn and zzbo into no-ops from now on.
    this.adListener = null;
    setOnClickListener(null);
    setOnTouchListener(null);
    if (this.destroyed) {
      return;
    }
    zzt.zzy().unregister(this);
    releaseJsInterfaces();
    // This is set after releaseJsInterfaces, and before the teardown load that bypasses the
    // destroyed guard.
    this.destroyed = true;
    BooleanFlag destroyFlag = AdFlags.destroyFlag;
    if ((Boolean) zzba.zzc().get(destroyFlag)) {
      zze.zza(StringTable.StringLookup.decodeString(""));
      zze.zza(StringTable.StringLookup.decodeString(""));
      StringTable.StringLookup.decodeString("");
      // loadTeardownUrl calls super.loadUrl, because the overridden loadUrl would refuse now that
      // destroyed is true.
      loadTeardownUrl();
      return;
    }
    zze.zza(StringTable.StringLookup.decodeString(""));
    finishDestroy();
  }

  // Releases each registered LoadStrategy and then drops the map, so getPathListener returns null
  // until putJsInterface creates a new one.
  public final synchronized void releaseJsInterfaces() {
    HashMap jsInterfaces = this.jsInterfaces;
    if (jsInterfaces != null) {
      for (LoadStrategy loadStrategy : (Collection<LoadStrategy>) jsInterfaces.values()) {
        loadStrategy.release();
      }
    }
    this.jsInterfaces = null;
  }

  @Override
  public final void finalize() throws Throwable {
    try {
      synchronized (this) {
        if (!this.destroyed) {
          this.adClient.reset();
          zzt.zzy().unregister(this);
          releaseJsInterfaces();
          synchronized (this) {
            // This uses the same countedActive guard as finishDestroy, so the shared count never
            // drops twice for one view.
            if (!this.countedActive) {
              this.countedActive = true;
              zzt.zzo().activeWebViewCount.decrementAndGet();
            }
          }
        }
      }
    } finally {
      super.finalize();
    }
  }

  @Override
  public final void finishDestroy() {
    synchronized (this) {
      zze.zza(StringTable.StringLookup.decodeString(""));
      synchronized (this) {
        if (!this.countedActive) {
          this.countedActive = true;
          zzt.zzo().activeWebViewCount.decrementAndGet();
        }
      }
      zzs.zza.post(new ViewTask(this, 3));
    }
  }

  public final synchronized void loadTeardownUrl() {
    String url = StringTable.StringLookup.decodeString("");
    try {
      // Any Throwable from the load is reported to the runtime and logged, so teardown never
      // throws to the caller.
      super.loadUrl(url);
    } catch (Throwable th) {
      zzt.zzo().reportException(StringTable.StringLookup.decodeString(""), th);
      AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), th);
    }
  }

  // A static route to WebView.destroy, because calling destroy on an instance runs the override
  // above.
  public static void callSuperDestroy(AdWebView adWebView) {
    adWebView.superDestroy();
  }

  private void superDestroy() {
    super.destroy();
  }

  @Override
  public final synchronized boolean isDestroyed() {
    return this.destroyed;
  }

  @Override
  @TargetApi(21)
  public final void onDraw(Canvas canvas) {
    // After destroy nothing is drawn.
    if (isDestroyed()) {
      return;
    }
    // On API 21, a hardware-accelerated canvas while the view is detached is skipped as well.
    if (Build.VERSION.SDK_INT == 21 && canvas.isHardwareAccelerated() && !isAttachedToWindow()) {
      return;
    }
    super.onDraw(canvas);
  }

  @Override
  public final synchronized void loadData(String str, String str2, String str3) {
    if (isDestroyed()) {
      AdLog.logWarning(StringTable.StringLookup.decodeString(""));
    } else {
      super.loadData(str, str2, str3);
    }
  }

  @Override
  public final synchronized void loadDataWithBaseURL(String str, String str2, String str3, String str4, String str5) {
    if (isDestroyed()) {
      AdLog.logWarning(StringTable.StringLookup.decodeString(""));
    } else {
      super.loadDataWithBaseURL(str, str2, str3, str4, str5);
    }
  }

  @Override
  public final synchronized void loadHtml(String baseUrl, String html) {
    if (isDestroyed()) {
      AdLog.logWarning(StringTable.StringLookup.decodeString(""));
      return;
    }
    String[] scripts = new String[1];
    StringFlag contentFlag = AdFlags.pairStringKeyD;
    String contentValue = (String) zzba.zzc().get(contentFlag);

    JSONObject publisherProvidedContent = new JSONObject();
    String contentKind = StringTable.StringLookup.decodeString("");
    String script;
    try {
      publisherProvidedContent.put(StringTable.StringLookup.decodeString(""), contentValue);
      publisherProvidedContent.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
      publisherProvidedContent.put(StringTable.StringLookup.decodeString(""), contentKind);
      script = StringTable.StringLookup.decodeString("")
          + publisherProvidedContent.toString()
          + StringTable.StringLookup.decodeString("");
    } catch (JSONException jSONException) {
      AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), jSONException);
      script = null;
    }
    scripts[0] = script;

    // The parent method is called directly, so the destroyed check is not repeated and no warning
    // is logged a second time.
    super.loadDataWithBaseURL(baseUrl, HtmlUtil.insertScripts(html, scripts), StringTable.StringLookup.decodeString(""),
        StringTable.StringLookup.decodeString(""), null);
  }

  @Override
  public final synchronized void evaluateJavascript(String script, ValueCallback<String> callback) {
    if (isDestroyed()) {
      AdLog.logWarningWithLocation(StringTable.StringLookup.decodeString(""), null);

      if (callback != null) {
        callback.onReceiveValue(null);
      }
    } else {
      super.evaluateJavascript(script, callback);
    }
  }

  @Override
  public final synchronized void loadUrl(String url) {
    if (isDestroyed()) {
      AdLog.logWarning(StringTable.StringLookup.decodeString(""));

      return;
    }
    try {
      super.loadUrl(url);
    } catch (Throwable th) {
      zzt.zzo().reportException(StringTable.StringLookup.decodeString(""), th);

      AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), th);
    }
  }

  @Override
  public final void stopLoading() {
    if (isDestroyed()) {
      return;
    }
    try {
      super.stopLoading();
    } catch (Exception e) {
      AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
    }
  }

  @Override
  public final synchronized void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isDestroyed()) {
      this.layoutHelper.zzc();
    }
    boolean visible = this.muted;
    AdWebViewClient client = this.adClient;
    if (client != null) {
      boolean pendingReload;
      // pendingReload is read under the client's own lock, the same way every other method here
      // reads client flags.
      synchronized (client.lock) {
        pendingReload = client.pendingReload;
      }
      if (pendingReload) {
        if (!this.layoutListenerAttached) {
          synchronized (this.adClient.lock) {
          }
          synchronized (this.adClient.lock) {
          }
          this.layoutListenerAttached = true;
        }
        // Runs after the flag is set, so the geometry is reported immediately on attach.
        updateScreenSize();
        visible = true;
      }
    }
    notifyVisibilityChanged(visible);
  }

  @Override
  public final void onDetachedFromWindow() {
    synchronized (this) {
      if (!isDestroyed()) {
        this.layoutHelper.zzd();
      }
      super.onDetachedFromWindow();
      if (this.layoutListenerAttached) {
        AdWebViewClient client = this.adClient;
        if (client != null) {
          boolean pendingReload;
          synchronized (client.lock) {
            pendingReload = client.pendingReload;
          }
          // The flag is cleared only when the view tree observer is still alive. Otherwise it
          // stays set, and the next attach skips its setup.
          if (pendingReload && getViewTreeObserver() != null && getViewTreeObserver().isAlive()) {
            synchronized (this.adClient.lock) {
            }
            synchronized (this.adClient.lock) {
            }
            this.layoutListenerAttached = false;
          }
        }
      }
    }
    // Every detach reports the view as not visible, whatever state the client is in.
    notifyVisibilityChanged(false);
  }

  @Override
  public final void onResume() {
    if (isDestroyed()) {
      return;
    }
    try {
      super.onResume();
    } catch (Exception e) {
      AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
    }
  }

  @Override
  public final void onPause() {
    if (isDestroyed()) {
      return;
    }
    try {
      super.onPause();
    } catch (Exception e) {
      AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
    }
  }

  @Override
  public final void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent motionEvent) {
    AdWebViewClient client = this.adClient;
    boolean pendingReload;
    synchronized (client.lock) {
      pendingReload = client.pendingReload;
    }
    // While a reload is pending and the client is not locked, only the touch monitor sees the event.
    touchHandling:
    {
      if (pendingReload) {
        AdWebViewClient client2 = this.adClient;
        boolean lockedFlag;
        synchronized (client2.lock) {
          lockedFlag = client2.lockedFlag;
        }
        if (!lockedFlag) {
          synchronized (this) {
            SignalProvider monitor = this.touchMonitor;
            if (monitor != null) {
              monitor.handleTouch(motionEvent);
            }
          }
          break touchHandling;
        }
      }
      ClickUrlHelper clickUrlHelper = this.adClickUrlHelper;
      if (clickUrlHelper != null) {
        clickUrlHelper.measurementHelper.zzk(motionEvent);
      }
      // Action 1 is ACTION_UP and 0 is ACTION_DOWN. An ACTION_UP newer than downEvent replaces
      // downEvent, an ACTION_DOWN newer than upEvent replaces upEvent, and each is stored as a
      // MotionEvent.obtain copy.
      TimedTaskScheduler timedTaskScheduler = this.touchTaskScheduler;
      if (timedTaskScheduler != null) {
        if (motionEvent.getAction() == 1 && motionEvent.getEventTime() > timedTaskScheduler.downEvent.getEventTime()) {
          timedTaskScheduler.downEvent = MotionEvent.obtain(motionEvent);
        } else if (motionEvent.getAction() == 0 && motionEvent.getEventTime() > timedTaskScheduler.upEvent.getEventTime()) {
          timedTaskScheduler.upEvent = MotionEvent.obtain(motionEvent);
        }
      }
    }
    return isDestroyed() ? false : super.onTouchEvent(motionEvent);
  }

  @Override
  public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
    float axisValue = motionEvent.getAxisValue(9);
    float axisValue2 = motionEvent.getAxisValue(10);
    if (motionEvent.getActionMasked() == 8) {
      if (!(axisValue > 0.0f && !canScrollVertically(-1)) && (!(axisValue < 0.0f && !canScrollVertically(1)) && (!(axisValue2 > 0.0f && !canScrollHorizontally(-1)) && !(axisValue2 < 0.0f && !canScrollHorizontally(1))))) {
        return super.onGenericMotionEvent(motionEvent);
      }
      return false;
    }
    return super.onGenericMotionEvent(motionEvent);
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String contentType, long contentLength) {
    try {
      Intent intent = new Intent(StringTable.StringLookup.decodeString(""));
      intent.setDataAndType(Uri.parse(url), contentType);
      zzt.zzp();
      zzs.zzP(getContext(), intent);
    } catch (ActivityNotFoundException e) {
      AdLog.logDebug(StringTable.StringLookup.decodeString("")
              + url + StringTable.StringLookup.decodeString("")
              + contentType);
    }
  }

  @Override
  public final void setWebViewClient(WebViewClient client) {
    super.setWebViewClient(client);
    if (client instanceof AdWebViewClient) {
      this.adClient = (AdWebViewClient) client;
    }
  }

  @Override
  public final void onGlobalLayout() {
    boolean sizeChanged = updateScreenSize();
    zzl adOverlay = getAdOverlay();
    if (adOverlay != null && sizeChanged) {
      adOverlay.zzm();
    }
  }

  @Override
  @SuppressLint({"DrawAllocation"})
  public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    boolean isDestroyed = isDestroyed();
    int measuredWidth = 0;
    if (isDestroyed) {
      setMeasuredDimension(0, 0);
      return;
    }
    if (!isInEditMode() && !this.expanded) {
      AdSizeSpec currentSize = this.adSize;
      int sizeType = currentSize.type;
      if (sizeType != 0) {
        // Size type 5 always uses the default measurement.
        if (sizeType == 5) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
        }
        // For size type 4 the ratio is width divided by height. Without a provider, or with a
        // ratio of 0, the default measurement is used.
        if (sizeType == 4) {
          BooleanFlag measureFlag = AdFlags.measureFlag;
          if ((Boolean) zzba.zzc().get(measureFlag)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
          }
          AspectRatioProvider provider = getAspectRatioProvider();
          float aspectRatio;
          if (provider != null) {
            aspectRatio = provider.aspectRatio();
          } else {
            aspectRatio = 0.0F;
          }
          if (aspectRatio == 0.0F) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
          }
          int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
          int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
          // Example: width 300, height 300, ratio 2 gives scaledWidth 600 and scaledHeight 150, so
          // the result is min(600,300) by min(150,300), that is 300x150.
          int scaledWidth = (int) (heightSize * aspectRatio);
          int scaledHeight = (int) (widthSize / aspectRatio);
          // With no height, the height comes from the width. For example, width 320 and ratio 1.5
          // give scaledHeight 213 and scaledWidth 319, so the result is 319x213.
          if (heightSize == 0) {
            if (scaledHeight != 0) {
              scaledWidth = (int) (scaledHeight * aspectRatio);
              measuredWidth = widthSize;
              heightSize = scaledHeight;
              setMeasuredDimension(Math.min(scaledWidth, measuredWidth), Math.min(scaledHeight, heightSize));
              return;
            }
            heightSize = 0;
          }
          // With no width, the width comes from the height. If both sizes are 0, the result is
          // 0x0.
          if (widthSize == 0) {
            if (scaledWidth != 0) {
              scaledHeight = (int) (scaledWidth / aspectRatio);
              measuredWidth = scaledWidth;
            }
          } else {
            measuredWidth = widthSize;
          }
          setMeasuredDimension(Math.min(scaledWidth, measuredWidth), Math.min(scaledHeight, heightSize));
          return;
        }
        // Size type 2 takes its height from content. Every pass through this branch registers
        // another ContentHeightHandler and runs the script again. If there is no client,
        // addListener does nothing.
        if (sizeType == 2) {
          BooleanFlag legacyMeasureFlag = AdFlags.legacyMeasureFlag;
          if ((Boolean) zzba.zzc().get(legacyMeasureFlag)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
          }
          ContentHeightHandler heightHandler = new ContentHeightHandler(this);
          addListener(StringTable.StringLookup.decodeString(""), heightHandler);
          runScript(StringTable.StringLookup.decodeString(""));
          float displayDensity = this.displayMetrics.density;
          int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
          int fixedHeight = this.fixedHeight;
          // Example: fixedHeight 50 at density 2.0 gives a height of 100 px. A value of -1 takes
          // the height from the spec instead.
          setMeasuredDimension(widthSize, fixedHeight != -1 ? (int) (fixedHeight * displayDensity) : View.MeasureSpec.getSize(heightMeasureSpec));
          return;
        }
        // Fluid sizes take the full display width and height in pixels.
        if (currentSize.isFluid()) {
          DisplayMetrics metrics = this.displayMetrics;
          setMeasuredDimension(metrics.widthPixels, metrics.heightPixels);
          return;
        }
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size3 = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size4 = View.MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = Integer.MAX_VALUE;
        int maxWidth;
        // Integer.MIN_VALUE is AT_MOST and 1073741824 is EXACTLY, and each limits the size.
        // UNSPECIFIED leaves the limit at Integer.MAX_VALUE.
        if (mode != Integer.MIN_VALUE && mode != 1073741824) {
          maxWidth = Integer.MAX_VALUE;
        } else {
          maxWidth = size3;
        }
        if (mode2 == Integer.MIN_VALUE || mode2 == 1073741824) {
          maxHeight = size4;
        }
        AdSizeSpec requestedSize = this.adSize;
        boolean tooLarge;
        // Example: an ad of 320x50 px with an EXACTLY 300 width spec is too large, so the view is
        // hidden and measured as 0x0.
        if (requestedSize.width <= maxWidth && requestedSize.height <= maxHeight) {
          tooLarge = false;
        } else {
          tooLarge = true;
        }
        BooleanFlag clampFlag = AdFlags.clampFlag;
        if ((Boolean) zzba.zzc().get(clampFlag)) {
          AdSizeSpec clampedSize = this.adSize;
          float density = this.density;
          // With clampFlag on, the same comparison is repeated with both sides divided by density
          // and ANDed into tooLarge.
          tooLarge &= !(clampedSize.width / density > maxWidth / density) && !(clampedSize.height / density > maxHeight / density);
        }
        if (tooLarge) {
          AdSizeSpec shownSize = this.adSize;
          float density = this.density;
          // The warning gives both the ad size and the available size in dp.
          AdLog.logWarning(StringTable.StringLookup.decodeString("")
              + (int) (shownSize.width / density) + StringTable.StringLookup.decodeString("") + (int) (shownSize.height / density)
              + StringTable.StringLookup.decodeString("") + (int) (size3 / density)
              + StringTable.StringLookup.decodeString("") + (int) (size4 / density) + StringTable.StringLookup.decodeString(""));
          // Visibility 8 is GONE and is left alone. Otherwise the view becomes INVISIBLE (4) here,
          // or VISIBLE (0) in the fitting case below.
          if (getVisibility() != 8) {
            setVisibility(4);
          }
          setMeasuredDimension(0, 0);
          if (!this.reportedHidden) {
            this.adEventDispatcher.reportCode(10001);
            this.reportedHidden = true;
            return;
          }
          return;
        }
        if (getVisibility() != 8) {
          setVisibility(0);
        }
        if (!this.reportedVisible) {
          this.adEventDispatcher.reportCode(10002);
          this.reportedVisible = true;
        }
        AdSizeSpec shownSize = this.adSize;
        // The ad size is used as pixels directly, with no density scaling.
        setMeasuredDimension(shownSize.width, shownSize.height);
        return;
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final synchronized void setExpanded(boolean expanded) {
    boolean z = this.expanded;
    this.expanded = expanded;
    updateLayerType();
    if (expanded != z) {
      BooleanFlag stateFlag = AdFlags.disabledNonary;
      if (!(Boolean) zzba.zzc().get(stateFlag) || !this.adSize.isFluid()) {
        String state = expanded ? StringTable.StringLookup.decodeString("")
            : StringTable.StringLookup.decodeString("");
        try {
          JSONObject jSONObject = new JSONObject().put(StringTable.StringLookup.decodeString(""), state);
          sendEvent(StringTable.StringLookup.decodeString(""), jSONObject);
        } catch (JSONException e) {
          AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
        }
      }
    }
  }

  // With adConfig enabled, layer type 1 (software) is used. In every other case it is type 0
  // (none). The two later branches differ only in the message they log. setLayerType is called
  // only when hardwareLayer shows the state is changing.
  public final void updateLayerType() {
    synchronized (this) {
      AdConfig3 config = this.adConfig;
      if (config != null && config.enabled) {
        AdLog.logDebug(StringTable.StringLookup.decodeString(""));

        synchronized (this) {
          if (!this.hardwareLayer) {
            setLayerType(1, null);
          }
          this.hardwareLayer = true;
        }
      } else if (!this.expanded && !this.adSize.isFluid()) {
        AdLog.logDebug(StringTable.StringLookup.decodeString(""));

        synchronized (this) {
          if (this.hardwareLayer) {
            setLayerType(0, null);
          }
          this.hardwareLayer = false;
        }
      } else {
        AdLog.logDebug(StringTable.StringLookup.decodeString(""));

        synchronized (this) {
          if (this.hardwareLayer) {
            setLayerType(0, null);
          }
          this.hardwareLayer = false;
        }
      }
    }
  }

  @Override
  public final synchronized void setFocused(boolean focused) {
    zzl currentOverlay = this.overlay;
    if (currentOverlay != null) {
      AdWebViewClient client = this.adClient;
      boolean interstitial;
      synchronized (client.lock) {
        interstitial = client.interstitial;
      }
      currentOverlay.zzw(interstitial, focused);
      return;
    }
    this.focused = focused;
  }

  @Override
  public final synchronized void setInteractive(boolean interactive) {
    this.interactive = interactive;
  }

  @Override
  public final synchronized void setLoadListener(LoadListener loadListener) {
    this.loadListener = loadListener;
  }

  @Override
  public final synchronized void setOverlayListener(AdRequestTypes.RemoteService overlayListener) {
    this.overlayListener = overlayListener;
  }

  @Override
  public final synchronized void setAspectRatioProvider(AspectRatioProvider aspectRatioProvider) {
    if (this.aspectRatioProvider != null) {
      AdLog.logError(StringTable.StringLookup.decodeString(""));
      return;
    }
    this.aspectRatioProvider = aspectRatioProvider;
  }

  @Override
  public final synchronized void setDesiredHeight(int desiredHeight) {
    this.desiredHeight = desiredHeight;
  }

  @Override
  public final synchronized void setTransparent(boolean transparent) {
    if (transparent) {
      setBackgroundColor(0);
    }
    zzl currentOverlay = this.overlay;
    if (currentOverlay != null) {
      currentOverlay.zzz(transparent);
    }
  }

  @Override
  public final synchronized void setAdOverlay(zzl adOverlay) {
    this.overlay = adOverlay;
  }

  @Override
  public final synchronized void setOverlayCallback(zzl overlayCallback) {
    this.overlayCallback = overlayCallback;
  }

  @Override
  public final void setScreenMode(int screenMode) {
    this.screenMode = screenMode;
  }

  @Override
  public final synchronized void setEventListener(Marker6 eventListener) {
    this.eventListener = eventListener;
  }

  @Override
  public final synchronized void setTouchMonitor(SignalProvider touchMonitor) {
    this.touchMonitor = touchMonitor;
  }

  @Override
  public final synchronized LoadListener getLoadListener() {
    return this.loadListener;
  }

  @Override
  public final synchronized void adjustOverlayDepth(boolean z) {
    this.overlayDepth += z ? 1 : -1;
    if (this.overlayDepth <= 0) {
      zzl currentOverlay = this.overlay;
      if (currentOverlay != null) {
        currentOverlay.zzC();
      }
    }
  }

  @Override
  public final void applyViewability(ViewabilityState viewabilityState) {
    boolean enabled;
    synchronized (this) {
      enabled = this.muted = viewabilityState.enabled;
    }
    notifyVisibilityChanged(enabled);
  }

  @Override
  public final void attachLayoutHelper() {
    this.layoutHelper.zzb();
  }

  @Override
  public final void clearBackground() {
    setBackgroundColor(0);
  }

  @Override
  public final void clearOverlay() {
    throw null;
  }

  @Override
  public final void dispatchEvent(String str, Map map) {
    JSONObject jSONObject;
    try {
      jSONObject = zzay.zzb().toJson(map);
    } catch (JSONException e) {
      AdLog.logWarning(StringTable.StringLookup.decodeString(""));
      return;
    }
    sendEvent(str, jSONObject);
  }

  @Override
  public final void sendEvent(String str, JSONObject jSONObject) {
    String jSONObject2 = (jSONObject == null ? new JSONObject() : jSONObject).toString();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(StringTable.StringLookup.decodeString(""));
    stringBuilder.append(str);
    stringBuilder.append(StringTable.StringLookup.decodeString(""));
    stringBuilder.append(jSONObject2);
    stringBuilder.append(StringTable.StringLookup.decodeString(""));
    AdLog.logDebug(StringTable.StringLookup.decodeString("").concat(stringBuilder.toString()));

    runScript(stringBuilder.toString());
  }

  @Override
  public final void evaluate(String script) {
    throw null;
  }

  @Override
  public final void resetReportedVisible(boolean visible) {
    this.adClient.reportedVisible = false;
  }

  @Override
  public final void setClientFlag(boolean flag) {
    this.adClient.flag = flag;
  }

  @Override
  public final void onAdClicked() {
    AdWebViewClient client = this.adClient;
    if (client != null) {
      client.onAdClicked();
    }
  }

  @Override
  public final void onAdPaused() {
    AdWebViewClient client = this.adClient;
    if (client != null) {
      client.onAdPaused();
    }
  }

  @Override
  public final void onAdClosed() {
    AdWebViewClient client = this.adClient;
    if (client != null) {
      client.onAdClosed();
    }
  }

  @Override
  public final void resetState() {
    throw null;
  }

  @Override
  public final void updateState(int state) {
  }

  @Override
  public final void onLoadComplete() {
    // This adds a signal against loadTimer, then sends an event carrying the request tag.
    ExecutorUtils.addSignals((AdRequestConfig) this.jsContext.config, this.loadTimer, StringTable.StringLookup.decodeString(""));
    HashMap hashMap = new HashMap(1);
    hashMap.put(StringTable.StringLookup.decodeString(""), this.generalConfig.requestTag);
    dispatchEvent(StringTable.StringLookup.decodeString(""), hashMap);
  }

  @Override
  public final void onProgress(int i) {
    if (i == 0) {
      ExecutorUtils.addSignals((AdRequestConfig) this.jsContext.config, this.loadTimer, StringTable.StringLookup.decodeString(""));
    }
    ExecutorUtils.addSignals((AdRequestConfig) this.jsContext.config, this.loadTimer, StringTable.StringLookup.decodeString(""));
    ((AdRequestConfig) this.jsContext.config).putParam(StringTable.StringLookup.decodeString(""), String.valueOf(i));
    HashMap hashMap = new HashMap(2);
    hashMap.put(StringTable.StringLookup.decodeString(""), String.valueOf(i));
    hashMap.put(StringTable.StringLookup.decodeString(""), this.generalConfig.requestTag);
    dispatchEvent(StringTable.StringLookup.decodeString(""), hashMap);
  }

  @Override
  public final void dispatchTimedEvent(long time, boolean flag) {
    HashMap hashMap = new HashMap(2);
    String value = flag ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString("");
    hashMap.put(StringTable.StringLookup.decodeString(""), value);
    hashMap.put(StringTable.StringLookup.decodeString(""), Long.toString(time));
    dispatchEvent(StringTable.StringLookup.decodeString(""), hashMap);
  }

  @Override
  public final void openOverlay(boolean canExpand, int customClosePosition, boolean expandFromImage) {
    AdWebViewClient client = this.adClient;
    boolean skipClickListener = AdWebViewClient.skipsClickListener(client.adView.isExpanded(), client.adView);
    boolean omitExtraListener = skipClickListener || !expandFromImage;
    WebAdView view = client.adView;
    client.launchOverlay(new AdOverlayInfoParcel(skipClickListener ? null : client.clickListener, client.overlayListener, client.launcher, view,
        canExpand, customClosePosition, view.getRequestInfo(), omitExtraListener ? null : client.extraListener));
  }

  @Override
  public final void openOverlayUrl(boolean canExpand, int customClosePosition, String url, boolean expandFromImage) {
    AdWebViewClient client = this.adClient;
    boolean viewExpanded = client.adView.isExpanded();
    boolean skipClickListener = AdWebViewClient.skipsClickListener(viewExpanded, client.adView);
    boolean omitExtraListener = skipClickListener || !expandFromImage;
    WebAdView view = client.adView;
    AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(skipClickListener ? null : client.clickListener,
        viewExpanded ? null : new OverlayListenerWrapper(client.adView, client.overlayListener), client.metadataListener,
        client.appEventListener, client.launcher, view, canExpand, customClosePosition, url, view.getRequestInfo(),
        omitExtraListener ? null : client.extraListener);
    client.launchOverlay(parcel);
  }

  @Override
  public final void openOverlayWithUrl(boolean canExpand, int customClosePosition, String url, boolean expandFromImage, String url2) {
    AdWebViewClient client = this.adClient;
    boolean viewExpanded = client.adView.isExpanded();
    boolean skipClickListener = AdWebViewClient.skipsClickListener(viewExpanded, client.adView);
    boolean omitExtraListener = skipClickListener || !expandFromImage;
    WebAdView view = client.adView;
    client.launchOverlay(new AdOverlayInfoParcel(skipClickListener ? null : client.clickListener,
        viewExpanded ? null : new OverlayListenerWrapper(client.adView, client.overlayListener), client.metadataListener,
        client.appEventListener, client.launcher, view, canExpand, customClosePosition, url, url2, view.getRequestInfo(),
        omitExtraListener ? null : client.extraListener));
  }

  @Override
  public final synchronized void notifyEventListener() {
    Marker6 listener = this.eventListener;
    if (listener != null) {
      zzs.zza.post(new TaskRunnable((EventMarker) listener, 2));
    }
  }

  @Override
  public final void onReady() {
    if (this.readyTimer == null) {
      ExecutorUtils.addSignals((AdRequestConfig) this.jsContext.config, this.loadTimer, StringTable.StringLookup.decodeString(""));
      long now = zzt.zzB().now();
      this.readyTimer = new ChainedError(now, null, null);
      ((Map) this.jsContext.values).put(StringTable.StringLookup.decodeString(""), this.readyTimer);
    }
    HashMap hashMap = new HashMap(1);
    hashMap.put(StringTable.StringLookup.decodeString(""), this.generalConfig.requestTag);
    dispatchEvent(StringTable.StringLookup.decodeString(""), hashMap);
  }

  @Override
  public final void openOverlayWithCallbacks(zzbr zzbr, AdListener2 adListener2, ConfigBuilder5 configBuilder5, Dispatcher2 dispatcher2, String str, String str2) {
    AdWebViewClient client = this.adClient;
    WebAdView view = client.adView;
    client.launchOverlay(new AdOverlayInfoParcel(view, view.getRequestInfo(), zzbr, adListener2, configBuilder5, dispatcher2, str, str2, 14));
  }

  @Override
  public final boolean onRenderProcessGone(int i, boolean z) {
    destroy();
    this.adEventDispatcher.dispatch(new RenderGoneEvent(z, i));
    this.adEventDispatcher.reportCode(10003);
    return true;
  }

  @Override
  public final ChainedError getLoadTimer() {
    return this.loadTimer;
  }

  @Override
  public final synchronized void zzbn() {
    com.google.android.gms.ads.internal.zzl listener = this.adListener;
    if (listener != null) {
      listener.zzbn();
    }
  }

  @Override
  public final synchronized void zzbo() {
    com.google.android.gms.ads.internal.zzl listener = this.adListener;
    if (listener != null) {
      listener.zzbo();
    }
  }

  @Override
  public final void closeOverlay() {
    zzl adOverlay = getAdOverlay();
    if (adOverlay != null) {
      adOverlay.zzd();
    }
  }

  // Runs only for interstitial clients or while a reload is pending, and returns false otherwise.
  // View and screen sizes are converted to dp and rounded. Geometry is logged whenever any of the
  // four values differs from the last report, but the method returns true only when the view width
  // or height changed. Example: 1080 px at density 2.625 gives 411 dp.
  public final boolean updateScreenSize() {
    AdWebViewClient client = this.adClient;
    boolean interstitial;
    synchronized (client.lock) {
      interstitial = client.interstitial;
    }
    if (!interstitial) {
      AdWebViewClient client2 = this.adClient;
      boolean pendingReload;
      synchronized (client2.lock) {
        pendingReload = client2.pendingReload;
      }
      if (!pendingReload) {
        return false;
      }
    }
    zzay.zzb();
    DisplayMetrics metrics = this.displayMetrics;
    int widthPixels = metrics.widthPixels;
    UnitConverter converter = UnitConversion.converter;
    int width = Math.round(widthPixels / metrics.density);
    zzay.zzb();
    DisplayMetrics metrics1 = this.displayMetrics;
    int height = Math.round(metrics1.heightPixels / metrics1.density);
    Activity activity = this.adContext.activity;
    int screenHeight;
    int screenWidth;
    // Without an activity window, the screen size is taken to be the display size.
    if (activity != null && activity.getWindow() != null) {
      zzt.zzp();
      int[] screenSize = zzs.zzM(activity);
      zzay.zzb();
      DisplayMetrics metrics2 = this.displayMetrics;
      screenWidth = Math.round(screenSize[0] / metrics2.density);
      zzay.zzb();
      DisplayMetrics metrics3 = this.displayMetrics;
      screenHeight = Math.round(screenSize[1] / metrics3.density);
    } else {
      screenWidth = width;
      screenHeight = height;
    }
    if (this.lastWidth == width && this.lastHeight == height && this.lastScreenWidth == screenWidth && this.lastScreenHeight == screenHeight) {
      return false;
    }
    boolean sizeChanged = this.lastWidth != width || this.lastHeight != height;
    this.lastWidth = width;
    this.lastHeight = height;
    this.lastScreenWidth = screenWidth;
    this.lastScreenHeight = screenHeight;
    new JsonEventLogger(this, "").logGeometry(width, height, screenWidth, screenHeight, this.displayMetrics.density, this.windowManager.getDefaultDisplay().getRotation());
    return sizeChanged;
  }

  // Sends one of two visibility values under a fixed key, through dispatchEvent.
  public final void notifyVisibilityChanged(boolean isVisible) {
    HashMap hashMap = new HashMap();
    String visibility = isVisible ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString("");

    hashMap.put(StringTable.StringLookup.decodeString(""), visibility);
    dispatchEvent(StringTable.StringLookup.decodeString(""), hashMap);
  }

  @Override
  public final ExecutableFuture getTask() {
    TimedTaskScheduler scheduler = this.touchTaskScheduler;
    if (scheduler == null) {
      return SetUtil.immediateFuture(null);
    }
    return scheduler.createTask();
  }

  @Override
  public final void postMessage(String str, JSONObject jSONObject) {
    sendJsMessage(str, jSONObject.toString());
  }

  @Override
  public final synchronized zzl getOverlayCallback() {
    return this.overlayCallback;
  }

  @Override
  public final synchronized boolean isCustomFocused() {
    return this.focused;
  }

  @Override
  public final ClickUrlHelper getClickUrlHelper() {
    return this.adClickUrlHelper;
  }

  @Override
  public final synchronized String getAdUnitId() {
    return this.adUnitId;
  }

  @Override
  public final synchronized AdRequestTypes.RemoteService getOverlayListener() {
    return this.overlayListener;
  }

  @Override
  public final AdViewHolder getAdViewHolder() {
    return null;
  }

  @Override
  public final synchronized SignalProvider getTouchMonitor() {
    return this.touchMonitor;
  }

  @Override
  public final int getOrientation() {
    return this.orientation;
  }

  @Override
  public final Context getActivityContext() {
    return this.adContext.appContext;
  }

  @Override
  public final Activity getActivity() {
    return this.adContext.activity;
  }

  @Override
  public final JsContext getJsContext() {
    return this.jsContext;
  }

  @Override
  public final synchronized String getPlaceholder() {
    return this.placeholder;
  }

  @Override
  public final AdUnitConfig getRequestInfo() {
    return this.generalConfig;
  }

  @Override
  public final int getViewHeight() {
    return getMeasuredHeight();
  }

  @Override
  public final int getViewWidth() {
    return getMeasuredWidth();
  }

  @Override
  public final void updateConfig(AdConfig3 adConfig, AdMetadata adMetadata) {
    this.adConfig = adConfig;
    this.adMetadata = adMetadata;
  }

  @Override
  public final zza getOverlayEvents() {
    return this.overlayEvents;
  }

  @Override
  public final synchronized boolean isOverlayShowing() {
    return this.overlayDepth > 0;
  }

  @Override
  public final synchronized boolean isExpanded() {
    return this.expanded;
  }

  @Override
  public final int getScreenMode() {
    return this.screenMode;
  }

  @Override
  public final synchronized boolean isInteractive() {
    return this.interactive;
  }

  @Override
  public final synchronized LoadStrategy getPathListener(String str) {
    HashMap jsInterfaces = this.jsInterfaces;
    if (jsInterfaces == null) {
      return null;
    }
    return (LoadStrategy) jsInterfaces.get(str);
  }

  @Override
  public final void addListener(String event, CommandHandler handler) {
    AdWebViewClient client = this.adClient;
    if (client != null) {
      client.addPathListener(event, handler);
    }
  }

  @Override
  public final void removePathListener(String event, HandlerPredicates.HandlerPredicate predicate) {
    AdWebViewClient client = this.adClient;
    if (client != null) {
      synchronized (client.lock) {
        List list = (List) client.listenersByPath.get(event);
        if (list != null) {
          ArrayList arrayList = new ArrayList<>();
          for (CommandHandler cmd : (List<CommandHandler>) list) {
            CommandHandler target = (CommandHandler) predicate.handler;
            if (cmd instanceof FixedLoadStrategy && ((FixedLoadStrategy) cmd).handler.equals(target)) {
              arrayList.add(cmd);
            }
          }
          list.removeAll(arrayList);
        }
      }
    }
  }

  @Override
  public final void removeListener(String event, CommandHandler handler) {
    AdWebViewClient client = this.adClient;
    if (client != null) {
      synchronized (client.lock) {
        List list = (List) client.listenersByPath.get(event);
        if (list != null) {
          list.remove(handler);
        }
      }
    }
  }

  @Override
  public final synchronized void putJsInterface(String str, LoadStrategy loadStrategy) {
    if (this.jsInterfaces == null) {
      this.jsInterfaces = new HashMap<>();
    }
    this.jsInterfaces.put(str, loadStrategy);
  }

  @Override
  public final synchronized void setAdSize(AdSizeSpec adSize) {
    this.adSize = adSize;
    requestLayout();
  }

  @Override
  public final synchronized AdSizeSpec getAdSize() {
    return this.adSize;
  }

  // Probes once whether evaluateJavascript works and caches the answer; falls back to a javascript URL otherwise.
  public final void runScript(String str) {
    Boolean available;
    synchronized (this) {
      available = this.jsAvailable;
    }
    // The first call copies a process-wide answer from the runtime. If none exists yet, it probes
    // once: an IllegalStateException means evaluateJavascript is unsupported. The answer is then
    // stored both here and in the runtime, so other instances skip the probe.
    if (available == null) {
      synchronized (this) {
        AdRuntime runtime = zzt.zzo();
        Boolean cached;
        synchronized (runtime.lock) {
          cached = runtime.evaluateSupported;
        }
        this.jsAvailable = cached;
        if (cached == null) {
          try {
            evaluateJavascript(StringTable.StringLookup.decodeString(""), null);
            Boolean supported = Boolean.TRUE;
            synchronized (this) {
              this.jsAvailable = supported;
            }
            AdRuntime runtime1 = zzt.zzo();
            synchronized (runtime1.lock) {
              runtime1.evaluateSupported = supported;
            }
          } catch (IllegalStateException e) {
            Boolean supported = Boolean.FALSE;
            synchronized (this) {
              this.jsAvailable = supported;
            }
            AdRuntime runtime1 = zzt.zzo();
            synchronized (runtime1.lock) {
              runtime1.evaluateSupported = supported;
            }
          }
        }
      }
    }
    synchronized (this) {
      available = this.jsAvailable;
    }
    // Once destroyed, the script is dropped with a warning on either path.
    if (available) {
      synchronized (this) {
        if (isDestroyed()) {
          AdLog.logWarning(StringTable.StringLookup.decodeString(""));
        } else {
          evaluateJavascript(str, null);
        }
      }
      return;
    }
    // The fallback puts a fixed prefix before the script and loads it through loadUrl.
    String str2 = StringTable.StringLookup.decodeString("").concat(str);
    synchronized (this) {
      if (isDestroyed()) {
        AdLog.logWarning(StringTable.StringLookup.decodeString(""));
      } else {
        loadUrl(str2);
      }
    }
  }

  @Override
  public final void sendJsMessage(String str, String str2) {
    runScript(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(str).append(StringTable.StringLookup.decodeString("")).append(str2)
        .append(StringTable.StringLookup.decodeString("")).toString());
  }

  @Override
  public final void updateContext(Context context) {
    this.adContext.setBaseContext(context);
    this.layoutHelper.zze(this.adContext.activity);
  }

  @Override
  public final void markStart() {
    if (this.startTimer == null) {
      long now = zzt.zzB().now();
      this.startTimer = new ChainedError(now, null, null);
      ((Map) this.jsContext.values).put(StringTable.StringLookup.decodeString(""), this.startTimer);
    }
  }

  @Override
  public final synchronized Marker6 getEventListener() {
    return this.eventListener;
  }

  @Override
  public final AdMetadata getAdMetadata() {
    return this.adMetadata;
  }

  @Override
  public final WebViewClient getAdWebViewClient() {
    return this.adClient;
  }

  @Override
  public final synchronized AspectRatioProvider getAspectRatioProvider() {
    return this.aspectRatioProvider;
  }

  @Override
  public final synchronized zzl getAdOverlay() {
    return this.overlay;
  }

  @Override
  public final synchronized int getDesiredHeight() {
    return this.desiredHeight;
  }

  @Override
  public final synchronized void setOverlayMode(int i) {
    zzl currentOverlay = this.overlay;
    if (currentOverlay != null) {
      currentOverlay.zzy(i);
    }
  }

  @Override
  public final AdWebViewClient getAdClient() {
    return this.adClient;
  }

  @Override
  public final synchronized String getContentUrl() {
    AdMetadata metadata = this.adMetadata;
    if (metadata != null) {
      return metadata.url;
    }
    return null;
  }

  @Override
  public final boolean isLoaded() {
    return false;
  }

  @Override
  public final AdConfig3 getAdConfig() {
    return this.adConfig;
  }

  @Override
  public final void showOverlay(zzc config, boolean zzz) {
    this.adClient.showOverlay(config, zzz);
  }
}
