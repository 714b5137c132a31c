/*
 * Declares a fixed set of typed setting constants, each a key paired with a built-in default:
 * strings, booleans, longs and integers. They are created as static fields when the class is first
 * initialized. Plain defaults go through Setting.create with a key and a value. Durations go
 * through LogUtils.createTimedEvent with a TimeUnit and an amount. SettingsManager loads this
 * class by name before it reads stored preferences, and its getValue returns one of these defaults
 * whenever no value is held for that setting's key.
 */
package com.applovin.impl.sdk.settings;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import java.util.concurrent.TimeUnit;

/**
 * The class adds no behavior of its own; all of its content is the static constants below, which
 * exist once per class load and are shared by every caller.
 */
public class DefaultSettings<T> extends Setting<T> {
    public static final Setting<String> firstStringSetting = Setting.create(DebugLog.decodeString(""), "");
    /**
     * Durations are written as a unit plus an amount, here TimeUnit.SECONDS and 5, rather than as
     * a raw number. The siblings below use SECONDS with 1, 2, 7, 10 and 30, and HOURS with 4.
     */
    public static final Setting<Long> longTimeout5s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 5L, DebugLog.decodeString(""));
    public static final Setting<String> secondStringSetting = Setting.create(DebugLog.decodeString(""), DebugLog.decodeString(""));
    public static final Setting<String> thirdStringSetting = Setting.create(DebugLog.decodeString(""), DebugLog.decodeString(""));
    public static final Setting<Long> longTimeout2s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 2L, DebugLog.decodeString(""));
    public static final Setting<Long> secondLongTimeout5s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 5L, DebugLog.decodeString(""));
    public static final Setting<Long> longTimeout7s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 7L, DebugLog.decodeString(""));
    /**
     * Boolean.TRUE and the autoboxed true used further down give the same Boolean default. Because
     * the default is a Boolean, SettingsManager.readJsonValue reads such keys with
     * json.getBoolean.
     */
    public static final Setting<Boolean> firstEnabledByDefault = Setting.create(DebugLog.decodeString(""), Boolean.TRUE);
    public static final Setting<String> fourthStringSetting = Setting.create(DebugLog.decodeString(""), DebugLog.decodeString(""));
    public static final Setting<Long> longTimeout30s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 30L, DebugLog.decodeString(""));
    public static final Setting<Long> longTimeout10s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 10L, DebugLog.decodeString(""));
    public static final Setting<Long> secondLongTimeout30s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 30L, DebugLog.decodeString(""));
    public static final Setting<Long> thirdLongTimeout30s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 30L, DebugLog.decodeString(""));
    public static final Setting<String> fifthStringSetting = Setting.create(DebugLog.decodeString(""), DebugLog.decodeString(""));
    /**
     * The default's runtime class decides how incoming values are parsed. A Long default such as
     * 0L makes readJsonValue call json.getLong, and makes loadFromPreferences ask for a Long.
     * Writing 0 without the L would box to Integer and switch both paths to int handling.
     */
    public static final Setting<Long> longSettingZero = Setting.create(DebugLog.decodeString(""), 0L);
    public static final Setting<Boolean> secondEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> thirdEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> firstDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Boolean> secondDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Boolean> thirdDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    /**
     * 600L, 500L and 502L are plain Long defaults with no TimeUnit attached, unlike the
     * createTimedEvent constants above.
     */
    public static final Setting<Long> longSetting600 = Setting.create(DebugLog.decodeString(""), 600L);
    public static final Setting<Boolean> fourthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Long> longSetting500 = Setting.create(DebugLog.decodeString(""), 500L);
    public static final Setting<Long> longSetting502 = Setting.create(DebugLog.decodeString(""), 502L);
    public static final Setting<Boolean> fourthEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> fifthEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> fifthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Boolean> sixthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Long> longTimeout4h = LogUtils.createTimedEvent(TimeUnit.HOURS, 4L, DebugLog.decodeString(""));
    public static final Setting<Long> secondLongTimeout4h = LogUtils.createTimedEvent(TimeUnit.HOURS, 4L, DebugLog.decodeString(""));
    public static final Setting<Boolean> sixthEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> seventhDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    /**
     * Until a value is loaded or set for this key, SettingsManager.getValue finds no map entry and
     * hands back this -1.
     */
    public static final Setting<Long> longSettingNegative = Setting.create(DebugLog.decodeString(""), -1L);
    public static final Setting<Long> secondLongSettingNegative = Setting.create(DebugLog.decodeString(""), -1L);
    public static final Setting<Boolean> eighthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Long> longTimeout1s = LogUtils.createTimedEvent(TimeUnit.SECONDS, 1L, DebugLog.decodeString(""));
    public static final Setting<Boolean> ninthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    /**
     * An Integer default makes readJsonValue use json.getInt, so a JSON value for this key is read
     * as an int, not a long.
     */
    public static final Setting<Integer> integerSettingTwo = Setting.create(DebugLog.decodeString(""), 2);
    public static final Setting<String> sixthStringSetting = Setting.create(DebugLog.decodeString(""), "");
    public static final Setting<String> seventhStringSetting = Setting.create(DebugLog.decodeString(""), "");
    public static final Setting<Integer> integerSettingNegative = Setting.create(DebugLog.decodeString(""), -1);
    public static final Setting<String> eighthStringSetting = Setting.create(DebugLog.decodeString(""), DebugLog.decodeString(""));
    public static final Setting<Boolean> tenthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Boolean> seventhEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> eighthEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> ninthEnabledByDefault = Setting.create(DebugLog.decodeString(""), true);
    public static final Setting<Boolean> eleventhDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Boolean> twelfthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);
    public static final Setting<Boolean> thirteenthDisabledByDefault = Setting.create(DebugLog.decodeString(""), false);

    /**
     * Passes null for both constructor arguments. The constants above are built by the factory
     * calls, not by this constructor. Being protected, it can be reached only from subclasses or
     * from code in this package.
     */
    protected DefaultSettings() {
        super(null, null);
    }
}
