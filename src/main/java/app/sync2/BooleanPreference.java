/*
 * Caches one boolean SharedPreferences entry under a fixed key, reading it lazily and writing
 * through on change.
 */
package app.sync2;

import android.content.SharedPreferences;

import app.common.Preconditions;

public final class BooleanPreference {

    public final PreferenceStore prefs;

    public final String key;

    public final boolean defaultValue;

    public boolean loaded;

    public boolean cachedValue;

    public BooleanPreference(PreferenceStore prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        Preconditions.checkNotEmptyString(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * The first call loads the stored value, or defaultValue when the key is absent; later calls
     * return the cache without touching preferences.
     */
    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.prefs.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(boolean x) {
        SharedPreferences preferences = this.prefs.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(this.key, x);
        edit.apply();
        // The cache is updated here so the next getValue returns x, whatever the progress of
        // apply()'s asynchronous disk write.
        this.cachedValue = x;
    }
}
