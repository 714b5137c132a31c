/*
 * Runs a bid request for an ad adapter and reports the outcome. startBidRequest posts its work to
 * TaskExecutor. That work looks up the cached placement for the ad's source id, reads the stored
 * bid JSON for the placement key and passes one of its fields to BidHelper.parseBid, along with a
 * report JSON built by buildReportJson. An empty token from parseBid is reported through
 * ReportHelper. A non-empty token starts a BidRequestTask whose listener only prints load errors.
 */
package com.anythink.core.common.bid;

import decoder.StringDecoder2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.callback.BidRequestTrigger;
import com.anythink.core.common.config.AdInfoFactory;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.request.LoadListener;
import com.anythink.core.common.task.TaskExecutor;

import java.util.Map;

import org.json.JSONObject;

public final class BidLoader implements BidRequestTrigger {


    @Override
    public final void startBidRequest(long startTime, long endTime, final ATBaseAdAdapter adapter, final AdInfo2 adInfo) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // Any Throwable ends the task silently with nothing reported, for example a null
                // placement from the cache or a bid string that is not valid JSON.
                try {
                    // Only unit groups with bid type 1 send a request; every other type returns
                    // here.
                    if (adapter.getUnitGroupInfo().getBidType() != 1) {
                        return;
                    }

                    // finishTime is the elapsed-realtime clock capped at endTime. With now = 5000
                    // and endTime = 4200 it becomes 4200, while endTime = 0 means no cap and 5000
                    // is kept.
                    long finishTime = SystemClock.elapsedRealtime();
                    if (endTime != 0L) {
                        finishTime = finishTime >= endTime ? endTime : finishTime;
                    }
                    String sourceId = adInfo.getSourceId();
                    PlacementConfig placement = AdCache.getInstance(InitManager.getInstance().getContext()).loadAd(sourceId);
                    String bidJson = BidHelper.getBidJson(placement.getPlacementKey());
                    JSONObject bidObject = new JSONObject(bidJson);
                    // optInt gives 0 when the key is missing, and that 0 is still passed on as the
                    // format type.
                    int formatType = bidObject.optInt(StringDecoder2.decodeString(""));
                    // The report uses the capped finishTime, so the duration it records is
                    // finishTime - startTime.
                    BidResult bidResult = BidHelper.parseBid(bidObject.optString(StringDecoder2.decodeString("")), BidLoader.getReportJson(startTime, finishTime, adInfo, adapter));
                    String token = bidResult.getToken();
                    // TextUtils.isEmpty treats null and "" alike, so either one is reported here
                    // with an empty code and the bid result's error.
                    if (TextUtils.isEmpty(token)) {
                        ReportHelper.reportWithMeta(adInfo, placement, "", bidResult.getError());
                    } else {
                        (new BidRequestTask(InitManager.getInstance().getContext(), formatType, token, adInfo, placement)).load(0, new LoadListener() {
                            @Override
                            public final void onLoadCanceled(int requestCode) {
                            }

                            // A failed load is only printed; it is not reported from this
                            // listener.
                            @Override
                            public final void onLoadError(int requestCode, String errorMsg, AdError error) {
                                StringDecoder2.decodeString("");
                                StringDecoder2.decodeString("");
                                StringDecoder2.decodeString("");
                                error.printStackTrace();
                            }

                            @Override
                            public final void onLoadFinish(int requestCode, Object result) {
                                // The loaded result is not used here, and the branch only runs
                                // when InitManager reports local or forced mode.
                                if (InitManager.getInstance().isLocalOrForced()) {
                                    StringDecoder2.decodeString("");
                                    StringDecoder2.decodeString("");
                                }
                            }

                            @Override
                            public final void onLoadStart(int requestCode) {
                            }
                        });
                    }
                } catch (Throwable e) {
                }

            }
        });
    }


    /**
     * Public entry point for the report JSON, delegating to buildReportJson; startBidRequest
     * passes its result to BidHelper.parseBid.
     */
    public static String getReportJson(long startTime, long endTime, AdInfo2 adInfo, ATBaseAdAdapter adapter) {
        return buildReportJson(startTime, endTime, adInfo, adapter);
    }

    /**
     * Builds a flat JSON string from ad info, adapter and timing fields. Failures never propagate:
     * a bad network map degrades to an empty string field, and a failure anywhere else makes the
     * whole result "".
     */
    private static String buildReportJson(long startTime, long endTime, AdInfo2 adInfo, ATBaseAdAdapter adapter) {
        String networkInfo = "";
        try {
            // A null map or one that cannot be serialized leaves networkInfo as "" instead of
            // aborting the report.
            Map<String, Object> networkInfoMap = adapter.getNetworkInfoMap();
            if (networkInfoMap != null) {
                networkInfo = (new JSONObject(networkInfoMap)).toString();
            }
        } catch (Throwable e) {
            networkInfo = "";
        }

        try {
            JSONObject report = new JSONObject();
            report.put(StringDecoder2.decodeString(""), adInfo.getSourceId());
            report.put(StringDecoder2.decodeString(""), adInfo.getSourceName());
            report.put(StringDecoder2.decodeString(""), adInfo.getAdType());
            report.put(StringDecoder2.decodeString(""), adInfo.getUnitId());
            report.put(StringDecoder2.decodeString(""), adInfo.getPlacementId());
            report.put(StringDecoder2.decodeString(""), adInfo.requestId);
            report.put(StringDecoder2.decodeString(""), startTime);
            report.put(StringDecoder2.decodeString(""), endTime);
            // Duration is derived rather than passed in; for example startTime 1000 and endTime
            // 4200 give 3200.
            report.put(StringDecoder2.decodeString(""), endTime - startTime);
            report.put(StringDecoder2.decodeString(""), adInfo.getCost());
            report.put(StringDecoder2.decodeString(""), networkInfo);
            report.put(StringDecoder2.decodeString(""), adapter.getUserId());
            report.put(StringDecoder2.decodeString(""), adapter.getUserCustomData());
            // Wall-clock time, a different clock from the elapsed-realtime start and end values
            // above.
            report.put(StringDecoder2.decodeString(""), System.currentTimeMillis());
            report.put(StringDecoder2.decodeString(""), AdInfoFactory.buildInfo(adInfo, adapter).toString());
            return report.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
