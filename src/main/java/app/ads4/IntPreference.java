/*
 * An int setting that reads prefKey from JSON and from shared preferences, falling back to
 * defaultValue. From a bundle it reads a key formed by concatenating a decoded string with
 * prefKey.
 */
package app.ads4;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/** An {@code int} setting read from JSON, shared preferences or a bundle. */
public final class IntPreference extends ConfigFactory {

  public IntPreference(String prefKey, Integer defaultValue) {
    super(1, prefKey, defaultValue);
  }

  @Override
  public Object readFromJson(JSONObject json) {
    // defaultValue is unboxed here and in readFromPrefs, so a null default throws
    // NullPointerException.
    return json.optInt(prefKey, (Integer) defaultValue);
  }

  @Override
  public void writeToEditor(SharedPreferences.Editor editor, Object value) {
    editor.putInt(prefKey, (Integer) value);
  }

  @Override
  public Object readFromPrefs(SharedPreferences preferences) {
    return preferences.getInt(prefKey, (Integer) defaultValue);
  }

  @Override
  public Object readFromBundle(Bundle bundle) {
    // The key is built twice, once for the lookup and once for the read. An absent key returns
    // defaultValue unchanged.
    return bundle.containsKey(StringDecoder.DebugLog.decodeString(
        "").concat(prefKey))
            ? Integer.valueOf(bundle.getInt(StringDecoder.DebugLog.decodeString(
            "").concat(prefKey)))
            : (Integer) defaultValue;
  }
}
