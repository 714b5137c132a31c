/*
 * Abstract base for typed settings. Each instance keeps a type id, a name and a default value, and
 * adds itself to the allFlags collection of zzba.zza() while it is being constructed. Subclasses
 * define how a value is read from a JSONObject, SharedPreferences or a Bundle, and how it is
 * written to a SharedPreferences.Editor. The static factories build the concrete kinds.
 */
package app.ads4;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.sync2.DebugLog;

import com.google.android.gms.ads.internal.client.zzba;

import org.json.JSONObject;

public abstract class Flag {

    public final int typeId;

    public final String name;

    public final Object defaultValue;

    /**
     * Registration is a side effect of construction, so any Flag built directly or through a
     * factory is already in the registry when its constructor returns.
     */
    public Flag(int typeId, String name, Object defaultValue) {
        this.typeId = typeId;
        this.name = name;
        this.defaultValue = defaultValue;

        // Register this flag in the shared flag registry
        zzba.zza().allFlags.add(this);
    }

    /**
     * Each call builds a new string setting with a null default and adds it to the registry's
     * separate stringFlags collection.
     */
    public static void registerDefault() {
        String name = DebugLog.decodeString("");
        StringSetting stringFlag = new StringSetting(name, null);
        zzba.zza().stringFlags.add(stringFlag);
    }

    public static LongPreference newLongFlag(long defaultValue, String name) {
        return new LongPreference(name, defaultValue);
    }

    public static StringSetting newStringFlag(String name, String defaultValue) {
        return new StringSetting(name, defaultValue);
    }

    public static BooleanFlag newBooleanFlag(int typeId, String name, Boolean defaultValue) {
        return new BooleanFlag(typeId, name, defaultValue);
    }

    public static IntPreference newIntFlag(int typeId, String name) {
        return new IntPreference(name, typeId);
    }

    public abstract Object readFromJson(JSONObject json);

    public abstract void writeToEditor(SharedPreferences.Editor editor, Object value);

    public abstract Object readFromPrefs(SharedPreferences prefs);

    public abstract Object readFromBundle(Bundle bundle);
}
