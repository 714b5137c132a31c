package com.applovin.exoplayer2.dispatch;

import app.model2.Settings2;

import app.revenue.tracking.SyncPayloadHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class Xm_2 implements OnCompleteListener {
    public final Object nlLVWt;
    public final Object yABiriM;

    public Xm_2(Object first, Object second) {
        this.nlLVWt = first;
        this.yABiriM = second;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        SyncPayloadHandler handler = (SyncPayloadHandler) this.nlLVWt;
        Settings2 settings = (Settings2) this.yABiriM;
        if (task.isSuccessful()) {
            handler.applySyncPayload(FirebaseRemoteConfig.getInstance().getString(settings.unitName));
        }
    }
}
