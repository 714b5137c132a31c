/*
 * Deferred step for a screen change. It removes two keys from the given params bundle and
 * sanitizes what remains through the identity manager. The result goes to switchSession together
 * with the previous and new attributes and the captured timestamp.
 */
package app.sync2;

import android.os.Bundle;

public final class ParamUpdateTask implements Runnable {

    public final ScreenTracker owner;
    public final Bundle params;
    public final UserAttribute previous;
    public final UserAttribute newValue;
    public final long timestamp;

    public ParamUpdateTask(ScreenTracker tracker, Bundle params, UserAttribute previous,
                           UserAttribute newValue, long timestamp) {
        this.owner = tracker;
        this.params = params;
        this.previous = previous;
        this.newValue = newValue;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ScreenTracker tracker = this.owner;
        Bundle params = this.params;
        UserAttribute previous = this.previous;
        UserAttribute newVal = this.newValue;
        long timestamp = this.timestamp;
        // The bundle is changed in place, so the caller's Bundle loses these keys as well.
        params.remove(DebugLog.decodeString(""));
        params.remove(DebugLog.decodeString(""));
        tracker.switchSession(previous, newVal, timestamp, true,
                tracker.appCore.getIdentityManager().sanitizeParams(DebugLog.decodeString(""), params, null, false));
    }
}
