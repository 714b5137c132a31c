/*
 * Puts WaterfallItems in ascending timestamp order, so an older item comes before a newer one.
 */
package com.ironsource.mediationsdk.waterfall;

import java.util.Comparator;

public final class TimestampComparator implements Comparator<WaterfallItem> {
    @Override
    public final int compare(WaterfallItem waterfallItem, WaterfallItem waterfallItem2) {
        return waterfallItem.getTimestamp() >= waterfallItem2.getTimestamp() ? 1 : -1;
    }
}
