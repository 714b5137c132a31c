/*
 * Interstitial ad unit. Its constructor builds the a_2 config from the interstitial settings
 * object, and its two factory methods fetch an interaction adapter for a network and wrap it in an
 * instance object that reports back to this unit. All callback handling is inherited from d.
 */
package com.ironsource.mediationsdk.adunit.c;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;
import com.ironsource.mediationsdk.adunit.d.b;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.i;

import java.util.List;
import java.util.Set;

public final class g extends d {

    public g(List<NetworkSettings> networkSettings,
             i adUnitSettings,
             String instanceId,
             Set<ImpressionDataListener> impressionDataListeners,
             IronSourceSegment segment) {

        // The settings field i becomes the config's settings object. Fields c, e and f fill the
        // next three ints and -1 the fourth. The state starts in mode a.a_2.a, using i.l and i.k;
        // in that mode class c's a() and b() never arm a timer.
        super(new a_2(IronSource.AD_UNIT.INTERSTITIAL,
                        instanceId,
                        networkSettings,
                        adUnitSettings.i,
                        adUnitSettings.c,
                        adUnitSettings.e,
                        adUnitSettings.f,
                        -1,
                        new com.ironsource.mediationsdk.adunit.c.b.a(com.ironsource.mediationsdk.adunit.c.b.a.a_2.a,
                                adUnitSettings.i.l, adUnitSettings.i.k)),
                impressionDataListeners, segment

        );
    }

    /**
     * Gets the adapter from com.ironsource.mediationsdk.d.a().b for these settings and returns it
     * only when it is a BaseAdInteractionAdapter; a null or any other adapter type gives null.
     */
    @Override
    public final BaseAdInteractionAdapter FNpy(NetworkSettings providerSettings, IronSource.AD_UNIT adUnit) {
        BaseAdAdapter adapterBase = com.ironsource.mediationsdk.d.a()
                .b(providerSettings, adUnit);
        if (adapterBase != null && adapterBase instanceof BaseAdInteractionAdapter) {
            try {
                return (BaseAdInteractionAdapter) adapterBase;
            } catch (Exception e) {
                IronLog.INTERNAL.error(DebugLog.decodeString("") + e.getMessage());
                return null;
            }
        }
        return null;
    }

    @Override
    public final com.ironsource.mediationsdk.adunit.d.a.c ufoLg(NetworkSettings providerSettings,
                                                                 BaseAdAdapter adapterBase,
                                                                 int publisherId,
                                                                 String adInstanceId) {

        // This cast is unchecked: an adapter of another type throws ClassCastException here.
        BaseAdInteractionAdapter adapter = (BaseAdInteractionAdapter) adapterBase;

        // The instance config combines the unit's ufoLg and d7kZk from ROLsuT5_3, the publisher
        // and instance ids given, and the OySf, MYTYb1x and d7kZk fields inherited from d's
        // hierarchy.
        com.ironsource.mediationsdk.adunit.d.a_2 instanceConfig = new com.ironsource.mediationsdk.adunit.d.a_2(
                IronSource.AD_UNIT.INTERSTITIAL,
                ROLsuT5_3.ufoLg,
                publisherId,
                OySf,
                adInstanceId,
                MYTYb1x,
                d7kZk,
                providerSettings,
                ROLsuT5_3.d7kZk);

        // This unit, which implements d's callback interface, is passed as the third argument.
        return new b(instanceConfig, adapter, this);
    }
}
