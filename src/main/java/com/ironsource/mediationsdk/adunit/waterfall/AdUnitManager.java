package com.ironsource.mediationsdk.adunit.waterfall;

import app.logging.LogUtils;

import crash.report.SdkInitializer;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.ironsource.mediationsdk.LoadWhileShowSupportState;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.adunit.manager.auction.loading.LoadMode;
import com.ironsource.mediationsdk.adunit.smash.base.AdSmash;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages ad unit's smashes.
 * 1) Keeps track of what's the "current" smash is
 * 2) Keeps track of previous placement before loading a new one
 * 3) Keeps track of configured smashed and configured adInfos
 * 4) Cleans up previous placement data after a timeout passes
 */
public final class AdUnitManager<Smash extends AdSmash<?>> {

    private static final int MAX_CACHE_SIZE = 5;

    public CacheLimitListener cacheLimitListener;

    public ConcurrentHashMap<String, CopyOnWriteArrayList<Smash>> smashesByPlacement = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, AdInfo> adInfoMap;

    public String placementId = "";

    public String previousPlacementId = "";

    public final List<String> networkNames;

    public AdSmash<?> currentSmash;

    public final int showDelay;

    public final Timer timer = new Timer();

    public AdUnitManager(List<String> networkNames, int showDelay, CacheLimitListener cacheLimitListener) {
        adInfoMap = new ConcurrentHashMap<>();
        this.networkNames = networkNames;
        this.showDelay = showDelay;
        this.cacheLimitListener = cacheLimitListener;
    }

    public final AdInfo getAdInfo(String adInfoId) {

        if (adInfoMap.containsKey(adInfoId)) {
            return adInfoMap.get(adInfoId);
        }

        return null;
    }

    public final CopyOnWriteArrayList<Smash> getSmashes() {
        CopyOnWriteArrayList<Smash> res = smashesByPlacement.get(placementId);

        if (res == null) {
            res = new CopyOnWriteArrayList<>();
        }

        return res;
    }

    public final void putAdInfo(String adInfoId, ImpressionData impressionData) {
        if (!TextUtils.isEmpty(adInfoId) && impressionData != null) {
            adInfoMap.put(adInfoId, new AdInfo(impressionData));
        }
    }

    public final void updateSmashes(LoadMode loadMode,
                              CopyOnWriteArrayList<Smash> smashes, String currentPlacementId) {

        IronLog.INTERNAL.verbose(DebugLog.decode("") + currentPlacementId);

        // cleanup old smashes
        for (Smash smash : getSmashes()) {
            if (!smash.equals(currentSmash)) {
                smash.release();
            }
        }

        if (loadMode == LoadMode.DISCONTINUED_AUCTION) {
            this.smashesByPlacement.put(currentPlacementId, smashes);

            // If we have placement in history map, we need to clear it, after "show delay" milliseconds
            if (!TextUtils.isEmpty(previousPlacementId)) {

                // If current smash are still showing this placement,
                // swap the variables to prevent it from getting cleared
                boolean isCurrentPlacementBeingShown = false;
                synchronized (this) {
                    if (currentSmash != null && currentSmash.isShowing()) {
                        isCurrentPlacementBeingShown = currentSmash.getPlacementId().equals(previousPlacementId);
                    }
                }

                if (isCurrentPlacementBeingShown) {
                    StringBuilder builder = new StringBuilder(DebugLog.decode(""));
                    LogUtils.append(builder, previousPlacementId, "");
                    SdkInitializer.appendAndLog(builder, placementId, "", IronLog.INTERNAL);

                    String tmp = placementId;
                    placementId = previousPlacementId;
                    previousPlacementId = tmp;
                }

                // Remove the previous placement's smashes and ad infos once the show delay has passed
                String previousId = previousPlacementId;
                timer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        try {
                            IronLog.INTERNAL.verbose(DebugLog.decode("") + previousId + DebugLog.decode(""));
                            smashesByPlacement.remove(previousId);
                            IronLog.INTERNAL.verbose(DebugLog.decode("") + smashesByPlacement.size());

                            IronLog.INTERNAL.verbose(DebugLog.decode("") + previousId + DebugLog.decode(""));
                            adInfoMap.remove(previousId);
                            IronLog.INTERNAL.verbose(DebugLog.decode("") + adInfoMap.size());
                        } finally {
                            cancel();
                        }
                    }
                }, showDelay);
            }
        } else {
            // otherwise clear the cached auctions
            smashesByPlacement.clear();
            this.smashesByPlacement.put(currentPlacementId, smashes);
        }

        // keep last placement id in history
        previousPlacementId = placementId;
        placementId = currentPlacementId;

        if (smashesByPlacement.size() > MAX_CACHE_SIZE) {
            cacheLimitListener.onCacheLimitExceeded(smashesByPlacement.size());
        }
    }

    /**
     * Returns whether the auction needs to be blocked or not.
     * The auction is allowed only when the load mode is {@link LoadMode#DISCONTINUED_AUCTION}, the current smash
     * is being shown, and either the support state is LOAD_WHILE_SHOW_BY_NETWORK and the current smash has the
     * given instance name, or the support state is NONE or the network is listed, and the current smash has the
     * given provider name. Otherwise the auction is blocked.
     *
     * @param providerName compared with {@link AdSmash#getProviderName()}
     */
    public final synchronized boolean isBlocked(LoadMode loadMode, String instanceName, String providerName, LoadWhileShowSupportState loadWhileShowSupportState) {
        boolean isBlocked = loadMode != LoadMode.DISCONTINUED_AUCTION
                || currentSmash == null
                || !currentSmash.isShowing()
                || ((loadWhileShowSupportState != LoadWhileShowSupportState.LOAD_WHILE_SHOW_BY_NETWORK
                || !currentSmash.getInstanceName().equals(instanceName))
                && ((loadWhileShowSupportState != LoadWhileShowSupportState.NONE
                && !networkNames.contains(providerName))
                || !currentSmash.getProviderName().equals(providerName)));

        if (!isBlocked) {
            IronLog.INTERNAL.verbose(instanceName + DebugLog.decode(""));
        }

        return isBlocked;
    }

    public final void setCurrentSmash(AdSmash<?> currentSmash) {
        synchronized (this) {
            IronLog.INTERNAL.verbose("");

            if (this.currentSmash != null && !this.currentSmash.equals(currentSmash)) {
                    this.currentSmash.release();
            }

            this.currentSmash = currentSmash;
        }
    }
}
