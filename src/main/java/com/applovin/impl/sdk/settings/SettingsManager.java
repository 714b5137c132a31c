/*
 * Holds the live values of settings in an in-memory map keyed by setting key, backed by a private
 * SharedPreferences file. The constructor forces DefaultSettings to initialize and then copies
 * stored values in. Later, loadFromJson and setValue overwrite map entries, and saveToPreferences
 * writes them back under a prefix built from the shortened SDK key. getValue falls back to a
 * setting's default whenever the map has no entry, and one lock object guards the map in every
 * method that reads or writes it.
 */
package com.applovin.impl.sdk.settings;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager {
    public final AppLovinSdkImpl sdk;
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Holds only values that were loaded or set. A missing key means "use the default". Nulls
     * never enter the map: setValue rejects them and loadFromPreferences skips them.
     */
    private final Map<String, Object> values = CollectionUtils.map();
    private final Object lock = new Object();

    public SettingsManager(AppLovinSdkImpl sdk) {
        this.sdk = sdk;
        this.context = sdk.getApplicationContext();
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        this.preferences = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
        // Load the setting classes so their static settings are registered
        try {
            // Failures here are swallowed so the constructor still finishes. Loading must happen
            // before loadFromPreferences, which walks Setting.getAllSettings().
            Class.forName(Setting.class.getName());
            Class.forName(DefaultSettings.class.getName());
        } catch (Throwable th) { }
        loadFromPreferences();
    }

    /**
     * The default's runtime class picks the accessor. A default of 5L leads to json.getLong, and a
     * Float default is read as a double and narrowed. Any other default type, such as Double,
     * throws a RuntimeException, which loadFromJson catches in its Throwable branch.
     */
    private static Object readJsonValue(final String key, final JSONObject json, final Object defaultValue) throws JSONException {
        if (defaultValue instanceof Boolean) return json.getBoolean(key);
        if (defaultValue instanceof Float) return (float) json.getDouble(key);
        if (defaultValue instanceof Integer) return json.getInt(key);
        if (defaultValue instanceof Long) return json.getLong(key);
        if (defaultValue instanceof String) return json.getString(key);
        throw new RuntimeException(DebugLog.decodeString("") + defaultValue.getClass());
    }

    private String getKeyPrefix() {
        // Wrapping the shortened SDK key into every stored key keeps values saved under one SDK
        // key from being read under another. Save and load both rely on this same prefix.
        return DebugLog.decodeString("") + Utils.shortenKey(sdk.getSdkKey()) + DebugLog.decodeString("");
    }

    @SuppressWarnings("unchecked")
    public <T> Setting<T> findSetting(final String key, final Setting<T> defaultValue) {
        synchronized (lock) {
            for (final Setting<?> setting : Setting.getAllSettings()) {
                if (setting.getKey().equals(key)) {
                    return (Setting<T>) setting;
                }
            }
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(final Setting<T> setting) {
        if (setting == null) throw new IllegalArgumentException(DebugLog.decodeString(""));

        synchronized (lock) {
            final Object value = values.get(setting.getKey());
            // A missing entry yields the setting's default; otherwise the stored object goes
            // through setting.cast2.
            if (value == null) return setting.getDefaultValue();

            return setting.cast2(value);
        }
    }

    public void saveToPreferences() {
        // The prefix is built outside the lock since it depends only on the SDK key.
        final String prefix = getKeyPrefix();
        synchronized (lock) {
            final SharedPreferences.Editor editor = preferences.edit();
            for (final Setting<?> setting : Setting.getAllSettings()) {
                final Object value = values.get(setting.getKey());
                // Only settings with a held value are written. A key left at its default is not
                // put, so any entry already in the file for it stays as it was.
                if (value != null) {
                    final String fullKey = prefix + setting.getKey();
                    sdk.putPreference(fullKey, value, editor);
                }
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply();
        }
    }

    public <T> void setValue(final Setting<?> setting, final Object value) {
        if (setting == null) throw new IllegalArgumentException(DebugLog.decodeString(""));
        if (value == null) throw new IllegalArgumentException(DebugLog.decodeString(""));

        synchronized (lock) {
            // Replaces any earlier value for the key. The value is not checked here against the
            // type of the setting's default.
            values.put(setting.getKey(), value);
        }
    }

    public void loadFromJson(final JSONObject json) {
        synchronized (lock) {
            final Iterator<String> keyIter = json.keys();
            while (keyIter.hasNext()) {
                final String key = keyIter.next();
                // Null or empty keys are skipped.
                if (key == null || key.length() <= 0) continue;

                try {
                    final Setting<?> setting = findSetting(key, null);
                    // JSON keys that match no known setting are ignored.
                    if (setting == null) continue;

                    final Object defaultValue = setting.getDefaultValue();
                    // The value's type follows the known setting's default, not the JSON type.
                    // org.json coerces where it can, so a JSON string "30" for a Long setting is
                    // read as 30.
                    final Object value = readJsonValue(key, json, defaultValue);
                    values.put(setting.getKey(), value);

                    // Remember when this setting was last received
                    if (setting == Setting.timestampedSetting) {
                        // The receive time is stored as a Long in epoch milliseconds under the
                        // update-time setting's key.
                        values.put(Setting.timestampedSettingUpdateTime.getKey(), System.currentTimeMillis());
                    }
                } catch (JSONException e) {
                    // A bad key is logged only when Logger2 is enabled, then skipped, and the loop
                    // goes on to the next key.
                    if (Logger2.isEnabled()) sdk.getLogger().error(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
                } catch (Throwable e) {
                    if (Logger2.isEnabled()) sdk.getLogger().error(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
                }
            }
        }
    }

    public List<String> getStringList(final Setting<String> setting) {
        return CollectionUtils.explode(getValue(setting));
    }

    @SuppressWarnings("unchecked")
    public void loadFromPreferences() {
        final String prefix = getKeyPrefix();
        synchronized (lock) {
            for (final Setting<?> setting : Setting.getAllSettings()) try {
                final String fullKey = prefix + setting.getKey();
                // Asks for a value typed by the default's class. A setting whose default is null
                // throws here; the catch logs it and the loop moves on to the other settings.
                final Object value = sdk.getPreference(fullKey, null, setting.getDefaultValue().getClass(), preferences);
                if (value != null) {
                    values.put(setting.getKey(), value);
                }
            } catch (Exception e) {
                if (Logger2.isEnabled()) sdk.getLogger().error(DebugLog.decodeString(""), DebugLog.decodeString("") + setting.getKey() + DebugLog.decodeString(""), e);
            }
        }
    }

    public List<MaxAdFormat> getAdFormats(final Setting<String> setting) {
        // 6 is only an initial capacity; the list grows as needed. Each string is mapped through
        // formatFromString, and whatever that returns is added unfiltered and in order.
        final List<MaxAdFormat> adFormats = new ArrayList<>(6);
        for (final String formatValue : getStringList(setting)) {
            final MaxAdFormat format = MaxAdFormat.formatFromString(formatValue);
            adFormats.add(format);
        }

        return adFormats;
    }

    public void clear() {
        synchronized (lock) {
            values.clear();
        }

        // The map is emptied first, so getValue returns defaults at once. The stored preferences
        // are then cleared through the SDK, outside the lock.
        sdk.clearPreferences(preferences);
    }

    public boolean isVerboseLogging() {
        // Evaluation short-circuits, so the setting is not read when the config flag is already
        // true.
        return sdk.getConfig().isVerboseLoggingEnabled()
                || getValue(Setting.verboseLogging);
    }
}
