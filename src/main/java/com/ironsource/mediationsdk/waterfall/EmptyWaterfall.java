/*
 * A no-op Waterfall singleton. process and initCodes do nothing. getMessage returns an empty
 * string. Every item counts as a trigger with a limit of 1, and no item is filtered, special or
 * skipped.
 */
package com.ironsource.mediationsdk.waterfall;

import app.sync2.DebugLog;

import java.util.ArrayList;

public final class EmptyWaterfall extends Waterfall {
    public static final EmptyWaterfall instance;

    static {
        EmptyWaterfall emptyWaterfall = new EmptyWaterfall();
        instance = emptyWaterfall;
        // The type name, unit type and table name are set before initialize() runs, so those
        // fields are already in place when it does.
        emptyWaterfall.typeName = DebugLog.decodeString("");
        // Unit type 0, next to 2 for RewardedVideoWaterfall and 3 for InterstitialWaterfall.
        instance.adUnitType = 0;
        instance.tableName = DebugLog.decodeString("");
        instance.initialize();
    }

    private EmptyWaterfall() {
    }

    @Override
    public final void process(ArrayList<WaterfallItem> arrayList) {
    }

    @Override
    public final void initCodes() {
    }

    @Override
    public final boolean isFilteredEvent(WaterfallItem item) {
        return false;
    }

    @Override
    public final String getMessage(int i) {
        return "";
    }

    @Override
    public final boolean isSpecialEvent(WaterfallItem item) {
        return false;
    }

    @Override
    public final boolean isTriggerEvent(WaterfallItem item) {
        return true;
    }

    @Override
    public final int getTriggerLimit(WaterfallItem item) {
        return 1;
    }

    @Override
    public final boolean isSkippedEvent(WaterfallItem item) {
        return false;
    }
}
