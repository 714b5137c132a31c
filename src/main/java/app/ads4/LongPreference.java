/*
 * A Flag that holds a long value and can read it from JSON, SharedPreferences or a Bundle, and
 * write it to a SharedPreferences.Editor. Every read falls back to defaultValue when the name is
 * absent.
 */
package app.ads4;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class LongPreference extends Flag {
    @Override
    public final Object readFromJson(JSONObject json) {
        // optLong also returns the default when the value cannot be read as a number.
        return json.optLong(this.name, ((Long) this.defaultValue).longValue());
    }

    @Override
    public final void writeToEditor(android.content.SharedPreferences.Editor editor, java.lang.Object obj) {
        java.lang.Long l = (java.lang.Long) obj;
        java.lang.String str = this.name;
        editor.putLong(str, l);
    }

    @Override
    public final Object readFromPrefs(SharedPreferences sharedPreferences) {
        return Long.valueOf(sharedPreferences.getLong(this.name, (Long) this.defaultValue));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // Bundle keys are this.name with a decoded prefix. If that key is missing, defaultValue is
        // returned instead of 0.
        String decodedKey = StringDecoder.DebugLog.decodeString("").concat(this.name);
        if (bundle.containsKey(decodedKey)) {
            return Long.valueOf(bundle.getLong(StringDecoder.DebugLog.decodeString("").concat(this.name)));
        }
        return (Long) this.defaultValue;
    }

    public LongPreference(String str, Long l) {
        super(1, str, l);
    }
}
