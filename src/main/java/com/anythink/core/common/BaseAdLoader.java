/*
 * Drives one ad load for a placement. Offers from an AdQueue go out as per-offer AdSourceRequests,
 * their results come back through LoadCallbackAdapter, and each result updates shared price and
 * queue state. tryFinishLoad and updateState then decide whether to finish, fetch more offers or
 * give up. Offers move between readyList, pendingQueue (released by a delayed waterfall task),
 * selectedAds (loading), waitingAds (held back by a filter) and inFlightRequests keyed by request
 * token. init must run before startLoading, because both read the queue and the lists it sets up.
 * Two timers run beside this: a reserve timer that accepts a cached ad, and refreshTask, which
 * cancels all requests after the hit timeout; many methods synchronize on the loader itself, while
 * forceStart and onAdsLoaded lock the separate lock object.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.bid.BidManager;
import com.anythink.core.bid.BidRequestTask;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.AdRequest2;
import com.anythink.core.common.bidding.BidOffer;
import com.anythink.core.common.bidding.CachedAd;
import com.anythink.core.common.bidding.LossParams;
import com.anythink.core.common.bidding.OfferFilter;
import com.anythink.core.common.config.AdLoadListener;
import com.anythink.core.common.config.AdSourceStatusReporter;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.load.AdQueue;
import com.anythink.core.common.load.AdSourceRequest;
import com.anythink.core.common.load.LoadError;
import com.anythink.core.common.load.LoadParams;
import com.anythink.core.common.load.LoadState;
import com.anythink.core.common.load.RequestConfig;
import com.anythink.core.common.load.WaitingOffer;
import com.anythink.core.common.report.EventReporter;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.NetworkLogUtil;
import com.anythink.core.common.stats.OfferUtil;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAdLoader {

    private final String logTag = getClass().getSimpleName();

    /**
     * Held weakly so the loader does not keep the caller's context from being garbage collected;
     * appContext is the SDK-wide context used for most calls.
     */
    public WeakReference<Context> contextRef;
    public Context appContext;
    /**
     * Request context of the caller; its listener gets at most one of onAdLoaded or onAdLoadFail,
     * and while this is null no listener is notified.
     */
    public AdRequestContext placementInfo;
    public String placementId;
    public String adSourceId;
    public String requestId;
    public PlacementConfig placementConfig;
    public String adScene = "";
    public int loadType = 0;
    /**
     * Incremented once per offer that reaches request creation in dispatchAdEvent; passed to each
     * request as requestIndex and to fillFromUnitGroup.
     */
    public int loadCount;
    public AdInfo2 requestInfo;
    public Map<String, Object> extraParams;
    public int sceneType;
    public AdSourceStatusReporter loadListener;
    /**
     * Number of requests that filled, not counting type 2 requests; compared with the placement's
     * request limit to decide when enough ads are loaded.
     */
    public int filledCount;
    /**
     * Collects per-network failure messages from request errors and no-fill offers; reported and
     * passed to the failure listener when the load gives up.
     */
    public AdError lastError;

    public AdQueue adQueue;

    /**
     * While false, tryFinishLoad does not finish on price unless forceRefresh is set, and the
     * no-fill path, fallback sending and the win notice stay idle.
     */
    public boolean started = false;
    /**
     * Set true by onLoadFinished and false by startLoad, so once isFinished is set it tells a load
     * that ended with an ad from one that gave up; dispatchAdEvent and onAdsLoaded read it.
     */
    public boolean timedOut = false;
    /**
     * Set by updateState once the load should wind down; releaseExpiredAds does nothing until it
     * is set.
     */
    public boolean cleanupPending;

    /**
     * Offers handed back as fallbacks by onAdsLoaded; sendFallbackAds sends them in a single type
     * 7 request.
     */
    public List<AdOffer> fallbackAds;
    /**
     * Owned by adQueue; offers are inserted by price through SystemUtil.insertByPrice, and
     * getMaxPrice reads its first element as the best ready price.
     */
    public List<AdOffer> readyList;
    /**
     * Offers held back by the ad source's filter, kept in descending eCPM order so index 0 is the
     * highest; processWaitingAds releases them.
     */
    public List<WaitingOffer> waitingAds;
    /**
     * Offers released one at a time by the delayed waterfall task; cleared on every adapter fill
     * and when the load winds down.
     */
    public List<AdOffer> pendingQueue;
    /**
     * Offers that have been dispatched and are loading; each is removed when its request errors or
     * fills.
     */
    public List<AdOffer> selectedAds;
    /**
     * Offers for a single type 8 request made by sendPendingWaterfall; the list is emptied when
     * sent.
     */
    public List<AdOffer> pendingList;
    /**
     * Runnable from createWaterfallTask; non-null while the next pendingQueue offer has not yet
     * been released.
     */
    public Runnable pendingTask;
    /**
     * Head fill offer that is a bidding offer and was dispatched at once by onAdsLoaded; sent as
     * winner in later bid requests.
     */
    public AdOffer preferredAd;
    /**
     * Offer with the highest price seen by updateMaxPrice; its eCPM becomes the price of later bid
     * requests.
     */
    public AdOffer maxPriceAd;
    /**
     * Highest-eCPM offer that has filled; published to BidManager on every change and passed along
     * with loss and result reports.
     */
    public AdOffer topAd;
    public long startTimeMillis;
    public boolean isFinished = false;
    public boolean forceRefresh = false;
    public boolean readyCheckDone = false;
    /**
     * A separate monitor from the loader itself: forceStart and onAdsLoaded hold it, while the
     * synchronized methods hold this, so the two groups do not exclude each other.
     */
    public Object lock = new Object();
    /**
     * Created lazily; maps ad id to the fill offer placed in the ready list, so a repeated id
     * replaces the earlier offer.
     */
    public ConcurrentHashMap<String, AdOffer> cachedAdsByKey;
    /**
     * -1 means nothing has filled yet; tryFinishLoad switches from the no-fill path to the
     * finish-on-price path as soon as this is 0 or more. A type 2 fill records price 0, which is
     * already enough for that switch.
     */
    public double highestFilledPrice = -1.0;
    /**
     * Shared flags for filled, settled, timed out and win notified; settled and timed out stop new
     * dispatches in addToShownList.
     */
    public LoadState loadState;
    /**
     * Highest price from onBidPriceReceived; it stays 0 until one arrives, and applyAdapterResult
     * reads 0 as no bid to compare against.
     */
    public double highestBidPrice;
    /**
     * Reserve timer from scheduleLoadTimeout; onLoadFinished removes it so it cannot fire after
     * the load has ended.
     */
    public Runnable loadTimeoutTask = null;
    /**
     * Posted with the hit timeout by startLoading; when it fires it runs stopAllRequests on
     * TaskExecutor instead of the timer thread. onLoadFinished and cancelRefresh remove it.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            TaskExecutor.getInstance().runAsync(new Runnable() {
                @Override
                public final void run() {
                    BaseAdLoader.this.stopAllRequests();
                }
            });
        }
    };
    /**
     * Requests keyed by token; the error and success handlers remove the entry before acting, so a
     * second result for the same token is ignored by them.
     */
    public Map<String, AdSourceRequest> inFlightRequests;
    /**
     * Set by markCompleted; stops later listener notifications in loadWaterfall and startLoad and
     * the price update in onAdapterSuccess.
     */
    public boolean isDestroyed = false;
    /**
     * Set once sendFallbackAds has sent its request, so later calls return at once.
     */
    public boolean waterfallRequesting;
    /**
     * True from the moment sendPendingWaterfall sends until its onFinished callback.
     */
    public boolean isSendingPending = false;

    public static final class LoadStatus {
        public static final int STATUS_READY = 1;
        public static final int STATUS_SHOWING = 2;
        public static final int STATUS_BIDDING = 3;
        public static final int STATUS_FAILED = 4;
        public static final int STATUS_EXPIRED = 5;
    }

    /**
     * Called through LoadCallbackAdapter.onAdapterCreated once a request has built its adapter,
     * before any load result for that request.
     */
    public abstract void onAdapterLoaded(ATBaseAdAdapter adapter);

    // region Lifecycle

    public BaseAdLoader(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.appContext = InitManager.getInstance().getContext();
        // Synchronized lists because the async dispatch task and request callbacks reach them from
        // other threads; loops over them still lock the list itself, as
        // Collections.synchronizedList requires for iteration.
        this.waitingAds = Collections.synchronizedList(new ArrayList<>(2));
        // Starts as an empty error container that onAdError and onAdsLoaded fill in per network.
        this.lastError = ErrorCode.getErrorCode(
                DebugLog.decodeString(""), "", "");
        this.inFlightRequests = new ConcurrentHashMap<>();
        this.fallbackAds = Collections.synchronizedList(new ArrayList<>(3));
        this.loadState = new LoadState();
    }

    /**
     * Must run before startLoading: it creates adQueue and takes readyList and selectedAds from
     * it, and every later step reads these.
     */
    public final void init(LoadParams params) {
        this.adQueue = new AdQueue(params);
        this.readyList = this.adQueue.getReadyList();
        this.selectedAds = this.adQueue.getSelectedList();
        this.started = params.started;
        this.placementId = params.placementId;
        this.adSourceId = params.adSourceId;
        this.placementConfig = params.placementConfig;
        this.sceneType = params.sceneType;
        // The caller's raw request id becomes this load's id through AdQueue.createRequestId; it
        // tags records for dispatch types other than 3 and 5.
        this.requestId = AdQueue.createRequestId(params.rawRequestId);
    }

    /**
     * The first batch goes out as type 1 at once, while pending offers wait for the waterfall
     * task.
     */
    public final void startLoading() {
        // Delay applies only if a waterfall task is made; with pending offers it becomes the bid
        // timeout, or 0 when nothing is ready and the load has started. Example: bid timeout 2000
        // ms with two offers in readyList, so the first pending offer is released after 2000 ms.
        long delay = 1000L;
        List<AdOffer> candidates = adQueue.getPendingList();
        pendingQueue = candidates;
        if (candidates != null && candidates.size() > 0) {
            delay = placementConfig.getBidTimeoutMs();
            if (readyList.size() == 0 && started) {
                delay = 0L;
            }
            pendingTask = createWaterfallTask();
        }
        // Base for the elapsed times reported by dispatchAdEvent and onLoadFinished.
        startTimeMillis = SystemClock.elapsedRealtime();
        DebugLog.decodeString("");
        scheduleLoadTimeout();
        scheduleRefresh(placementConfig.getHitTimeoutMs());
        // With no pending and no ready offers, a started load goes straight to the pending
        // waterfall request, which is sent only if pendingList holds offers.
        if (pendingQueue.size() == 0 && readyList.size() == 0 && started) {
            sendPendingWaterfall();
        }
        // Type 1 is the regular batch; each offer is added to selectedAds and dispatched.
        addToShownList(adQueue.getFirstBatch(), 1);
        if (pendingTask != null) {
            scheduleWaterfallTask(delay);
        }
    }

    /**
     * Path taken when nothing better is left: a cached ad for the ad source finishes the load as
     * type 9; otherwise a pending waterfall request is tried, and only if none could be sent does
     * startLoad give up.
     */
    private void tryStartLoad() {
        CachedAd cached = AdCacheManager.getInstance()
                .getCachedAd(appContext, adSourceId);
        if (cached != null) {
            onLoadFinished(9);
        } else if (!sendPendingWaterfall()) {
            startLoad();
        }
    }

    // Runs when the reserve time has passed: a cached ad finishes the load at once.
    private synchronized void onReserveTimeout() {
        DebugLog.decodeString("");
        CachedAd cached = AdCacheManager.getInstance()
                .getCachedAd(appContext, adSourceId);
        // Set even when no cached ad exists, so tryFinishLoad then finishes on the next fill
        // whatever higher prices are still outstanding.
        readyCheckDone = true;
        if (!isFinished && cached != null) {
            DebugLog.decodeString("");
            // The cached adapter's offer is counted in maxPriceAd before finishing, so later bid
            // requests carry its price.
            updateMaxPrice(cached.getAdapter() != null
                    ? cached.getAdapter().getUnitGroupInfo() : null);
            onLoadFinished(9);
            return;
        }
        DebugLog.decodeString("");
    }

    /**
     * forceRefresh lets tryFinishLoad finish on price and lets onRequestDone send the pending
     * waterfall even before the load has started.
     */
    public final void requestRefresh() {
        forceRefresh = true;
        tryFinishLoad();
    }

    /**
     * Marks the load started and forced, then reruns the finish check and the state update so
     * anything that arrived while not started is acted on.
     */
    public final void forceStart() {
        synchronized (lock) {
            started = true;
            forceRefresh = true;
            tryFinishLoad();
            updateState();
        }
    }

    // endregion

    // region State queries

    public final boolean isDone() {
        // Also counts as done when a started load has no ready offers and no running requests,
        // even if isFinished has not been set yet.
        boolean completed = isFinished;
        if (!completed && started
                && readyList.size() == 0
                && adQueue.getRunningCount() == 0) {
            return true;
        }
        return completed;
    }

    /**
     * Used by runPendingTask: true when nothing is ready and nothing is loading.
     */
    private synchronized boolean isPendingEmpty() {
        return readyList.isEmpty() && selectedAds.isEmpty();
    }

    /**
     * True only when the ready, pending, waiting and loading lists are all empty; the bare size
     * calls before the return do not affect the result.
     */
    private synchronized boolean isAllQueuesEmpty() {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        readyList.size();
        DebugLog.decodeString("");
        selectedAds.size();
        DebugLog.decodeString("");
        pendingQueue.size();
        DebugLog.decodeString("");
        waitingAds.size();
        return readyList.size() == 0
                && pendingQueue.size() == 0
                && waitingAds.size() == 0
                && selectedAds.size() == 0;
    }

    // endregion

    // region Request lifecycle

    private void startAdRequest(AdSourceRequest request, AdInfo2 trackInfo) {
        // Each request gets the loader's ids and config plus the current loadCount as its index;
        // its callbacks come back through a new LoadCallbackAdapter bound to this loader.
        RequestConfig config = new RequestConfig();
        config.context = appContext;
        config.contextRef = contextRef;
        config.placementId = placementId;
        config.adSourceId = adSourceId;
        config.placementConfig = placementConfig;
        config.extraParams = extraParams;
        config.requestIndex = loadCount;
        config.trackingInfo = trackInfo;
        request.setConfig(config);
        request.setCallback(new LoadCallbackAdapter(this));
        request.start();
    }

    /**
     * Handles a failed, filtered or expired request. The token lookup removes the request, so a
     * repeated callback for the same token returns early with no effect.
     */
    public synchronized void onAdError(String token, LoadError error) {
        AdInfo2 info = error.trackingInfo;
        AdOffer offer = error.offer;
        long requestTimeMs = error.requestTimeMs;
        String placementId = info.getAdId();
        AdSourceRequest request = inFlightRequests.remove(token);
        if (request == null) return;
        DebugLog.decodeString("");
        offer.toKey();
        // The offer stops counting as loading before its error is stored in lastError under its
        // network.
        removeSelectedAd(offer);
        lastError.putNetworkErrorMsg(placementId,
                info.getRankIndex(), info.getUnitId(), error.error);
        ReportHelper.reportLoadFailureWithTime(info, error.errorType,
                error.error, requestTimeMs);
        // A request time of 0 marks a request that never reached the network, such as an expired
        // bid from dispatchAdEvent; the listener and the upload tracking are skipped for it.
        if (requestTimeMs > 0) {
            notifyListenerError(info, error.error);
            SystemUtil.track(info,
                    CommonConstants.UrlConfig.URL_SECONDARY,
                    CommonConstants.UrlConfig.URL_UPLOAD,
                    error.error.printStackTrace());
        }
        // Common completion path: updates counts, may finish the load and dispatches the next
        // batch.
        onRequestDone(request);
    }

    /**
     * Success path from LoadCallbackAdapter.onAdLoaded, reached only after the ad filter has
     * passed.
     */
    public final synchronized void onAdapterSuccess(
            String token, ATBaseAdAdapter adapter, List<? extends BaseAd> ads) {
        if (adapter != null) {
            adapter.getTrackingInfo().getAdId();
        }
        AdSourceRequest request = inFlightRequests.remove(token);
        if (request == null) return;

        AdInfo2 info = adapter.getTrackingInfo();
        AdOffer offer = adapter.getUnitGroupInfo();
        DebugLog.decodeString("");
        offer.toKey();
        removeSelectedAd(offer);
        // A fill drops the rest of pendingQueue and cancels the waterfall task, so the timer
        // releases no further pending offer.
        clearPending();

        applyAdapterResult(request, adapter, offer, info);

        if (offer.getExpireTime() != -1 && info.getFillTime() > 0) {
            ReportHelper.reportBasic(info);
        }

        notifyListenerReady(adapter.getTrackingInfo());
        EventReporter.getInstance(appContext)
                .report(2, info);
        long reqTime = offer.getRequestTime();
        // The adapter and its ads are stored in AdCacheManager under the ad source, which is what
        // tryStartLoad and onReserveTimeout later look up.
        AdCacheManager.getInstance().putCache(adSourceId, info.getRequestId(),
                adapter, ads, reqTime);
        SystemUtil.track(info,
                CommonConstants.UrlConfig.URL_SECONDARY,
                CommonConstants.UrlConfig.URL_LOG,
                "");

        // A price update is posted to the main thread only while the loader is not destroyed and
        // no bid has settled the load, and only when the config's state code is positive.
        if (!isDestroyed && !loadState.isSettled()) {
            AdLoadManager loadMgr = AdSourceRegistry.getInstance()
                    .getLoadManager(adSourceId);
            if (loadMgr != null && placementConfig.getStateCode() > 0) {
                String ruleId = this.placementId;
                double price = SystemUtil.getEcpm(offer);
                InitManager.getInstance().runOnMain(
                        new PriceUpdateTask(loadMgr, adapter, price, ruleId));
            }
        }
        onRequestDone(request);
    }

    /**
     * Result path for onAdapterResult: records the fill like onAdapterSuccess and clears pending
     * offers, but does not cache, report or track the ad.
     */
    synchronized void finishAdapterRequest(String token,
                                           ATBaseAdAdapter adapter,
                                           AdOffer offer) {
        AdSourceRequest request = inFlightRequests.remove(token);
        if (request == null) return;
        applyAdapterResult(request, adapter, offer, adapter.getTrackingInfo());
        DebugLog.decodeString("");
        offer.toKey();
        removeSelectedAd(offer);
        clearPending();
        notifyListenerReady(adapter.getTrackingInfo());
        offer.getAdId();
        onRequestDone(request);
    }

    /**
     * Ignored once the load has timed out. The request is read, not removed, so its token stays in
     * inFlightRequests.
     */
    synchronized void finishRequestByKey(String token) {
        if (loadState.isTimedOut()) return;
        onRequestDone(inFlightRequests.get(token));
    }

    /**
     * Folds one fill into the loader's price state: highestFilledPrice, maxPriceAd, topAd and the
     * queue's own record.
     */
    private void applyAdapterResult(AdSourceRequest request,
                                    ATBaseAdAdapter adapter,
                                    AdOffer offer, AdInfo2 info) {
        info.setNetworkPlacementId(adapter.getNetworkPlacementId());
        int status = request.getType();
        // Type 2 fills count as price 0, so they mark the load as filled without raising the price
        // bar.
        double price = status != 2
                ? SystemUtil.getEcpm(offer) : 0;
        if (price > highestFilledPrice) {
            highestFilledPrice = price;
        }
        updateMaxPrice(offer);
        // topAd changes only to a strictly higher eCPM; a tie keeps the earlier offer.
        if (topAd == null) {
            topAd = offer;
            BidManager.getInstance()
                    .updateTopOffer(adSourceId, topAd);
        } else if (SystemUtil.getEcpm(offer)
                > SystemUtil.getEcpm(topAd)) {
            topAd = offer;
            BidManager.getInstance()
                    .updateTopOffer(adSourceId, topAd);
        }
        adQueue.onLoaded(offer);
        // 0 when no bid price has arrived, 2 when this fill beats the highest bid, 1 otherwise.
        // Example: highest bid 1.5 with fill price 2.0 gives 2; with fill price 1.0 it gives 1.
        if (highestBidPrice > 0) {
            info.priceCompareState = highestBidPrice < price ? 2 : 1;
        } else {
            info.priceCompareState = 0;
        }
        AdQueue.recordOffer(appContext, adSourceId,
                placementId, offer, null);
    }

    /**
     * Running counts and next batches move only for requests that report isFinished; the fill
     * count and tryFinishLoad are checked in every case.
     */
    private void onRequestDone(
            AdSourceRequest request) {
        boolean success = request.isFinished();
        if (success) {
            adQueue.changeRunningCount(-1, request.getType());
        }
        countFilledAd(request);
        tryFinishLoad();
        if (success) {
            // Once nothing runs and nothing is ready, a started or forced load falls through to
            // the pending waterfall request.
            if (adQueue.getRunningCount() == 0
                    && readyList.size() == 0
                    && (forceRefresh || started)) {
                sendPendingWaterfall();
            }
            DebugLog.decodeString("");
            int type = request.getType();
            // The finished type's queue slot is released before its next batch is taken and
            // dispatched with the same type.
            adQueue.onRequestFinished(type);
            List<AdOffer> next = adQueue.nextBatch(type);
            addToShownList(next, type);
            updateState();
        }
    }

    // endregion

    // region updateState — 广告选择与状态管理的核心逻辑
    private synchronized boolean sendPendingWaterfall() {
        // Sends pendingList as one type 8 bid request and returns true only if it was sent; a
        // settled load or an empty list returns false, so tryStartLoad falls through to startLoad.
        if (pendingList == null || pendingList.size() == 0) {
            return false;
        }
        if (loadState.isSettled()) return false;
        isSendingPending = true;
        // The list is copied and cleared before sending, so the same offers cannot go out twice.
        final ArrayList<AdOffer> waterfallAds = new ArrayList<>(3);
        waterfallAds.addAll(pendingList);
        pendingList.clear();
        sendRequest(8, waterfallAds,
                new LoadCallbackHolder.Listener() {
                    @Override
                    public void onSuccess(String json,
                                          List<AdOffer> fill,
                                          List<AdOffer> noFill) {
                        ResultCache.getInstance()
                                .putResults(adSourceId, placementId, fill);
                        for (AdOffer a : fill) {
                            // Each returned fill is flagged 8, added to selectedAds and dispatched
                            // as type 3, which tags its record with its rank index instead of the
                            // request id.
                            a.setPriorityFlag(8);
                            selectedAds.add(a);
                            dispatchAdEvent(a, 3);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                    }

                    @Override
                    public void onFinished(String msg) {
                        // After the request ends, whether it succeeded or not, the finish check
                        // runs again with the new offers in place.
                        isSendingPending = false;
                        tryFinishLoad();
                    }
                });
        return true;
    }

    /**
     * Sends fallbackAds in one type 7 request, only for a started, unsettled load that holds
     * fallbacks, and only once.
     */
    private synchronized void sendFallbackAds() {
        if (!started) return;
        if (loadState.isSettled()) return;
        if (fallbackAds == null || fallbackAds.size() == 0) return;
        if (waterfallRequesting) return;
        waterfallRequesting = true;
        sendRequest(7, fallbackAds,
                new LoadCallbackHolder.Listener() {
                    @Override
                    public void onSuccess(String json,
                                          List<AdOffer> fill,
                                          List<AdOffer> noFill) {
                        // If a bid settled the load while the request was out, every returned fill
                        // is reported as a loss and nothing is dispatched.
                        if (loadState.isSettled()) {
                            for (AdOffer a : fill) {
                                reportTrackedAd(a);
                            }
                            return;
                        }
                        ResultCache.getInstance()
                                .putResults(adSourceId, placementId, fill);
                        // Below the request limit the fills are handled like a normal response
                        // through onAdsLoaded.
                        if (filledCount
                                < placementConfig.getRequestLimit()) {
                            onAdsLoaded(fill, null, null);
                            updateState();
                            return;
                        }
                        // At the limit, only fills priced strictly above the queue's top price are
                        // dispatched, as type 5; the rest are reported as losses. Example: top
                        // price 2.0 and fills at 3.0, 2.0 and 1.0, so only the 3.0 fill is
                        // dispatched.
                        double ecpmThreshold =
                                adQueue.getTopPrice(false);
                        int size = fill.size();
                        ArrayList<AdOffer> high =
                                new ArrayList<>(size);
                        ArrayList<AdOffer> low =
                                new ArrayList<>(size);
                        int i = 0;
                        while (i < size) {
                            AdOffer offer = fill.get(i);
                            if (SystemUtil.getEcpm(offer) >
                                    ecpmThreshold) {
                                high.add(offer);
                            } else {
                                low.add(offer);
                            }
                            i++;
                        }
                        for (AdOffer offer : high) {
                            offer.setPriorityFlag(7);
                            selectedAds.add(offer);
                            dispatchAdEvent(offer, 5);
                        }
                        for (AdOffer offer : low) {
                            reportTrackedAd(offer);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                    }

                    @Override
                    public void onFinished(String msg) {
                    }
                });
    }

    /**
     * Decides whether the load can end. Once anything has filled, it finishes when the best fill
     * is at least the best outstanding price, or after the reserve check, then sends fallbacks.
     * Example: a 1.2 fill with a 1.5 request still out waits; a later 1.6 fill finishes it even
     * with that request still out.
     */
    private synchronized void tryFinishLoad() {
        double maxPrice = getMaxPrice();
        if (highestFilledPrice >= 0) {
            if (((started || forceRefresh)
                    && highestFilledPrice >= maxPrice)
                    || readyCheckDone) {
                if (!isFinished) {
                    onLoadFinished(-1);
                }
                sendFallbackAds();
                return;
            }
            return;
        }
        // With no fill yet nothing happens until started; then an early waterfall release comes
        // first, and only when every queue is empty does tryStartLoad try the cache or give up.
        if (!started) return;
        if (runPendingTask()) return;
        if (isAllQueuesEmpty()) {
            if (!isFinished) {
                tryStartLoad();
            }
        }
    }

    /**
     * Waterfall task body: releases only the head of pendingQueue as a type 2 dispatch and clears
     * pendingTask; skipped once the load has finished.
     */
    private synchronized void showNextPending() {
        if (isFinished) return;
        if (pendingQueue.size() <= 0) return;
        pendingTask = null;
        AdOffer next = pendingQueue.remove(0);
        DebugLog.decodeString("");
        next.toKey();
        selectedAds.add(next);
        DebugLog.decodeString("");
        pendingQueue.size();
        DebugLog.decodeString("");
        adQueue.decreasePending();
        dispatchAdEvent(next, 2);
    }

    /**
     * Sends the bid win notice at most once, only after a fill, while the load is started and not
     * timed out, and only when the top offer is a priority offer.
     */
    private synchronized void tryShowBetterAd() {
        if (loadState.isWinNotified() || !loadState.hasFilled()) {
            DebugLog.decodeString("");
            loadState.isWinNotified();
            DebugLog.decodeString("");
            loadState.hasFilled();
            return;
        }
        if (loadState.isTimedOut()) return;
        if (!started) return;
        AdOffer top = topAd;
        if (top == null || !top.isPriority()) return;
        double topPrice = SystemUtil.getEcpm(top);
        // Any loading or waiting offer priced strictly above the top offer defers the notice; it
        // is checked again on the next updateState.
        synchronized (selectedAds) {
            for (AdOffer a : selectedAds) {
                if (SystemUtil.getEcpm(a) > topPrice) {
                    DebugLog.decodeString("");
                    a.toKey();
                    return;
                }
            }
        }
        synchronized (waitingAds) {
            for (WaitingOffer entry : waitingAds) {
                AdOffer a = entry.getOffer();
                if (SystemUtil.getEcpm(a) > topPrice) {
                    DebugLog.decodeString("");
                    a.toKey();
                    return;
                }
            }
        }
        // No better offer is loading or waiting: the top bidder has won.
        BidOffer bid = top.getBidOffer();
        if (bid != null) {
            // Marked before notifying, so a later call cannot send a second notice.
            loadState.markWinNotified();
            DebugLog.decodeString("");
            top.toKey();
            bid.notifyWin(top);
        }
    }

    /**
     * Reports the queue's result with topAd once something has filled and the load has not timed
     * out.
     */
    private synchronized void reportAdRequest() {
        if (!loadState.hasFilled()) {
            DebugLog.decodeString("");
            loadState.hasFilled();
            return;
        }
        if (loadState.isTimedOut()) return;
        AdInfo2 info = AdInfoUtils.createRecord(placementId, adSourceId, adScene,
                placementConfig, "", 1, loadType, sceneType,
                placementInfo != null ? placementInfo.requestParams : null);
        adQueue.reportResult(info, topAd);
    }

    /**
     * Central state check run after batch and bid changes: decides whether to wind down, then
     * tries the win notice and the result report.
     */
    private synchronized void updateState() {
        double adQueueTopPrice = adQueue.getTopPrice(false);
        double maxWaitingPrice = getMaxPrice();
        DebugLog.decodeString("");
        adQueue.getRunningCount();
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        placementConfig.getRequestLimit();
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        loadState.isSettled();
        DebugLog.decodeString("");
        loadState.isTimedOut();
        // Winding down starts when a started load has reached its fill limit and the queue's top
        // price is above every outstanding price, or when the load is settled or timed out.
        // Example: limit 2, two fills, top price 3.0 and best outstanding 2.5, so the load winds
        // down.
        boolean limitFilledAdsReached = started
                && filledCount
                >= placementConfig.getRequestLimit();
        if ((limitFilledAdsReached
                && adQueueTopPrice > maxWaitingPrice)
                || loadState.isSettled()
                || loadState.isTimedOut()) {
            cleanupPending = true;
            releaseExpiredAds();
            // The finished notice and the report wait until no request is running.
            if (adQueue.getRunningCount() == 0) {
                AdQueue.notifyFinished(appContext, adSourceId);
                reportAdRequest();
            }
        }
        tryShowBetterAd();
        if (cleanupPending || isAllQueuesEmpty()) {
            reportAdRequest();
        }
    }

    /**
     * Drops all ready, waiting and pending offers; ready and waiting offers first go through
     * reportTrackedAd when they are priority offers. Each list is locked while it is walked and
     * cleared.
     */
    private synchronized void releaseExpiredAds() {
        if (!cleanupPending) return;
        synchronized (readyList) {
            for (AdOffer a : readyList) {
                if (a != null && a.isPriority()) {
                    reportTrackedAd(a);
                }
            }
            readyList.clear();
        }
        synchronized (waitingAds) {
            for (WaitingOffer entry : waitingAds) {
                if (entry != null && entry.getOffer() != null
                        && entry.getOffer().isPriority()) {
                    reportTrackedAd(entry.getOffer());
                }
            }
            waitingAds.clear();
        }
        synchronized (pendingQueue) {
            pendingQueue.clear();
        }
    }

    // endregion

    // region Timeout management

    private void scheduleLoadTimeout() {
        // The reserve timer exists only when the config's reserve time is positive; otherwise a
        // cached ad is picked up only through tryStartLoad.
        if (placementConfig.getReserveMs() > 0) {
            loadTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    onReserveTimeout();
                }
            };
            DebugLog.decodeString("");
            InitManager.getInstance().runDelayed(loadTimeoutTask,
                    placementConfig.getReserveMs());
        } else {
            DebugLog.decodeString("");
        }
    }

    private Runnable createWaterfallTask() {
        return new Runnable() {
            @Override
            public void run() {
                showNextPending();
            }
        };
    }

    /**
     * Posts the waterfall task with the given delay; does nothing if startLoading created no task.
     */
    private void scheduleWaterfallTask(long delayMs) {
        boolean scheduled = pendingTask != null;
        if (scheduled) {
            InitManager.getInstance().runDelayed(pendingTask, delayMs);
        }
    }

    private void scheduleRefresh(long delayMs) {
        InitManager.getInstance().runDelayed(refreshTask, delayMs);
    }

    /**
     * When nothing is ready or loading, the scheduled waterfall task is removed and run at once
     * instead of waiting out its delay; returning true makes tryFinishLoad stop there.
     */
    private boolean runPendingTask() {
        if (pendingTask != null && isPendingEmpty()) {
            InitManager.getInstance().removeTask(pendingTask);
            pendingTask.run();
            pendingTask = null;
            return true;
        }
        return false;
    }

    /**
     * Called on every adapter fill; removing the scheduled task keeps it from releasing an offer
     * after a fill.
     */
    private synchronized void clearPending() {
        pendingQueue.clear();
        if (pendingTask != null) {
            InitManager.getInstance().removeTask(pendingTask);
            pendingTask = null;
        }
    }

    // endregion

    // region Load finish

    private void loadWaterfall() {
        // After finishing, any pending waterfall offers are still sent, and the success listener
        // is told unless the loader is already completed.
        sendPendingWaterfall();
        boolean success = isDestroyed;
        if (!success) {
            notifyAdLoaded();
        }
    }

    /**
     * Ends the load and tells the success listener. Types 5, 9 and 10 are written to the record as
     * its finish type; -1 from tryFinishLoad is not. Type 10 comes from a bid settling the load
     * and skips the load manager's state update.
     */
    public final void onLoadFinished(int finishType) {
        if (loadTimeoutTask != null) {
            DebugLog.decodeString("");
            InitManager.getInstance().removeTask(loadTimeoutTask);
            loadTimeoutTask = null;
        }
        boolean isOtherType = finishType == 5
                || finishType == 9
                || finishType == 10;
        // timedOut is set true here, the opposite of startLoad, so it marks a load that ended on
        // this path.
        isFinished = true;
        timedOut = true;
        if (refreshTask != null) {
            InitManager.getInstance().removeTask(refreshTask);
        }
        long elapsed = SystemClock.elapsedRealtime()
                - startTimeMillis;
        AdInfo2 info = AdInfoUtils.createRecord(placementId, adSourceId, adScene,
                placementConfig, requestId,
                placementConfig.getEffectiveSourceMode(),
                loadType, sceneType,
                placementInfo != null
                        ? placementInfo.requestParams : null);
        info.setFinished(true);
        info.setLoadTime(elapsed);
        if (isOtherType) {
            info.setFinishType(finishType);
        }
        EventReporter.getInstance(appContext)
                .report(12, info);
        AdLoadManager mgr =
                AdSourceRegistry.getInstance().getLoadManager(adSourceId);
        if (mgr != null && finishType != 10) {
            mgr.updateLoadState(placementConfig.getAdName());
        }
        AdQueue.notifyFinished(appContext, adSourceId);
        loadWaterfall();
    }

    /**
     * Runs when the hit timeout fires. Marks the load timed out so addToShownList and
     * dispatchAdEvent stop, then cancels every in-flight request.
     */
    public final synchronized void stopAllRequests() {
        loadState.markTimeout();
        // The loop walks a copy of the map, so it is not affected by entries removed from
        // inFlightRequests while it runs.
        ConcurrentHashMap<String, AdSourceRequest> snapshot;
        synchronized (inFlightRequests) {
            snapshot = new ConcurrentHashMap<>(
                    inFlightRequests);
        }
        Set<Map.Entry<String, AdSourceRequest>> entries = snapshot.entrySet();
        for (Map.Entry<String, AdSourceRequest> entry : entries) {
            AdSourceRequest req = entry.getValue();
            if (req != null) {
                req.cancel();
            }
        }
        // An unfinished load is marked finished first, then tryStartLoad finishes with a cached ad
        // or gives up.
        if (!isFinished) {
            isFinished = true;
            tryStartLoad();
        }
        updateState();
    }

    /**
     * Gives up on this load: reports lastError, then either hands the request context to the load
     * manager for another load or tells the listener of the failure, and finally marks the loader
     * completed.
     */
    private void startLoad() {
        isFinished = true;
        timedOut = false;
        cancelRefresh();
        ReportHelper.reportError(
                AdInfoUtils.createRecord(placementId, adSourceId, adScene,
                        placementConfig, requestId,
                        placementConfig.getEffectiveSourceMode(),
                        loadType, sceneType,
                        placementInfo != null
                                ? placementInfo.requestParams
                                : null),
                lastError);
        if (!isDestroyed) {
            int loadMode =
                    placementConfig.getDisplayMode();
            // The retry runs only when the display mode is 1, this load is not already type 8 and
            // auto-load is not blocked; the context is set to type 8 before it is passed on. The
            // failure listener is not called on the retry path, and without a manager or context
            // neither happens.
            boolean allowSkip =
                    loadMode != 1
                            || loadType == 8
                            || AdSourceRegistry.getInstance()
                            .isAutoLoadBlocked(adSourceId);
            if (!allowSkip) {
                AdLoadManager mgr =
                        AdSourceRegistry.getInstance()
                                .getLoadManager(adSourceId);
                if (mgr != null && placementInfo != null) {
                    placementInfo.loadType = 8;
                    mgr.loadAd(appContext,
                            placementConfig
                                    .getLoadCountLimit()
                                    + "",
                            adSourceId,
                            placementInfo, null);
                }
            } else {
                notifyAdLoadFail(lastError);
            }
        }
        markCompleted();
    }

    public void cancelRefresh() {
        if (refreshTask != null) {
            InitManager.getInstance().removeTask(refreshTask);
        }
    }

    // endregion

    // region Listeners & notification

    public void notifyAdLoaded() {
        // The listener is cleared after the call, so a request context hears at most one of
        // onAdLoaded and onAdLoadFail through these two methods.
        if (placementInfo == null) return;
        AdLoadListener listener =
                placementInfo.listener;
        if (listener == null) return;
        listener.onAdLoaded();
        placementInfo.listener = null;
    }

    /**
     * Each notify helper reads loadListener once, so a concurrent setLoadListener cannot make it
     * null between the check and the call.
     */
    private void notifyListenerReady(AdInfo2 info) {
        AdSourceStatusReporter l = loadListener;
        if (l != null) {
            l.notifyAttempt(info);
        }
    }

    void notifyListenerStart(AdInfo2 info) {
        AdSourceStatusReporter l = loadListener;
        if (l != null) {
            l.notifyLoadFilled(info);
        }
    }

    private void notifyListenerError(AdInfo2 info, AdError err) {
        AdSourceStatusReporter l = loadListener;
        if (l != null) {
            l.notifyLoadFail(info, err);
        }
    }

    public void notifyAdLoadFail(AdError error) {
        if (placementInfo == null) return;
        AdLoadListener listener =
                placementInfo.listener;
        if (listener == null) return;
        listener.onAdLoadFail(error);
        placementInfo.listener = null;
    }

    // endregion

    // region Waiting ads management

    public final synchronized void processWaitingAds() {
        // Releases the offers held back by the filter. The head, which has the highest eCPM, is
        // dispatched as type 4; the rest go back by the type they were held with: 1 to readyList,
        // 2 to pendingQueue, 3 dispatched directly. Any other type is dropped by the clear.
        synchronized (waitingAds) {
            if (waitingAds.size() > 0) {
                AdOffer first =
                        waitingAds.remove(0).getOffer();
                // An offer is dropped only if the load has finished, the fill limit is reached and
                // its price is no higher than the best fill. Example: best fill 2.0 with both
                // conditions met, so 2.5 goes on while 2.0 and 1.8 are dropped.
                boolean allFilled = isFinished
                        && filledCount
                        >= placementConfig.getRequestLimit();
                boolean tooLow = SystemUtil.getEcpm(first)
                        <= highestFilledPrice;
                if (!allFilled || !tooLow) {
                    selectedAds.add(first);
                    dispatchAdEvent(first, 4);
                }
            }
            if (waitingAds.size() > 0) {
                for (WaitingOffer entry : waitingAds) {
                    AdOffer a = entry.getOffer();
                    boolean reach =
                            isFinished
                                    && filledCount
                                    >= placementConfig.getRequestLimit();
                    boolean low =
                            SystemUtil.getEcpm(a)
                                    <= highestFilledPrice;
                    if (!reach || !low) {
                        int type = entry.getType();
                        if (type == 1) {
                            addToReadyList(a, 1);
                            loadNextForType(type);
                        } else if (type == 2) {
                            addToReadyList(a, 2);
                            loadNextForType(type);
                        } else if (type == 3) {
                            selectedAds.add(a);
                            dispatchAdEvent(a, 3);
                        }
                    }
                }
            }
            waitingAds.clear();
        }
        updateState();
    }

    /**
     * Decrements the counter for the type and pulls the next batch only when it reaches 0.
     * Example: a pending counter going from 2 to 1 does nothing; going from 1 to 0 dispatches the
     * next type 2 batch.
     */
    private synchronized void loadNextForType(int type) {
        int remaining = type == 2
                ? adQueue.decreasePending()
                : adQueue.decreaseNormal();
        int curLevel = remaining;
        if (curLevel == 0) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            List<AdOffer> newAds =
                    adQueue.nextBatch(type);
            addToShownList(newAds, type);
        }
    }

    private synchronized void addToReadyList(
            AdOffer ad, int type) {
        // Type 2 offers return to pendingQueue and all others to readyList, inserted by price
        // under the list's own lock.
        List<AdOffer> target;
        target = type == 2
                ? pendingQueue : readyList;
        synchronized (target) {
            SystemUtil.insertByPrice(target, ad, false);
        }
    }

    private synchronized void addToShownList(
            List<AdOffer> ads, int type) {
        // Nothing is dispatched after a timeout or a settled bid, or for a null or empty batch.
        if (loadState.isTimedOut()) return;
        if (loadState.isSettled()) return;
        if (ads == null || ads.size() == 0) return;
        selectedAds.addAll(ads);
        DebugLog.decodeString("");
        selectedAds.size();
        for (AdOffer ad : ads) {
            dispatchAdEvent(ad, type);
        }
    }

    private synchronized void removeSelectedAd(AdOffer ad) {
        selectedAds.remove(ad);
    }

    // endregion

    // region Ad loaded callback

    public final void onAdsLoaded(
            List<AdOffer> fillAds,
            List<AdOffer> noFillAds,
            List<AdOffer> fallbackAdds) {
        // Takes a bid response: records no-fill errors, keeps fallbacks for sendFallbackAds and
        // queues the fills. Holds lock, not the loader monitor.
        synchronized (lock) {
            if (noFillAds != null) {
                for (AdOffer a : noFillAds) {
                    AdError err =
                            ErrorCode.getErrorCode(
                                    DebugLog.decodeString(""),
                                    "", a.getTokenSecondary());
                    lastError.putNetworkErrorMsg(
                            a.getAdId(),
                            a.getRankIndex(),
                            a.getUnitId(), err);
                }
            }
            if (fallbackAdds != null) {
                fallbackAds.addAll(fallbackAdds);
            }
            if (fillAds == null || fillAds.size() == 0) {
                return;
            }
            // Any non-empty fill marks the load as filled, which tryShowBetterAd and
            // reportAdRequest wait for.
            loadState.markFilled();
            AdOffer first = fillAds.get(0);
            boolean priorityDisabled =
                    AdQueue.isPriorityDisabled(first, loadState);
            boolean lowPrice =
                    adQueue.isLowPrice(first);
            // When AdQueue.isPriorityDisabled or adQueue.isLowPrice holds for the head offer, it
            // is reported with a factor that depends on whether the load is still running, ended
            // with an ad or gave up, then taken out of fillAds and dispatched at once as type 3.
            if (priorityDisabled || lowPrice) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                String factor = "";
                if (!isFinished) {
                    factor = DebugLog.decodeString("");
                } else {
                    factor = timedOut
                            ? DebugLog.decodeString("")
                            : DebugLog.decodeString("");
                }
                String filterType = DebugLog.decodeString("");
                if (priorityDisabled) {
                    filterType = DebugLog.decodeString("");
                } else if (lowPrice) {
                    filterType = DebugLog.decodeString("");
                }
                ReportHelper.reportValueEvent(
                        requestInfo,
                        first.getRankIndex(),
                        first.getAdId(),
                        SystemUtil.getEcpm(first),
                        factor, filterType);
                if (first.isBidding()) {
                    preferredAd = first;
                }
                adQueue.register(first);
                // This removes from the caller's list, so the loop below skips the dispatched
                // offer.
                fillAds.remove(0);
                selectedAds.add(first);
                AdQueue.recordOffer(appContext,
                        adSourceId, placementId,
                        null, first);
                dispatchAdEvent(first, 3);
            }
            // Remaining fills are registered, recorded, keyed by ad id and inserted into readyList
            // by price, to be dispatched with later batches.
            for (AdOffer a : fillAds) {
                adQueue.register(a);
                AdQueue.recordOffer(appContext,
                        adSourceId, placementId,
                        null, a);
                if (cachedAdsByKey == null) {
                    cachedAdsByKey = new ConcurrentHashMap<>();
                }
                cachedAdsByKey.put(a.getAdId(), a);
                addToReadyList(a, 1);
            }
        }
    }

    // endregion

    // region Bidding

    public final synchronized void onBidPriceReceived(
            double price, AdOffer offer) {
        // A priority offer's price marks the win as already notified, so tryShowBetterAd will not
        // send its own notice.
        if (!loadState.isWinNotified() && offer != null
                && offer.isPriority()) {
            loadState.markWinNotified();
        }
        if (price > highestBidPrice) {
            highestBidPrice = price;
        }
        int limit =
                placementConfig.getLoadCountLimit();
        // Load count limits 0 and 2 only record the price; any other limit settles the load,
        // removes the loader from its manager and finishes with type 10.
        if (limit == 0 || limit == 2) return;
        loadState.markSettled();
        AdSourceRegistry.getInstance().getLoadManager(adSourceId)
                .removeLoader(placementId);
        if (!isFinished) {
            onLoadFinished(10);
        }
        updateState();
    }

    private void setRequestInfo(AdInfo2 info) {
        requestInfo = info;
    }

    private void setExtraParams(Map<String, Object> param) {
        extraParams = param;
    }

    public final void setLoadListener(AdSourceStatusReporter listener) {
        loadListener = listener;
    }

    public final void setPlacementInfo(AdRequestContext info) {
        placementInfo = info;
    }

    public final void setLoadType(int type) {
        loadType = type;
    }

    private void setPendingList(List<AdOffer> list) {
        pendingList = list;
    }

    /**
     * A positive type is kept; otherwise it is 5 below the request limit and 2 at or above it.
     * Example: type 0, one fill, limit 3, so the result is 5.
     */
    private int resolveRequestType(int type) {
        if (type > 0) {
            return type;
        }
        if (filledCount < placementConfig.getRequestLimit()) {
            return 5;
        }
        return 2;
    }

    // endregion

    // region Fill & max price

    private void countFilledAd(
            AdSourceRequest request) {
        // isFilled returns a Boolean that may be null; null or false is not counted, and type 2
        // requests never count toward filledCount.
        boolean filled = request.isFilled() != null
                && request.isFilled();
        if (filled) {
            int type = request.getType();
            if (type == 2) return;
            if (request.isFilled()) {
                filledCount++;
            }
        }
    }

    /**
     * For a priority rank 1 offer priced exactly 10000, its bid's minPrice is used in place of the
     * eCPM; the offer then replaces maxPriceAd when that price is strictly above the current one's
     * eCPM. Example: minPrice 3.0 against a current 2.0, so it replaces it.
     */
    private void updateMaxPrice(AdOffer offer) {
        if (offer == null) return;
        double price = SystemUtil.getEcpm(offer);
        if (offer.isPriority()
                && offer.getRankIndex() == 1
                && price == 10000) {
            BidOffer bid = offer.getBidOffer();
            if (bid != null) {
                price = bid.minPrice;
            }
        }
        double currentMax =
                SystemUtil.getEcpm(maxPriceAd);
        if (price > currentMax) {
            maxPriceAd = offer;
        }
    }

    /**
     * Best price still outstanding: the highest eCPM among in-flight requests that have not
     * returned, the first offer in readyList and the first waiting offer. tryFinishLoad and
     * updateState compare fills against it.
     */
    private double getMaxPrice() {
        AdOffer maxRequestAd = null;
        // Locked the same way as the snapshot in stopAllRequests, so that copy and this scan do
        // not overlap.
        synchronized (inFlightRequests) {
            Set<Map.Entry<String, AdSourceRequest>> entries =
                    inFlightRequests.entrySet();
            if (entries != null) {
                for (Map.Entry<String, AdSourceRequest> entry : entries) {
                    AdSourceRequest req = entry.getValue();
                    if (req == null || req.isReturned()) continue;
                    AdOffer offer = req.getOffer();
                    if (offer == null) continue;
                    if (maxRequestAd == null) {
                        maxRequestAd = offer;
                    } else {
                        double cur = SystemUtil.getEcpm(offer);
                        double max = SystemUtil.getEcpm(maxRequestAd);
                        if (cur > max) {
                            maxRequestAd = offer;
                        }
                    }
                }
            }
        }
        AdOffer maxReadyAd = null;
        if (readyList.size() > 0) {
            maxReadyAd = readyList.get(0);
        }
        AdOffer maxWaitingAd = null;
        synchronized (waitingAds) {
            if (waitingAds.size() > 0) {
                WaitingOffer entry = waitingAds.get(0);
                if (entry != null) {
                    maxWaitingAd = entry.getOffer();
                }
            }
        }
        double p1 = SystemUtil.getEcpm(maxReadyAd);
        double p2 = SystemUtil.getEcpm(maxWaitingAd);
        double p3 = SystemUtil.getEcpm(maxRequestAd);
        return Math.max(Math.max(p1, p2), p3);
    }

    // endregion

    // region Ad key management

    private void cacheAdByKey(AdOffer ad) {
        // Same lazily created map that onAdsLoaded fills; a repeated ad id replaces the earlier
        // offer.
        if (cachedAdsByKey == null) {
            cachedAdsByKey = new ConcurrentHashMap<>();
        }
        cachedAdsByKey.put(ad.getAdId(), ad);
    }

    private AdOffer getAdByKey(String key) {
        ConcurrentHashMap<String, AdOffer> cache = cachedAdsByKey;
        if (cache != null) {
            return cache.get(key);
        }
        return null;
    }

    // endregion

    // region Listener/state check helpers

    private void dispatchAdEvent(AdOffer ad, int type) {
        // The offer counts as running before the async part, so isDone and onRequestDone see it at
        // once; everything below runs on TaskExecutor.
        adQueue.changeRunningCount(1, type);
        TaskExecutor.getInstance().runAsync(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseAdLoader.this) {
                    // After a timeout the dispatch stops here.
                    if (loadState.isTimedOut()) return;
                    // A cacheable offer stores its payload in the registry under its rank index
                    // only when none is stored there yet.
                    boolean fromCache = OfferUtil.isCacheable(ad);
                    if (fromCache
                            && TextUtils.isEmpty(
                            AdSourceRegistry.getInstance()
                                    .getPayload(adSourceId,
                                            ad.getRankIndex()))) {
                        AdSourceRegistry.getInstance()
                                .putPayload(adSourceId,
                                        ad.getRankIndex(),
                                        ad.getPayload());
                    }
                }
                // Types 3 and 5 tag the record with the offer's rank index instead of the load's
                // request id.
                boolean isSpecial = isHighPriorityType(type);
                AdInfo2 info = AdInfoUtils
                        .createRecord(placementId,
                                adSourceId, adScene,
                                placementConfig,
                                isSpecial
                                        ? ad.getRankIndex() + ""
                                        : requestId,
                                placementConfig
                                        .getEffectiveSourceMode(),
                                loadType, sceneType,
                                placementInfo != null
                                        ? placementInfo.requestParams
                                        : null);
                AdInfoUtils.fillFromUnitGroup(
                        info, ad, loadCount, true);
                info.setElapsedTime(SystemClock
                        .elapsedRealtime()
                        - startTimeMillis);
                OfferFilter filter = AdSourceRegistry.getInstance()
                        .getOfferFilter(adSourceId);
                // An offer matched by the ad source's filter is not requested: it is reported as a
                // type 7 failure, parked in waitingAds, its slot and running count are released,
                // and the next batch of its type is dispatched.
                boolean filtered = filter != null
                        && filter.matches(ad);
                if (filtered) {
                    NetworkLogUtil.logRequest(adSourceId,
                            info, DebugLog
                                    .decodeString(""),
                            ad, -1, -1);
                    ReportHelper.reportLoadFailure(info, 7,
                            ErrorCode.getErrorCode(
                                    DebugLog.decodeString(""),
                                    "",
                                    DebugLog.decodeString("")));
                    AdSourceRegistry.getInstance()
                            .recordFiltered(adSourceId,
                                    filter.getKey(), placementId);
                    synchronized (waitingAds) {
                        // The insertion index comes after every entry with a strictly higher eCPM,
                        // keeping waitingAds in descending order; an equal price goes in front of
                        // existing equal entries. Example: entries 3.0, 2.0, 1.0 and a new 2.0, so
                        // the index is 1.
                        int idx = 0;
                        for (WaitingOffer entry : waitingAds) {
                            if (SystemUtil.getEcpm(entry.getOffer())
                                    > SystemUtil.getEcpm(ad)) {
                                idx++;
                            } else break;
                        }
                        waitingAds.add(idx,
                                new WaitingOffer(
                                        ad, type));
                    }
                    removeSelectedAd(ad);
                    adQueue.onRequestFinished(type);
                    adQueue.changeRunningCount(-1, type);
                    List<AdOffer> backup =
                            adQueue.nextBatch(type);
                    addToShownList(backup, type);
                    return;
                }
                DebugLog.decodeString("");
                ad.toKey();
                boolean expired = false;
                try {
                    // For priority offers the bid is marked used, except for rank indexes 66 and
                    // 67, and an expired bid is reported as a loss with reason 1 at its sort
                    // price. Any exception here is swallowed and dispatch goes on.
                    if (ad.isPriority()) {
                        BidOffer bid = ad.getBidOffer();
                        if (ad.getRankIndex() != 66
                                && ad.getRankIndex() != 67) {
                            BidManager
                                    .getInstance().markOfferUsed(ad.getAdId());
                        }
                        expired = bid != null
                                && bid.isExpired();
                        if (expired && bid != null) {
                            LossParams lp =
                                    new LossParams();
                            lp.reason = 1;
                            lp.price = bid.getSortPrice();
                            lp.trackingInfo = info;
                            lp.winnerOffer = ad;
                            lp.offer = ad;
                            bid.notifyLoss(lp, true);
                        }
                    }
                } catch (Throwable e) {
                }
                // Registered under its token before starting, so callbacks and getMaxPrice can
                // find it.
                AdSourceRequest request =
                        new AdSourceRequest(ad, type);
                String token = request.getToken();
                inFlightRequests.put(token, request);
                loadCount++;
                // An expired bid never reaches the network: it fails at once as type 6 with
                // request time 0 through onAdError.
                if (expired) {
                    LoadError error =
                            new LoadError();
                    error.errorType = 6;
                    error.error =
                            ErrorCode.getErrorCode(
                                    DebugLog.decodeString(""),
                                    "",
                                    DebugLog.decodeString(""));
                    error.requestTimeMs = 0;
                    error.trackingInfo = info;
                    error.offer = ad;
                    onAdError(token, error);
                    return;
                }
                if (ad.isPriority()) {
                    updateMaxPrice(ad);
                }
                // A positive ad format from the offer is used; otherwise 5 is set for a load that
                // has already ended with an ad while still below the request limit.
                int adType = ad.getAdFormat();
                if (adType > 0) {
                    info.adFormat = adType;
                } else if (timedOut
                        && filledCount
                        < placementConfig.getRequestLimit()) {
                    info.adFormat = 5;
                }
                startAdRequest(request, info);
            }
        });
    }

    /**
     * Marks the loader destroyed and detaches it from the ad source's load manager.
     */
    public final void markCompleted() {
        isDestroyed = true;
        AdSourceRegistry.getInstance()
                .getLoadManager(adSourceId)
                .removeLoader(placementId);
    }

    private static boolean isSpecialType(int type) {
        return type == 3 || type == 5;
    }

    public static boolean isHighPriorityType(int type) {
        return type == 3 || type == 5;
    }

    /**
     * Loss notice only for priority offers with bid type 2; other offers are ignored. topAd goes
     * along as the winner, so it is null when nothing has filled.
     */
    private void reportTrackedAd(AdOffer ad) {
        if (ad != null && ad.isPriority()
                && ad.getBidType() == 2) {
            AdInfo2 info = AdInfoUtils
                    .createRecord(placementId,
                            adSourceId, adScene,
                            placementConfig, "", 1,
                            loadType, sceneType,
                            placementInfo != null
                                    ? placementInfo.requestParams
                                    : null);
            AdQueue.notifyLoss(ad, info, topAd, true);
        }
    }

    /**
     * Same condition that sends startLoad down its retry branch.
     */
    private boolean isBiddingEnabled() {
        return placementConfig.getDisplayMode() == 1
                && loadType != 8
                && !AdSourceRegistry.getInstance()
                .isAutoLoadBlocked(adSourceId);
    }

    /**
     * Builds one bid request for the given offers at the given level, 7 for fallbacks and 8 for
     * pending offers, and forwards its callbacks to the given listener when that is not null.
     */
    private void sendRequest(
            int requestType,
            List<AdOffer> offers,
            LoadCallbackHolder.Listener callback) {
        // The request counts as bidding once a preferred ad exists or fallbacks are held; this
        // chooses the extra value and sets the sorted flag.
        boolean isBidding = preferredAd != null
                || OfferUtil.isNotEmpty(fallbackAds);
        AdRequest2 req = new AdRequest2();
        req.context = appContext;
        req.config = placementInfo;
        req.unitId = placementId;
        req.sessionId = adSourceId;
        req.requestType =
                placementConfig.getLoadCountLimit();
        req.timeoutMs =
                placementConfig.getTimeoutMs();
        req.startTime =
                placementConfig.getDurationMillis();
        req.extra = ConfigStrings.getInstance()
                .resolveValue(placementConfig,
                        isBidding);
        req.adSceneId = ConfigStrings
                .getInstance()
                .getTextOrEmpty(placementConfig);
        req.placementKey =
                ConfigStrings.getInstance()
                        .getValueP(placementConfig);
        req.offers = offers;
        req.paramBuilder = placementConfig;
        req.strategy = requestInfo;
        req.extras = extraParams;
        req.responseInfo = adQueue.getResponseInfo();
        // Fills cached by earlier sends for this placement go along as bidOffers, or an empty list
        // when none are cached.
        List<AdOffer> cached =
                ResultCache.getInstance()
                        .getResults(adSourceId, placementId);
        req.bidOffers =
                cached == null
                        ? new ArrayList<>(4)
                        : cached;
        req.sorted = isBidding;
        req.level = requestType;
        req.winner = preferredAd;
        // The price sent is the eCPM of maxPriceAd, and preferredAd is sent as winner.
        req.price =
                SystemUtil.getEcpm(maxPriceAd);
        LoadCallbackHolder.Request holder =
                new BidRequestTask(req);
        boolean debug = ATSDK.isNetworkLogDebug();
        holder.setDebug(debug);
        holder.start(new LoadCallbackHolder.Listener() {
            @Override
            public void onSuccess(String json,
                                  List<AdOffer> fill,
                                  List<AdOffer> noFill) {
                if (callback != null) {
                    callback.onSuccess(json, fill, noFill);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }

            @Override
            public void onFinished(String msg) {
                if (callback != null) {
                    callback.onFinished(msg);
                }
            }
        });
    }

    // endregion
}
