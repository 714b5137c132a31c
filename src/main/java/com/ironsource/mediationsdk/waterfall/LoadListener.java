/*
 * Receives load results and moves their handling onto the waterfall's event thread through a
 * LoadCompleteRunnable.
 */
package com.ironsource.mediationsdk.waterfall;

import com.ironsource.events.ResultCallback;

import java.util.ArrayList;

public final class LoadListener implements ResultCallback {
    public final Waterfall outer;

    public LoadListener(Waterfall waterfall) {
        this.outer = waterfall;
    }

    @Override
    public final synchronized void onResult(ArrayList<WaterfallItem> arrayList, boolean z) {
        // eventThread.handler must already be set when a result arrives; the work then runs on
        // that thread, not on the caller's thread.
        this.outer.eventThread.handler.post(new LoadCompleteRunnable(this, z, arrayList));
    }
}
