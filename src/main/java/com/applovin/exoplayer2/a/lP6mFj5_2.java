/*
 * Serves three callback interfaces from one captured object, cast differently per interface. The
 * p.a path forwards to a.Vw2AST, and the lifecycle callback passes its value straight to a
 * function. The task listener treats the object as an AdManager and reacts to a finished task by
 * launching a coroutine that updates the manager's app config.
 */
package com.applovin.exoplayer2.a;

import app.alarm.ui.WheelPickerFragment;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.mBu_2;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads3.AdManager;
import app.ads3.UpdateAppConfigAction;

import env.Environment2;

public final class lP6mFj5_2 implements p.a, mBu_2, OnCompleteListener {

    public final Object captured;

    public lP6mFj5_2(Object captured) {
        this.captured = captured;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.Vw2AST((b.a) this.captured, (b) o);
    }

    @Override // androidx.lifecycle.mBu_2
    public final void FNpy(Object o) {
        functions.Function callback = (functions.Function) this.captured;
        WheelPickerFragment.Factory factory = WheelPickerFragment.FACTORY;
        callback.invoke(o);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        AdManager adManager = (AdManager) this.captured;
        AdManager.Companion companion = AdManager.Companion;
        // A failed or cancelled task is ignored; only success starts the update.
        if (task.isSuccessful()) {
            // The coroutine runs in the manager's own scope on Environment2.dispatcher.
            BuildersKt.launch(adManager.scope, Environment2.dispatcher, null, new UpdateAppConfigAction(adManager, null), 2);
        }
    }
}
