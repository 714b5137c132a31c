/*
 * The Waterfall for unit type 2, created lazily as a singleton with the same locking as
 * InterstitialWaterfall. It records a set of event codes in the 2000s and 3000s. It marks six item
 * types as triggers, has no special events, and gets per-item limits from SettingsManager.
 * getMessage returns placeholder for every code.
 */
package com.ironsource.mediationsdk.waterfall;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.utils.SettingsManager;

public final class RewardedVideoWaterfall extends Waterfall {
    public static RewardedVideoWaterfall instance;
    public String placeholder;

    private RewardedVideoWaterfall() {
        this.typeName = DebugLog.decodeString("yuXa2MbMlaap");
        this.adUnitType = 2;
        this.tableName = DebugLog.decodeString("qsY=");
        this.placeholder = "";
    }

    /**
     * Synchronized, so only one instance is built and initialize runs once, inside the lock.
     */
    public static synchronized RewardedVideoWaterfall getInstance() {
        if (instance == null) {
            instance = new RewardedVideoWaterfall();
            instance.initialize();
        }
        return instance;
    }

    @Override
    public final void initCodes() {
        this.eventCodes.add(2001);
        this.eventCodes.add(2002);
        this.eventCodes.add(2003);
        this.eventCodes.add(2004);
        this.eventCodes.add(2200);
        this.eventCodes.add(2213);
        this.eventCodes.add(2211);
        this.eventCodes.add(2212);
        this.eventCodes.add(3001);
        this.eventCodes.add(3111);
        this.eventCodes.add(3011);
        this.eventCodes.add(3201);
        this.eventCodes.add(3116);
        this.eventCodes.add(3002);
        this.eventCodes.add(3012);
        this.eventCodes.add(3005);
        this.eventCodes.add(3300);
        this.eventCodes.add(3015);
        this.eventCodes.add(3301);
        this.eventCodes.add(3007);
        this.eventCodes.add(3017);
        this.eventCodes.add(3009);
    }

    @Override
    public final String getMessage(int i) {
        // Unlike the interstitial version, the code is ignored, so every code gets the same
        // placeholder, which starts as "".
        return this.placeholder;
    }

    @Override
    public final boolean isSpecialEvent(WaterfallItem item) {
        return false;
    }

    @Override
    public final boolean isTriggerEvent(WaterfallItem item) {
        int type = item.getType();
        // Example: an item of type 2300 is a trigger, while type 2001 is in the event codes but is
        // not a trigger.
        return type == 2204 || type == 2004 || type == 2005 || type == 2301 || type == 2300 || type == 3009;
    }

    @Override
    public final int getTriggerLimit(WaterfallItem item) {
        // Items whose type maps to the REWARDED_VIDEO group ask SettingsManager for limit 3; every
        // other type asks for limit 2.
        return SettingsManager.getInstance().getEventsLimit(Waterfall.getEventGroup(item.getType()) == Waterfall.EventGroup.REWARDED_VIDEO.value ? 3 : 2);
    }
}
