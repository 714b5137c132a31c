/*
 * The Waterfall for unit type 3, created lazily as a singleton. It lists its event codes, picks
 * which item types are triggers or special, and gets per-item limits from SettingsManager.
 * getMessage returns placeholder for a set range of codes and an empty string for all other codes.
 */
package com.ironsource.mediationsdk.waterfall;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.utils.SettingsManager;

public final class InterstitialWaterfall extends Waterfall {
    public static InterstitialWaterfall instance;
    public String placeholder;

    private InterstitialWaterfall() {
        this.typeName = DebugLog.decodeString("");
        this.adUnitType = 3;
        this.tableName = DebugLog.decodeString("");
        this.placeholder = "";
    }

    /**
     * The lock means concurrent first calls create only one instance, and initialize runs once for
     * it, inside the lock.
     */
    public static synchronized InterstitialWaterfall getInstance() {
        if (instance == null) {
            instance = new InterstitialWaterfall();
            instance.initialize();
        }
        return instance;
    }

    @Override
    public final void initCodes() {
        this.eventCodes.add(1000);
        this.eventCodes.add(1001);
        this.eventCodes.add(1002);
        this.eventCodes.add(1003);
        this.eventCodes.add(1200);
        this.eventCodes.add(1209);
        this.eventCodes.add(1210);
        this.eventCodes.add(1211);
        this.eventCodes.add(1212);
        this.eventCodes.add(1213);
        this.eventCodes.add(1220);
    }

    @Override
    public final String getMessage(int i) {
        // Example: i=15 or i=350 returns placeholder, while i=299 or i=400 returns "". Placeholder
        // starts as "", so both branches give "" until it is assigned.
        if (i == 15 || (i >= 300 && i < 400)) {
            return this.placeholder;
        }
        return "";
    }

    @Override
    public final boolean isSpecialEvent(WaterfallItem item) {
        // Type 305 is also in the trigger list below, so an item of that type is both special and
        // a trigger.
        return item.getType() == 305;
    }

    @Override
    public final boolean isTriggerEvent(WaterfallItem item) {
        int type = item.getType();
        return type == 14 || type == 514 || type == 305 || type == 1003 || type == 1005 || type == 1203 || type == 1010 || type == 1301 || type == 1302;
    }

    @Override
    public final int getTriggerLimit(WaterfallItem item) {
        // Items whose type maps to the INTERSTITIAL group ask SettingsManager for limit 0; every
        // other type asks for limit 1.
        return SettingsManager.getInstance().getEventsLimit(Waterfall.getEventGroup(item.getType()) == Waterfall.EventGroup.INTERSTITIAL.value ? 0 : 1);
    }
}
