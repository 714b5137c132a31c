/*
 * Implements the zzdp interface by forwarding zzi and zzm to an optional delegate under a lock,
 * answering zzf and zzg from an optional fallback, and throwing RemoteException from every other
 * method. When the relevant target is null, the float getters return 0.0f, zzi returns null and
 * zzm does nothing.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdp;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdt;

import javax.annotation.Nullable;

public final class DelegatingVideoController
extends zzdp {
    /**
     * Shared by zzi and zzm, so two forwarded calls never run at the same time; the delegate's own
     * call runs while the lock is held.
     */
    public final Object lock = new Object();
    @Nullable
    public final zzdq delegate;
    @Nullable
    public final AdListenerProxy2 fallback;

    public DelegatingVideoController(@Nullable zzdq delegate, @Nullable AdListenerProxy2 fallback) {
        this.delegate = delegate;
        this.fallback = fallback;
    }

    /**
     * Unsupported here and always throws RemoteException, like zzh, zzj, zzk, zzl, zzn, zzo, zzp
     * and zzq.
     */
    @Override
    public final float zze() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float zzf() throws RemoteException {
        // Copied to a local before the null check; with no fallback the result is 0.0f.
        AdListenerProxy2 adListenerProxy2 = this.fallback;
        if (adListenerProxy2 != null) {
            return adListenerProxy2.getFirstValue();
        }
        return 0.0f;
    }

    @Override
    public final float zzg() throws RemoteException {
        AdListenerProxy2 adListenerProxy2 = this.fallback;
        if (adListenerProxy2 != null) {
            return adListenerProxy2.getSecondValue();
        }
        return 0.0f;
    }

    @Override
    public final int zzh() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    @Nullable
    public final zzdt zzi() throws RemoteException {
        // Because the delegate's zzi runs inside the lock, a slow call here delays a concurrent
        // zzm.
        Object object = this.lock;
        synchronized (object) {
            zzdq current = this.delegate;
            if (current != null) {
                return current.zzi();
            }
        }
        // Reached only when there is no delegate.
        return null;
    }

    @Override
    public final void zzj(boolean muted) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void zzk() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void zzl() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void zzm(@Nullable zzdt callbacks) throws RemoteException {
        Object object = this.lock;
        synchronized (object) {
            zzdq current = this.delegate;
            if (current != null) {
                current.zzm(callbacks);
            }
            return;
        }
    }

    @Override
    public final void zzn() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean zzo() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean zzp() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean zzq() throws RemoteException {
        throw new RemoteException();
    }
}
