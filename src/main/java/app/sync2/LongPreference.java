/*
 * Wraps one long SharedPreferences entry, loading it on first read and keeping a cached copy in
 * step with writes.
 */
package app.sync2;

import android.content.SharedPreferences;

import app.common.Preconditions;

public final class LongPreference {

    public final PreferenceStore prefs;

    public final String key;

    public final long defaultValue;

    public boolean loaded;

    public long cachedValue;

    public LongPreference(PreferenceStore store, String str, long j) {
        this.prefs = store;
        Preconditions.checkNotEmptyString(str);
        this.key = str;
        this.defaultValue = j;
    }

    /**
     * Reads the store only once; a missing key yields defaultValue, which is then cached like a
     * stored value.
     */
    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.prefs.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor edit = this.prefs.getPreferences().edit();
        edit.putLong(this.key, value);
        edit.apply();
        // The cache follows the write, so getValue returns value even before apply() has persisted
        // it.
        this.cachedValue = value;
    }
}
