/*
 * Runs one client-side bidding round over every offer of an AdRequest2. startBidding creates an
 * adapter for each offer, builds its request parameters and gives the adapter a callback, and the
 * callback posts each result through TaskExecutor into the synchronized finishBid. finishBid
 * records the offer's ad id in BidManager.sentBids, turns the result into a BidOffer or a failure
 * through handleBidResult, drops the offer from pendingBids and reports it to the BidListener as a
 * one-element list. The shared finished flag closes the round, set either when the last pending
 * offer is handled or by cancelBidding. After that, results no longer reach the listener, and a
 * result carrying a bidding notice is only told it lost.
 */
package com.anythink.core.bid;

import android.content.Context;
import android.os.SystemClock;

import app.sync2.DebugLog;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.BaseAd;
import com.anythink.core.bid.callback.BidListener;
import com.anythink.core.bid.callback.BiddingCallback;
import com.anythink.core.bid.result.BidStatus;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.AdRequest2;
import com.anythink.core.common.bidding.BaseBid;
import com.anythink.core.common.bidding.BidOffer;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.AdapterFactory;
import com.anythink.core.common.stats.NetworkLogUtil;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单网络竞价请求任务实现
 * 
 * 负责处理广告网络的C2S竞价请求：
 * 1. 创建网络适配器对应的竞价请求
 * 2. 等待网络返回C2S竞价结果
 * 3. 解析竞价返回的价格信息
 * 4. 处理竞价失败的情况
 * 
 * 工作流程：
 * - startBidding() 发起竞价请求
 * - 网络返回结果时，onC2SBidResult() 被回调
 * - 结果由handleBidResult() 处理
 */
public class BiddingRequestTask extends BaseBidTask {

    //空字符串常量
    public static final String EMPTY = "";
    
    /**
     * Set at the start of startBidding and nulled by cancelBidding; finishBid checks it for null
     * before reporting.
     */
    private BidListener listener;
    /**
     * elapsedRealtime base for every duration this task reports, so wall-clock changes do not
     * affect it.
     */
    private long startTime;
    /**
     * Offers still awaiting a result. It is a separate synchronized copy, so removing handled
     * offers leaves request.offers untouched; once it is empty, finished is set.
     */
    private List<AdOffer> pendingBids;

    public BiddingRequestTask(AdRequest2 request) {
        super(request);
        //创建竞价列表的同步副本，用于跟踪待处理的竞价
        pendingBids = Collections.synchronizedList(new ArrayList<>(request.offers));
    }

    /**
     * Static entry point that the posted runnable uses to reach the private synchronized
     * finishBid.
     */
    public static void dispatchResult(BiddingRequestTask task, boolean success, ATBiddingResult atBiddingResult, AdOffer offer, int errorCode, BidStatus bidStatus) {
        task.finishBid(success, atBiddingResult, offer, errorCode, bidStatus);
    }

