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
        sampleInterval = new LongPreference(this, StringDecoder.decodeString(""), 1800000L);
        enabledPref = new BooleanPreference(this, StringDecoder.decodeString(""), true);
        thresholdPref = new LongPreference(this, StringDecoder.decodeString(""), 0L);
        stringPref = new CachedPreference(this, StringDecoder.decodeString(""));
        flagPref = new BooleanPreference(this, StringDecoder.decodeString(""), false);
        lastSeenPref = new LongPreference(this, StringDecoder.decodeString(""), 0L);
        Preconditions.checkNotEmptyString(StringDecoder.decodeString(""));
        textPref = new CachedPreference(this, StringDecoder.decodeString(""));
        boolPref = new BooleanPreference(this, StringDecoder.decodeString(""), false);
        optionPref = new BooleanPreference(this, StringDecoder.decodeString(""), false);
        countPref = new LongPreference(this, StringDecoder.decodeString(""), 0L);
        namePref = new CachedPreference(this, StringDecoder.decodeString(""));
        valuePref = new CachedPreference(this, StringDecoder.decodeString(""));
        deadlinePref = new LongPreference(this, StringDecoder.decodeString(""), 0L);
        StringDecoder.decodeString("");
        configHolder = new BundleStore(this);
    }

    @Override
    public final boolean checkPreconditions() {
        return true;
    }

    public final boolean isSampleDue(long now) {
        return now - sampleInterval.getValue() > thresholdPref.getValue();
    }

    @EnsuresNonNull({"this.preferences", "this.monitoringSample"})
    public final void initialize() {
        preferences = appContext.context.getSharedPreferences(StringDecoder.decodeString(""), 0);
        migrated = preferences.getBoolean(StringDecoder.decodeString(""), false);
        if (!migrated) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(StringDecoder.decodeString(""), true);
            editor.apply();
        }
        StringDecoder.decodeString("");
        final long max = Math.max(0L, ((Long) CacheSettings.dayTtlSetting.get(null)).longValue());
        monitoringSample = new SampleCounter(this, max);
    }

    public final void setEnabled(final Boolean enabled) {
        checkReady();
        final SharedPreferences.Editor editor = getPreferences().edit();
        if (enabled != null) {
            editor.putBoolean(StringDecoder.decodeString(""), enabled);
        } else {
            editor.remove(StringDecoder.decodeString(""));
        }
        editor.apply();
    }

    public final void setMonitoring(boolean enabled) {
        checkReady();
        appContext.getAuthClient().bindLog.logDebug(enabled, StringDecoder.decodeString(""));
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(StringDecoder.decodeString(""), enabled);
        editor.apply();
    }

    public final boolean isWithinLimit(int limit) {
        final int mapped = getPreferences().getInt(StringDecoder.decodeString(""), 100);
        final ConsentSettings defaults = ConsentSettings.DEFAULT;
        return limit <= mapped;
    }

    public final ConsentSettings getConfig() {
        checkReady();
        return ConsentSettings.fromCode(getPreferences().getString(StringDecoder.decodeString(""), StringDecoder.decodeString("")));
    }

    public final SharedPreferences getPreferences() {
        checkReady();
        checkNotStarted();
        Preconditions.checkNotNull(preferences);
        return preferences;
    }

    public final Boolean getEnabled() {
        checkReady();
        return getPreferences().contains(StringDecoder.decodeString("")) ? getPreferences().getBoolean(StringDecoder.decodeString(""), true) : null;
    }
}
