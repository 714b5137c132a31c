/*
 * Runs one custom splash load through a single network adapter and holds its result. load takes
 * the ad source, network id, adapter class and parameters from a JSON string or, failing that,
 * from an ATMediationRequestInfo. It then creates the adapter by class name, reports the start and
 * calls internalLoad with a LoadListener. The adapter's callbacks come back through LoadListener
 * to onLoadSuccess or onLoadFail. The first of these sets loadFinished, stores an AdCacheEntry in
 * adOffer on success, and notifies loadListener once on the main thread.
 */
package com.anythink.splashad.load;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.AdSourceRegistry;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.entity.AdCacheEntry;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.report.ReportManager;
import com.anythink.core.common.stats.AdapterFactory;
import com.anythink.core.common.stats.JsonMapUtil;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SplashAdRequest {

    /**
     * The application context is kept so the request holds no reference to a caller's Activity.
     */
    private Context appContext;
    /**
     * Set by the first outcome. Later success or failure callbacks are ignored once it is true.
     */
    public boolean loadFinished;
    /**
     * True only between successful adapter creation in load and the first outcome.
     */
    private boolean loaded;
    public SplashLoadListener loadListener;
    /**
     * Set only when onLoadSuccess receives a non-null adapter. CustomSplashLoader reads and clears
     * it.
     */
    public AdCacheEntry adOffer;
    public String adSourceId;
    public int networkFirmId;
    public String className;
    public Map<String, Object> requestParams;
    public String requestJson;
    public String placementId;
    public String sceneId;
    /**
     * Stays -1 on the JSON path when the key is absent. The request-info path always sets 4.
     */
    public int formatType = -1;
    /**
     * Base time from elapsedRealtime, used for the fill time in onLoadSuccess.
     */
    public long loadStartTime;

    public SplashAdRequest(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private void postLoadSuccess() {

        // The listener is called on the main thread and then cleared, so it is notified at most
        // once.
        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onAdCacheLoaded();
                }
                loadListener = null;
            }
        });
    }

    private void reportCancel() {
        AdInfo2 adInfo = new AdInfo2();
        adInfo.setPlacementId(sceneId);
        adInfo.setRequestId(placementId);
        adInfo.setFormatLabel(DebugLog.decodeString(""));
        adInfo.setLoadLabel(DebugLog.decodeString(""));
        adInfo.setCustomRequest(true);
        ReportHelper.reportLoadFail(adInfo, ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("")));
    }

    public final void onLoadSuccess(CustomSplashAdapter adapter, BaseAd... baseAds) {
        if (loadFinished) return;
        if (adapter != null) {
            // Fill time is elapsed time since load started. For example, a start at 10000 ms and a
            // callback at 12500 ms gives 2500 ms.
            adapter.getTrackingInfo().setFillTime(SystemClock.elapsedRealtime() - loadStartTime);
            adapter.getTrackingInfo().setNetworkPlacementId(adapter.getNetworkPlacementId());
            SystemUtil.printStatusLog(adapter.getTrackingInfo(), CommonConstants.UrlConfig.ACTION_LOAD, CommonConstants.UrlConfig.RESULT_SUCCESS, "");
            ReportManager.getInstance(appContext).track(12, adapter.getTrackingInfo());
            ReportManager.getInstance(appContext).track(2, adapter.getTrackingInfo());

            AdCacheEntry adCacheEntry = new AdCacheEntry();
            adCacheEntry.setLevel(0);
            adCacheEntry.setAdapter(adapter);
            adCacheEntry.setUpdateTime(System.currentTimeMillis());
            // 600000 ms is ten minutes, used for both the cache time and the expire time.
            adCacheEntry.setCacheTime(600000L);
            adCacheEntry.setUnitGroupInfo(adapter.getTrackingInfo().getUnitGroupInfo());
            adCacheEntry.setExpireTime(600000L);

            // Only the first BaseAd is kept, and it receives a copy of the adapter's tracking
            // info.
            if (baseAds != null && baseAds.length > 0) {
                baseAds[0].setTrackingInfo(adapter.getTrackingInfo().copy());
                adCacheEntry.setBaseAd(baseAds[0]);
            }

            adOffer = adCacheEntry;
        }
        // With a null adapter, success is still posted and the request marked finished, but
        // adOffer keeps its previous value.
        loadFinished = true;
        loaded = false;
        postLoadSuccess();
    }

    public final void onLoadFail(CustomSplashAdapter adapter, AdError error) {
        if (loadFinished) return;
        if (adapter != null) {
            // The failure is logged only when an adapter is given. The listener is told either
            // way.
            SystemUtil.printStatusLog(adapter.getTrackingInfo(), CommonConstants.UrlConfig.ACTION_LOAD, CommonConstants.UrlConfig.RESULT_FAIL, error.printStackTrace());
        }
        loadFinished = true;
        loaded = false;
        postLoadFail(adapter, error);
    }

    private void postLoadFail(final CustomSplashAdapter adapter, final AdError error) {
        InitManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onAdLoadFail(error);
                }
                loadListener = null;
            }
        });
    }

    public final void load(final Context context,
                     final String sceneId,
                     final String placementId,
                     ATMediationRequestInfo requestInfo,
                     String serverInfo,
                     SplashLoadListener listener,
                     int fetchAdTimeout) {
        // The listener is stored first so that the catch block at the end can report failures that
        // happen during setup.
        loadListener = listener;
        this.placementId = placementId;
        this.sceneId = sceneId;
        // A non-empty serverInfo takes precedence over requestInfo. If both are absent, the fields
        // keep whatever values they already had.
        if (!TextUtils.isEmpty(serverInfo)) {
            adSourceId = DebugLog.decodeString("");
            requestParams = new HashMap<>(1);

            // Parse errors are caught and printed. Fields read before the error keep their values,
            // and requestParams stays the empty map if the error comes before it is reassigned.
            try {
                JSONObject jsonObject = new JSONObject(serverInfo);
                adSourceId = jsonObject.optString(DebugLog.decodeString(""));
                networkFirmId = jsonObject.optInt(DebugLog.decodeString(""));
                className = jsonObject.optString(DebugLog.decodeString(""));
                requestJson = jsonObject.optString(DebugLog.decodeString(""));
                formatType = jsonObject.optInt(DebugLog.decodeString(""), -1);
                requestParams = JsonMapUtil.jsonToMap(requestJson);
                requestParams.put(DebugLog.decodeString(""), formatType);
            } catch (Throwable e) {
                e.printStackTrace();
            }


        } else if (requestInfo != null) {
            adSourceId = requestInfo.getAdSourceId();
            networkFirmId = requestInfo.getNetworkFirmId();
            className = requestInfo.getClassName();
            requestParams = requestInfo.getRequestParamMap();
            // Requests built from request info always use format type 4.
            formatType = 4;
            requestParams.put(DebugLog.decodeString(""), formatType);
        }

        InitManager.getInstance();
        InitManager.checkTimestamp(adSourceId);

        AdInfo2 adInfo2 = new AdInfo2();
        adInfo2.setPlacementId(sceneId);
        adInfo2.setRequestId(placementId);
        adInfo2.setNetworkFirmId(networkFirmId);
        adInfo2.setFormatLabel(DebugLog.decodeString(""));
        adInfo2.setAdSourceId(TextUtils.isEmpty(adSourceId) ? DebugLog.decodeString("") : adSourceId);
        adInfo2.setLoadLabel(DebugLog.decodeString(""));
        adInfo2.setCustomRequest(true);
        if (!TextUtils.isEmpty(requestJson)) {
            adInfo2.setNetworkContent(requestJson);
        }
        // Request type 8 is set only for requests built from a JSON serverInfo.
        if (!TextUtils.isEmpty(serverInfo)) {
            adInfo2.setRequestType(8);
        }

        adInfo2.setFormatType(formatType);

        try {
            ATBaseAdAdapter baseAdapter = (AdapterFactory.createAdapter(className));

            // An adapter of the wrong type throws here and is handled by the outer catch, which
            // reports a load failure.
            if (!(baseAdapter instanceof CustomSplashAdapter)) {
                throw new Exception(DebugLog.decodeString(""));
            }

            CustomSplashAdapter splashAdapter = (CustomSplashAdapter) baseAdapter;

            splashAdapter.setFetchAdTimeout(fetchAdTimeout);

            // These flags are set only after the adapter is checked, so an early failure leaves
            // loaded false.
            loaded = true;
            loadFinished = false;
            loadStartTime = SystemClock.elapsedRealtime();

            // Network name and SDK version are optional. Any error reading them is ignored and the
            // load continues.
            try {
                adInfo2.setNetworkName(baseAdapter.getNetworkName());
                adInfo2.networkSdkVersion = baseAdapter.getNetworkSDKVersion();
                adInfo2.networkType = 2;
            } catch (Throwable e) {
            }

            baseAdapter.setTrackingInfo(adInfo2);
            SystemUtil.printStatusLog(adInfo2, CommonConstants.UrlConfig.ACTION_REQUEST, CommonConstants.UrlConfig.RESULT_START, "");
            ReportManager.getInstance(appContext).track(10, adInfo2);
            ReportManager.getInstance(appContext).track(1, adInfo2);
            // Local extras are looked up by the value this method stored as sceneId.
            baseAdapter.internalLoad(context, requestParams, AdSourceRegistry.getInstance().getLocalExtra(sceneId), new LoadListener(splashAdapter));
        } catch (Throwable e) {
            if (loadListener != null) {
                AdError error = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", e.getMessage());
                loadListener.onAdLoadFail(error);
            }
            loadListener = null;
        }
    }

    /**
     * Performs the JSON branch of load on its own, with the same fallback behaviour on parse
     * errors.
     */
    private void parseRequestJson(String serverInfo) {
        adSourceId = DebugLog.decodeString("");
        requestParams = new HashMap<>(1);
        try {
            JSONObject jsonObject = new JSONObject(serverInfo);
            adSourceId = jsonObject.optString(DebugLog.decodeString(""));
            networkFirmId = jsonObject.optInt(DebugLog.decodeString(""));
            className = jsonObject.optString(DebugLog.decodeString(""));
            requestJson = jsonObject.optString(DebugLog.decodeString(""));
            formatType = jsonObject.optInt(DebugLog.decodeString(""), -1);
            requestParams = JsonMapUtil.jsonToMap(requestJson);
            requestParams.put(DebugLog.decodeString(""), formatType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the request-info branch of load, fixing the format type at 4.
     */
    private void applyRequestInfo(ATMediationRequestInfo requestInfo) {
        adSourceId = requestInfo.getAdSourceId();
        networkFirmId = requestInfo.getNetworkFirmId();
        className = requestInfo.getClassName();
        requestParams = requestInfo.getRequestParamMap();
        formatType = 4;
        requestParams.put(DebugLog.decodeString(""), formatType);
    }

    private void clearListener() {
        loadListener = null;
    }

    private void clearOffer() {
        adOffer = null;
    }

    private AdCacheEntry getOffer() {
        return adOffer;
    }

    /**
     * Applies the same rule as CustomSplashLoader.getAvailableAdWrapper: an offer is usable only
     * if its show count is 0 or less.
     */
    private AdCacheEntry getUsableOffer() {
        if (adOffer != null) {
            if (adOffer.getShowCount() <= 0) {
                return adOffer;
            }
        }
        return null;
    }

    public final boolean isLoaded() {
        return loaded;
    }


    /**
     * Binds the adapter so that outcome callbacks report against the adapter that was loaded.
     * onAdDataLoaded does nothing, so only onAdCacheLoaded counts as success.
     */
    public final class LoadListener implements ATCustomLoadListener {

        public CustomSplashAdapter adapter;

        public LoadListener(CustomSplashAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onAdDataLoaded() {

        }

        @Override
        public final void onAdCacheLoaded(BaseAd... baseAds) {
            onLoadSuccess(adapter, baseAds);
        }

        @Override
        public final void onAdLoadError(String errorCode, String errorMsg) {
            // The network's error code and message are wrapped into an AdError before the shared
            // failure path runs.
            onLoadFail(adapter, ErrorCode.getErrorCode(DebugLog.decodeString(""), errorCode, errorMsg));
        }
    }
}
