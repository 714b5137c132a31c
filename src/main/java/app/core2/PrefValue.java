/*
 * Typed wrapper around one SharedPreferences key with a default value, used here for the language
 * and unit settings. read picks the getter from the runtime type of the default and write picks
 * the putter from the runtime type of the value, both limited to Integer, Float, Long, Boolean and
 * String. The preferences object comes from PrefsProvider through the SynchronizedLazy wrapper
 * each instance creates.
 */
package app.core2;

import android.content.SharedPreferences;

import core.util.SynchronizedLazy;

public final class PrefValue<T> {

    public final SynchronizedLazy prefs;

    public final String key;
    public final T defaultValue;

    public PrefValue(
            String key,
            T defaultValue
    ) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.prefs = new SynchronizedLazy(PrefsProvider.INSTANCE);
    }

    /**
     * The default's type, not the stored one, decides the getter, so a default of 0 reads with
     * getInt; a null or other-typed default throws IllegalArgumentException.
     */
    public final Object read() {
        String k = this.key;
        T def = this.defaultValue;
        SharedPreferences prefs = (SharedPreferences) this.prefs.getValue();
        Object result;
        if (def instanceof Integer) {
            result = Integer.valueOf(prefs.getInt(k, ((Number) def).intValue()));
        } else if (def instanceof Float) {
            result = Float.valueOf(prefs.getFloat(k, ((Number) def).floatValue()));
        } else if (def instanceof Long) {
            result = Long.valueOf(prefs.getLong(k, ((Number) def).longValue()));
        } else if (def instanceof Boolean) {
            result = Boolean.valueOf(prefs.getBoolean(k, (Boolean) def));
        } else if (def instanceof String) {
            result = prefs.getString(k, (String) def);
        } else {
            throw new IllegalArgumentException();
        }
        return result;
    }

    /**
     * A null value or any type outside the five supported ones throws IllegalArgumentException and
     * leaves the stored value unchanged.
     */
    public final void write(Object value) {
        String k = this.key;
        SharedPreferences.Editor editor = ((SharedPreferences) this.prefs.getValue()).edit();

        if (value instanceof Integer) {
            editor.putInt(k, ((Number) value).intValue());
        } else if (value instanceof Float) {
            editor.putFloat(k, ((Number) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(k, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(k, (Boolean) value);
        } else {
            if (!(value instanceof String)) {
                throw new IllegalArgumentException();
            }
            editor.putString(k, (String) value);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call returns before persistence finishes.
        editor.apply();
    }
}