    /**
     * 参与竞价
     * 1. 遍历网络列表，为每个网络创建适配器并发起竞价请求
     * 2. 为每个网络创建回调，处理竞价结果
     * 3. 将竞价请求发送给网络，等待异步结果
     * 
     * @param listener 竞价监听器，用于通知竞价完成
     */
    @Override
    public final void startBidding(BidListener listener) {
        // Stored before the loop because finishBid can run synchronously inside it, on a missing
        // adapter or a failed start, and reports to this listener.
        this.listener = listener;
        List<AdOffer> offers = request.offers;

        int size = offers.size();
        // Taken once before any request goes out, so every offer's duration is measured from the
        // start of the round.
        startTime = SystemClock.elapsedRealtime();

        //遍历所有候选网络，为每个网络创建竞价请求
        for (int i = 0; i < size; i++) {
            final AdOffer offer = offers.get(i);
            
            //根据网络信息创建对应的适配器实例
            final ATBaseAdAdapter adapter = AdapterFactory.createAdapterFromSetting(offer);
            // With no adapter the offer finishes at once with error code -9, and onAdapterReady is
            // never called for it.
            if (adapter == null) {
                //适配器创建失败，标记为失败
                finishBid(false, ATBiddingResult.fail(offer.getTag() + DebugLog.decodeString("")), offer, -9, null);
                continue;
            }

            // Each offer gets its own try, so a throw while preparing one offer fails only that
            // offer through failBid and the loop goes on.
            try {
                //为该网络创建竞价回调
                BiddingCallback biddingCallback = new BiddingCallback(adapter) {
                    @Override
                    public final void onC2SBidResult(ATBiddingResult atBiddingResult) {
                        //竞价完成，释放适配器资源
                        if (this.adapter != null) {
                            this.adapter.releaseLoadResource();
                        }
                        notifyResult(atBiddingResult, null);
                    }

                    @Override
                    public final void onC2SBiddingResultWithCache(ATBiddingResult atBiddingResult, BaseAd baseAd) {
                        //竞价完成且带有广告对象，释放适配器资源
                        if (this.adapter != null) {
                            this.adapter.releaseLoadResource();
                        }
                        // The BidStatus pairs the adapter with the returned ad and travels through
                        // finishBid into BidOffer.bidStatus.
                        notifyResult(atBiddingResult, new BidStatus(this.adapter, baseAd));
                    }

                    /**
                     * 通过任务执行器分发竞价结果
                     * 
                     * @param atBiddingResult 竞价结果对象
                     * @param bidStatus 竞价状态信息
                     */
                    private void notifyResult(final ATBiddingResult atBiddingResult, final BidStatus bidStatus) {
                        // Results are posted to TaskExecutor instead of running on the network's
                        // callback thread; the synchronized finishBid serializes them.
                        TaskExecutor.getInstance().post(new Runnable() {
                            // isSuccessWithUseType chooses the code: a success is dispatched with
                            // error code 0, a failure with -1.
                            @Override
                            public final void run() {
                                //根据竞价是否成功确定错误码
                                int errorCode = atBiddingResult.isSuccessWithUseType() ? 0 : -1;
                                //分发竞价结果
                                dispatchResult(BiddingRequestTask.this, atBiddingResult.isSuccessWithUseType(), atBiddingResult, offer, errorCode, bidStatus);
                            }
                        });
                    }
                };

                DebugLog.decodeString("");
                adapter.getNetworkName();

                //获取该会话的配置信息，构建请求参数
                PlacementConfig placementConfig = AdCache.getInstance(request.context).loadAd(request.sessionId);
                // If loadAd returns null, buildParams throws a NullPointerException, and the outer
                // catch fails this offer.
                Map<String, Object> startBiddingParams = placementConfig.buildParams(request.sessionId, request.unitId, offer);
                
                //计算起始价格并添加到请求参数中
                try {
                    // A failure while computing the starting price only leaves that parameter out;
                    // the bidding request is still sent.
                    double biddingPrice = offer.getBidPriceFor(placementConfig);
                    // Only positive prices are added. For example, a bid price of 2.0 with an
                    // exchange rate of 7.0 puts 14.0 into the params.
                    if (biddingPrice > 0) {
                        double exchangeRate = getExchangeRate(offer);
                        //竞价价格 * 汇率
                        double startingStandardPrice = biddingPrice * exchangeRate;
                        startBiddingParams.put(DebugLog.decodeString(""), startingStandardPrice);
                    }
                } catch (Throwable e) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    e.getMessage();
                }

                //添加广告信息到请求参数中
                AdInfo2 adInfo = request.strategy.toAdInfo();
                // The strategy's AdInfo2 is filled with this offer's data and then merged into the
                // same parameter map.
                AdInfoUtils.fillFromUnitGroup(adInfo, offer, 0, false);
                SystemUtil.appendAdInfo(startBiddingParams, adInfo);

                // Prefers the context from request.config and falls back to request.context when
                // the config or its context is null.
                Context appContext;
                //level为8时附加请求价格（负数时改用解码后的字符串）
                if (request.level == 8) {
                    String priceKey = DebugLog.decodeString("");
                    double price = request.price;
                    startBiddingParams.put(priceKey, price < 0 ? DebugLog.decodeString("") : Double.valueOf(price));
                }

                //获取请求使用的上下文
                if (request.config != null) {
                    appContext = request.config.getContext();
                } else {
                    appContext = request.context;
                }

                if (appContext == null) {
                    appContext = request.context;
                }

                //启动内部竞价请求，返回false表示竞价未能发起
                boolean result = adapter.internalStartBiddingRequest(appContext, startBiddingParams, request.extras, biddingCallback);

                //通知监听器该offer对应的适配器
                listener.onAdapterReady(offer, adapter);

                // onAdapterReady has already run at this point, so an offer whose start returned
                // false is still reported with its adapter before failing with code -1.
                if (!result) {
                    //竞价请求发起失败，标记为失败
                    failBid(ATBiddingResult.fail(DebugLog.decodeString("")), offer);
                }

            } catch (Throwable throwable) {
                //捕获并处理任何异常，确保不会中断其他网络的竞价
                throwable.printStackTrace();
                //竞价请求异常，标记为失败
                failBid(ATBiddingResult.fail(throwable.getMessage()), offer);
            }
        }
    }

    /**
     * 处理竞价结果
     * 成功时生成BidOffer并附加到offer，失败时记录错误；两种情况都记录日志
     * 
     * @param offer 竞价对应的offer
     * @param bid 竞价结果对象
     * @param time 竞价耗时
     */
    private void handleBidResult(AdOffer offer, BaseBid bid, long time, int errorCode, BidStatus bidStatus) {
        // The time argument is the elapsed duration since startTime, and it is stored through
        // setExpireTime. The error code is used only on the failure branch.
        if (bid.isSuccessWithUseType()) {
            //竞价成功：存储耗时和货币
            offer.setExpireTime(time);
            offer.setCurrency(bid.currency);

            DebugLog.decodeString("");
            offer.getAdId();

            DebugLog.decodeString("");
            offer.getRankIndex();

            DebugLog.decodeString("");
            bid.getPrice();

            DebugLog.decodeString("");
            bid.getSortPrice();

            DebugLog.decodeString("");
            bid.currency.toString();

            // The offer's adjustment is applied to the sort price; a result of zero or less falls
            // back to SystemUtil.calcPrice(offer).
            double finalPrice = adjustPrice(bid.getSortPrice(), offer);
            if (finalPrice <= 0) {
                //调整后价格无效时改用计算价格
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                offer.getUnitId();
                DebugLog.decodeString("");
                offer.getAdId();
                DebugLog.decodeString("");
                finalPrice = SystemUtil.calcPrice(offer);
            }
            //创建BidOffer对象，包含竞价的所有信息
            BidOffer bidOffer = new BidOffer(true, finalPrice, bid.token, bid.winNoticeUrl, bid.loseNoticeUrl, bid.displayNoticeUrl, EMPTY);
            //设置汇率
            bidOffer.exchangeRate = getExchangeRate(offer);
            bidOffer.setBiddingNotice(bid.biddingNotice);
            long offerTime = offer.getCreateTime();

            //设置广告过期时间和创建时间
            bidOffer.expireTime = System.currentTimeMillis() + offerTime;
            bidOffer.createTime = offer.getCreateTime();
            bidOffer.unitId = offer.getAdId();
            bidOffer.networkFirmId = offer.getRankIndex();
            //保存竞价状态
            bidOffer.bidStatus = bidStatus;
            bidOffer.success = true;
            if (request != null) {
                bidOffer.setCustomData(request.unitId);
            }
            notifyRank(offer.getRankIndex(), bidOffer, 0);
            //将竞价结果附加到offer对象
            attachBid(offer, bidOffer);

            //记录成功的竞价请求日志
            NetworkLogUtil.logLoadEvent(((CommonConstants.UrlConfig)null).urlLog, request.sessionId, 
                SystemUtil.normalize(String.valueOf(request.requestType)), offer);
        } else {
            //竞价失败：记录错误信息
            failBidding(offer, bid.errorMsg, time, errorCode);
            //记录失败的竞价请求日志
            NetworkLogUtil.logLoadEvent(((CommonConstants.UrlConfig)null).urlUpload, request.sessionId,
                SystemUtil.normalize(String.valueOf(request.requestType)), offer);
        }
    }

    @Override
    public final void onBidResult(AdOffer offer, BaseBid baseBid, long startTime) {
        // A result from the base class is treated with error code -1 and no BidStatus; the third
        // argument is used as the elapsed time.
        handleBidResult(offer, baseBid, startTime, -1, null);
    }

    /**
     * Runs once per offer result and also for late results after the round has closed;
     * synchronization keeps pendingBids and the finished check consistent.
     */
    private synchronized void finishBid(boolean success, ATBiddingResult aTBiddingResult, AdOffer offer, int errorCode, BidStatus bidStatus) {
        // Only successes are reported as candidate detail. firstResult is true when sentBids does
        // not exist yet or has no key for this ad id, which happens because the key is added only
        // further down.
        if (success) {

            BidManager bm = BidManager.getInstance();
            String adId = offer.getAdId();
            ConcurrentHashMap sentBids = bm.sentBids;
            boolean firstResult = (sentBids == null) || (sentBids.get(adId + DebugLog.decodeString("")) == null);
            long duration = SystemClock.elapsedRealtime() - this.startTime;
            ReportHelper.reportCandidateDetail(request.sessionId, offer, firstResult, duration, request);

        }
        // The ad id is marked as sent for every outcome, even after the round has finished.
        BidManager bm = BidManager.getInstance();
        String adId = offer.getAdId();
        if (bm.sentBids == null) {
            bm.sentBids = new ConcurrentHashMap<>();
        }
        bm.sentBids.put(adId + DebugLog.decodeString(""), 1);
        
        if (!this.finished.get()) {
            handleBidResult(offer, aTBiddingResult, SystemClock.elapsedRealtime() - this.startTime, errorCode, bidStatus);
            // The listener always receives a one-element list holding just this offer.
            List<AdOffer> list = Collections.synchronizedList(new ArrayList<>(1));
            list.add(offer);
            this.pendingBids.remove(offer);
            // Removing the last pending offer closes the round, so later results take the
            // loss-notice branch below.
            if (this.pendingBids.size() == 0) {
                this.finished.set(true);
            }
            if (this.listener != null) {
                // A success, or a failure that shouldRetry accepts, goes in the first list, which
                // is the slot cancelBidding uses for retried offers; other failures go in the
                // second.
                if (success || shouldRetry(offer, aTBiddingResult.errorMsg, -1)) {
                    this.listener.onBidsFinished(list, null);
                    return;
                }
                this.listener.onBidsFinished(null, list);
                return;
            }
            return;
        }
        // For a result that arrives after the round has closed, any bidding notice is told of a
        // loss with a price of 0 and an empty extra map.
        if (aTBiddingResult != null) {
            ATBiddingNotice aTBiddingNotice = aTBiddingResult.biddingNotice;
            if (aTBiddingNotice != null) {
                HashMap<String, Object> hashMap = new HashMap<>(1);
                aTBiddingNotice.notifyBidLoss(DebugLog.decodeString(""), 0, hashMap);
            }
        }
    }

    /**
     * Failure shortcut with error code -1 and no BidStatus.
     */
    private synchronized void failBid(ATBiddingResult aTBiddingResult, AdOffer offer) {
        finishBid(false, aTBiddingResult, offer, -1, null);
    }

    /**
     * Builds the failure result that cancelBidding feeds through handleBidResult.
     */
    private static ATBiddingResult failedResult(String errorMsg) {
        return ATBiddingResult.fail(errorMsg);
    }

    /**
     * 取消所有未完成的竞价请求
     * 清理所有待处理的竞价并通知监听器
     */
    @Override
    public final synchronized void cancelBidding() {
        // Runs at most once. Because finished is set under the same lock as finishBid, results
        // arriving later only send loss notices.
        if (!finished.get()) {
            finished.set(true);

            final List<AdOffer> retriedOffers = new ArrayList<>(3);
            final List<AdOffer> faultOffers = new ArrayList<>(3);
            //遍历待处理的竞价列表
            for (final AdOffer offer : pendingBids) {
                // Cancellation uses error code -3. Offers that shouldRetry accepts skip
                // handleBidResult and are passed on untouched for retry.
                if (shouldRetry(offer, DebugLog.decodeString(""), -3)) {
                    retriedOffers.add(offer);
                } else {
                    //标记为失败并记录错误
                    handleBidResult(offer, failedResult(DebugLog.decodeString("")), SystemClock.elapsedRealtime() - startTime, -3, null);
                    faultOffers.add(offer);
                }
            }
            // The pending list is emptied after the loop so the iteration above does not hit
            // concurrent removal.
            pendingBids.clear();

            finished.set(true);
            // Both lists are reported in a single call, and the listener is then dropped so this
            // task keeps no reference to it.
            if (listener != null) {
                //通知竞价任务已完成
                listener.onBidsFinished(retriedOffers, faultOffers);
            }
            //清空监听器引用
            listener = null;
        }
    }

}
