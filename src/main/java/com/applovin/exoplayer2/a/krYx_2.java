/*
 * Pairs two captured objects behind two interfaces. invoke hands them, with its argument cast to
 * b, to a.Locs. As a SyncGuard.Block, execute reads them as a ChartConfig and a ForegroundCallback
 * and returns whatever the config's store loads for that callback.
 */
package com.applovin.exoplayer2.a;

import guard.SyncGuard;

import foreground.ForegroundCallback;

import charts.ChartConfig;

import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.m.o;

public final class krYx_2 implements p.a, SyncGuard.Block {

    public final Object first;

    public final Object second;

    public krYx_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object obj) {
        a.Locs((b.a) this.first, (o) this.second, (b) obj);
    }

    @Override // guard.SyncGuard.Block
    public final Object execute() {
        ChartConfig chartConfig = (ChartConfig) this.first;
        ForegroundCallback foregroundCallback = (ForegroundCallback) this.second;
        return chartConfig.store.load(foregroundCallback);
    }
}
