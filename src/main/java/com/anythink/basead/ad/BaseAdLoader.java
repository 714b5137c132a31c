/*
 * Base for ad units: it checks that a placement and unit id are present, looks up the unit's
 * settings through the dispatcher and hands loading to it. load first runs checkLoadState, which
 * fills adCache, then passes adCache and the placement to the dispatcher's loadAd and relays
 * success or failure to the listener. isAdReady goes through isReady, which can also fill adCache
 * lazily, before asking the dispatcher whether the ad can be shown. Subclasses read adCache
 * through getAdCache when they build a show request.
 */
package com.anythink.basead.ad;

import decoder.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.delivery.PlacementDispatcher;
import com.anythink.basead.listener.AdLoadListener;
import com.anythink.basead.preload.PreloadManager;
import com.anythink.basead.ui2.PairFactory;
import com.anythink.basead.ui2.StringPair;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.bidding.AdSourceConfig2;

/**
 * 广告加载基类
 */
public abstract class BaseAdLoader implements AdUnit {
    public static final String KEY_PRIMARY = StringDecoder2.decodeString("");
    public static final String KEY_SECONDARY = StringDecoder2.decodeString("");
    public static final String KEY_TERTIARY = StringDecoder2.decodeString("");

    public String tag = getClass().getSimpleName();
    public Context context;
    public boolean cacheable;
    public AdCacheItem placement;
    public String unitId;

    public AdSourceConfig2 adCache;

    public BaseAdLoader(Context context, AdCacheItem placement, String unitId, boolean cacheable) {
        // Only the application context is kept, so the loader never holds on to the caller's
        // Activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.placement = placement;
        this.unitId = unitId;
        this.cacheable = cacheable;
    }

    /**
     * Returns null when loading may go ahead, otherwise a pair describing the first check that
     * failed; each call also refreshes adCache from the dispatcher.
     */
    private StringPair checkLoadState() {
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(placement.placementId)) {
            return PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }

        adCache = PlacementDispatcher.getInstance(context).getUnitSetting(placement.placementId, unitId);

        if (adCache == null) {
            return PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }

        // Checked after the lookup, so adCache is already set even when this check fails.
        if (placement.setting == null) {
            return PairFactory.pair(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }

        return null;
    }

    @Override
    public boolean isAdReady() {
        try {
            if (isReady()) {
                // adCache is non-null here, because isReady returns true only once it has been
                // found.
                return PlacementDispatcher.getInstance(context).canShow(adCache, placement, cacheable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean isReady() {
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(placement.placementId)) {
            return false;
        }

        if (TextUtils.isEmpty(unitId)) {
            return false;
        }

        // Lazy lookup: a ready check with no cached settings fetches them and reports ready only
        // if they were found; later calls skip the lookup.
        if (adCache == null) {
            adCache = PlacementDispatcher.getInstance(context).getUnitSetting(placement.placementId, unitId);
            return adCache != null;
        }

        return true;
    }

    @Override
    public final void load(AdLoadListener listener) {
        try {
            StringPair error = checkLoadState();
            if (error != null) {
                // Validation failures are reported at once, before any dispatcher work starts.
                listener.onAdLoadFailed(error);
                return;
            }

            // The callback may fire later, so each event checks the listener for null.
            PlacementDispatcher.getInstance(context).loadAd(placement.placementId, adCache, placement, new PreloadManager.Callback2() {

                @Override
                public final void onSuccess() {
                    if (listener != null) {
                        listener.onAdCacheLoaded();
                    }
                }

                @Override
                public final void onFailed(StringPair error) {
                    if (listener != null) {
                        listener.onAdLoadFailed(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during validation or dispatch becomes a load failure carrying the
            // exception message.
            listener.onAdLoadFailed(PairFactory.pair(StringDecoder2.decodeString(""), e.getMessage()));
        }
    }


    public final AdSourceConfig2 getAdCache() {
        return adCache;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void release() {

    }
}
