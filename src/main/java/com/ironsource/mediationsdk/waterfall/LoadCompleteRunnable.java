/*
 * Runs on the waterfall's event thread once a stored-event load finishes. On success it recounts
 * the events; on failure it logs the problem and passes the items back to the waterfall's process
 * method.
 */
package com.ironsource.mediationsdk.waterfall;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ArrayList;

public final class LoadCompleteRunnable implements Runnable {
    public LoadListener listener;
    public boolean success;
    public ArrayList items;

    public LoadCompleteRunnable(LoadListener listener, boolean success, ArrayList items) {
        this.listener = listener;
        this.success = success;
        this.items = items;
    }

    @Override
    public final void run() {
        if (this.success) {
            Waterfall waterfall = this.listener.outer;
            ArrayList<WaterfallItem> storedEvents = waterfall.eventStore.loadEvents(waterfall.tableName);
            Waterfall waterfall2 = this.listener.outer;
            // The count is the stored rows plus the events still queued; for example, 5 rows in
            // tableName and 2 queued events gives an eventCount of 7.
            waterfall2.eventCount = storedEvents.size() + this.listener.outer.queuedEvents.size();
            return;
        }
        IronLog.INTERNAL.error(DebugLog.decodeString(""));
        // Hands the same items the callback received back to process, so the subclass decides what
        // happens to them.
        this.listener.outer.process(this.items);
    }
}
