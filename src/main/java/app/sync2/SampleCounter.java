/*
 * Stores a duration and three fixed preference keys, and resets the stored state for a
 * PreferenceStore.
 */
package app.sync2;

import android.content.SharedPreferences;

import checks.Checks;

public final class SampleCounter {
    public final String idKey;
    public final String timestampKey;
    public final long duration;
    public final PreferenceStore owner;
    public final String tokenKey;

    public SampleCounter(PreferenceStore preferenceStore, long v) {
        this.owner = preferenceStore;
        Checks.checkNotEmptyString(DebugLog.decodeString(""));
        boolean flag = v > 0L;
        // The duration must be positive; for example 0 or -5 fails this check.
        Checks.checkArgument(flag);
        this.timestampKey = DebugLog.decodeString("");
        this.idKey = DebugLog.decodeString("");
        this.tokenKey = DebugLog.decodeString("");
        this.duration = v;
    }

    public final void resetTimestamp() {
        // The store is initialized before its preferences are read.
        this.owner.initialize();
        this.owner.context.clock.getClass();
        long timestamp = System.currentTimeMillis();
        SharedPreferences.Editor editor0 = this.owner.getPreferences().edit();
        editor0.remove(this.idKey);
        editor0.remove(this.tokenKey);
        editor0.putLong(this.timestampKey, timestamp);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // later reads see the new timestamp immediately.
        editor0.apply();
    }
}
