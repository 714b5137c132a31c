/*
 * String-typed Flag, built with type code 1, that reads its value from JSON, shared preferences or
 * a Bundle, falling back to its default. It writes values through a preferences editor.
 */
package app.ads4;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class StringSetting extends Flag {
    public StringSetting(String name, String defaultValue){
        super(1, name, defaultValue);
    }

    @Override
    public final Object readFromJson(JSONObject json) {
        return json.optString(this.name, (String)this.defaultValue);
    }

    @Override
    public final void writeToEditor(SharedPreferences.Editor editor, Object value) {
        editor.putString(this.name, (String)value);
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        return prefs.getString(this.name, (String)this.defaultValue);
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // The bundle key is a decoded prefix joined to the flag name. containsKey is checked
        // first, so a missing key yields the default, while a key present with a null value
        // returns null.
        return bundle.containsKey(StringDecoder.DebugLog.decodeString("").concat(this.name)) ? bundle.getString(StringDecoder.DebugLog.decodeString("").concat(this.name)) : (String)this.defaultValue;
    }
}
