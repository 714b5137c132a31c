/*
 * Loads and shows splash ads for one placement, with its own single custom request running beside
 * the base manager's waterfall. getInstance returns the loader kept in AdSourceRegistry for the
 * placement. requestAd packs its arguments into a SplashUnit and passes it to startLoadAd, and
 * loadAd, onLoadStart and createLoader read that unit back by casting the AdRequestContext. loadAd
 * replaces splashRequest with a fresh SplashAdRequest, and getAvailableAdWrapper prefers that
 * request's unshown entry over the base cache. show claims the entry, clears it from
 * splashRequest, then renders on the main thread either through the adapter or as a native view
 * built by showThirdPartyAdFor.
 */
package com.anythink.splashad.load;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.basead.store.NativeAdStore;
import com.anythink.basead.ui.ThirdPartySplashAdView;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.DownloadingInfo;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.IExHandler;
import com.anythink.core.api.NativeEventListener;
import com.anythink.core.common.AdLoadManager;
import com.anythink.core.common.AdRequestContext;
import com.anythink.core.common.AdSourceRegistry;
import com.anythink.core.common.BaseAdLoader;
import com.anythink.core.common.config.AdSourceStatusReporter;
import com.anythink.core.common.config.BaseAdLoadListener;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.entity.AdCacheEntry;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.entity.nativead.BaseNativeAdInfo;
import com.anythink.core.common.offer.nativead.NativeAdInfo;
import com.anythink.core.common.offer.nativead.NativeAdModel;
import com.anythink.core.common.entity.nativead.NativeAdUnit;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.task.TaskExecutor;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.splashad.api.ATSplashSkipAdListener;
import com.anythink.splashad.api.ATSplashSkipInfo;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;

public class CustomSplashLoader extends AdLoadManager {

    /**
     * The current custom request. loadAd replaces it and cancelAd sets it to null. Its adOffer is
     * the first entry that getAvailableAdWrapper and show look at.
     */
    public SplashAdRequest splashRequest;

