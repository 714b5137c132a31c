/*
 * Carries a kind tag and two captured values for two roles. As p.a it picks its target by kind. As
 * a Tasks Continuation it records a fetch outcome in the handler's metadata preferences. It stores
 * a status code and, on success, the time from the captured Date, then returns the same task so
 * the chain sees its original result.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.FNpy_2;
import com.google.firebase.remoteconfig.internal.ufoLg_2;

import java.io.Serializable;
import java.util.Date;

import remoteconfig.FetchThrottledException;

public final class s9CVfn_2 implements p.a, Continuation {

    public final int kind;

    public final Object first;

    public final Serializable second;

    public s9CVfn_2(Object first, Serializable second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        // Kind 0 reads second as ak; any other kind reads it as a String.
        switch (this.kind) {
            case 0:
                a.iUFoO((b.a) this.first, (ak) this.second, (b) o);
                return;
            default:
                a.uiYx((b.a) this.first, (String) this.second, (b) o);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        FNpy_2 handler = (FNpy_2) this.first;
        Date date = (Date) this.second;
        int[] values = FNpy_2.GB4ZAWr;
        handler.getClass();
        if (task.isSuccessful()) {
            ufoLg_2 metadata = handler.OySf;
            // Writes are made under the metadata lock so writers holding it do not interleave;
            // apply persists to disk asynchronously.
            synchronized (metadata.ufoLg) {
                metadata.FNpy.edit().putInt(ufoLg_2.OySf, -1).putLong(ufoLg_2.V73Y6, date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task without an exception, such as a cancelled one, leaves the stored
            // status untouched.
            if (exception != null) {
                // A FetchThrottledException stores 2 and any other exception stores 1, while
                // success stores -1.
                if (exception instanceof FetchThrottledException) {
                    ufoLg_2 metadata = handler.OySf;
                    synchronized (metadata.ufoLg) {
                        metadata.FNpy.edit().putInt(ufoLg_2.OySf, 2).apply();
                    }
                } else {
                    ufoLg_2 metadata = handler.OySf;
                    synchronized (metadata.ufoLg) {
                        metadata.FNpy.edit().putInt(ufoLg_2.OySf, 1).apply();
                    }
                }
            }
        }
        return task;
    }
}
