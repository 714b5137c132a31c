/*
 * Process-wide singleton that starts banner loads per placement id and keeps per-unit state in
 * concurrent maps. A load checks and sets a loading flag under the singleton's lock, obtains or
 * creates a cached BannerUnitInfo, and hands both to a new BannerCacheLoader. The loader's
 * onLoadFinished callback clears the flag so the next load for that placement can start.
 * updateLoadState keeps a small numeric state per key and cancels pending Handler callbacks on
 * some transitions. release clears every map after cancelling those callbacks.
 */
package com.anythink.expressad.mbbanner.loader;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Handler;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.CampaignResponse;
import com.anythink.expressad.mbbanner.callback.MainThreadNotifier;
import com.anythink.expressad.mbbanner.listener.BannerConfig;
import com.anythink.expressad.mbbanner.listener.BannerSession;
import com.anythink.expressad.mbbanner.core.model.BannerUnitInfo;
import com.anythink.expressad.mbbanner.core.model.BannerRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerLoadManager {
    private static final String TAG = "";
    /**
     * Volatile so the instance built inside getInstance is fully visible to threads that read it
     * without the lock.
     */
    private static volatile BannerLoadManager instance;

    /**
     * Captured once when the singleton is built; if it was null then, the private load path
     * refuses every request.
     */
    private Context context = InitManager.getInstance().getContext();
    private MainThreadNotifier errorNotifier = new MainThreadNotifier();
    private Map<String, BannerUnitInfo> adCache = new ConcurrentHashMap<>();
    /**
     * Maps a placement id to true while a load is in flight; a missing key or false allows a new
     * load.
     */
    private Map<String, Boolean> loadingFlags = new ConcurrentHashMap<>();
    private Map<String, Handler> timeoutHandlers = new ConcurrentHashMap<>();
    private Map<String, Integer> loadStates = new ConcurrentHashMap<>();

    private BannerLoadManager() {
    }

    /** Exposes the per-unit loading flags of the given manager. */
    public static Map getLoadingFlags(BannerLoadManager bannerLoadManager) {
        // Returns the live map itself, so changes made by callers affect which loads are refused.
        return bannerLoadManager.loadingFlags;
    }

    /**
     * Builds each unit's info once and reuses it afterwards. The timeout comes from the refreshed
     * setting for the current app id and unit, or from AdConfig.createDefault when no setting
     * exists. Later setting changes therefore do not reach a cached unit until release clears the
     * cache.
     */
    private BannerUnitInfo obtainAdInfo(String unitId) {
        BannerUnitInfo adInfo;
        if (adCache.containsKey(unitId)) {
            adInfo = adCache.get(unitId);
        } else {
            String appId = SdkContext.getInstance().getAppId();
            AdConfig refreshedConfig = SettingCache.getInstance().getItemRefreshed(appId, unitId);
            if (refreshedConfig == null) {
                refreshedConfig = AdConfig.createDefault(unitId);
            }
            int configuredTimeout = refreshedConfig.getLoadTimeout();
            int timeout = configuredTimeout * 1;

            adInfo = new BannerUnitInfo(unitId, "", timeout);
            adCache.put(unitId, adInfo);
        }
        return adInfo;
    }

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static BannerLoadManager getInstance() {
        if (instance == null) {
            synchronized (BannerLoadManager.class) {
                if (instance == null) {
                    BannerLoadManager bannerLoadManager = new BannerLoadManager();
                    instance = bannerLoadManager;
                    return bannerLoadManager;
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Rejects in order: no context, then a null request or config, then a placement already
     * loading. Each case reports through the notifier and leaves the flag untouched.
     */
    private void loadAd(String placementId, BannerRequest request, BannerConfig config) {
        if (context == null) {
            errorNotifier.notifyFailure(config, DebugLog.decodeString(""), placementId);
            return;
        }
        if (request == null || config == null) {
            errorNotifier.notifyFailure(config, DebugLog.decodeString(""), placementId);
            return;
        }
        if (loadingFlags != null && loadingFlags.containsKey(placementId) && loadingFlags.get(placementId).booleanValue()) {
            errorNotifier.notifyFailure(config, DebugLog.decodeString(""), placementId);
            return;
        }
        // Marks the placement busy before the loader is created.
        loadingFlags.put(placementId, true);
        BannerUnitInfo adInfo = obtainAdInfo(placementId);
        new BannerCacheLoader(context, adInfo, config, errorNotifier);
    }

    /**
     * Pending handler callbacks are cancelled before the map is cleared, so no scheduled timeout
     * runs after release.
     */
    public final void release() {
        if (adCache != null) {
            adCache.clear();
        }
        if (loadingFlags != null) {
            loadingFlags.clear();
        }
        if (timeoutHandlers != null) {
            for (Map.Entry<String, Handler> entry : timeoutHandlers.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().removeCallbacksAndMessages(null);
                }
            }
            timeoutHandlers.clear();
        }
        if (loadStates != null) {
            loadStates.clear();
        }
    }

    public final void loadAd(String placementId, CampaignResponse campaign, BannerConfig config) {
        // Locking the singleton makes the check and set of the loading flag one step. Of two
        // concurrent calls for the same placement, the second sees true and gets a failure
        // callback.
        synchronized (getInstance()) {
            if (loadingFlags != null && loadingFlags.containsKey(placementId) && loadingFlags.get(placementId).booleanValue()) {
                errorNotifier.notifyFailure(config, DebugLog.decodeString(""), placementId);
                return;
            }
            loadingFlags.put(placementId, true);
            BannerUnitInfo adInfo = obtainAdInfo(placementId);
            new BannerCacheLoader(context, adInfo, config, errorNotifier).load(placementId, campaign, new BannerSession() {
                @Override
                public final void onLoadFinished(String str) {
                    // Clears the flag for the id the loader reports, under the same lock as the
                    // check.
                    synchronized (BannerLoadManager.getInstance()) {
                        BannerLoadManager.this.loadingFlags.put(str, false);
                    }
                }
            });
        }
    }

    /**
     * Cancels and forgets the handler for one key; unknown keys are ignored.
     */
    public final void cancelTimeout(String name) {
        if (timeoutHandlers.containsKey(name)) {
            timeoutHandlers.get(name).removeCallbacksAndMessages(null);
            timeoutHandlers.remove(name);
        }
    }

    /**
     * Advances the stored state for key s from event i, where a missing key counts as 0. Event 1
     * always stores 1. Event 2 is accepted only from 1. Event 3 moves 2 or 4 back to 1 without
     * cancelling callbacks. Event 4 stores 0 from 0 and stores 4 otherwise. Events 1, 2 and event
     * 4 from a non-zero state cancel pending handler callbacks. Example: from state 1, event 2
     * gives 2, then event 3 gives 1; event 2 on a new key changes nothing.
     */
    public final void updateLoadState(int i, String s) {
        int holdInt = 0;
        if (loadStates.containsKey(s)) {
            holdInt = loadStates.get(s).intValue();
        }
        switch (i) {
            case 1:
                if (timeoutHandlers.containsKey(s)) {
                    timeoutHandlers.get(s).removeCallbacksAndMessages(null);
                }
                loadStates.put(s, i);
                return;
            case 2:
                if (holdInt == 1) {
                    if (timeoutHandlers.containsKey(s)) {
                        timeoutHandlers.get(s).removeCallbacksAndMessages(null);
                    }
                    loadStates.put(s, i);
                    return;
                }
                return;
            case 3:
                if (holdInt == 2 || holdInt == 4) {
                    loadStates.put(s, 1);
                    return;
                }
                return;
            case 4:
                if (holdInt == 0) {
                    loadStates.put(s, 0);
                    return;
                } else {
                    if (timeoutHandlers.containsKey(s)) {
                        timeoutHandlers.get(s).removeCallbacksAndMessages(null);
                    }
                    loadStates.put(s, i);
                    return;
                }
            default:
                return;
        }
    }
}
