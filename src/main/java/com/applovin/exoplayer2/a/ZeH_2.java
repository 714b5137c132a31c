/*
 * Adapts one captured object to three callback interfaces, each casting it to the type its own
 * path needs, so an instance only works for the interface it was built for. The p.a path forwards
 * to a.GB4ZAWr, the result path hands its result to a function, and the event path relays to the
 * CacheDir's own sink.
 */
package com.applovin.exoplayer2.a;

import checks.Preconditions;

import app.events.EventSink;

import app.sync2.DebugLog;

import android.os.Bundle;

import androidx.activity.result.ufoLg_2;

import com.applovin.exoplayer2.l.p;
import com.facebook.login.Ab1xa_2;
import com.loper7.date_time_picker.number_picker.NumberPicker;

public final class ZeH_2 implements p.a, ufoLg_2, EventSink, NumberPicker.Kpw_2 {

    public final Object captured;

    public ZeH_2(Object captured) {
        this.captured = captured;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.GB4ZAWr((b.a) this.captured, (b) o);
    }

    @Override // androidx.activity.result.ufoLg_2
    public final void FNpy(Object o) {
        functions.Function callback = (functions.Function) this.captured;
        androidx.activity.result.FNpy_2 result = (androidx.activity.result.FNpy_2) o;
        String ignored = Ab1xa_2.r8;
        // A null function is rejected here, before the result is delivered.
        Preconditions.checkNotNull(callback, DebugLog.decodeString(""));
        callback.invoke(result);
    }

    @Override // app.events.EventSink
    public final void sendEvent(Bundle bundle, String s) {
        ((fetch.CacheDir) this.captured).eventSink.sendEvent(bundle, s);
    }
}
