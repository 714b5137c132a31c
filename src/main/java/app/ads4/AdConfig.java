/*
 * Builds an immutable settings object from a JSON string. Each field gets the value under its
 * string-table key when the JSON holds one of the right type, and otherwise the value
 * zzba.zzc().get returns for the matching AdFlags entry. The constructor parses the string once,
 * then fills every field through readBoolean, readInt or inline long lookups that follow the same
 * JSON-first, default-second rule.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig {
    public final long sessionEndMs;
    public final long sessionStartMs;
    public final boolean logEvents;
    public final boolean keepAlive;
    public final boolean useHttps;
    public final boolean muted;
    public final boolean debugMode;
    public final boolean autoPlay;
    public final int refreshRate;
    public final int bannerHeight;
    public final int bannerWidth;
    public final int maxHeight;
    public final int minHeight;
    public final int minRetries;
    public final int maxRetries;
    public final int timeoutMs;

    /**
     * A null or malformed string leaves json null, so every field falls back to its flag default
     * instead of construction failing.
     */
    public AdConfig(String str) {
        JSONObject json = null;
        if (str != null) {
            try {
                json = new JSONObject(str);
            } catch (JSONException ignored) {}
        }
        String key;

        // Field order here only decides the order of the default lookups; no field's value depends
        // on another field.
        autoPlay = readBoolean(json, StringTable.StringLookup.decodeString(""), AdFlags.disabledSeptenary);
        timeoutMs = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.unlimitedLimit);
        maxRetries = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.maxStorageBytes);

        minRetries = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.maxPayloadSize);
        // A missing key makes getString throw JSONException, which is swallowed and leaves
        // stringValue null, so the AdFlags.primaryStringKey default is fetched instead.
        StringSetting stringSetting = AdFlags.primaryStringKey;
        key = StringTable.StringLookup.decodeString("");
        String stringValue = null;
        if (json != null) {
            try {
                stringValue = json.getString(key);
            } catch (JSONException ignored) {}
        }
        if (stringValue == null) {
            stringValue = (String) zzba.zzc().get(stringSetting);
        }

        maxHeight = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.maxResponseSize);
        minHeight = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.maxFileBytes);
        bannerWidth = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.unlimitedCount);
        bannerHeight = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.zeroLimit);
        debugMode = readBoolean(json, StringTable.StringLookup.decodeString(""), AdFlags.debugModeFlag);
        refreshRate = readInt(json, StringTable.StringLookup.decodeString(""), AdFlags.disabledLimit
        );
        muted = readBoolean(json, StringTable.StringLookup.decodeString(""), AdFlags.enabledSecondary
        );
        useHttps = readBoolean(json, StringTable.StringLookup.decodeString(""), AdFlags.useHttpsFlag
        );
        keepAlive = readBoolean(json, StringTable.StringLookup.decodeString(""), AdFlags.keepAliveFlag
        );
        logEvents = readBoolean(json, StringTable.StringLookup.decodeString(""), AdFlags.logEventsFlag
        );

        key = StringTable.StringLookup.decodeString("");
        LongPreference startDefault = AdFlags.sessionStartDefault;
        Long startMs = null;
        if (json != null) {
            try {
                startMs = json.getLong(key);
            } catch (JSONException ignored) {}
        }
        // The boxed Long lets null mean the key was absent, so the AdFlags.sessionStartDefault
        // value is used only then; the end time below repeats the same steps with its own default.
        if (startMs == null) {
            startMs = (Long) zzba.zzc().get(startDefault);
        }
        sessionStartMs = startMs;

        key = StringTable.StringLookup.decodeString("");
        LongPreference endDefault = AdFlags.sessionEndDefault;
        Long endMs = null;
        if (json != null) {
            try {
                endMs = json.getLong(key);
            } catch (JSONException ignored) {}
        }
        if (endMs == null) {
            endMs = (Long) zzba.zzc().get(endDefault);
        }
        sessionEndMs = endMs;
    }

    /**
     * Fetches the flag default first and then overwrites it with the JSON value, so the default
     * lookup runs on every call even when the key is present. A missing key or a value that
     * getBoolean rejects keeps the default.
     */
    public static final boolean readBoolean(JSONObject json, String str, BooleanFlag flag) {
        boolean flagValue = (Boolean) zzba.zzc().get(flag);
        if (json != null) {
            try {
                flagValue = json.getBoolean(str);
            } catch (JSONException ignored) {}
        }
        return flagValue;
    }

    /**
     * Unlike readBoolean, this consults the default only when json is null or getInt throws; for
     * example, a missing key returns the AdFlags preference value.
     */
    public static final int readInt(JSONObject json, String str, IntPreference preference) {
        if (json != null) {
            try {
                return json.getInt(str);
            } catch (JSONException ignored) {}
        }
        return (Integer) zzba.zzc().get(preference);
    }
}
