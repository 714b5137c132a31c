package com.applovin.exoplayer2.dispatch;

import model.Settings2;

import app.revenue.tracking.SyncPayloadHandler;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigFetcher;

import yKjJcOz.OySf_2;

public final class Xm_2 implements OnCompleteListener, p.a {
    public final Object nlLVWt;
    public final Object yABiriM;

    public Xm_2(Object first, Object second) {
        this.nlLVWt = first;
        this.yABiriM = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object listener) {
        a.dq8R((b.a) this.nlLVWt, (Exception) this.yABiriM, (b) listener);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        SyncPayloadHandler handler = (SyncPayloadHandler) this.nlLVWt;
        Settings2 settings = (Settings2) this.yABiriM;
        OySf_2<Object>[] properties = SyncPayloadHandler.probes;
        if (task.isSuccessful()) {
            handler.update(ConfigFetcher.getInstance().get(settings.unitName));
        }
    }
}
