/*
 * Exposes one captured object through three interfaces. p.a forwards to a.Eu3, and the lifecycle
 * callback passes its value to a function. The Tasks continuation copies a finished task's result
 * or exception into a TaskCompletionSource, so that source's task mirrors the input.
 */
package com.applovin.exoplayer2.a;

import work.Background;

import androidx.lifecycle.mBu_2;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.base.BaseActivity;

public final class stNYWk_2 implements p.a, mBu_2, Continuation {

    public final Object captured;

    public stNYWk_2(Object captured) {
        this.captured = captured;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.Eu3((b.a) this.captured, (b) o);
    }

    @Override // androidx.lifecycle.mBu_2
    public final void FNpy(Object o) {
        functions.Function callback = (functions.Function) this.captured;
        int none = BaseActivity.NONE;
        callback.invoke(o);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.captured;
        ExecutorService service = Background.EXECUTOR;
        if (task.isSuccessful()) {
            // The trySet calls return false rather than throwing when the source is already
            // complete, so a later outcome is dropped.
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A cancelled task carries no exception, so it throws NullPointerException here.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }
}
