/*
 * Replays lifecycle events to a callback attached late, so that it catches up with the state the
 * fragment has already recorded. The thresholds are checked in ascending order so the callback
 * sees events in lifecycle order.
 */
package api.manager;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStarter implements Runnable {
    public final LifecycleCallback callback;
    public final String key;
    public final LifecycleFragment lifecycleState;

    public LifecycleStarter(LifecycleFragment lifecycleState, LifecycleCallback lifecycleCallback, String key) {
        this.lifecycleState = lifecycleState;
        this.callback = lifecycleCallback;
        this.key = key;
    }

    @Override
    public final void run() {
        // The checks are cumulative: state 3 yields onCreate, onStart and onResume, while state 5
        // also adds onStop and onDestroy; state 0 triggers nothing.
        if (this.lifecycleState.state > 0) {
            LifecycleCallback callback = this.callback;
            Bundle bundle = this.lifecycleState.savedState;
            // Only the sub-bundle saved under this callback's key is handed over; with no saved
            // state at all the callback gets null.
            callback.onCreate(bundle != null ? bundle.getBundle(this.key) : null);
        }
        if (this.lifecycleState.state >= 2) {
            this.callback.onStart();
        }
        if (this.lifecycleState.state >= 3) {
            this.callback.onResume();
        }
        if (this.lifecycleState.state >= 4) {
            this.callback.onStop();
        }
        if (this.lifecycleState.state >= 5) {
            this.callback.onDestroy();
        }
    }
}