    private CustomSplashLoader(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public final boolean hasUnitId() {
        // Once a custom request exists, the answer depends only on the unit id it was loaded with,
        // not on the base manager's state.
        if (splashRequest != null) {
            return !TextUtils.isEmpty(splashRequest.placementId);
        }
        return super.hasUnitId();
    }

    /**
     * @return true while the splash request is still loading.
     */
    @Override
    public final boolean isPlaceholderFlag() {
        // SplashAdRequest sets loaded only after its adapter is created, and clears it on the
        // first success or failure. A request that fails before adapter creation therefore never
        // reports true here.
        return splashRequest != null && splashRequest.isLoaded();
    }

    public static CustomSplashLoader getInstance(Context context, String placementId) {
        // An existing registry entry is reused only if it is already a CustomSplashLoader.
        // Otherwise a new loader replaces it under the same placement id. When an entry is reused,
        // the context argument is ignored and the first caller's context stays.
        AdLoadManager customNativeLoader = AdSourceRegistry.getInstance().getLoader(placementId);
        if (customNativeLoader == null || !(customNativeLoader instanceof CustomSplashLoader)) {
            customNativeLoader = new CustomSplashLoader(context, placementId);
            AdSourceRegistry.getInstance().putLoader(placementId, customNativeLoader);
        }
        return (CustomSplashLoader) customNativeLoader;
    }

    public final void requestAd(Context context, ATMediationRequestInfo requestInfo, String sceneId, SplashLoadListener listener, int timeoutMills, int orientation, AdSourceStatusReporter statusReporter, Map<String, Object> requestOptions) {
        // The unit carries the request data through startLoadAd. A non-empty sceneId is stored as
        // serverInfo, which SplashAdRequest.load parses as JSON in preference to requestInfo.
        SplashUnit unit = new SplashUnit();
        unit.setContext(context);
        unit.requestInfo = requestInfo;
        unit.serverInfo = sceneId;
        unit.fetchAdTimeout = timeoutMills;
        unit.orientation = orientation;
        unit.statusReporter = statusReporter;
        unit.requestOptions = requestOptions;
        // The loader's own context field is passed here. The context argument travels inside the
        // unit and is what the adapter load receives.
        super.startLoadAd(this.context, DebugLog.decodeString(""), placementId, unit, listener);
    }

    @Override
    public final boolean loadAd(String requestId, String unitId, AdRequestContext adRequestContext, BaseAdLoadListener loadListener) {
        // The cast assumes the context was built by requestAd. Any other AdRequestContext type
        // throws ClassCastException here.
        SplashUnit unit = (SplashUnit) adRequestContext;
        // SplashAdRequest reports only through a SplashLoadListener, so any other listener type
        // aborts with false before anything is started.
        if (loadListener == null || !(loadListener instanceof SplashLoadListener)) {
            return false;
        }
        // The earlier request object is dropped, so its adOffer is no longer found by
        // getAvailableAdWrapper. Its callbacks still go to the listener it was given.
        splashRequest = new SplashAdRequest(context);
        // requestId lands in the parameter SplashAdRequest.load names sceneId, and unitId lands in
        // the one it names placementId.
        splashRequest.load(unit.getContext(), requestId, unitId, unit.requestInfo, unit.serverInfo, (SplashLoadListener) loadListener, unit.fetchAdTimeout);
        return true;
    }

    @Override
    public final void onLoadStart(String requestId, BaseAdLoadListener listener) {
        // The request id is stored only on SplashLoadListener instances. Other listener types are
        // left as they are.
        if (listener != null && listener instanceof SplashLoadListener) {
            ((SplashLoadListener) listener).setRequestId(requestId);
        }
    }

    @Override
    public final BaseAdLoader createLoader(AdRequestContext adRequestContext) {
        // The waterfall loader takes its timeout and orientation from the same SplashUnit, so both
        // load paths share the caller's limits.
        SplashWaterfallLoader splashWaterfallLoader = new SplashWaterfallLoader(((SplashUnit) adRequestContext).getContext());
        splashWaterfallLoader.fetchAdTimeout = ((SplashUnit) adRequestContext).fetchAdTimeout;
        splashWaterfallLoader.setOrientation(((SplashUnit) adRequestContext).orientation);
        return splashWaterfallLoader;
    }

    @Override
    public final AdCacheEntry getAvailableAdWrapper(Context activity, boolean preCheck, boolean containQueueTime, Map<String, Object> customMap) {

        AdCacheEntry availableAdWrapper = null;

        // An entry counts only if its show count is 0 or less. show raises the count and clears
        // adOffer, so a custom entry is handed out at most once.
        if (splashRequest != null) {
            AdCacheEntry adOffer = splashRequest.adOffer;
            if (adOffer != null) {
                if (adOffer.getShowCount() <= 0) {
                    availableAdWrapper = splashRequest.adOffer;
                }
            }
        }

        if (availableAdWrapper != null) {
            AdInfo2 adInfo = availableAdWrapper.getTrackingInfo();
            // A ready event is reported only when preCheck is true. show passes false, so showing
            // reports nothing from here.
            if (preCheck) {
                ReportHelper.reportAdReady(adInfo, true, -1, 0, adInfo.getLoadLabel(),
                        adInfo.getAdSourceLabel(), adInfo.networkSdkVersion, "",
                        adInfo.getUnitGroupInfo(), adInfo.networkType == 3, "");

            }
            return availableAdWrapper;
        }

        // Reached when there is no request, no entry, or the entry was already shown, for example
        // after the custom load failed. The base manager's cache then decides.
        return super.getAvailableAdWrapper(activity, preCheck, containQueueTime, customMap);
    }

    /**
     * Synchronized on the loader. The availability check and the show-count increment therefore
     * happen under one lock, and two concurrent shows cannot both claim the same entry.
     */
    public final synchronized void show(Activity activity, ViewGroup container, SplashShowListener showListener, ATEventInterface eventInterface, ATSplashSkipInfo skipInfo, String sceneId, Map<String, Object> extraMap) {

        /**
         * Get the available ad
         */
        AdCacheEntry adCacheEntry = getAvailableAdWrapper(activity, false, true, extraMap);
        // No entry means an early return with no call on showListener, so the caller gets no
        // callback.
        if (adCacheEntry == null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return;
        }

        ATBaseAdAdapter baseAdapter = adCacheEntry.getAdapter();

        // Entries whose adapter is not a CustomSplashAdapter return here before they are marked or
        // counted.
        if (!(baseAdapter instanceof CustomSplashAdapter)) {
            return;
        }

        // Marking, timer cancel and the count increment all run on the calling thread before
        // rendering is posted. A second show that arrives before the posted task runs already sees
        // count 1 and skips the entry.
        markShowing(adCacheEntry);

        cancelLoadTimer();

        adCacheEntry.setShowCount(adCacheEntry.getShowCount() + 1);

        // adOffer is cleared only when the shown entry is the custom one. An entry taken from the
        // base cache leaves it in place.
        if (splashRequest != null && splashRequest.adOffer == adCacheEntry) {
            splashRequest.adOffer = null;
        }

        // The work hops to TaskExecutor and then to the main thread through runOnMain, where the
        // views are added to the container.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final CustomSplashAdapter customAdapter = (CustomSplashAdapter) baseAdapter;
                final AdInfo2 adInfo = adCacheEntry.getTrackingInfo().copy();

                InitManager.getInstance().runOnMain(new Runnable() {
                    @Override
                    public final void run() {
                        IExHandler exHandler = InitManager.getInstance().loadExHandler();
                        if (exHandler != null) {
                            // A download listener is attached only when loadExHandler returns a
                            // handler.
                            customAdapter.setAdDownloadListener(exHandler.createDownloadListener(customAdapter, null, eventInterface));
                        }

                        // Skip info reaches the adapter only if the caller asked for a custom skip
                        // view and the adapter reports that it supports one.
                        boolean isUsingSkipView = skipInfo != null && skipInfo.canUseCustomSkipView();
                        boolean isSupportSkip = customAdapter.isSupportCustomSkipView();
                        if (isUsingSkipView && isSupportSkip) {
                            //Only support Skip view's config can set this attr
                            customAdapter.setSplashSkipInfo(skipInfo);
                        }

                        SplashDisplayCallback displayCallback = new SplashDisplayCallback(customAdapter, showListener);
                        // When getMixedFormatAdType is 0, the entry's BaseAd is drawn as a native
                        // splash view. Any other value lets the adapter show itself into the
                        // container.
                        if (customAdapter.getMixedFormatAdType() == 0) {
                            showThirdPartyAdFor(CustomSplashLoader.this, activity, container, displayCallback, isUsingSkipView, adCacheEntry.getBaseAd(), adInfo);
                        } else {
                            customAdapter.internalShow(activity, container, displayCallback);
                        }
                        // With a custom skip view requested, the skip listener learns whether the
                        // adapter supports it. When supported, taps on the skip view are reported
                        // as ad clicks. The return ends the task in either case.
                        if (isUsingSkipView) {
                            ATSplashSkipAdListener splashSkipAdListener = skipInfo.getATSplashSkipAdListener();
                            if (splashSkipAdListener != null) {
                                splashSkipAdListener.isSupportCustomSkipView(isSupportSkip);
                            }

                            if (isSupportSkip) {
                                View skipView = skipInfo.getSkipView();
                                skipView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        displayCallback.onSplashAdClicked();
                                    }
                                });
                            }
                            return;
                        }
                        // Reached only when skipInfo was given but a custom skip view was not
                        // requested.
                        if (skipInfo != null) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        }
                    }
                });
            }
        });

    }

    /**
     * Performs the same steps as loadAd, but takes an already typed SplashUnit instead of casting.
     */
    private boolean loadAdInternal(String requestId, String unitId, SplashUnit unit, BaseAdLoadListener listener) {
        if (listener != null && listener instanceof SplashLoadListener) {
            splashRequest = new SplashAdRequest(context);
            splashRequest.load(unit.getContext(), requestId, unitId, unit.requestInfo, unit.serverInfo, (SplashLoadListener) listener, unit.fetchAdTimeout);
            return true;
        }
        return false;
    }

    /**
     * Static form of createLoader, building the waterfall loader from the unit's context, timeout
     * and orientation.
     */
    private static BaseAdLoader createUnit(SplashUnit unitGroupInfo) {
        SplashWaterfallLoader splashWaterfallLoader = new SplashWaterfallLoader(unitGroupInfo.getContext());
        splashWaterfallLoader.fetchAdTimeout = unitGroupInfo.fetchAdTimeout;
        splashWaterfallLoader.setOrientation(unitGroupInfo.orientation);
        return splashWaterfallLoader;
    }

    /**
     * Instance form of showThirdPartyAdFor. Unlike the static one, it tolerates a null
     * displayCallback by skipping every callback.
     */
    private void showThirdPartyAd(Activity activity, ViewGroup container, SplashDisplayCallback displayCallback, boolean isUsingSkipView, BaseAd baseAd, AdInfo2 adInfo2) {
        // A missing or non-native BaseAd sets dismiss type 99, then reports show failure followed
        // by dismiss, so the caller sees both a failure and an end.
        if (baseAd == null || !(baseAd instanceof NativeAdInfo)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            if (displayCallback != null) {
                AdError error = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString(""));
                displayCallback.setDismissType(99);
                displayCallback.onSplashAdShowFail(error);
                displayCallback.onSplashAdDismiss();
            }
            return;
        }
        // A one-element array lets the anonymous listener change the flag. onSplashAdShow and
        // onSplashAdVideoStart fire only on the first impression, while later impressions just set
        // dismiss type 0 again.
        final boolean[] click_mask = new boolean[]{false};

        final NativeAdInfo nativeAdInfo_ = (NativeAdInfo) baseAd;

        NativeAdModel nativeAdModel = new NativeAdModel(nativeAdInfo_);

        NativeAdUnit nativeAdUnit = new NativeAdUnit((BaseNativeAdInfo) baseAd, adInfo2, Integer.parseInt(DebugLog.decodeString("")));

        // The same key stores the ad in NativeAdStore and is handed to ThirdPartySplashAdView
        // below, linking the view to the stored ad.
        String key = AdLoadManager.buildShowKey(nativeAdUnit);
        nativeAdInfo_.setNativeEventListener(new NativeEventListener() {

            @Override
            public void onAdImpressed() {

                if (displayCallback != null) {
                    displayCallback.setDismissType(0);
                    if (!click_mask[0]) {
                        click_mask[0] = true;
                        displayCallback.onSplashAdShow();
                        displayCallback.onSplashAdVideoStart();
                    }
                }
            }

            @Override
            public void onAdVideoStart(View view) {

                if (displayCallback != null) {
                    displayCallback.onSplashAdVideoStart();
                }
            }

            @Override
            public void onAdVideoEnd() {

                if (displayCallback != null) {
                    displayCallback.onSplashAdVideoEnd();
                }
            }

            @Override
            public void onAdVideoProgress(int progress) {

            }

            @Override
            public void onAdClicked(View view, CustomNativeAd customNativeAd) {

                if (displayCallback != null) {
                    displayCallback.onSplashAdClicked();
                }
            }

            @Override
            public void onAdImageLoaded(View view) {

            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, View view, DownloadingInfo innerNetDownloadingInfo) {

            }
        });
        NativeAdStore.getInstance().put(key, baseAd);

        ThirdPartySplashAdView splashAdView = new ThirdPartySplashAdView(activity.getApplicationContext(), nativeAdUnit,
                nativeAdModel, new ThirdPartySplashAdView.SplashActionListener() {
            @Override
            public void onAdDismiss() {
                if (displayCallback != null) {
                    displayCallback.onSplashAdDismiss();
                }
            }
        }, key);
        // When the caller drives skipping through its own view, the splash view is told not to
        // count down.
        splashAdView.setDontCountDown(isUsingSkipView);

        ViewGroup adView;
        // If the BaseAd supplies its own container, the splash view is nested inside it and that
        // container is what gets added to the caller's view group.
        if (baseAd.getCustomAdContainer() != null) {
            adView = baseAd.getCustomAdContainer();
            adView.addView(splashAdView);
        } else {
            adView = splashAdView;
        }

        /**
         * Native view render
         */
        splashAdView.registerNativeClickListener(container);
        container.addView(adView);
    }

    /**
     * Unlike the instance form, this dereferences displayCallback on every path, so the caller
     * must pass a non-null callback.
     */
    public static void showThirdPartyAdFor(CustomSplashLoader loader, Activity activity, ViewGroup container, SplashDisplayCallback displayCallback, boolean isUsingSkipView, BaseAd baseAd, AdInfo2 adInfo2) {
        // A missing or non-native BaseAd sets dismiss type 99, then reports show failure followed
        // by dismiss.
        if (baseAd == null || !(baseAd instanceof NativeAdInfo)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            AdError error = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString(""));
            displayCallback.setDismissType(99);
            displayCallback.onSplashAdShowFail(error);
            displayCallback.onSplashAdDismiss();
            return;
        }
        // One-element array so the listener can change it. Show and video-start fire once, on the
        // first impression only.
        final boolean[] click_mask = new boolean[]{false};

        final NativeAdInfo nativeAdInfo_ = (NativeAdInfo) baseAd;

        NativeAdModel nativeAdModel = new NativeAdModel(nativeAdInfo_);

        NativeAdUnit nativeAdUnit = new NativeAdUnit((BaseNativeAdInfo) baseAd, adInfo2, Integer.parseInt(DebugLog.decodeString("")));

        // This key both stores the ad in NativeAdStore and is passed to the view built below.
        String key = AdLoadManager.buildShowKey(nativeAdUnit);
        nativeAdInfo_.setNativeEventListener(new NativeEventListener() {

            @Override
            public void onAdImpressed() {
                displayCallback.setDismissType(0);
                if (!click_mask[0]) {
                    click_mask[0] = true;
                    displayCallback.onSplashAdShow();
                    displayCallback.onSplashAdVideoStart();
                }
            }

            @Override
            public void onAdVideoStart(View view) {
                displayCallback.onSplashAdVideoStart();
            }

            @Override
            public void onAdVideoEnd() {
                displayCallback.onSplashAdVideoEnd();
            }

            @Override
            public void onAdVideoProgress(int progress) {

            }

            @Override
            public void onAdClicked(View view, CustomNativeAd customNativeAd) {
                displayCallback.onSplashAdClicked();
            }

            @Override
            public void onAdImageLoaded(View view) {

            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, View view, DownloadingInfo innerNetDownloadingInfo) {

            }
        });
        NativeAdStore.getInstance().put(key, baseAd);

        ThirdPartySplashAdView splashAdView = new ThirdPartySplashAdView(activity.getApplicationContext(), nativeAdUnit,
                nativeAdModel, new ThirdPartySplashAdView.SplashActionListener() {
            @Override
            public void onAdDismiss() {
                displayCallback.onSplashAdDismiss();
            }
        }, key);
        // The countdown is turned off when a custom skip view is in use.
        splashAdView.setDontCountDown(isUsingSkipView);

        ViewGroup adView;
        // A container supplied by the BaseAd wraps the splash view and is added in its place.
        if (baseAd.getCustomAdContainer() != null) {
            adView = baseAd.getCustomAdContainer();
            adView.addView(splashAdView);
        } else {
            adView = splashAdView;
        }

        /**
         * Native view render
         */
        splashAdView.registerNativeClickListener(container);
        container.addView(adView);
    }


    /**
     * Cancels the custom request and, for a known requestId, the matching waterfall loader. Each
     * cancelled custom request reports a load failure.
     */
    private void cancelAd(String requestId) {
        if (splashRequest != null) {
            AdInfo2 adInfo = new AdInfo2();
            adInfo.setPlacementId(splashRequest.sceneId);
            adInfo.setRequestId(splashRequest.placementId);
            adInfo.setFormatLabel(DebugLog.decodeString(""));
            adInfo.setLoadLabel(DebugLog.decodeString(""));
            adInfo.setCustomRequest(true);
            ReportHelper.reportLoadFail(adInfo, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            // Dropping the listener first means a late onLoadSuccess or onLoadFail from the
            // abandoned request still runs but notifies nobody.
            splashRequest.loadListener = null;
            splashRequest = null;
        }
        if (!TextUtils.isEmpty(requestId)) {
            BaseAdLoader baseAdLoader = unitGroupLoaders.get(requestId);
            // The waterfall loader is removed before use, so a second cancel with the same id
            // finds nothing and only reports a failure.
            unitGroupLoaders.remove(requestId);
            if (baseAdLoader == null) {
                AdInfo2 adInfo = new AdInfo2();
                adInfo.setPlacementId(placementId);
                adInfo.setRequestId(requestId);
                adInfo.setFormatLabel(DebugLog.decodeString(""));
                adInfo.setLoadLabel(DebugLog.decodeString(""));
                adInfo.setCustomRequest(true);
                ReportHelper.reportLoadFail(adInfo, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
                return;
            }

            // An existing waterfall loader is not simply dropped: it is asked to try its cache
            // instead.
            if (baseAdLoader instanceof SplashWaterfallLoader) {
                ((SplashWaterfallLoader) baseAdLoader).tryLoadFromCache();
            }
        }
    }
}
