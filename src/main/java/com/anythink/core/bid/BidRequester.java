/*
 * Gathers per-offer bid request data from an ad adapter and reports each outcome through a
 * Listener. requestBid creates the adapter from the offer's settings and posts fetchBidInfo to
 * TaskExecutor. fetchBidInfo builds request parameters and asks the adapter for bid info through a
 * BidRequester$2 callback. dispatchBidInfo posts another task that turns an ATBidRequestInfo into
 * a request JSON for onBidInfoReady. The listener field is shared by these steps and read on
 * worker tasks, so every callback site checks it for null.
 */
package com.anythink.core.bid;

import app.sync2.DebugLog;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.AdRequest2;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.AdapterFactory;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BidRequester {
    public static String tag = "";
    public AdRequest2 requestParams;
    public Listener listener;
    /**
     * Taken from the request at construction and passed to the adapter unchanged with every bid
     * info call.
     */
    public Map<String, Object> extras;

    public interface Listener {
        void onAdapterReady(AdOffer adOffer, ATBaseAdAdapter aTBaseAdAdapter);

        void onBidError(String str, AdOffer adOffer);

        void onBidInfoReady(AdOffer adOffer, JSONObject jSONObject);
    }

    public BidRequester(AdRequest2 adRequest2) {
        this.requestParams = adRequest2;
        this.extras = adRequest2.extras;
    }

    /**
     * Replaces any earlier listener. If no adapter can be created, the error is reported at once
     * on the caller's thread. Otherwise the fetch runs later on the TaskExecutor.
     */
    private void requestBid(final AdOffer adOffer, Listener listener) {
        this.listener = listener;
        final ATBaseAdAdapter createAdapterFromSetting = AdapterFactory.createAdapterFromSetting(adOffer);
        if (createAdapterFromSetting == null) {
            listener.onBidError(DebugLog.decodeString(""), adOffer);
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                fetchBidInfo(BidRequester.this, createAdapterFromSetting, adOffer);
            }
        });
    }

    private void fetchBidInfo(ATBaseAdAdapter aTBaseAdAdapter, AdOffer adOffer) {
        fetchBidInfo(this, aTBaseAdAdapter, adOffer);
    }

    private void dispatchBidInfo(AdOffer adOffer, ATBidRequestInfo aTBidRequestInfo) {
        dispatchBidInfo(this, adOffer, aTBidRequestInfo);
    }

    public static void fetchBidInfo(BidRequester bidRequester, ATBaseAdAdapter aTBaseAdAdapter, AdOffer adOffer) {
        try {
            // Parameters come from the request's session id, unit id and this offer. They are then
            // extended with extras from the strategy's AdInfo, after that AdInfo has been filled
            // from the same offer.
            Map<String, Object> buildParams = bidRequester.requestParams.paramBuilder.buildParams(bidRequester.requestParams.sessionId, bidRequester.requestParams.unitId, adOffer);
            AdInfo2 adInfo = bidRequester.requestParams.strategy.getAdInfo();
            AdInfoUtils.fillFromUnitGroup(adInfo, adOffer, 0, false);
            SystemUtil.applyExtras2Context(buildParams, adInfo);
            // onAdapterReady is called as soon as getBidRequestInfo returns, without waiting for
            // the BidRequester$2 callback to deliver the bid info.
            aTBaseAdAdapter.getBidRequestInfo(bidRequester.requestParams.context, buildParams, bidRequester.extras, new BidRequester$2(bidRequester, adOffer));
            Listener listener = bidRequester.listener;
            if (listener != null) {
                listener.onAdapterReady(adOffer, aTBaseAdAdapter);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Listener listener2 = bidRequester.listener;
            if (listener2 != null) {
                listener2.onBidError(th.getMessage(), adOffer);
            }
        }
    }

    public static void dispatchBidInfo(final BidRequester bidRequester, final AdOffer adOffer, final ATBidRequestInfo aTBidRequestInfo) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    ATBidRequestInfo aTBidRequestInfo2 = aTBidRequestInfo;
                    // A null info object and a null result from toRequestJSONObject both end as a
                    // bid error, and the listener gets no onBidInfoReady.
                    JSONObject requestJSONObject = aTBidRequestInfo2 != null ? aTBidRequestInfo2.toRequestJSONObject() : null;
                    if (requestJSONObject == null) {
                        Listener listener = bidRequester.listener;
                        if (listener != null) {
                            listener.onBidError(DebugLog.decodeString(""), adOffer);
                            return;
                        }
                        return;
                    }
                    // The common request fields are added before the listener sees the JSON, using
                    // the request type as a string, the shared param builder and the offer.
                    ATBidRequestInfo.fillBaseCommonParams(requestJSONObject, String.valueOf(bidRequester.requestParams.requestType), bidRequester.requestParams.paramBuilder, adOffer);
                    // Only offers at level 3 also get the ad id and InitManager's host list. If
                    // adding them fails, the failure is only logged and the JSON still reaches
                    // onBidInfoReady.
                    if (adOffer.getOfferLevel() == 3) {
                        try {
                            requestJSONObject.put(DebugLog.decodeString(""), adOffer.getAdId());
                            JSONArray hostList = InitManager.getInstance().getHostList();
                            requestJSONObject.put(DebugLog.decodeString(""), hostList);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    Listener listener2 = bidRequester.listener;
                    if (listener2 != null) {
                        listener2.onBidInfoReady(adOffer, requestJSONObject);
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    Listener listener3 = bidRequester.listener;
                    if (listener3 != null) {
                        listener3.onBidError(th2.getMessage(), adOffer);
                    }
                }
            }
        });
    }
}
