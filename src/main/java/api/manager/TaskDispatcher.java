/*
 * Runs one of three deferred jobs chosen by kind, using up to three objects whose types depend on
 * that kind. Kind 0 replays the stages a LifecycleState has reached onto a LifecycleCallback. Kind
 * 1 shuts down an ActiveCounter and queues a refresh while holding a ClientHolder's lock. Any
 * other kind prepares a RemoteServiceImpl's owner and dispatches a record, with or without the
 * cache. The three-argument constructor always sets kind 1 and takes its arguments in a different
 * order from the fields.
 */
package api.manager;

import android.os.Bundle;

import app.ads4.ActiveCounter;
import app.ads4.ClientHolder;
import app.ads4.RefreshRequest;
import app.ads4.RefreshTask;
import app.ads4.ThreadPools2;
import app.sync2.CacheRecord2;
import app.sync2.ParcelableRecord;
import app.sync2.RemoteServiceImpl;
import app.sync2.StringDecoder;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public TaskDispatcher(ClientHolder second, ActiveCounter third, RefreshRequest first) {
        this.kind = 1;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Replay every lifecycle stage the state has already reached.
                LifecycleState state = (LifecycleState) first;
                // The checks build on each other in lifecycle order. State 3, for example, gives
                // onCreate with the sub-bundle keyed by third, then onStart, then onResume, and
                // stops there.
                if (state.state > 0) {
                    LifecycleCallback callback = (LifecycleCallback) second;
                    Bundle bundle = state.savedState;
                    callback.onCreate(bundle != null ? bundle.getBundle((String) third) : null);
                }
                if (((LifecycleState) first).state >= 2) {
                    ((LifecycleCallback) second).onStart();
                }
                if (((LifecycleState) first).state >= 3) {
                    ((LifecycleCallback) second).onResume();
                }
                if (((LifecycleState) first).state >= 4) {
                    ((LifecycleCallback) second).onStop();
                }
                if (((LifecycleState) first).state >= 5) {
                    ((LifecycleCallback) second).onDestroy();
                    return;
                }
                return;
            case 1:
                ClientHolder clientHolder = (ClientHolder) second;
                ActiveCounter activeCounter = (ActiveCounter) third;
                RefreshRequest refreshRequest = (RefreshRequest) first;
                synchronized (clientHolder.lock) {
                    // Shutdown and refresh happen only for states other than -1 and 1, so a
                    // counter in either of those states is left alone; a counter in state 0, for
                    // example, is shut down. The refresh runs as a RefreshTask of kind 1 on the
                    // direct executor.
                    if (activeCounter.getState() != -1 && activeCounter.getState() != 1) {
                        activeCounter.shutdown();
                        ThreadPools2.directExecutor.execute(new RefreshTask(refreshRequest, 1));
                        zze.zza(StringDecoder.DebugLog.decodeString(""));
                    }
                }
                return;
            default:
                ((RemoteServiceImpl) first).owner.prepare();
                // A record whose request owner has a null key goes through plain dispatch; any
                // non-null key takes the cached path.
                if (((CacheRecord2) second).requestOwner.getKey() == null) {
                    ((RemoteServiceImpl) first).owner.dispatch((CacheRecord2) second, (ParcelableRecord) third);
                    return;
                } else {
                    ((RemoteServiceImpl) first).owner.dispatchWithCache((CacheRecord2) second, (ParcelableRecord) third);
                    return;
                }
        }
    }
}
