/*
 * Runs ad loading for one placement. loadAd posts a LoadTask, which checks the manager's state and
 * asks AdCache for the placement config. The config callbacks lead to doLoad, which parses the
 * config's offer lists and filters them against load, show, time, impression, block-list and
 * placement caps. It then binds cached or bid prices, orders equal-price offers by a weighted
 * random draw, and starts a subclass-built BaseAdLoader. The task classes read and write
 * isLoading, loadState, currentUnitId, the loader map and the failure cool-down fields through the
 * static accessors, mostly while holding the manager's monitor. Results reach callers through
 * loadListener, which calls each registered listener once and then drops it.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.bid.BidManager;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.cap.FrequencyCapManager;
import com.anythink.core.cap.ShowFrequencyStore;
import com.anythink.core.cap.TimeCapChecker;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.AdRecord;
import com.anythink.core.common.bidding.BaseBid;
import com.anythink.core.common.bidding.BidOffer;
import com.anythink.core.common.bidding.BidResult;
import com.anythink.core.common.bidding.CapRule;
import com.anythink.core.common.bidding.LossParams;
import com.anythink.core.common.config.AdInfoFactory;
import com.anythink.core.common.config.AdLoadListener;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.load.LoadRequestInfo;
import com.anythink.core.common.report.ReportDispatcher;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.NetworkLogUtil;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdLoadManager<T extends AdRequestContext> {
    private final String tag = getClass().getSimpleName();
    public Context context;
    public String placementId;

    /**
     * Set only by updateLoadState when the loaded ad name matches the cached config;
     * isLoadTimedOut measures elapsed time from this value.
     */
    private long lastLoadTime; // 上一次加载的时间
    /**
     * Stored by DataReadyTask from the config's load timeout through setTimeout. It is zero until
     * then, so isLoadTimedOut returns true before any config has arrived.
     */
    private long timeoutMillis; // 超时时间
    /**
     * Becomes 1 when updateLoadState sees the configured ad name, otherwise 0. LoadTask and
     * isPreAdReady read 1 plus an unexpired timeout as a loaded ad that can be reused. onAdUsed
     * and LoadCallback.onAdLoadedLate drop it back to 0.
     */
    public int loadState = 0;

    /**
     * LoadTask sets this true just before requesting the config. Every failure path clears it, and
     * doLoad clears it once the loader has started. hasAvailableAd treats true as busy.
     */
    public boolean isLoading;
    /**
     * Loaders keyed by the unit-group id passed to doLoad, which replaces any earlier loader under
     * the same id. LoadTask marks every loader here completed before it sends a new request.
     */
    public ConcurrentHashMap<String, BaseAdLoader> unitGroupLoaders;

    /**
     * Id of the loader most recently started by doLoad. It stays empty until the first load, and
     * hasAvailableAd and hasUnitId read empty as having no loader.
     */
    public String currentUnitId = "";

    /**
     * Together with cacheStartTime, this marks when markCacheStart ran on a load failure. LoadTask
     * rejects new loads with state code 7 until the config's max duration has passed since that
     * moment.
     */
    private boolean hasCachedAd;
    private long cacheStartTime;
    /**
     * After the first rejection inside the cool-down, LoadTask sets this true so later rejections
     * are not reported. It is cleared when the cool-down ends or when updateLoadState sees a
     * match.
     */
    private boolean requestFlag = false;

    /**
     * PriceUpdateTask creates this through startTimer and replaces it on each accepted price.
     * cancelLoadTimer cancels and clears it on the main thread.
     */
    public LoadTimer loadTimer;
    /**
     * Guarded by lock and created lazily by addListener, so it is null until the first addListener
     * call.
     */
    private List<AdLoadListener> listeners; //ad load listeners
    /**
     * LoadTask resets this to 1 for every load mode except 4, which increments it instead.
     */
    public int retryCount = 1; // 重试次数


    /**
     * Guards only the listeners list. It is separate from the manager's own monitor, which
     * LoadTask and DataReadyTask hold.
     */
    private Object lock = new Object();
    /**
     * Used only by buildSortedUnitGroups, for the weighted draw among offers that share a price.
     */
    public Random random = new Random();
    /**
     * Price and unit id last accepted by PriceUpdateTask. A lower price arriving later for the
     * same unit id is ignored.
     */
    public double lastPrice = 0.0;
    public String lastPriceUnitId = "";

    //加载起始时的回调
    public void onLoadStart(String unitGroupUnitId, AdLoadListener adLoadListener) {

    }

    /**
     * Fans each result out to the registered listeners. Each non-null listener is called and then
     * removed, so a listener added through addListener hears at most one outcome. Listeners added
     * afterwards hear only later results.
     */
    public AdLoadListener loadListener = new AdLoadListener() {
        @Override
        public final void onAdLoadFail(AdError errorCode) {
            // Starts the failure cool-down before any listener is notified, so a listener that
            // reloads at once is already inside the window.
            markCacheStart();

            synchronized (lock) {
                // Removing through the iterator lets delivered listeners be dropped during the
                // loop without a ConcurrentModificationException.
                Iterator<AdLoadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    AdLoadListener adLoadListener = iterator.next();
                    if (adLoadListener != null) {
                        adLoadListener.onAdLoadFail(errorCode);
                        iterator.remove();
                    }
                }
            }

        }

        @Override
        public final void onAdLoaded() {

            synchronized (lock) {
                // This path checks for a null list; the failure path above does not.
                if (listeners != null) {
                    Iterator<AdLoadListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        AdLoadListener adLoadListener = iterator.next();
                        if (adLoadListener != null) {
                            adLoadListener.onAdLoaded();
                            iterator.remove();
                        }
                    }
                }
            }
        }
    };

    /**
     * Keeps the application context instead of the one passed in. It also gives InitManager this
     * context when InitManager has none yet.
     */
    public AdLoadManager(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        unitGroupLoaders = new ConcurrentHashMap<>(5);
        if (InitManager.getInstance().getContext() == null) {
            InitManager.getInstance().setAppContext(this.context);
        }
    }

    /**
     * These static accessors let LoadTask, DataReadyTask, LoadCallback and PriceUpdateTask reach
     * private state. The setters return the value they stored.
     */
    public static long setTimeout(AdLoadManager manager, long timeout) {
        manager.timeoutMillis = timeout;
        return timeout;
    }

    public static List getListeners(AdLoadManager manager) {
        return manager.listeners;
    }

    public static boolean hasCachedAd(AdLoadManager manager) {
        return manager.hasCachedAd;
    }

    public static long getCacheStartTime(AdLoadManager manager) {
        return manager.cacheStartTime;
    }

    public static boolean getRequestFlag(AdLoadManager manager) {
        return manager.requestFlag;
    }

    public static long resetCacheStartTime(AdLoadManager manager) {
        manager.cacheStartTime = 0L;
        return 0L;
    }

    public static Object getLock(AdLoadManager manager) {
        return manager.lock;
    }

    /**
     * Always reports: it dispatches event 10 and sends the error report in addition to notifying
     * listeners.
     */
    public static void failLoad(AdLoadManager manager, AdInfo2 recordInfo, AdError error) {
        manager.failWithError(true, recordInfo, error);
    }

    public static void failLoadWithThrowable(AdLoadManager manager, boolean reportError, AdInfo2 recordInfo, Throwable throwable) {
        manager.failWithThrowable(reportError, recordInfo, throwable);
    }

    public static boolean setRequestFlag(AdLoadManager manager, boolean flag) {
        manager.requestFlag = flag;
        return flag;
    }

    /**
     * Clears hasCachedAd. LoadTask calls it together with resetCacheStartTime when it leaves the
     * cool-down.
     */
    public static boolean resetLoadingFlag(AdLoadManager manager) {
        manager.hasCachedAd = false;
        return false;
    }

    /**
     * True while at most 2000 ms have passed since cacheStartTime. When cacheStartTime is 0 the
     * difference equals the current clock, so the result is false.
     */
    public final boolean isRequestFresh() {
        return System.currentTimeMillis() - cacheStartTime <= 2 * 1000;
    }

    /**
     * The subclass builds the format-specific loader. doLoad then fills in its params, initializes
     * it, registers it under the unit-group id and starts it.
     */
    public abstract BaseAdLoader createLoader(T requestContext);

    /**
     * TextUtils.isEmpty also catches null, which ConcurrentHashMap.get would reject by throwing.
     */
    public final BaseAdLoader getLoader(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return null;
        }
        return unitGroupLoaders.get(unitId);
    }

    public final void removeLoader(String unitId) {
        unitGroupLoaders.remove(unitId);
    }

    /**
     * Default hooks. When isPlaceholderFlag returns true, LoadTask returns before any request.
     * When isLoadBlocked returns true, LoadTask skips mode-0 loads and isPreAdReady returns true.
     */
    public boolean isPlaceholderFlag() {
        return false;
    }

    public boolean isLoadBlocked() {
        return false;
    }


    /**
     * LoadTask calls this before each load it accepts.
     */
    public void onReset() {
    }


    /**
     * Reports busy, not ready: it returns true while a request is in flight or while the current
     * loader has not finished. LoadTask uses it to drop duplicate loads unless the load mode is 0.
     */
    public final boolean hasAvailableAd() {
        if (isLoading) {
            return true;
        }

        if (TextUtils.isEmpty(currentUnitId)) {
            return false;
        }

        BaseAdLoader loader = unitGroupLoaders.get(currentUnitId);

        // An id with no registered loader counts as not busy.
        return loader != null && !loader.isDone();
    }

    public boolean hasUnitId() {
        return !TextUtils.isEmpty(currentUnitId);
    }

    /**
     * Posts to the main thread, where PriceUpdateTask also replaces loadTimer, so the timer is
     * only read and cleared there.
     */
    public final void cancelLoadTimer() {
        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public final void run() {
                if (loadTimer != null) {
                    loadTimer.cancel();
                    loadTimer = null;
                }
            }
        });
    }

    //竞价时返回价格
    public final void notifyPriceChanged(String unitGroupId, double curPrice, AdOffer loader) {
        // Passes a bid price to the loader registered for that unit group. Ids with no loader are
        // ignored.
        BaseAdLoader loader1 = unitGroupLoaders.get(unitGroupId);
        if (loader1 != null) {
            loader1.onBidPriceReceived(curPrice, loader);

        }
    }

    //广告加载回调
    public final void notifyLoaded() {
        // loadListener is a public, non-final field, so it is null-checked before each use.
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    public final void notifyLoadFail(AdError adError) {
        if (loadListener != null) {
            loadListener.onAdLoadFail(adError);
        }
    }


    private void failWithError(boolean reportError, AdInfo2 recordInfo, AdError error) {
        // Shared failure path. It clears isLoading, notifies the listeners, which also starts the
        // cool-down, and marks the record as not loading. Only when reportError is set does it
        // dispatch event 10 and the error report.
        isLoading = false;
        notifyLoadFail(error);
        recordInfo.setLoadingFlag(false);
        if (reportError) {
            ReportDispatcher.getInstance(context).dispatch(10, recordInfo);
            ReportHelper.reportError(recordInfo, error);
        }
    }

    private void failWithThrowable(boolean dispatchError, AdInfo2 recordInfo, Throwable throwable) {
        // A LoadException already carries its AdError. Any other throwable is wrapped in a new
        // error that uses its message.
        failWithError(dispatchError, recordInfo, throwable instanceof LoadException ? ((LoadException) throwable).localError : ErrorCode.getErrorCode(DebugLog.decodeString(""), "", throwable.getMessage()));
    }

    /**
     * 预加载广告。
     */
    public final void loadAd(Context context, String adSourceTag, String placementId, T requestContext, AdLoadListener adLoadListener) {
        // Copies an optional integer from the placement's extra params into a one-element array
        // that LoadTask passes on. A missing key or a non-Integer value leaves 0, because the
        // failing cast is swallowed.
        Map<String, Object> extraParams = AdSourceRegistry.getInstance().getParams(placementId);
        int[] iArr = {0};
        if (extraParams.containsKey(DebugLog.decodeString(""))) {
            try {
                iArr[0] = ((Integer) extraParams.get(DebugLog.decodeString(""))).intValue();
            } catch (Throwable unused) {
            }
        }
        // Only modes 0 and 3 record the caller's stack trace in the registry.
        if (requestContext.loadMode == 0 || requestContext.loadMode == 3) {
            AdSourceRegistry.getInstance().recordStack(placementId, new Throwable().getStackTrace());
        }

        // All checks run later on the TaskExecutor, so this method returns before any state is
        // examined.
        TaskExecutor.getInstance().post(new LoadTask(this, requestContext, placementId, adLoadListener, context, iArr, adSourceTag));
    }

    /**
     * The default returns false, so when no config is cached LoadTask goes on with the normal
     * config request.
     */
    public boolean tryLoad(String adName, String unitId, T requestContext, AdLoadListener adLoadListener) {
        return false;
    }

    private static void checkFrequencyLimit(PlacementConfig placementConfig, AdInfo2 recordInfo) {
        TimeCapChecker.getInstance();
        if (TimeCapChecker.isTimeCapped(recordInfo.getPlacementId(), placementConfig)) {
            recordInfo.setStateCode(2);
            throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
        }
    }

    private void startTimer(AdOffer adOffer, AdInfo2 recordInfo) {
        // The same request time from the offer is used for both timer arguments.
        loadTimer = new LoadTimer(adOffer.getRequestTime(), adOffer.getRequestTime(), adOffer, recordInfo);
        loadTimer.start();
    }

    public static void startTimerStatic(AdLoadManager manager, AdOffer adOffer, AdInfo2 recordInfo) {
        manager.startTimer(adOffer, recordInfo);
    }

    /**
     * A used bid drops loadState to 0, so the next LoadTask cannot take the cached-ad shortcut.
     */
    public final void onAdUsed(BaseBid bid) {
        if (bid.isUsed()) {
            loadState = 0;
        }
    }

    /**
     * Returns false while a recent successful load (loadState 1 and no timeout yet) has a ready
     * ad. Otherwise it returns true when the subclass blocks loads or the cached config's
     * unit-group mode is 1.
     */
    public final boolean isPreAdReady(ATAdStatusInfo adStatusInfo) {
        PlacementConfig placementConfig = AdCache.getInstance(InitManager.getInstance().getContext()).loadAd(placementId);
        if (loadState == 1 && !isLoadTimedOut() && adStatusInfo != null && adStatusInfo.isReady()) {
            return false;
        }
        return isLoadBlocked() || (placementConfig != null && placementConfig.getUnitGroupMode() == 1);
    }

    /**
     * Returns true to block retrieval when there is no config, when the placement is time-capped,
     * or when its frequency cap is reached. Each case reports a record with reason 4, 3 or 2
     * respectively. The report goes through the request report when reportRequest is set,
     * otherwise through the async report when reportAsync is set, otherwise nowhere.
     */
    private boolean checkLoadBlocked(boolean reportRequest, boolean reportAsync, Map<String, Object> localParams) {
        String unitId;
        PlacementConfig placementConfig = AdCache.getInstance(InitManager.getInstance().getContext()).loadAd(placementId);
        if (!TextUtils.isEmpty(currentUnitId)){
            unitId = currentUnitId;
        }else {
            unitId = "";
        }
        // Looks up the config again with this manager's context when InitManager's context found
        // nothing.
        if (placementConfig == null) {
            placementConfig = AdCache.getInstance(context).loadAd(placementId);
        }
        if (placementConfig == null) {
            // With no config, the record takes -1 as its source mode.
            AdInfo2 recordInfo = AdInfoUtils.createRecord("", placementId, "", null, "", -1, 0, 0, localParams);
            if (reportRequest) {
                ReportHelper.reportRequestResult(recordInfo, 4, "", unitId);
            } else if (reportAsync) {
                ReportHelper.reportAsyncDetail(recordInfo, false, 4, -1, "", -1, "", "", unitId, false, "");
            }
            return true;
        } else {
            TimeCapChecker.getInstance();
            if (TimeCapChecker.isTimeCapped(placementId, placementConfig)) {
                AdInfo2 recordInfo2 = AdInfoUtils.createRecord("", placementId, "", placementConfig, "", placementConfig.getEffectiveSourceMode(), 0, 0, localParams);
                if (reportRequest) {
                    ReportHelper.reportRequestResult(recordInfo2, 3, "", unitId);
                } else if (reportAsync) {
                    ReportHelper.reportAsyncDetail(recordInfo2, false, 3, -1, "", -1, "", "", unitId, false, "");
                }
                return true;
            } else if (!FrequencyCapManager.getInstance(context).isCapped(placementConfig, placementId)) {
                return false;
            } else {
                AdInfo2 recordInfo3 = AdInfoUtils.createRecord("", placementId, "", placementConfig, "", placementConfig.getEffectiveSourceMode(), 0, 0, localParams);
                if (reportRequest) {
                    ReportHelper.reportRequestResult(recordInfo3, 2, "", unitId);
                } else if (reportAsync) {
                    ReportHelper.reportAsyncDetail(recordInfo3, false, 2, -1, "", -1, "", "", unitId, false, "");
                }
                return true;
            }
        }
    }

    private static void checkAdAvailable(PlacementConfig placementConfig, AdInfo2 recordInfo) {
        if (!placementConfig.isSingleLoad()) {
            recordInfo.setStateCode(5);
            throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
        }
    }

    /**
     * Groups offers by price key, reorders each group that has more than one offer by a weighted
     * random draw, and flattens the groups. While flattening it gives each offer a skip count from
     * its position and reports the final order as a JSON array under event 15. Every offer in the
     * input is returned exactly once.
     */
    private List<AdOffer> buildSortedUnitGroups(PlacementConfig placementConfig, String currUnitId, int loadMode, List<AdOffer> allUnitGroups) {
        JSONArray jSONArray = new JSONArray();
        AdInfo2 recordInfo = new AdInfo2();
        recordInfo.setPlacementId(placementId);
        recordInfo.setCurrentUnitId(currUnitId);
        recordInfo.setUnitTag(placementConfig.getLoadCountLimit() + "");
        recordInfo.setAdName(placementConfig.getAdName());
        recordInfo.setLoadMode(loadMode);
        recordInfo.setPriority(placementConfig.getPriority());
        recordInfo.setShowLimit(placementConfig.getShowLimit());

        int num = 0;
        List<AdOffer> newUnitGroupList = new ArrayList<>();
        // A LinkedHashMap keeps groups in the order their price first appears in allUnitGroups, so
        // the incoming order of distinct prices survives the regrouping.
        Map<String, List<AdOffer>> stringListMap = new LinkedHashMap<>();
        Map<String, Integer> weightV = new HashMap<>(3);
        for (AdOffer adOffer : allUnitGroups) {
            double priceKey = SystemUtil.getPriceKey(adOffer);
            List<AdOffer> adOffers = stringListMap.get(String.valueOf(priceKey));
            if (adOffers == null) {
                adOffers = new ArrayList<>();
                stringListMap.put(String.valueOf(priceKey), adOffers);
            }
            // Sums the weight values per price key; the draw below uses the sum as its range.
            Integer weightValue = weightV.get(String.valueOf(priceKey));
            if (weightValue == null) {
                weightValue = 0;
            }
            weightValue = weightValue + adOffer.getWeightValue();
            weightV.put(String.valueOf(priceKey), weightValue);
            adOffers.add(adOffer);
        }
        // Offers with the same price are ordered by a weighted random draw.
        for (Map.Entry<String, List<AdOffer>> entry : stringListMap.entrySet()) {
            // The weights in a group with two or more offers must sum to more than zero, because
            // nextInt rejects a bound of zero.
            List<AdOffer> value = entry.getValue();
            if (value.size() > 1) {
                int totalWeight = weightV.get(entry.getKey());
                List<AdOffer> adOffers = new ArrayList<>();
                while (value.size() > 0) {
                    if (value.size() == 1) {
                        adOffers.add(value.get(0));
                        value.remove(0);
                        break;
                    }
                    // The draw r lies in 1..total, and the first offer whose running weight
                    // reaches r wins. Example: weights 3 and 1 give a total of 4, so r of 1 to 3
                    // picks the first offer (probability 3/4) and r of 4 picks the second. The one
                    // left is then appended without a draw.
                    int nextInt = this.random.nextInt(totalWeight) + 1;
                    int weight = 0;
                    for (AdOffer next : value) {
                        if (next.getWeightValue() + weight >= nextInt) {
                            adOffers.add(next);
                            // Removing inside the for-each is followed straight away by break, so
                            // the loop never advances past the change. The winner's weight is
                            // subtracted so the next draw covers only the offers that remain.
                            value.remove(next);
                            totalWeight -= next.getWeightValue();
                            break;
                        }
                        weight += next.getWeightValue();
                    }
                }
                // put on a key that already exists only replaces its value, so the entry-set
                // iteration continues without a ConcurrentModificationException.
                stringListMap.put(entry.getKey(), adOffers);
            }

        }

        DebugLog.decodeString("");
        placementConfig.getEffectiveSourceMode();
        for (Map.Entry<String, List<AdOffer>> entry3 : stringListMap.entrySet()) {
            for (AdOffer adOffer : entry3.getValue()) {
                // The skip count grows by one for each block of effective-source-mode offers.
                // Example: with mode 2, positions 0 and 1 get 1 and positions 2 and 3 get 2.
                adOffer.setSkipCount(num / placementConfig.getEffectiveSourceMode() + 1);
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                adOffer.getLoadDuration();
                newUnitGroupList.add(adOffer);
                // A failure while building one JSON entry is swallowed; the offer has already been
                // added to the result, so only the report loses that entry.
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(DebugLog.decodeString(""), num);
                    jSONObject.put(DebugLog.decodeString(""), adOffer.getShowState());
                    jSONObject.put(DebugLog.decodeString(""), adOffer.getAdId());
                    jSONObject.put(DebugLog.decodeString(""), 1);
                    // The price is written only for offers with the fill flag; all others get a
                    // fixed text.
                    jSONObject.put(DebugLog.decodeString(""), adOffer.isFillFlag() ? String.valueOf(adOffer.getPrice()) : DebugLog.decodeString(""));
                    jSONArray.put(jSONObject);
                } catch (Exception unused) {
                }
                num++;
            }
        }
        recordInfo.setResultJson(jSONArray.toString());
        ReportDispatcher.getInstance(context).dispatch(15, recordInfo);

        return newUnitGroupList;
    }

    /**
     * Returns true when a cap or block list excludes the offer, after setting its show state,
     * logging it and reporting the reason; false means the offer may load. The checks run in this
     * order: per-offer show limit, per-offer load limit, time cap, impression cap, SDK block list
     * by ad id, block list by rank index, then for priority offers the click cap and cap rule, and
     * finally the placement cap.
     */
    private boolean filterUnitGroup(int loadMode, PlacementConfig placementConfig, String placementId, AdInfo2 recordInfo, AdRecord adRecord, AdOffer adOffer, AtomicInteger remainingCount) {

        AdRecord.AdEntry adEntry = null;
        // Works on a copy, so the per-offer fields filled in for the failure reports do not leak
        // into the shared record.
        AdInfo2 adRecord1 = recordInfo.copy();
        AdInfoUtils.fillFromUnitGroup(adRecord1, adOffer, 0, false);

        if (adRecord != null) {
            adEntry = adRecord.getEntry(adOffer.getAdId());
        }

        // An offer with no entry in the cap record counts as zero loads and zero shows.
        int loadCount = adEntry != null ? adEntry.loadCount : 0;
        int showCount = adEntry != null ? adEntry.showCount : 0;
        // 如果show次数达上限
        if (adOffer.getWeight() != -1 && showCount >= adOffer.getWeight()) {
            // getWeight acts as the show limit here, and -1 means unlimited. Example: a limit of 3
            // with a show count of 3 excludes the offer with show state -5 and report reason 2.
            adOffer.setShowState(-5);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
            ReportHelper.reportLoadFailure(adRecord1, 2, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }

        // 如果load次数达上限
        if (adOffer.getGroupIndex() != -1 && loadCount >= adOffer.getGroupIndex()) {
            // getGroupIndex acts as the load limit in the same way as the show limit above: -1
            // means unlimited, and reaching the count excludes the offer with state -5.
            adOffer.setShowState(-5);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
            ReportHelper.reportLoadFailure(adRecord1, 2, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }

        // 频控（时间）
        if (TimeCapChecker.getInstance().isTimeCappedForAd(placementId, adOffer)) {
            // The time cap and the impression cap below both set show state -6, with report
            // reasons 3 and 4.
            adOffer.setShowState(-6);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
            ReportHelper.reportLoadFailure(adRecord1, 3, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }

        if (ImpressionCapCache.getInstance().isImpressionCapped(adOffer)) {
            adOffer.setShowState(-6);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
            ReportHelper.reportLoadFailure(adRecord1, 4, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }

        List<String> sdkKeyList;

        //广告源在sdk的全局黑名单内
        sdkKeyList = InitManager.getInstance().getPlacementList(this.placementId);
        // The SDK block list matches on the ad id, while the next list matches on the rank index
        // as a string; both set -8 and pass the matching list to the log.
        if (sdkKeyList != null && sdkKeyList.contains(adOffer.getAdId())) {
            adOffer.setShowState(-8);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount, sdkKeyList);
            ReportHelper.reportLoadFailure(adRecord1, 5, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }
        List<String> rankKeyList = InitManager.getInstance().getPlacementsByKey(this.placementId);
        if (rankKeyList != null && rankKeyList.contains(String.valueOf(adOffer.getRankIndex()))) {
            adOffer.setShowState(-8);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount, rankKeyList);
            ReportHelper.reportLoadFailure(adRecord1, 9, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }

        // Only priority offers go through the click cap. Among them, only those with an ad source
        // other than 1 and offer level 2 are checked against the placement's cap rule.
        if (adOffer.isPriority()) {
            if (ImpressionCapCache.getInstance().isClickCapped(adOffer)){
                adOffer.setShowState(-7);
                adOffer.setTokenSecondary(DebugLog.decodeString(""));
                NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
                ReportHelper.reportLoadFailure(adRecord1, 4, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
                return true;
            }

            if (adOffer.getAdSource() != 1 && adOffer.getOfferLevel() == 2) {
                CapRule capRule = AdSourceRegistry.getInstance().getCapRule(this.placementId);
                if (capRule != null && capRule.matches(adOffer)){
                    adOffer.setShowState(-7);
                    adOffer.setTokenSecondary(DebugLog.decodeString(""));
                    NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
                    ReportHelper.reportLoadFailure(recordInfo, 7, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
                    return true;
                }
            }
        }

        //Placement频控
        if (ImpressionCapCache.getInstance().isPlacementCapped(loadMode, placementConfig, adOffer)) {
            // Only the placement cap decrements remainingCount. dispatchUnitGroups therefore sees
            // 0 only when every offer was excluded by this check.
            remainingCount.decrementAndGet();
            adOffer.setShowState(-8);
            adOffer.setTokenSecondary(DebugLog.decodeString(""));
            NetworkLogUtil.logRequest(placementId, recordInfo, DebugLog.decodeString(""), adOffer, loadCount, showCount);
            ReportHelper.reportLoadFailure(adRecord1, 10, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
            return true;
        }
        return false;
    }

    /**
     * Runs each offer of the three lists through filterUnitGroup. Offers for which it returns true
     * have their bid status reset and go to validGroupList. All other offers go to the matching
     * sorted, waterfall or bid FilterList, which doLoad then loads from.
     */
    private void dispatchUnitGroups(int loadMode,
                                    PlacementConfig placementConfig,
                                    List<AdOffer> sortedUnitGroupList,
                                    List<AdOffer> waterfallUnitGroupList,
                                    List<AdOffer> bidUnitGroupList,
                                    List<AdOffer> sortedFilterList,
                                    List<AdOffer> waterfallFilterList,
                                    List<AdOffer> bidFilterList,
                                    List<AdOffer> validGroupList,
                                    AdRecord adRecord,
                                    AdInfo2 recordInfo) {
        // The counter starts at the total of all three lists, so only placement-capped exclusions
        // can bring it to zero.
        int sortedUnitGroupListSize = sortedUnitGroupList.size() + waterfallUnitGroupList.size() + bidUnitGroupList.size();
        AtomicInteger remainingCount = new AtomicInteger(sortedUnitGroupListSize);

        for (AdOffer adOffer : sortedUnitGroupList) {
            if (filterUnitGroup(loadMode, placementConfig, recordInfo.getPlacementId(), recordInfo, adRecord, adOffer, remainingCount)) {
                adOffer.resetBidStatus();
                validGroupList.add(adOffer);
            } else {
                sortedFilterList.add(adOffer);
            }
        }
        for (AdOffer adOffer : waterfallUnitGroupList) {
            if (filterUnitGroup(loadMode, placementConfig, recordInfo.getPlacementId(), recordInfo, adRecord, adOffer, remainingCount)) {
                adOffer.resetBidStatus();
                validGroupList.add(adOffer);
            } else {
                waterfallFilterList.add(adOffer);
            }
        }
        for (AdOffer adOffer : bidUnitGroupList) {
            if (filterUnitGroup(loadMode, placementConfig, recordInfo.getPlacementId(), recordInfo, adRecord, adOffer, remainingCount)) {
                adOffer.resetBidStatus();
                validGroupList.add(adOffer);
            } else {
                bidFilterList.add(adOffer);
            }
        }
        // When no offer is left in any FilterList, it throws with state 6, or with state 10 when
        // every offer hit the placement cap. Example: three offers that are all placement-capped
        // leave the counter at 0, giving state 10.
        if (sortedFilterList.size() <= 0 && waterfallFilterList.size() <= 0 && bidFilterList.size() <= 0) {
            recordInfo.setStateCode(6);
            if (remainingCount.get() == 0) {
                recordInfo.setStateCode(10);
            }
            AdError error = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", "");
            throw new LoadException(error, error.printStackTrace());
        }
    }

    /**
     * Walks offerList from the end so that removing index i does not shift offers not yet visited.
     * Every bid-available offer is collected into adOffers. Offers whose bid type is not 2 are
     * priced from a cached bid, or failing that from an unexpired BidManager offer. Priced offers
     * move from offerList into validOfferList.
     */
    private void handleBiddingUnits(List<AdOffer> validOfferList, List<AdOffer> offerList, AdInfo2 recordInfo, List<AdOffer> adOffers) {
        boolean matchSecondPriceFlag = false;
        int offerSize = offerList.size();
        for (int i = offerSize - 1; i >= 0; i--) {
            AdOffer adOffer = offerList.get(i);
            if (adOffer.isBidAvailable()) {
                adOffers.add(adOffer);
            }
            // Bid type 2 offers stay in offerList without a price lookup.
            if (adOffer.getBidType() != 2) {
                BaseBid baseBid = AdCacheManager.getInstance().findBid(placementId, adOffer);
                BidOffer bidOffer;
                boolean bindSuccess = false;
                // A cached bid takes precedence; its adapter's unit-group info is copied into the
                // offer, and BidManager is then not consulted.
                if (baseBid != null) {
                    adOffer.copyFrom(baseBid.getAdapter().getUnitGroupInfo(), 0, 3, 1);
                    bindSuccess = true;
                }
                try {
                    if (!bindSuccess && (bidOffer = BidManager.getInstance().getBidOffer(adOffer)) != null) {
                        if (!bidOffer.isExpired()) {
                            adOffer.bindOffer(bidOffer, 0, 2, 1);
                            bindSuccess = true;
                        } else {
                            // An expired bid offer is not bound. Instead it gets a type-1 loss
                            // notice with its own sort price and the offer itself as the winner,
                            // and the offer stays in offerList.
                            LossParams lossParams = new LossParams();
                            lossParams.type = 1;
                            lossParams.price = bidOffer.getSortPrice();
                            lossParams.trackingInfo = recordInfo;
                            lossParams.unitGroupInfo = adOffer;
                            lossParams.winnerUnitGroupInfo = adOffer;
                            bidOffer.notifyLoss(lossParams, true);
                        }
                    }
                } catch (Throwable th2) {
                }
                // Exceptions during lookup, binding or moving are swallowed, so one bad offer does
                // not stop the rest of the loop.
                if (bindSuccess) {
                    try {
                        if (adOffer.getOfferLevel() == 7) {
                            matchSecondPriceFlag = true;
                        }
                        offerList.remove(i);
                        SystemUtil.addOffer(validOfferList, adOffer, false);
                    } catch (Exception exception) {
                    }
                }
            }
        }
        // If any priced offer had level 7, every remaining level-7 offer is dropped from offerList
        // once the walk is done.
        if (matchSecondPriceFlag) {
            for (int i2 = offerList.size() - 1; i2 >= 0; i2--) {
                if (offerList.get(i2).getOfferLevel() == 7) {
                    offerList.remove(i2);
                }
            }
        }
    }

    /**
     * Builds the same price-bound list as doLoad but without any filtering, and saves it to
     * ResultCache. Bid units are merged into the waterfall list. Each waterfall offer is added
     * only when it can be priced from a cached bid, from a BidManager offer, or from the current
     * loader's cached ads by ad id; offers that cannot be priced are left out.
     */
    private void fillUnitGroups(PlacementConfig placementConfig, String currUnitId, String placementId) {
        List<AdOffer> sortedRawList = PlacementConfig.parseSortedUnits(placementConfig.getSdkKey(), placementConfig.getSortSource());
        List<AdOffer> waterfallUnitGroupList = PlacementConfig.parseAllUnits(placementConfig.getSceneKey(), placementConfig.getSourceTag(), placementConfig.getUnitKey(), placementConfig.getUnitName(), placementConfig.getBidSource(), placementConfig.getCacheKey(), placementConfig.getRequestSignature());
        List<AdOffer> bidUnitGroupList = PlacementConfig.parseBidUnits(placementConfig.getPayload());

        // Bidding units are handled together with the waterfall units.
        waterfallUnitGroupList.addAll(bidUnitGroupList);

        List<AdOffer> concurrentUnitGroupList = PlacementConfig.parseWaterfallUnits(placementConfig.getUnitUid());
        if (concurrentUnitGroupList != null) {
            int size = concurrentUnitGroupList.size();
            for (int i = 0; i < size; i++) {
                SystemUtil.addOffer(sortedRawList, concurrentUnitGroupList.get(i), true);
            }
        }
        if (waterfallUnitGroupList.size() > 0) {
            for (AdOffer adOffer : waterfallUnitGroupList) {
                BaseBid baseBid = AdCacheManager.getInstance().findBid(placementId, adOffer);
                if (baseBid != null) {
                    try {
                        adOffer.copyFrom(baseBid.getAdapter().getUnitGroupInfo(), 0, 3, 1);
                        SystemUtil.addOffer(sortedRawList, adOffer, true);
                        // continue skips the other sources once the offer is bound. An exception
                        // here falls through to the BidManager lookup instead.
                        continue;
                    } catch (Exception e) {
                    }
                }
                BidOffer bidOffer = BidManager.getInstance().getBidOffer(adOffer);
                if (bidOffer != null) {
                    adOffer.bindOffer(bidOffer, 0, 2, 1);
                    SystemUtil.addOffer(sortedRawList, adOffer, true);
                    continue;
                }
                // The loader's cached ads can only be consulted after an earlier load has set a
                // unit-group id.
                if (!TextUtils.isEmpty(currUnitId)) {
                    BaseAdLoader loader = unitGroupLoaders.get(currUnitId);
                    AdOffer cacheOffer = null;
                    if (loader != null) {
                        String adId = adOffer.getAdId();
                        ConcurrentHashMap<String, AdOffer> loadedUnitGroup = loader.cachedAdsByKey;
                        if (loadedUnitGroup != null) {
                            cacheOffer = loadedUnitGroup.get(adId);
                        }
                    }
                    if (cacheOffer != null) {
                        adOffer.copyFrom(cacheOffer, 0, 3, 1);
                        SystemUtil.addOffer(sortedRawList, adOffer, true);
                    }
                }
            }
        }
        ResultCache.getInstance().saveResult(placementId, currUnitId, placementConfig, sortedRawList);
    }

    public static void fillUnitGroupsStatic(AdLoadManager manager, PlacementConfig placementConfig, String currUnitId, String placementId) {
        manager.fillUnitGroups(placementConfig, currUnitId, placementId);
    }

    private static void checkCapLimit(PlacementConfig placementConfig, AdRecord adRecord, AdInfo2 adInfo) {
        long refreshV = placementConfig.getRefreshIntervalMs();
        long pollV = placementConfig.getPollIntervalMs();
        int showCount = adRecord != null ? adRecord.totalShowCount : 0;
        int loadCount = adRecord != null ? adRecord.totalLoadCount : 0;
        if ((refreshV == -1 || loadCount < refreshV) && (pollV == -1 || showCount < pollV)) {
            return;
        }
        adInfo.setStateCode(1);
        throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
    }

    public ATAdStatusInfo getAdStatus(Context context, Map<String, Object> localParams) {
        ATBaseAdAdapter baseAdapter;
        BaseAd baseAd;
        ATAdInfo atAdInfo;
        // Two views are combined: hasAvailableAd reports loading or busy, and the wrapper reports
        // whether a cached ad can be retrieved now.
        boolean hasAd = hasAvailableAd();
        BaseBid baseAdWrapper = getAvailableAdWrapper(context, true, false, localParams);
        if (baseAdWrapper != null) {
            baseAd = baseAdWrapper.getBaseAd();
            baseAdapter = baseAdWrapper.getAdapter();
        } else {
            baseAd = null;
            baseAdapter = null;
        }
        // Ad info comes from the BaseAd when there is one, otherwise from the adapter, and is null
        // when neither exists.
        if (baseAd != null) {
            atAdInfo = AdInfoFactory.createAdInfo(baseAd);
        } else if (baseAdapter != null) {
            atAdInfo = AdInfoFactory.createAdInfo(baseAdWrapper.getAdapter());
        } else {
            atAdInfo = null;
        }
        return new ATAdStatusInfo(hasAd, baseAdWrapper != null, atAdInfo);
    }

    /**
     * Returns null when checkLoadBlocked blocks; the reports in that case follow the same two
     * flags.
     */
    public BaseBid getAvailableAdWrapper(Context context, boolean reportAsync, boolean reportRequest, Map<String, Object> map) {
        if (checkLoadBlocked(reportRequest, reportAsync, map)) {
            return null;
        }
        return AdCacheManager.getInstance().getAvailableAd(context, placementId, reportAsync, reportRequest, map);
    }

    private static void checkUnitGroupsNotEmpty(PlacementConfig placementConfig, List<AdOffer> sortedRawList, List<AdOffer> waterfallUnitGroups, List<AdOffer> bidUnitGroups, AdInfo2 adInfo) {
        if (sortedRawList == null || sortedRawList.size() == 0) {
            if (waterfallUnitGroups == null || waterfallUnitGroups.size() == 0) {
                if (bidUnitGroups == null || bidUnitGroups.size() == 0) {
                    adInfo.setStateCode(5);
                    if (placementConfig.getLoopCount() == 1) {
                        throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
                    }
                    throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
                }
            }
        }
    }

    public final void addListener(AdLoadListener adLoadListener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            // Duplicates are found by identity, not equals, so the same listener instance is never
            // queued twice.
            boolean z = false;
            for (AdLoadListener listener : listeners) {
                if (listener == adLoadListener) {
                    z = true;
                }
            }
            if (!z) {
                listeners.add(adLoadListener);
            }
        }
    }

    public final void startLoaderAsync(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    // The loader is looked up when the task runs, so a loader removed in the
                    // meantime is skipped.
                    BaseAdLoader baseAdLoader = unitGroupLoaders.get(unitId);
                    if (baseAdLoader != null) {
                        baseAdLoader.processWaitingAds();
                    }
                }
            });
        }
    }

    /**
     * Returns null when loads are blocked (without reporting) or when the cache holds no ads. A
     * list that is returned can still be empty if no cached entry has either a BaseAd or an
     * adapter.
     */
    public final List<ATAdInfo> getAllAdInfo(Context context) {
        if (checkLoadBlocked(false, false, null)) {
            return null;
        }

        List<BaseBid> baseBidList = AdCacheManager.getInstance().getAdList(context, placementId, false, false, true, null);
        if (baseBidList != null && baseBidList.size() > 0) {
            List<ATAdInfo> adInfoList = new ArrayList<>(3);
            for (BaseBid baseBid : baseBidList) {
                BaseAd baseAd = baseBid != null ? baseBid.getBaseAd() : null;
                ATBaseAdAdapter baseAdapter = baseBid != null ? baseBid.getAdapter() : null;

                if (baseAd != null) {
                    adInfoList.add(AdInfoFactory.createAdInfo(baseAd));
                } else if (baseAdapter != null) {
                    adInfoList.add(AdInfoFactory.createAdInfo(baseAdapter));
                }
            }

            return adInfoList;
        }

        return null;
    }

    /**
     * The >= makes the boundary count as timed out. Example: lastLoadTime 10000 and a timeout of
     * 3000 give true from 13000 onward.
     */
    public final boolean isLoadTimedOut() {
        return System.currentTimeMillis() - lastLoadTime >= timeoutMillis;
    }

    public final void updateLoadState(String adName) {
        // A match means the loaded ad belongs to the current config. It marks a fresh load and
        // ends any cool-down so LoadTask can reuse the ad. A different name only resets loadState.
        if (TextUtils.equals(adName, AdCache.getInstance(context).loadAd(placementId).getAdName())) {
            loadState = 1;
            lastLoadTime = System.currentTimeMillis();
            hasCachedAd = false;
            cacheStartTime = 0;
            // 重置 requestFlag
            requestFlag = false;
        } else {
            loadState = 0;
        }
    }

    public final void markCacheStart() {
        PlacementConfig placementConfig = AdCache.getInstance(context).getAd(placementId);

        // Starts the cool-down only once: while hasCachedAd stays true, later failures keep the
        // first timestamp. Nothing happens when no config is cached.
        if (!hasCachedAd && placementConfig != null) {
            hasCachedAd = true;
            cacheStartTime = System.currentTimeMillis();
        }
    }

    private void postPriceUpdate(ATBaseAdAdapter adapter, String unitId, double price) {
        InitManager.getInstance().runOnMain(new PriceUpdateTask(this, adapter, price, unitId));
    }

    /**
     * Called under the manager's monitor from DataReadyTask. It validates the config and filters
     * the offers, reporting any failure through failWithThrowable and returning. It then prices
     * bid offers, orders the waterfall, saves the result, and creates, registers and starts the
     * loader. PostLoadTask follows when bid-available offers exist or waterfall offers are still
     * unpriced.
     */
    private void doLoad(Context context, String unifiedUnitId, String unitGroupUnitId, PlacementConfig placementConfig, AdInfo2 adInfo, T loadContext) {
        // Updates the cache entry for this unit group before the lists are parsed.
        AdCacheManager.getInstance().updateCache(placementId, unitGroupUnitId, placementConfig);
        List<AdOffer> sortedUnitGroupList = PlacementConfig.parseSortedUnits(placementConfig.getSdkKey(), placementConfig.getSortSource());
        List<AdOffer> waterfallUnitGroupList = PlacementConfig.parseAllUnits(placementConfig.getSceneKey(), placementConfig.getSourceTag(), placementConfig.getUnitKey(), placementConfig.getUnitName(), placementConfig.getBidSource(), placementConfig.getCacheKey(), placementConfig.getRequestSignature());
        List<AdOffer> concurrentUnitGroupList = PlacementConfig.parseWaterfallUnits(placementConfig.getUnitUid());
        List<AdOffer> bidUnitGroups = PlacementConfig.parseBidUnits(placementConfig.getPayload());
        // Concurrent units join the sorted list before filtering, so they go through the same caps
        // as the rest.
        if (concurrentUnitGroupList != null) {
            int size = concurrentUnitGroupList.size();
            for (int i = 0; i < size; i++) {
                SystemUtil.addOffer(sortedUnitGroupList, concurrentUnitGroupList.get(i), false);
            }
        }

        List<AdOffer> validOfferList, waterfallFilterList, bidFilterList;
        try {
            // A config that does not allow single load fails with state 5 before any list is
            // checked.
            if (!placementConfig.isSingleLoad()) {
                adInfo.setStateCode(5);
                throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
            }
            // At least one of the three lists must be non-empty. Otherwise it fails with state 5,
            // and the error depends on whether the loop count is 1.
            if ((sortedUnitGroupList != null && sortedUnitGroupList.size() != 0) || ((waterfallUnitGroupList != null && waterfallUnitGroupList.size() != 0) || (bidUnitGroups != null && bidUnitGroups.size() != 0))) {
                AdRecord capRecord = FrequencyCapManager.getInstance(context).getCapRecord(unifiedUnitId);
                long refreshV = placementConfig.getRefreshIntervalMs();
                long pollV = placementConfig.getPollIntervalMs();
                int showCount = capRecord != null ? capRecord.totalShowCount : 0;
                int loadCount = capRecord != null ? capRecord.totalLoadCount : 0;
                // A value of -1 disables a total cap. Example: a refresh limit of 5 with 5
                // recorded loads fails with state 1 even when the show count is under its limit.
                if ((refreshV == -1 || loadCount < refreshV) && (pollV == -1 || showCount < pollV)) {
                    TimeCapChecker.getInstance();
                    if (TimeCapChecker.isTimeCapped(adInfo.getPlacementId(), placementConfig)) {
                        adInfo.setStateCode(2);
                        throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
                    }
                    validOfferList = new ArrayList<>(3);
                    List<AdOffer> sortedFilterList = new ArrayList<>(3);
                    waterfallFilterList = new ArrayList<>(3);
                    bidFilterList = new ArrayList<>(2);
                    dispatchUnitGroups(loadContext.loadMode, placementConfig, sortedUnitGroupList, waterfallUnitGroupList, bidUnitGroups, sortedFilterList, waterfallFilterList, bidFilterList, validOfferList, capRecord, adInfo);
                    // From here on the sorted list holds only offers that passed filterUnitGroup.
                    sortedUnitGroupList = sortedFilterList;
                } else {
                    adInfo.setStateCode(1);
                    throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
                }
            } else {
                adInfo.setStateCode(5);
                if (placementConfig.getLoopCount() == 1) {
                    throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
                }
                throw new LoadException(ErrorCode.getErrorCode(DebugLog.decodeString(""), "", ""), DebugLog.decodeString(""));
            }
        } catch (LoadException e5) {
            // Both the LoadException and the general Throwable handler fail the load with
            // reporting. The subtype handler must come first for this to compile.
            failWithThrowable(true, adInfo, e5);
            return;
        } catch (Throwable th) {
            failWithThrowable(true, adInfo, th);
            return;
        }
        // Priced offers from the waterfall and bid lists are moved into the sorted list before
        // ordering, and any bid-available offers are gathered for PostLoadTask.
        List<AdOffer> bidAvailableOfferList = new ArrayList<>(1);
        handleBiddingUnits(sortedUnitGroupList, waterfallFilterList, adInfo, bidAvailableOfferList);
        handleBiddingUnits(sortedUnitGroupList, bidFilterList, adInfo, bidAvailableOfferList);
        // The load type from the record is used as the load mode in the ordering report.
        List<AdOffer> sortedUnitGroupList2 = buildSortedUnitGroups(placementConfig, unitGroupUnitId, adInfo.getLoadType(), sortedUnitGroupList);
        List<AdOffer> allLoadedUnitGroupList = new ArrayList<>();
        allLoadedUnitGroupList.addAll(sortedUnitGroupList2);
        allLoadedUnitGroupList.addAll(validOfferList);
        // The saved result also includes the offers that filterUnitGroup returned true for.
        ResultCache.getInstance().saveResult(unifiedUnitId, unitGroupUnitId, placementConfig, allLoadedUnitGroupList);
        // True when any offer in either list was bid-available.
        boolean autoLoadFlag = bidAvailableOfferList.size() > 0;
        // True only when no offer was bid-available and every waterfall offer was priced. In that
        // case the saved result is cleared and no PostLoadTask runs.
        boolean hasNonBiddingUnits = !autoLoadFlag && waterfallFilterList.size() == 0;
        if (hasNonBiddingUnits) {
            ResultCache.getInstance().clearResult(unifiedUnitId, unitGroupUnitId);
        }
        // With nothing bid-available, nothing in the sorted list and nothing in the bid list, the
        // load fails with state 6 before any loader is created.
        if (hasNonBiddingUnits && sortedUnitGroupList2.size() == 0 && bidFilterList.size() == 0) {
            AdError noRequestNoData = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", "");
            adInfo.setStateCode(6);
            failWithError(true, adInfo, noRequestNoData);
            isLoading = false;
            return;
        }

        // Counts this load in ShowFrequencyStore, which LoadTask checks before the next request
        // and rejects with state 8.
        ShowFrequencyStore.getInstance().recordShow(this.context, unifiedUnitId, placementConfig);

        // Marks the record as loading and dispatches event 10 before the loader starts.
        adInfo.setLoadingFlag(true);
        ReportDispatcher.getInstance(this.context).dispatch(10, adInfo);

        Map<String, Object> localParams = AdSourceRegistry.getInstance().getParams(placementId);

        BidResult bidResult;
        // remove consumes the stored bid result, so a later load of the same unit cannot reuse it.
        Map<String, BidResult> bidResults = BidResultStore.getInstance(this.context).bidResults;
        if (bidResults != null) {
            bidResult = bidResults.remove(unifiedUnitId);
        } else {
            bidResult = null;
        }
        // The loader is fully configured and initialized before it is registered and started, so
        // getLoader and hasAvailableAd never see a half-built loader.
        BaseAdLoader loader = createLoader(loadContext);
        loader.extraParams = localParams;
        loader.requestInfo = adInfo;
        loader.setPlacementInfo(loadContext);
        loader.setExtraParams(loadContext.extraParams);
        loader.biddingOffers = bidFilterList;
        // currentUnitId switches to the new unit group, which redirects hasAvailableAd and the
        // cached-ad lookup in fillUnitGroups to this loader.
        currentUnitId = unitGroupUnitId;
        LoadRequestInfo loaderInfo = new LoadRequestInfo();
        loaderInfo.placementId = unifiedUnitId;
        loaderInfo.unitGroupId = unitGroupUnitId;
        loaderInfo.placementConfig = placementConfig;
        loaderInfo.sortedOffers = sortedUnitGroupList2;
        loaderInfo.nonBidding = hasNonBiddingUnits;
        loaderInfo.loadFlag = adInfo.getLoadFlag();
        loaderInfo.bidResult = bidResult;
        loader.init(loaderInfo);
        unitGroupLoaders.put(unitGroupUnitId, loader);
        loader.startLoading();
        // From here on, busy state comes from the loader's isDone through hasAvailableAd, not from
        // isLoading.
        isLoading = false;
        // PostLoadTask runs asynchronously only when offers were bid-available or waterfall offers
        // were left unpriced.
        if (!hasNonBiddingUnits) {
            TaskExecutor.getInstance().runAsync(new PostLoadTask(this, context, loadContext, unitGroupUnitId, unifiedUnitId, placementConfig, autoLoadFlag, waterfallFilterList, adInfo, bidResult, bidAvailableOfferList, sortedUnitGroupList2));
        }
    }

    public static void doLoadStatic(AdLoadManager manager, Context context, String unifiedUnitId, String unitGroupUnitId, PlacementConfig placementConfig, AdInfo2 adInfo, AdRequestContext loadContext) {
        manager.doLoad(context, unifiedUnitId, unitGroupUnitId, placementConfig, adInfo, loadContext);
    }

    /**
     * Joins the fields and the current time without separators, so two keys built with equal
     * fields in the same millisecond are identical.
     */
    public static String createRequestKey(AdCacheItem item) {
        return item.placementId + item.adSourceId + item.networkFirmId + System.currentTimeMillis();
    }

}
