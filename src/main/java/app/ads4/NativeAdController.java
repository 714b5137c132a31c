/*
 * Binds a native ad's views, decides when to record its impression, and sets up a web-view
 * measurement session for it. bindAdView stores the AdSession3 in currentAdView, hands it to the
 * presenter and impression tracker, and attaches visibility listeners; clearAdView undoes those
 * steps and nulls currentAdView. maybeRecordImpression applies flag-driven visibility rules before
 * calling recordImpression, which sets impressionRecorded so later calls return early.
 * loadJsAdSession picks a host web view, builds a WebAdSession wrapped in a BinderWrapper and
 * stores it in adSession.logo, which registerClickableView and addOverlayObstruction read later.
 * Most methods synchronize on the controller, and both reads and writes of logo lock the adSession
 * object.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class NativeAdController extends AdControllerBase {
    /**
     * Six asset keys built once in the static block; findAssetView checks them in this order and
     * stops at the first key present in the map.
     */
    public static final ArrayBackedList viewAssetKeys;
    public final Executor executor;
    public final NativeAdData adSession;
    public final ImpressionTracker impressionTracker;
    public final AdOverlayPresenter adPresenter;
    public final FeatureGate featureGate;
    public final UserSessionFactory sessionFactory;
    public final Supplier clickLogger;
    public final Supplier impressionLogger;
    public final Supplier auxiliarySupplier;
    public final Supplier errorLogger;
    public final Supplier extraSupplier;
    public final AdSettingsSync visibilityListener;
    public final ClickUrlHelper signalsHolder;
    public final AdConfiguration adFormat;
    public final Context context;
    public final Holder jsBridge;
    public final TaskScheduler eventScheduler;
    /**
     * Maps each asset key from adInfo.assetKeys to a Boolean; bindAdView seeds every key with
     * FALSE, and maybeRecordImpression returns early while any value is not TRUE.
     */
    public final HashMap assetVisibilityMap;
    /**
     * Holds every ViewState that bindAdView creates for an asset view, so the list keeps a
     * reference to each tracker after bindAdView returns.
     */
    public final ArrayList visibilityObservers;

    // Mutable state
    public boolean destroyed;
    /**
     * Null until bindAdView runs and again after clearAdView; scheduleOverlayRefresh and
     * getScaleType log and stop when it is null.
     */
    public AdSession3 currentAdView;
    /**
     * Once true, maybeRecordImpression does nothing and restoreFromBundle returns true without
     * reading its bundle.
     */
    public boolean impressionRecorded;
    /**
     * Set only by loadJsAdSession when a companion view is tracked; trackImpression then sends an
     * event to the third web view.
     */
    public boolean hasPendingUpdate;

    static {
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        StringDecoder.DebugLog.decodeString("");
        ListCursor emptyCursor = FrozenList.EMPTY_CURSOR;
        // Asset keys searched in order by findAssetView
        Object[] keys = {StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""),
                StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""),
                StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")};
        ArrayChecks.checkElements(6, keys);
        // The count 6 passed here and to checkElements matches the length of keys.
        viewAssetKeys = FrozenList.fromArray(6, keys);
    }

    public NativeAdController(ServiceComponents services, Executor executor,
                               NativeAdData adSession, ImpressionTracker impressionTracker,
                               AdOverlayPresenter adPresenter, FeatureGate featureGate,
                               UserSessionFactory sessionFactory, Supplier clickLogger,
                               Supplier impressionLogger, Supplier auxiliarySupplier,
                               Supplier errorLogger, Supplier extraSupplier,
                               AdSettingsSync visibilityListener, ClickUrlHelper signalsHolder,
                               AdConfiguration adFormat, Context context,
                               Holder jsBridge, TaskScheduler eventScheduler) {
        super(services);
        this.executor = executor;
        this.adSession = adSession;
        this.impressionTracker = impressionTracker;
        this.adPresenter = adPresenter;
        this.featureGate = featureGate;
        this.sessionFactory = sessionFactory;
        this.clickLogger = clickLogger;
        this.impressionLogger = impressionLogger;
        this.auxiliarySupplier = auxiliarySupplier;
        this.errorLogger = errorLogger;
        this.extraSupplier = extraSupplier;
        this.visibilityListener = visibilityListener;
        this.signalsHolder = signalsHolder;
        this.adFormat = adFormat;
        this.context = context;
        this.jsBridge = jsBridge;
        this.eventScheduler = eventScheduler;
        this.assetVisibilityMap = new HashMap();
        this.visibilityObservers = new ArrayList();
    }

    /**
     * Has two rules. With the useVisibilityDuration flag on, the view must be shown, have a
     * non-empty global visible rect, and the long from zzs.zzt(view) must reach
     * minVisibilityDuration; for example, a minimum of 1000 and a value of 800 gives false. With
     * the flag off, only the shown and visible-rect checks apply.
     */
    public static boolean isViewVisibleEnough(View view) {
        boolean visible;
        if ((Boolean) zzba.zzc().getValue(AdFlags.useVisibilityDuration)) {
            zzt.zzp();
            long duration = zzs.zzt(view);
            visible = false;
            if (view.isShown() && view.getGlobalVisibleRect(new Rect(), null)) {
                IntPreference minDuration = AdFlags.minVisibilityDuration;
                if (duration >= ((Integer) zzba.zzc().getValue(minDuration)).intValue()) {
                    visible = true;
                }
            }
        } else {
            visible = view.isShown() && view.getGlobalVisibleRect(new Rect(), null);
        }
        return visible;
    }

    /**
     * Reverses bindAdView: it detaches the main view from the tracker, empties and disables the
     * zzh container, and removes visibilityListener from the zzi ViewState that bindAdView added
     * it to.
     */
    public final void clearAdView(AdSession3 adView) {
        ImpressionTracker tracker = this.impressionTracker;
        View view = adView.zzf();
        adView.zzl();
        tracker.detachView(view);
        if (adView.zzh() != null) {
            adView.zzh().setClickable(false);
            adView.zzh().removeAllViews();
        }
        if (adView.zzi() != null) {
            ViewState viewState = adView.zzi();
            AdSettingsSync listener = this.visibilityListener;
            viewState.listeners.remove(listener);
        }
        this.currentAdView = null;
    }

    @Override
    public final synchronized void destroy() {
        // Set before the task is queued, so a bindAdView call that arrives later returns without
        // binding.
        this.destroyed = true;
        this.executor.execute(new DestroyTask(this, 3));
        super.destroy();
    }

    /**
     * Shows currentAdView through the presenter, reports the impression with the current scale
     * type, and then marks it recorded. getScaleType is synchronized on the same monitor, and Java
     * locks are reentrant, so the call does not block here.
     */
    public final synchronized void recordImpression(View view, Map assets, Map customClicks) {
        AdOverlayPresenter presenter = this.adPresenter;
        AdSession3 adView = this.currentAdView;
        presenter.addToWindow(adView);
        this.impressionTracker.reportImpression(view, assets, customClicks, getScaleType());
        this.impressionRecorded = true;
    }
    /**
     * Starts tracking the view against the stored session only when the feature gate is on, logo
     * is set, the secondary web view exists and view is non-null.
     */
    public final void registerClickableView(View view) {
        AdRequestTypes.RemoteService adSessionRemote;
        NativeAdData adSession = this.adSession;

        synchronized (adSession) {
            // logo is read under the adSession lock because loadJsAdSession writes it under the
            // same lock.
            adSessionRemote = adSession.logo;
        }
        AdMessage signalsHolder = adSession.getSecondaryWebView();
        if (this.featureGate.isEnabled() && adSessionRemote != null && signalsHolder != null && view != null) {
            ((AdWebSignals) zzt.zzA()).startTracking(adSessionRemote, view);
        }
    }
    /**
     * When a view is bound and the presenter has a listener, a container and an enabled config,
     * adds the listener's view to the container first; a ClientException2 from createView is
     * logged and dispatch still proceeds.
     */
    public final synchronized void trackImpression(View view, View bestParent, Map impressionAssets, Map clickAssets, boolean isNative) {
        AdOverlayPresenter presenter = this.adPresenter;
        AdSession3 adView = this.currentAdView;
        if (adView == null) {
            presenter.getClass();
        } else if (presenter.listener != null && adView.zzh() != null && presenter.config.isEnabled()) {
            try {
                adView.zzh().addView(presenter.listener.createView());
            } catch (ClientException2 e) {
                zze.zzb(StringDecoder.DebugLog.decodeString(""), e);
            }
        }
        ImpressionTracker tracker = this.impressionTracker;
        tracker.dispatchViewEvent(view, bestParent, impressionAssets, clickAssets, isNative, getScaleType());
        // Fires only after loadJsAdSession has tracked a companion view, and only if the third web
        // view is still present.
        if (this.hasPendingUpdate && this.adSession.getThirdWebView() != null) {
            AdEventListener2 adEventListener = this.adSession.getThirdWebView();
            EventMaps.ViewBackedMap dummyMap = new EventMaps.ViewBackedMap<>();
            adEventListener.sendEvent(StringDecoder.DebugLog.decodeString(""), dummyMap);
        }
    }

    /**
     * With postBindToMainThread on, the clear is posted to zzs.zza as a TaskRunnable5 rather than
     * run inline; bindAdViewAsync makes the same choice for binding.
     */
    public final synchronized void clearAdViewAsync(AdSession3 adView) {
        if ((Boolean) zzba.zzc().getValue(AdFlags.postBindToMainThread)) {
            zzs.zza.post(new TaskRunnable5(3, this, adView));
        } else {
            this.clearAdView(adView);
        }
    }

    /**
     * Registers the layout as an OVERLAY_VIEW obstruction. This needs the feature gate, a stored
     * session, a non-null layout, the omidEnabled flag, an active activation state, and a session
     * that unwraps to a TrackedSession; if any is missing, nothing happens.
     */
    public final void addOverlayObstruction(FrameLayout layout) {
        NativeAdData adSession = this.adSession;
        AdRequestTypes.RemoteService adSessionRemote;
        synchronized (adSession) {
            adSessionRemote = adSession.logo;
        }
        if (this.featureGate.isEnabled() && adSessionRemote != null && layout != null) {
            zzt.zzA();
            if ((Boolean) zzba.zzc().getValue(AdFlags.omidEnabled) && StringDecoder.Holders.activation.active) {
                Object session = AdRequestTypes.BinderWrapper.unwrapLocal(adSessionRemote);
                if (session instanceof TrackedSession) {
                    TrackedSession trackedSession = (TrackedSession) session;
                    ObstructionPurpose purpose = ObstructionPurpose.OVERLAY_VIEW;
                    StringDecoder.DebugLog.decodeString("");
                    trackedSession.addObstruction(layout, purpose);
                }
            }
        }
    }

    /**
     * Does nothing when the overlayEnabled flag is off. Otherwise it queues a DeferredViewUpdate
     * on the executor and passes whether the bound view is an InlineAdSession.
     */
    public final synchronized void scheduleOverlayRefresh(int state, FrameLayout overlayLayout) {
        if (!(Boolean) zzba.zzc().getValue(AdFlags.overlayEnabled)) {
            return;
        }
        AdSession3 adView = this.currentAdView;
        if (adView == null) {
            AdLog.zze(StringDecoder.DebugLog.decodeString(""));
        } else {
            boolean isInline = adView instanceof InlineAdSession;
            this.executor.execute(new DeferredViewUpdate(this, overlayLayout, isInline, state));
        }
    }

    /**
     * Builds and stores the measurement session. jsAdSessionReportingConfigJsonString and
     * adSizeString become the two strings of StringPairConsumer. The method stops with a log
     * message at each failed precondition, so logo is assigned only when every check passes.
     */
    public final void loadJsAdSession(String jsAdSessionReportingConfigJsonString, boolean fallbackNeeded) {
        if (!this.featureGate.isEnabled() || TextUtils.isEmpty(jsAdSessionReportingConfigJsonString)) {
            return;
        }
        NativeAdData adSession = this.adSession;
        AdMessage primaryWebView = adSession.getSecondaryWebView();
        AdMessage secondaryWebView = adSession.getThirdWebView();
        if (primaryWebView == null && secondaryWebView == null) {
            AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        boolean hasPrimary = primaryWebView != null;
        boolean hasSecondary = secondaryWebView != null;
        if ((Boolean) zzba.zzc().getValue(AdFlags.selectWebViewByMode)) {
            this.featureGate.getSettings();
            // Mode 2 requires the primary web view, mode 1 the secondary one
            switch (this.featureGate.getSettings().getMode()) {
                case 2: {
                    if (hasPrimary) {
                        // Dropping the secondary here makes the session SINGLE with the primary as
                        // host, even when a secondary exists.
                        hasSecondary = false;
                        break;
                    }
                    AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
                    return;
                }
                case 1: {
                    if (hasSecondary) {
                        // Clearing hasPrimary sends the code below into the branch that hosts the
                        // session in the secondary web view.
                        hasSecondary = true;
                        hasPrimary = false;
                        break;
                    }
                    AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
                    return;
                }
                default: {
                    String reason = StringDecoder.DebugLog.decodeString("");
                    AdLog.zzj(StringDecoder.DebugLog.decodeString("") + reason + StringDecoder.DebugLog.decodeString(""));
                    return;
                }
            }
        }

        String adSessionOverlayPosition;
        // With the selectWebViewByMode flag off and both web views present, the primary hosts the
        // session, the position stays null, and the secondary is later tracked as a companion.
        // With no primary, the secondary is reassigned as the host and a position string is set.
        if (hasPrimary) {
            adSessionOverlayPosition = null;
        } else {
            adSessionOverlayPosition = StringDecoder.DebugLog.decodeString("");
            primaryWebView = secondaryWebView;
        }
        primaryWebView.getWebView();
        SignalGenerator signals = zzt.zzA();
        Context context = this.context;
        AdWebSignals as = (AdWebSignals) signals;
        // A failed initialize ends the method before any session object is built.
        if (!as.initialize(context)) {
            AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        AdConfiguration adSize = this.adFormat;
        int width = adSize.width;
        int height = adSize.height;
        String adSizeString = TextHelpers.LogMessageBuilder.build("", com.anythink.basead.preload.FNpy_2.MYTYb1x(width), height);
        // Example: only a primary web view and ad type 3 give SINGLE and ALTERNATE; any secondary
        // gives COMPANION for both.
        SourceType generatorType = hasSecondary ? SourceType.COMPANION : SourceType.SINGLE;
        TargetType adType = hasSecondary ? TargetType.COMPANION : (this.adSession.getAdType() == 3 ? TargetType.ALTERNATE : TargetType.STANDARD);
        AdWebSignals signalsService = (AdWebSignals) zzt.zzA();
        WebView webView = primaryWebView.getWebView();
        StringDecoder.DebugLog.decodeString("");
        // adInfo comes from AdControllerBase, and its referenceData is passed to AdSessionConfig
        // as the script string.
        String omidJsMinified = this.adInfo.referenceData;
        signalsService.getClass();
        AdRequestTypes.BinderWrapper CollectorLevel;
        // If either the omidEnabled flag or the activation state is off, CollectorLevel stays null
        // and the method logs and returns at the null check below.
        if ((Boolean) zzba.zzc().getValue(AdFlags.omidEnabled)) {
            ActivationState config = StringDecoder.Holders.activation;
            if (config.active) {
                String emptyPartnerMessage = StringDecoder.DebugLog.decodeString("");
                if (TextUtils.isEmpty(jsAdSessionReportingConfigJsonString)) {
                    throw new IllegalArgumentException(emptyPartnerMessage);
                }
                String emptyVersionMessage = StringDecoder.DebugLog.decodeString("");
                if (TextUtils.isEmpty(adSizeString)) {
                    throw new IllegalArgumentException(emptyVersionMessage);
                }
                StringPairConsumer omidPartner = new StringPairConsumer(jsAdSessionReportingConfigJsonString, adSizeString);
                ModeType adSessionActivityState = AdWebSignals.parseMode(StringDecoder.DebugLog.decodeString(""));
                ModeType adSessionLevel = AdWebSignals.parseMode(adSessionOverlayPosition);
                FormatType adSessionOverlayState = AdWebSignals.parseFormat(generatorType.value);
                // Three checks guard creation: an activity mode of NONE, an unknown format for
                // generatorType, or a RESTRICTED format whose level parsed from the position is
                // NONE each leave CollectorLevel null.
                if (adSessionActivityState == ModeType.NONE) {
                    AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
                    CollectorLevel = null;
                } else if (adSessionOverlayState == null) {
                    String message = StringDecoder.DebugLog.decodeString("");
                    AdLog.zzj(message.concat(String.valueOf(generatorType)));
                    CollectorLevel = null;
                } else if (adSessionOverlayState == FormatType.RESTRICTED && adSessionLevel == ModeType.NONE) {
                    String message = StringDecoder.DebugLog.decodeString("");
                    AdLog.zzj(message.concat(String.valueOf(adSessionOverlayPosition)));
                    CollectorLevel = null;
                } else {
                    AdSessionConfig config2 = new AdSessionConfig(omidPartner, webView, omidJsMinified, AdFormat3.WEB);
                    SessionData sessionData = SessionData.create(
                        adSessionOverlayState,
                        AdWebSignals.parseType(adType.value),
                        adSessionActivityState,
                        adSessionLevel
                    );
                    // The activation state is checked again just before the WebAdSession is
                    // constructed; if it has become inactive, this throws instead of returning
                    // null.
                    if (!config.active) {
                        throw new IllegalStateException(StringDecoder.DebugLog.decodeString(""));
                    }
                    WebAdSession webSession = new WebAdSession(sessionData, config2);
                    CollectorLevel = new AdRequestTypes.BinderWrapper<>(webSession);
                }
            } else {
                CollectorLevel = null;
            }
        } else {
            CollectorLevel = null;
        }
        if (CollectorLevel == null) {
            AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
            return;
        }
        NativeAdData adSession1 = this.adSession;
        synchronized (adSession1) {
            // Written under the adSession lock to match the locked reads in registerClickableView
            // and addOverlayObstruction.
            adSession1.logo = CollectorLevel;
        }
        primaryWebView.attachSession(CollectorLevel);
        // In the mode-1 path, primaryWebView and secondaryWebView are the same object, so the host
        // web view's own view is tracked as the companion.
        if (hasSecondary) {
            View companionView = secondaryWebView.getView();
            ((AdWebSignals) zzt.zzA()).startTracking(CollectorLevel, companionView);
            this.hasPendingUpdate = true;
        }
        // When fallbackNeeded is true, the new session stops tracking right after it is attached
        // and an event is sent to the host web view; logo keeps the session.
        if (fallbackNeeded) {
            AdRequestTypes.BinderWrapper adSessionRemote1 = CollectorLevel;
            ((AdWebSignals) zzt.zzA()).stopTracking(adSessionRemote1);
            EventMaps.ViewBackedMap dummyMap = new EventMaps.ViewBackedMap<>();
            primaryWebView.sendEvent(StringDecoder.DebugLog.decodeString(""), dummyMap);
        }
    }
    /**
     * Returns the referent of the first key in viewAssetKeys that maps to a reference. If that
     * reference has been cleared, the result is null, and later keys are not tried.
     */
    public final synchronized View findAssetView(Map assets) {
        if (assets == null) {
            return null;
        }
        ArrayBackedList assetKeys = viewAssetKeys;
        int length = assetKeys.length;
        for (int i = 0; i < length; i++) {
            String key = (String) assetKeys.get(i);
            WeakReference ref = (WeakReference) assets.get(key);
            if (ref != null) {
                return (View) ref.get();
            }
        }
        return null;
    }
    /**
     * Returns null when the mediaScaleTypeEnabled flag is off or no view is bound. A bound view
     * whose zzj() is null gets CENTER_INSIDE_SCALE; otherwise the wrapped ScaleType is unwrapped.
     */
    public final synchronized ImageView.ScaleType getScaleType() {
        if (!(Boolean) zzba.zzc().getValue(AdFlags.mediaScaleTypeEnabled)) {
            return null;
        }
        AdSession3 adView = this.currentAdView;
        if (adView == null) {
            AdLog.zze(StringDecoder.DebugLog.decodeString(""));
            return null;
        }
        AdRequestTypes.RemoteService scaleTypeRemote = adView.zzj();
        AdRequestTypes.RemoteService mediaViewRemote = scaleTypeRemote;
        if (mediaViewRemote == null) {
            return AdOverlayPresenter.CENTER_INSIDE_SCALE;
        } else {
            return (ImageView.ScaleType) AdRequestTypes.BinderWrapper.unwrapLocal(mediaViewRemote);
        }
    }
    /**
     * Checks run in this order: already recorded, then per-asset visibility, then either any-asset
     * or media-view rules chosen by b. Each path calls recordImpression at most once.
     */
    public final synchronized void maybeRecordImpression(View VideoContentView, Map impressionAssets, Map clickAssets, boolean b) {
        if (this.impressionRecorded) {
            return;
        }
        // Every seeded asset must be marked TRUE. An empty map passes this check because the loop
        // has nothing to reject.
        if ((Boolean) zzba.zzc().getValue(AdFlags.assetVisibilityTracking) && this.adInfo.trackAssetVisibility) {
            for (String key : (Set<String>) this.assetVisibilityMap.keySet()) {
                if (!(Boolean) this.assetVisibilityMap.get(key)) {
                    return;
                }
            }
        }
        // Without b, recording needs the anyAssetVisibleImpression flag and a non-null map. It
        // fires on the first asset whose view is still alive and passes isViewVisibleEnough; if
        // none qualify, nothing is recorded.
        if (!b) {
            if (!(Boolean) zzba.zzc().getValue(AdFlags.anyAssetVisibleImpression) || impressionAssets == null) return;
            for (Map.Entry entry : (Set<Map.Entry>) impressionAssets.entrySet()) {
                WeakReference ttrWeakRef = (WeakReference) entry.getValue();
                View view = (View) ttrWeakRef.get();
                if (view == null) continue;
                if (!NativeAdController.isViewVisibleEnough(view)) continue;
                this.recordImpression(VideoContentView, impressionAssets, clickAssets);
                return;
            }
            return;
        }
        // With b and no media view found, the impression is recorded without any visibility check.
        View mediaView = this.findAssetView(impressionAssets);
        if (!((mediaView) == null)) {
            if ((Boolean) zzba.zzc().getValue(AdFlags.mediaVisibilityCheck)) {
                if (!NativeAdController.isViewVisibleEnough(mediaView)) return;
                this.recordImpression(VideoContentView, impressionAssets, clickAssets);
                return;
            }
            Rect bounds;
            // Requires the whole view to be on screen. For example, a 300x250 view whose visible
            // rect is 300x200 fails because the heights differ.
            if ((Boolean) zzba.zzc().getValue(AdFlags.fullMediaVisibilityCheck)) {
                Rect rect = bounds = new Rect();
                if (!(mediaView.getGlobalVisibleRect(rect, null)) || mediaView.getHeight() != rect.height() || mediaView.getWidth() != rect.width()) return;
                this.recordImpression(VideoContentView, impressionAssets, clickAssets);
                return;
            }
            this.recordImpression(VideoContentView, impressionAssets, clickAssets);
            return;
        }
        this.recordImpression(VideoContentView, impressionAssets, clickAssets);
    }
    /**
     * Ignored after destroy. currentAdView is set first, so later steps and other synchronized
     * methods see the new view.
     */
    public final synchronized void bindAdView(AdSession3 adView) {
        if (this.destroyed) {
            return;
        }
        this.currentAdView = adView;
        AdOverlayPresenter adPresenter = this.adPresenter;
        SetupTask task = new SetupTask(0, adPresenter, adView);
        adPresenter.mainExecutor.execute(task);
        this.impressionTracker.bindViews(adView.zzf(), adView.zzm(), adView.zzn(), adView, adView);
        if (((Boolean) zzba.zzc().getValue(AdFlags.measureMainView)).booleanValue()) {
            SignalCollector5 measureHelper = this.signalsHolder.measurementHelper;
            if (measureHelper != null) {
                View mainView = adView.zzf();
                measureHelper.zzn(mainView);
            }
        }
        // Every key is put as FALSE before its view is looked up, so a key with no live view stays
        // FALSE and keeps maybeRecordImpression returning early unless its entry is changed
        // elsewhere. Each live view gets its own ViewState with an AssetVisibilityListener for
        // that key.
        if (((Boolean) zzba.zzc().getValue(AdFlags.assetVisibilityTracking)).booleanValue() && this.adInfo.trackAssetVisibility) {
            AdResponseInfo config = this.adInfo;
            Iterator<String> allKeys = config.assetKeys.keys();
            if (allKeys != null) {
                while (allKeys.hasNext()) {
                    String key = allKeys.next();
                    // currentAdView equals adView here because it was assigned at the start of
                    // this method.
                    WeakReference viewWeakRef = (WeakReference) this.currentAdView.zzl().get(key);
                    this.assetVisibilityMap.put(key, Boolean.FALSE);
                    if (viewWeakRef == null) continue;
                    View targetView = (View) viewWeakRef.get();
                    if (targetView == null) continue;
                    Context ctx = this.context;
                    ViewState visibilityTracker = new ViewState(ctx, targetView);
                    this.visibilityObservers.add(visibilityTracker);
                    AssetVisibilityListener listener = new AssetVisibilityListener(this, key);
                    visibilityTracker.listeners.add(listener);
                    visibilityTracker.activate(3);
                }
            }
        }
        // clearAdView removes this same listener from the zzi ViewState.
        if (adView.zzi() == null) return;
        ViewState visibilityState = adView.zzi();
        AdSettingsSync listener = this.visibilityListener;
        visibilityState.listeners.add(listener);
        visibilityState.activate(3);
    }
    /**
     * With postBindToMainThread on, binding is posted to zzs.zza as an AsyncBindTask; otherwise it
     * runs inline on the caller's thread.
     */
    public final synchronized void bindAdViewAsync(AdSession3 adView) {
        if ((Boolean) zzba.zzc().getValue(AdFlags.postBindToMainThread)) {
            zzs.zza.post(new AsyncBindTask(this, adView));
        } else {
            this.bindAdView(adView);
        }
    }
    /**
     * An impression already recorded stays recorded. Otherwise the tracker's result for the bundle
     * becomes the new flag value and is returned.
     */
    public final synchronized boolean restoreFromBundle(Bundle bundle) {
        boolean bl = this.impressionRecorded;
        if (bl) {
            return true;
        }
        boolean recorded = this.impressionTracker.recordFromBundle(bundle);
        this.impressionRecorded = recorded;
        return this.impressionRecorded;
    }
    @Override
    public final void pauseTracking() {
        this.executor.execute(new TaskRunner5(this, 2));
        if (this.adSession.getAdType() != 7) {
            this.executor.execute(new DeferredTask(this.impressionTracker, 1));
        }
        super.pauseTracking();
    }
}
