/*
 * Boolean Flag that reads its value from JSON, SharedPreferences or a Bundle and falls back to
 * defaultValue when the value is absent. It writes the value to a SharedPreferences editor under
 * the flag's name.
 */
package app.ads4;

public final class BooleanFlag extends Flag {
    @Override
    public final java.lang.Object readFromJson(org.json.JSONObject jSONObject) {
        // optBoolean returns the fallback when the key is missing or its value cannot be read as a
        // boolean.
        return java.lang.Boolean.valueOf(jSONObject.optBoolean(this.name, ((java.lang.Boolean) this.defaultValue).booleanValue()));
    }

    @Override
    public final void writeToEditor(android.content.SharedPreferences.Editor editor, java.lang.Object obj) {
        // obj must be a Boolean, or the cast throws ClassCastException.
        editor.putBoolean(this.name, ((java.lang.Boolean) obj).booleanValue());
    }

    @Override
    public final java.lang.Object readFromPrefs(android.content.SharedPreferences sharedPreferences) {
        return java.lang.Boolean.valueOf(sharedPreferences.getBoolean(this.name, ((java.lang.Boolean) this.defaultValue).booleanValue()));
    }

    @Override
    public final java.lang.Object readFromBundle(android.os.Bundle bundle) {
        // The Bundle key is the flag name with a prefix. containsKey is checked first so a missing
        // key yields defaultValue rather than getBoolean's false.
        java.lang.String concat = StringTable.StringLookup.decodeString("").concat(this.name);
        return !bundle.containsKey(concat) ? (java.lang.Boolean) this.defaultValue : java.lang.Boolean.valueOf(bundle.getBoolean(concat));
    }

    public BooleanFlag(int i, java.lang.String str, java.lang.Boolean bool) {
        super(i, str, bool);
    }
}
