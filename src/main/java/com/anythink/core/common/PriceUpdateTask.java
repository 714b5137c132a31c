/*
 * Applies a new bid price on the main thread, as posted by AdLoadManager. It does nothing for
 * offers with no tracking or unit-group info, for priority offers, for network types matching
 * either of two fixed values, for a lower price on the unit accepted last, and for ad format 35.
 * Otherwise it records the price and unit on the manager and restarts the load timer for this
 * offer.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;

final class PriceUpdateTask implements Runnable {

    public final AdLoadManager manager;
    public final ATBaseAdAdapter adapter;
    public final double price;
    public final String unitId;

    public PriceUpdateTask(AdLoadManager manager, ATBaseAdAdapter arg1, double p1, String unitId) {
        this.manager = manager;
        this.adapter = arg1;
        this.price = p1;
        this.unitId = unitId;
    }

    @Override
    public final void run() {
        AdInfo2 trackingInfo = adapter.getTrackingInfo();
        AdOffer ugInfo = adapter.getUnitGroupInfo();
        if (trackingInfo == null || ugInfo == null) {
            return;
        }

        if (ugInfo.isPriority()) {
            return;
        }
        if (!TextUtils.equals(trackingInfo.getNetworkType(), DebugLog.decodeString("")) && !TextUtils.equals(trackingInfo.getNetworkType(), DebugLog.decodeString(""))) {
            // Example: after 2.0 was accepted for a unit, 1.5 for the same unit is ignored, while
            // an equal price of 2.0 or any price for another unit restarts the timer.
            if (manager.lastPrice > this.price && manager.lastPriceUnitId.equals(unitId)) {
                return;
            }
            if (trackingInfo.getAdFormat() == 35) {
                return;
            }

            manager.lastPrice = price;
            manager.lastPriceUnitId = unitId;
            // The old timer is cancelled before a new one starts, so only one timer is active for
            // the manager.
            if (manager.loadTimer != null) {
                manager.loadTimer.cancel();
                manager.loadTimer = null;
            }
            AdLoadManager.startTimerStatic(manager, ugInfo, trackingInfo);
        }
    }
}
