/*
 * Counts outstanding handles under one lock and runs a final scheduled step only after the counter
 * is closed and no handles remain. release and close each update state and then call
 * releaseIfIdle, which takes the same lock again; this works because Java monitors are reentrant.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.util.zze;

public final class ActiveCounter extends AbstractCounter {
    public final zzbb taskQueue;
    public final Object lock = new Object();
    public int refCount;
    public boolean closed;

    public ActiveCounter(zzbb zzbbVar) {
        this.taskQueue = zzbbVar;
        this.closed = false;
        this.refCount = 0;
    }

    /**
     * The handle's work is scheduled and counted inside one lock. A concurrent close therefore
     * cannot observe zero while this handle is being registered.
     */
    public final CounterHandle acquire() {
        CounterHandle countingHandle = new CounterHandle(this);
        synchronized (this.lock) {
            schedule(new NativeAdSpec(countingHandle), new FailureCallback(countingHandle));
            ApiUtils.Preconditions.checkStateOnly(this.refCount >= 0);
            this.refCount++;
        }
        return countingHandle;
    }

    /**
     * The final task is scheduled only when the counter is closed with zero handles; otherwise
     * this only logs. Example: if close is called with two handles out, the second release reaches
     * the scheduling branch.
     */
    public final void releaseIfIdle() {
        synchronized (this.lock) {
            ApiUtils.Preconditions.checkStateOnly(this.refCount >= 0);
            if (!this.closed) {
                zze.zza(StringTable.StringLookup.decode(""));
            } else if (this.refCount == 0) {
                zze.zza(StringTable.StringLookup.decode(""));
                schedule(new ExecutorListener(), new BoxParser());
            } else {
                zze.zza(StringTable.StringLookup.decode(""));
            }
        }
    }

    public final void release() {
        synchronized (this.lock) {
            ApiUtils.Preconditions.checkStateOnly(this.refCount > 0);
            zze.zza(StringTable.StringLookup.decode(""));
            this.refCount--;
            releaseIfIdle();
        }
    }

    public final void close() {
        synchronized (this.lock) {
            ApiUtils.Preconditions.checkStateOnly(this.refCount >= 0);
            zze.zza(StringTable.StringLookup.decode(""));
            this.closed = true;
            releaseIfIdle();
        }
    }
}
