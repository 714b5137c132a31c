/*
 * Typed accessor for one SharedPreferences key. get and set choose the getter or putter by runtime
 * type (Integer, Float, Long, Boolean or String) and throw IllegalArgumentException for any other
 * type or for null. The preferences object is fetched lazily through PreferencesHolder on the
 * first get or set.
 */
package prefs;

import android.content.SharedPreferences;

import core.util.SynchronizedLazy;

public final class SharedPref<T> {
    public final T defaultValue;
    public final String key;
    public final SynchronizedLazy preferences$delegate;

    public SharedPref(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.preferences$delegate = new SynchronizedLazy(PreferencesHolder.INSTANCE);
    }

    /**
     * Dispatches on the default's type, so the stored value is read back as that type and the
     * default is returned when the key is absent. With a default of 5, get gives Integer 5 until
     * set stores another Integer.
     */
    public final Object get() {
        Object obj;
        String str = this.key;
        T t = this.defaultValue;
        SharedPreferences preferences = (SharedPreferences) this.preferences$delegate.getValue();
        if (t instanceof Integer) {
            obj = Integer.valueOf(preferences.getInt(str, ((Number) t).intValue()));
        } else if (t instanceof Float) {
            obj = Float.valueOf(preferences.getFloat(str, ((Number) t).floatValue()));
        } else if (t instanceof Long) {
            obj = Long.valueOf(preferences.getLong(str, ((Number) t).longValue()));
        } else if (t instanceof Boolean) {
            obj = Boolean.valueOf(preferences.getBoolean(str, ((Boolean) t).booleanValue()));
        } else if (t instanceof String) {
            obj = preferences.getString(str, (String) t);
        } else {
            throw new IllegalArgumentException();
        }
        return obj;
    }

    public final void set(Object t) {
        SharedPreferences.Editor editor;
        String str = this.key;
        SharedPreferences.Editor edit = ((SharedPreferences) this.preferences$delegate.getValue()).edit();
        if (t instanceof Integer) {
            editor = edit.putInt(str, ((Number) t).intValue());
        } else if (t instanceof Float) {
            editor = edit.putFloat(str, ((Number) t).floatValue());
        } else if (t instanceof Long) {
            editor = edit.putLong(str, ((Number) t).longValue());
        } else if (t instanceof Boolean) {
            editor = edit.putBoolean(str, ((Boolean) t).booleanValue());
        } else if (t instanceof String) {
            editor = edit.putString(str, (String) t);
        } else {
            throw new IllegalArgumentException();
        }
        // apply writes the change to memory at once and to disk in the background, so set does not
        // wait on storage.
        editor.apply();
    }
}
