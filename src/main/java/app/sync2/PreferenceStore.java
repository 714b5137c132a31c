/*
 * Holds persistent settings in one SharedPreferences file. It exposes typed preference wrappers
 * built in the constructor, plus a few direct getters and setters. initialize must run before any
 * accessor: it opens the file, writes a one-time marker flag and creates the monitoring
 * SampleCounter from the day TTL setting. The accessors go through getPreferences, which checks
 * readiness and that preferences has been set.
 */
package app.sync2;

import android.content.SharedPreferences;
import android.util.Pair;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.gms.Preconditions;

public final class PreferenceStore extends ComponentBase {
    public static final Pair DEFAULT_PAIR = new Pair<>("", 0L);
    public final LongPreference lastSeenPref;
    public final CachedPreference textPref;
    public final BooleanPreference boolPref;
    public final BooleanPreference optionPref;
    public final LongPreference countPref;
    public final CachedPreference namePref;
    public final CachedPreference valuePref;
    public final LongPreference deadlinePref;
    public final BundleStore configHolder;
    public final BooleanPreference flagPref;
    public long lastSampleTime;
    public final LongPreference sampleInterval;
    public final BooleanPreference enabledPref;
    public final LongPreference thresholdPref;
    public final CachedPreference stringPref;
    public boolean enabledFlag;
    public SharedPreferences preferences;
    public boolean migrated;
    public String cachedKey;
    public SampleCounter monitoringSample;

    public PreferenceStore(AppContext appContext) {
        super(appContext);
        // Default interval of 1800000; isSampleDue subtracts it from the caller's time value.
        sampleInterval = new LongPreference(this, DebugLog.decodeString(""), 1800000L);
        enabledPref = new BooleanPreference(this, DebugLog.decodeString(""), true);
        thresholdPref = new LongPreference(this, DebugLog.decodeString(""), 0L);
        stringPref = new CachedPreference(this, DebugLog.decodeString(""));
        flagPref = new BooleanPreference(this, DebugLog.decodeString(""), false);
        lastSeenPref = new LongPreference(this, DebugLog.decodeString(""), 0L);
        Preconditions.checkNotEmptyString(DebugLog.decodeString(""));
        textPref = new CachedPreference(this, DebugLog.decodeString(""));
        boolPref = new BooleanPreference(this, DebugLog.decodeString(""), false);
        optionPref = new BooleanPreference(this, DebugLog.decodeString(""), false);
        countPref = new LongPreference(this, DebugLog.decodeString(""), 0L);
        namePref = new CachedPreference(this, DebugLog.decodeString(""));
        valuePref = new CachedPreference(this, DebugLog.decodeString(""));
        deadlinePref = new LongPreference(this, DebugLog.decodeString(""), 0L);
        DebugLog.decodeString("");
        configHolder = new BundleStore(this);
    }

    @Override
    public final boolean checkPreconditions() {
        return true;
    }

    public final boolean isSampleDue(long now) {
        // With the default interval of 1800000 and threshold 0, now = 2000000 gives 200000 > 0,
        // which is true; now = 1800000 gives 0, which is false.
        return now - sampleInterval.getValue() > thresholdPref.getValue();
    }

    @EnsuresNonNull({"this.preferences", "this.monitoringSample"})
    public final void initialize() {
        preferences = appContext.context.getSharedPreferences(DebugLog.decodeString(""), 0);
        // migrated holds the flag as it was before this call; the flag is written true on the
        // first run, so later runs read true.
        migrated = preferences.getBoolean(DebugLog.decodeString(""), false);
        if (!migrated) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(DebugLog.decodeString(""), true);
            editor.apply();
        }
        DebugLog.decodeString("");
        // A negative TTL setting is clamped to 0 before it sizes the sample counter.
        final long max = Math.max(0L, ((Long) CacheSettings.dayTtlSetting.get(null)).longValue());
        monitoringSample = new SampleCounter(this, max);
    }

    public final void setEnabled(final Boolean enabled) {
        checkReady();
        final SharedPreferences.Editor editor = getPreferences().edit();
        // Passing null removes the key, so getEnabled later returns null rather than a stored
        // boolean.
        if (enabled != null) {
            editor.putBoolean(DebugLog.decodeString(""), enabled);
        } else {
            editor.remove(DebugLog.decodeString(""));
        }
        editor.apply();
    }

    public final void setMonitoring(boolean enabled) {
        checkReady();
        appContext.getAuthClient().bindLog.logDebug(enabled, DebugLog.decodeString(""));
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(DebugLog.decodeString(""), enabled);
        editor.apply();
    }

    public final boolean isWithinLimit(int limit) {
        // The stored int defaults to 100 when absent; with that default, a limit of 100 passes and
        // a limit of 101 fails.
        final int mapped = getPreferences().getInt(DebugLog.decodeString(""), 100);
        final ConsentSettings defaults = ConsentSettings.DEFAULT;
        return limit <= mapped;
    }

    public final ConsentSettings getConfig() {
        checkReady();
        return ConsentSettings.fromCode(getPreferences().getString(DebugLog.decodeString(""), DebugLog.decodeString("")));
    }

    public final SharedPreferences getPreferences() {
        checkReady();
        checkNotStarted();
        Preconditions.checkNotNull(preferences);
        return preferences;
    }

    public final Boolean getEnabled() {
        checkReady();
        // Returns null when the key is absent, so callers can tell an unset value from a stored
        // false.
        return getPreferences().contains(DebugLog.decodeString("")) ? getPreferences().getBoolean(DebugLog.decodeString(""), true) : null;
    }
}
