/*
 * Keeps one banner load manager per placement in a shared registry and turns each load request
 * into a banner request context for the base class's loadAd. getInstance reuses the registered
 * manager for a placement only when it is a BannerAdapter; otherwise it creates a new one and
 * registers it in place of whatever was there. requestAd packs the caller's context, load type,
 * status reporter and extra map into a BannerRequestContext. createLoader, an override of the base
 * class, reads that context back and builds a BannerLoader with the same load type.
 */
package com.anythink.banner.adapter;

import android.content.Context;

import com.anythink.core.common.AdLoadManager;
import com.anythink.core.common.AdRequestContext;
import com.anythink.core.common.AdSourceRegistry;
import com.anythink.core.common.BaseAdLoader;
import com.anythink.core.common.config.AdSourceStatusReporter;
import com.anythink.core.common.config.LoadCallback;

import java.util.Map;

import app.sync2.DebugLog;

public class BannerAdapter extends AdLoadManager {
    public static final String TAG = new StringBuilder(DebugLog.decodeString("")).append("").toString();

    /**
     * Private so that instances come only from getInstance, which always registers them.
     */
    private BannerAdapter(Context context, String placementId) {
        super(context, placementId);
    }

    public static BannerAdapter getInstance(Context context, String placementId) {
        AdLoadManager loadManager = AdSourceRegistry.getInstance().getLoader(placementId);
        // A loader of some other type stored under the same placement id is overwritten, not
        // reused.
        if (loadManager == null || !(loadManager instanceof BannerAdapter)) {
            BannerAdapter newPlacementAd = new BannerAdapter(context, placementId);
            AdSourceRegistry.getInstance().putLoader(placementId, newPlacementAd);
            return newPlacementAd;
        } else {
            return (BannerAdapter) loadManager;
        }
    }

    public final void requestAd(Context context, int loadType, LoadCallback loadCallback, AdSourceStatusReporter statusReporter, Map<String, Object> localMap) {
        BannerRequestContext requestContext = new BannerRequestContext();
        requestContext.statusReporter = statusReporter;

        requestContext.setContext(context);
        requestContext.loadType = loadType;
        requestContext.extraParams = localMap;

        // loadAd gets the context stored at construction, while the caller's context travels
        // inside the request context.
        super.loadAd(this.context, DebugLog.decodeString(""), placementId, requestContext, loadCallback);
    }

    @Override
    public final BaseAdLoader createLoader(AdRequestContext context) {
        // The cast assumes the context was built by requestAd; any other AdRequestContext type
        // throws ClassCastException here.
        BannerRequestContext bannerRequestContext = (BannerRequestContext) context;
        BaseAdLoader bannerLoader = new BannerLoader(bannerRequestContext.getContext());
        bannerLoader.setLoadType(bannerRequestContext.loadType);
        return bannerLoader;
    }

    private static BaseAdLoader buildLoader(BannerRequestContext requestContext) {
        BaseAdLoader bannerLoader = new BannerLoader(requestContext.getContext());
        bannerLoader.setLoadType(requestContext.loadType);
        return bannerLoader;
    }
}
