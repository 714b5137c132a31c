/*
 * Runs the checks of one loadAd call on the TaskExecutor while holding the manager's monitor. It
 * drops the call when the manager is busy (unless the mode is 0), when the mode is 5 and no unit
 * was ever loaded, or when the subclass blocks mode-0 loads. Otherwise it registers the listener
 * and then either reports a reusable cached ad, rejects the load during the failure cool-down or
 * show-frequency cap, or marks the manager loading. In that last case it asks AdCache for the
 * config with a LoadCallback that carries the load forward.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.cap.ShowFrequencyStore;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.config.AdLoadListener;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportDispatcher;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.JsonMapUtil;
import com.anythink.core.common.stats.SystemUtil;

final class LoadTask implements Runnable {

    public final AdLoadManager manager;
    public final AdRequestContext requestContext;
    public final String placementKey;
    public final AdLoadListener listener;
    public final Context context;
    /**
     * A one-element array from loadAd whose value becomes the count field of the tracking record.
     */
    public final int[] countHolder;
    public final String unitId;

    public LoadTask(AdLoadManager manager, AdRequestContext requestContext, String placementKey, AdLoadListener listener, Context context, int[] countHolder, String unitId) {
        this.manager = manager;
        this.requestContext = requestContext;
        this.placementKey = placementKey;
        this.listener = listener;
        this.context = context;
        this.countHolder = countHolder;
        this.unitId = unitId;
    }

    @Override
    public final void run() {
        // Shares the manager's monitor with DataReadyTask, so a load in progress and a new check
        // never overlap.
        synchronized (this.manager) {
            // Mode 0 goes ahead even when the manager is busy. Mode 5 needs an earlier load to
            // have set a unit id.
            if (!this.manager.hasAvailableAd() || this.requestContext.loadMode == 0) {
                if (this.manager.hasUnitId() || this.requestContext.loadMode != 5) {
                    if (!this.manager.isLoadBlocked() || this.requestContext.loadMode != 0) {
                        this.manager.addListener(this.listener);
                        // Loaders report through the manager's fan-out listener, which reaches
                        // every queued caller listener once.
                        this.requestContext.loadListener = this.manager.loadListener;
                        // Example: three mode-4 loads in a row raise retryCount to 2, 3 and 4; any
                        // other mode resets it to 1.
                        if (this.requestContext.loadMode != 4) {
                            this.manager.retryCount = 1;
                        } else {
                            this.manager.retryCount++;
                        }
                        this.manager.onReset();
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        int loadMode = this.requestContext.loadMode;
                        // Refreshes the placement store with the current app key and secret before
                        // the device key is taken.
                        InitManager.getInstance().updatePlacementStore(this.context, InitManager.getInstance().getAppKey(), InitManager.getInstance().getAppSecret());
                        String deviceKey = SystemUtil.getDeviceKey(this.context);
                        requestContext.unitKey = deviceKey;
                        this.manager.onLoadStart(deviceKey, this.listener);
                        // Needs an init context, an app key and secret, and a placement that
                        // JsonMapUtil does not block. When any of these is missing, control
                        // reaches the unreported failure below.
                        if (InitManager.getInstance().getContext() != null && !TextUtils.isEmpty(InitManager.getInstance().getAppKey()) && !TextUtils.isEmpty(InitManager.getInstance().getAppSecret()) && !JsonMapUtil.isBlocked(this.placementKey)) {
                            if (this.manager.isPlaceholderFlag()) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                return;
                            }
                            Context context2 = this.context.getApplicationContext();
                            String appKey = InitManager.getInstance().getAppKey();
                            String appSecret = InitManager.getInstance().getAppSecret();

                            boolean isDebugMode = InitManager.getInstance().isDebugMode();
                            PlacementConfig config;
                            // In debug mode the cached config is ignored, so the config is always
                            // requested again and the ad name stays empty.
                            if (isDebugMode) {
                                config = null;
                            } else {
                                config = AdCache.getInstance(context2).loadAd(this.placementKey);
                            }
                            String adName = "";
                            if (config != null) {
                                adName = config.getAdName();
                            }

                            int effectMode = -1;
                            if (config != null) {
                                effectMode = config.getEffectiveSourceMode();
                            }
                            AdInfo2 infoFromDeviceKey = AdInfoUtils.createRecord(deviceKey, this.placementKey, "", config, "", effectMode, requestContext.loadMode, this.countHolder[0], requestContext.localParams);
                            infoFromDeviceKey.setUnitTag(this.unitId);
                            // With no cached config and either an ad-source tag or an extra
                            // object, the subclass's tryLoad may take over. If it does, the config
                            // is requested with no callback and this task ends.
                            if (config == null && !isDebugMode && (!TextUtils.isEmpty(requestContext.adSourceTag) || requestContext.extraObject != null)) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                if (this.manager.tryLoad(this.placementKey, deviceKey, this.requestContext, this.listener)) {
                                    AdCache.getInstance(this.context).requestAd(null, appKey, appSecret, this.placementKey, this.requestContext.localParams, null);
                                    return;
                                }
                            }
                            // The shortcut needs loadState 1, an unexpired load timeout and an ad
                            // in the cache. It reports success with state 4, dispatches events 10
                            // and 12, and clears the saved result for this device key.
                            if (this.manager.loadState == 1 && !this.manager.isLoadTimedOut() && AdCacheManager.getInstance().getCachedAd(this.context, this.placementKey) != null) {
                                // 有缓存，直接回调加载成功
                                ResultCache.getInstance().clearResult(this.placementKey, deviceKey);
                                this.manager.notifyLoaded();
                                infoFromDeviceKey.setLoadingFlag(false);
                                infoFromDeviceKey.setStateCode(4);
                                ReportDispatcher.getInstance(context2).dispatch(10, infoFromDeviceKey);
                                ReportDispatcher.getInstance(context2).dispatch(12, infoFromDeviceKey);
                                this.manager.isLoading = false;
                                return;
                            }
                            // Cool-down after a failure. Example: a max duration of 10000 ms and a
                            // failure 3000 ms ago reject the load with state 7. The diff > 0 test
                            // lets a load in the same millisecond through.
                            if (config != null && AdLoadManager.hasCachedAd(this.manager)) {
                                long diff = System.currentTimeMillis() - AdLoadManager.getCacheStartTime(this.manager);
                                if (diff > 0 && diff < config.getMaxDurationMillis()) {

                                    AdError originError = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", "");
                                    infoFromDeviceKey.setStateCode(7);
                                    // Only the first rejection in a window is reported; the flag
                                    // set just after silences the ones that follow.
                                    boolean reportError = !AdLoadManager.getRequestFlag(this.manager);
                                    AdLoadManager.failLoadWithThrowable(this.manager, reportError, infoFromDeviceKey, new LoadException(originError, originError.printStackTrace()));
                                    AdLoadManager.setRequestFlag(this.manager, true);
                                    return;
                                }
                            }
                            // Outside the window the cool-down state is cleared, so the next
                            // failure starts a new window.
                            AdLoadManager.resetLoadingFlag(this.manager);
                            AdLoadManager.resetCacheStartTime(this.manager);
                            AdLoadManager.setRequestFlag(this.manager, false);
                            // Rejects with state 8 when ShowFrequencyStore, which doLoad
                            // increments for each started load, reports the placement as capped.
                            if (config != null && ShowFrequencyStore.getInstance().isCapped(context2, this.placementKey, config)) {
                                AdError originError = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", "");
                                infoFromDeviceKey.setStateCode(8);
                                AdLoadManager.failLoadWithThrowable(this.manager, true, infoFromDeviceKey, new LoadException(originError, originError.printStackTrace()));
                                return;
                            } else if (this.manager.hasAvailableAd()) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                return;
                            } else {
                                // isLoading is set before the request so that later tasks see the
                                // manager as busy. Existing loaders are marked completed so they
                                // no longer count as busy once the new load takes over.
                                this.manager.isLoading = true;
                                for (Object baseAdLoader : this.manager.unitGroupLoaders.values()) {
                                    ((BaseAdLoader) baseAdLoader).markCompleted();
                                }
                                AdCache.getInstance(this.context).requestAd(config, appKey, appSecret, this.placementKey, requestContext.localParams, new LoadCallback(this, infoFromDeviceKey, context2, deviceKey, adName));
                                return;
                            }
                        }
                        // A missing init precondition notifies listeners without dispatching a
                        // report and clears isLoading.
                        AdError originError2 = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", "");
                        this.manager.notifyLoadFail(originError2);
                        if (InitManager.getInstance().isLocalOrForced()) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                            InitManager.getInstance().getAppKey();
                            DebugLog.decodeString("");
                            InitManager.getInstance().getAppSecret();
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        }
                        this.manager.isLoading = false;
                    } else {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                    }
                }
            }
        }
    }
}
