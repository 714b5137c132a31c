/*
 * Routes one request's callbacks to the BaseAdLoader that started it: start events are reported
 * and tracked, fill and adapter events go to the loader's listener and hook, and load results go
 * to its success or error handlers. Each result carries the request token, which the loader uses
 * to match it with its in-flight request.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.BaseAd;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.config.AdInfoFactory;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.load.LoadError;
import com.anythink.core.common.load.RequestCallback;
import com.anythink.core.common.report.EventReporter;
import com.anythink.core.common.stats.SystemUtil;

import java.util.Arrays;

final class LoadCallbackAdapter implements RequestCallback {
    /**
     * Bound to one loader; each callback only forwards to it, apart from the start report and the
     * ad filter check.
     */
    public final BaseAdLoader loader;

    public LoadCallbackAdapter(BaseAdLoader baseAdLoader) {
        this.loader = baseAdLoader;
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onRequestStarted(AdInfo2 adInfo2) {
        EventReporter.getInstance(this.loader.appContext)
                .report(1, adInfo2);
        SystemUtil.track(
                adInfo2,
                CommonConstants.UrlConfig.URL_PRIMARY,
                CommonConstants.UrlConfig.URL_DOWNLOAD,
                "");
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onRequestFilled(AdInfo2 adInfo2) {
        this.loader.notifyListenerStart(adInfo2);
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onAdapterCreated(ATBaseAdAdapter aTBaseAdAdapter) {
        this.loader.onAdapterLoaded(aTBaseAdAdapter);
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onRequestFinished(String str, String str2) {
        // Only the token is passed on; the second string is not used.
        this.loader.finishRequestByKey(str);
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onAdapterResult(String str, ATBaseAdAdapter aTBaseAdAdapter, AdOffer offer) {
        this.loader.finishAdapterRequest(str, aTBaseAdAdapter, offer);
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onAdLoaded(String str, ATBaseAdAdapter aTBaseAdAdapter, BaseAd... baseAdArr) {
        // Only the first ad is checked against the filter; a null or empty array is checked as
        // null.
        BaseAd baseAd = baseAdArr != null && baseAdArr.length > 0 ? baseAdArr[0] : null;
        IATAdFilter adFilter = InitManager.getInstance()
                .getAdFilter(this.loader.adSourceId);
        // A filtered ad becomes a type 8 load error carrying the adapter's request time, so it
        // takes the same failure path as a network error and is never cached.
        if (adFilter != null && adFilter.isAdFilter(
                AdInfoFactory.fromAdapter(aTBaseAdAdapter), baseAd)) {
            LoadError loadError = new LoadError();
            loadError.errorType = 8;
            loadError.requestTimeMs = aTBaseAdAdapter.getTrackingInfo()
                    .getRequestTime();
            loadError.error = ErrorCode.getErrorCode(
                    DebugLog.decodeString("laObog=="), "", "");
            loadError.trackingInfo = aTBaseAdAdapter.getTrackingInfo();
            loadError.offer = aTBaseAdAdapter.getUnitGroupInfo();
            this.loader.onAdError(str, loadError);
            return;
        }
        // A null array reaches onAdapterSuccess as a null list.
        this.loader.onAdapterSuccess(
                str, aTBaseAdAdapter,
                baseAdArr != null ? Arrays.asList(baseAdArr) : null);
    }

    @Override // com.anythink.core.common.load.RequestCallback
    public final void onError(String str, LoadError loadError) {
        this.loader.onAdError(str, loadError);
    }
}
