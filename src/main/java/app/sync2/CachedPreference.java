/*
 * Wraps one SharedPreferences string key: the first getValue reads it from the store, and later
 * calls return the cached copy; setValue writes with apply and updates the cache.
 */
package app.sync2;

import android.content.SharedPreferences;

import app.util.Checks;

/**
 * A string preference whose value is read once and then cached.
 */
public final class CachedPreference {

    public final PreferenceStore store;
    public final String prefKey;
    public String cachedValue;
    public boolean loaded;

    public CachedPreference(PreferenceStore store, String key) {
        this.store = store;
        Checks.checkNotEmptyString(key);
        this.prefKey = key;
    }

    public final String getValue() {
        // A loaded flag is used instead of a null check so that a missing key, read as null, is
        // cached too and not re-read on every call.
        if (this.loaded) {
            return this.cachedValue;
        } else {
            this.loaded = true;
            this.cachedValue = this.store.getPreferences().getString(this.prefKey, null);
            return this.cachedValue;
        }
    }

    public final void setValue(String value) {
        SharedPreferences p = this.store.getPreferences();
        SharedPreferences.Editor editor = p.edit();
        editor.putString(this.prefKey, value);
        editor.apply();
        // setValue leaves loaded untouched, but a later first read still sees the value, because
        // apply updates the in-memory preferences at once.
        this.cachedValue = value;
    }
}
