/*
 * Parses one bid entry (source id, source name, priority, price) from JSON text and orders entries
 * by priority. fromJson is the only code here that fills the fields. It returns null, not an
 * exception, when the text is not valid JSON.
 */
package com.anythink.core.bid;

import app.sync2.DebugLog;

import org.json.JSONObject;

public final class BidItem implements Comparable {
    public String sourceId;
    public String sourceName;
    public int priority;
    public double price;

    /**
     * Gives the same ordering as compareTo: -1 when this priority is lower, otherwise 1, so two
     * items with equal priority each report themselves as the greater.
     */
    private int compareWith(BidItem bidItem) {
        return this.priority < bidItem.priority ? -1 : 1;
    }

    private double getPrice() {
        return this.price;
    }

    private void setPrice(double d) {
        this.price = d;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Never returns 0: for priorities 2 and 5 the result is -1, for 5 and 2 it is 1, and for 5
        // and 5 it is 1 in both directions.
        return this.priority < ((BidItem) obj).priority ? -1 : 1;
    }

    public static BidItem fromJson(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            BidItem bidItem = new BidItem();
            bidItem.priority = jSONObject.optInt(DebugLog.decodeString(""));
            bidItem.sourceId = jSONObject.optString(DebugLog.decodeString(""));
            // The price comes from the first of two keys that is present, checked in that order.
            // When neither key is present, the price is set to 0.0.
            if (jSONObject.has(DebugLog.decodeString(""))) {
                bidItem.price = jSONObject.optDouble(DebugLog.decodeString(""));
            } else if (jSONObject.has(DebugLog.decodeString(""))) {
                bidItem.price = jSONObject.optDouble(DebugLog.decodeString(""));
            } else {
                bidItem.price = 0.0d;
            }
            bidItem.sourceName = jSONObject.optString(DebugLog.decodeString(""));
            return bidItem;
        } catch (Throwable th) {
            return null;
        }
    }
}
