/*
 * Tracks an integer state guarded by lock, where entering state 3 records the time. State 3
 * reverts to 1 once the AdFlags.throttleResetMs delay has passed. transition changes the state
 * only when it currently equals the expected value.
 */
package app.ads4;

import app.device.security.CallerUtils;

import com.google.android.gms.ads.internal.client.zzba;

import javax.annotation.concurrent.GuardedBy;

public final class ThrottleState {
    public final CallerUtils.Clock clock;
    public final Object lock = new Object();
    @GuardedBy("lock")
    public volatile int state = 1;
    public volatile long lastChangeTime = 0;

    public ThrottleState(CallerUtils.Clock clock) {
        this.clock = clock;
    }

    // State 3 falls back to state 1 once the configured delay has passed.
    public final void resetIfExpired() {
        long now = clock.currentTimeMillis();
        synchronized (lock) {
            // For example, if state 3 was entered at 1000 ms with a 500 ms delay, any check where
            // now is 1500 or later resets it to 1.
            if (state == 3 && lastChangeTime + (Long) zzba.zzc().getValue(AdFlags.throttleResetMs) <= now) {
                state = 1;
            }
        }
    }

    public final void transition(int expected, int next) {
        // Expiry is checked first, so a transition expecting 1 succeeds once an old state 3 has
        // timed out.
        resetIfExpired();
        long now = clock.currentTimeMillis();
        synchronized (lock) {
            if (state != expected) {
                return;
            }
            state = next;
            if (state == 3) {
                lastChangeTime = now;
            }
        }
    }
}
