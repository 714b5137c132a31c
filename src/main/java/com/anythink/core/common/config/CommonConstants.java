/*
 * Holds shared numeric codes, sizes and string keys in one final class, grouped into static nested
 * classes by topic. The int, long and boolean values are compile-time constants that javac copies
 * into every class that reads them, so changing one only takes effect once those readers are
 * recompiled. Each String field except settingNull is produced during class initialization by a
 * call to DebugLog.decodeString, so it is read from this class at runtime rather than inlined.
 * Each nested class initializes on its own first use; if one of its decodeString calls throws,
 * that surfaces as an ExceptionInInitializerError at that moment. The non-final fields in Flags,
 * UrlConfig and SettingKeys.settingMode are process-wide mutable state.
 */
package com.anythink.core.common.config;

import app.sync2.DebugLog;

/**
 * Touching a nested class such as UrlConfig does not initialize this outer class, and neither does
 * reading one of its compile-time int constants.
 */
public final class CommonConstants {

    /**
     * -1 marks an absent value; EventCodes.eventNone holds the same number, so a comparison
     * against either gives the same result.
     */
    public static final int noValueCode = -1;
    public static final int defaultCode = 0;
    public static final int errorCode = -2;
    /**
     * timeoutCode is 13 while ErrorCodes.errorTimeout is 3, so the two are distinct numbers and
     * cannot stand in for each other in comparisons.
     */
    public static final int timeoutCode = 13;
    public static final int maxRetryCount = 16;

    /**
     * Three consecutive values from 0 to 2; nothing here stops a stored state from holding some
     * other int.
     */
    public static final class StateCodes {
        public static final int stateIdle = 0;
        public static final int stateLoading = 1;
        public static final int stateReady = 2;
    }

    /**
     * Levels start at 1, so a zero-initialized int field matches none of them until it is
     * assigned.
     */
    public static final class LevelCodes {
        public static final int levelLow = 1;
        public static final int levelMedium = 2;
        public static final int levelHigh = 3;
    }

    /**
     * Values run 0, 1 and then 3 through 8; no constant in this group equals 2, so a switch over
     * these names leaves 2 unmatched.
     */
    public static final class ErrorCodes {
        public static final int errorNone = 0;
        public static final int errorNetwork = 1;
        public static final int errorTimeout = 3;
        public static final int errorParse = 4;
        public static final int errorServer = 5;
        public static final int errorAuth = 6;
        public static final int errorQuota = 7;
        public static final int errorUnknown = 8;
    }

    /**
     * Like LevelCodes, modes start at 1, so the default int value 0 matches neither mode.
     */
    public static final class ModeCodes {
        public static final int modeSingle = 1;
        public static final int modeBatch = 2;
    }

    public static final class EventCodes {
        public static final int eventNone = -1;
        public static final int eventShow = 5;
        public static final int eventClick = 9;
        public static final int eventClose = 10;
    }

    /**
     * Each constant equals the number spelled in its name, 0 through 9, so typeN compares equal to
     * the literal N.
     */
    public static final class TypeCodes {
        public static final int typeZero = 0;
        public static final int typeOne = 1;
        public static final int typeTwo = 2;
        public static final int typeThree = 3;
        public static final int typeFour = 4;
        public static final int typeFive = 5;
        public static final int typeSix = 6;
        public static final int typeSeven = 7;
        public static final int typeEight = 8;
        public static final int typeNine = 9;
    }

    public static final class Flags {
        /**
         * flagOne is bit 0 and flagTwo is bit 1, so flagOne | flagTwo is 3 and (v & flagTwo) != 0
         * tests only the second bit; these fields are not final, so reassigning one changes the
         * mask for every later reader.
         */
        public static int flagOne = 0b0001;
        public static int flagTwo = 0b0010;
    }

    /**
     * These fields are not final: each is set from DebugLog.decodeString when UrlConfig is first
     * used, and any code may later replace it. They are not volatile either, so a write from one
     * thread is not guaranteed to be visible to another thread without some other synchronization.
     */
    public static final class UrlConfig {
        public static String urlPrimary = DebugLog.decodeString("");
        public static String urlSecondary = DebugLog.decodeString("");
        public static String urlTertiary = DebugLog.decodeString("");
        public static String urlReport = DebugLog.decodeString("");
        public static String urlConfig = DebugLog.decodeString("");
        public static String urlLog = DebugLog.decodeString("");
        public static String urlUpload = DebugLog.decodeString("");
        public static String urlDownload = DebugLog.decodeString("");
        public static String urlStart = DebugLog.decodeString("");
        public static String urlStop = DebugLog.decodeString("");
        public static String urlAuth = DebugLog.decodeString("");
        public static String urlRefresh = DebugLog.decodeString("");
        public static String urlPing = DebugLog.decodeString("");
        public static String urlBid = DebugLog.decodeString("");
        public static String urlLoad = DebugLog.decodeString("");
        public static String urlShow = DebugLog.decodeString("");
        public static String urlClick = DebugLog.decodeString("");
        public static String urlClose = DebugLog.decodeString("");
        public static String urlReward = DebugLog.decodeString("");
        public static String urlFallback = DebugLog.decodeString("");
        public static String urlExtra = DebugLog.decodeString("");
        public static String urlBackup = DebugLog.decodeString("");
    }

    /**
     * Unlike UrlConfig, both fields are final, set once while TokenKeys initializes and fixed from
     * then on.
     */
    public static final class TokenKeys {
        public static final String tokenKey = DebugLog.decodeString("");
        public static final String tokenSecret = DebugLog.decodeString("");
    }

    public static final class SettingKeys {
        public static final int settingCode = 0;
        /**
         * A static final field set to null is not a compile-time constant, so reads go through
         * this class and always yield null.
         */
        public static final String settingNull = null;
        public static final String settingOne = DebugLog.decodeString("");
        public static final String settingTwo = DebugLog.decodeString("");
        public static final String settingFive = DebugLog.decodeString("");
        public static final String settingSix = DebugLog.decodeString("");
        public static final String settingSeven = DebugLog.decodeString("");
        public static final String settingEight = DebugLog.decodeString("");
        public static final String settingNine = DebugLog.decodeString("");
        public static final String settingTen = DebugLog.decodeString("");
        public static final String settingEleven = DebugLog.decodeString("");
        public static final String settingTwelve = DebugLog.decodeString("");
        public static final String settingThirteen = DebugLog.decodeString("");
        public static final String settingFifteen = DebugLog.decodeString("");
        public static final String settingSixteen = DebugLog.decodeString("");
        public static final String settingSeventeen = DebugLog.decodeString("");
        public static final String settingEighteen = DebugLog.decodeString("");
        public static final String settingNineteen = DebugLog.decodeString("");
        public static final String settingTwenty = DebugLog.decodeString("");
        public static final String settingTwentyOne = DebugLog.decodeString("");
        public static final String settingTwentyTwo = DebugLog.decodeString("");
        public static final String settingTwentyThree = DebugLog.decodeString("");
        public static final String settingTwentyFour = DebugLog.decodeString("");
        public static final String settingTwentyFive = DebugLog.decodeString("");
        public static final String settingTwentySix = DebugLog.decodeString("");
        public static final String settingTwentySeven = DebugLog.decodeString("");
        /**
         * The only non-final field in SettingKeys; it starts with the value from decodeString but
         * can be reassigned at runtime, and every reader then sees the new value.
         */
        public static String settingMode = DebugLog.decodeString("");
    }

    /**
     * All sixteen fields are final and are computed together the first time ParamKeys is used.
     */
    public static final class ParamKeys {
        public static final String paramOne = DebugLog.decodeString("");
        public static final String paramTwo = DebugLog.decodeString("");
        public static final String paramThree = DebugLog.decodeString("");
        public static final String paramFour = DebugLog.decodeString("");
        public static final String paramFive = DebugLog.decodeString("");
        public static final String paramSix = DebugLog.decodeString("");
        public static final String paramSeven = DebugLog.decodeString("");
        public static final String paramEight = DebugLog.decodeString("");
        public static final String paramNine = DebugLog.decodeString("");
        public static final String paramTen = DebugLog.decodeString("");
        public static final String paramEleven = DebugLog.decodeString("");
        public static final String paramTwelve = DebugLog.decodeString("");
        public static final String paramThirteen = DebugLog.decodeString("");
        public static final String paramFourteen = DebugLog.decodeString("");
        public static final String paramFifteen = DebugLog.decodeString("");
        public static final String paramSixteen = DebugLog.decodeString("");
    }

    public static final class Timeouts {
        /**
         * Evaluates as 2 * 60 * 60 = 7200 in int and then times 1000L in long, giving 7,200,000
         * milliseconds, which is two hours.
         */
        public static final long cacheExpiryMillis = 2 * 60 * 60 * 1000L;
    }

    /**
     * Final strings computed together on first use of HeaderKeys, so reading one header key runs
     * all five decodeString calls.
     */
    public static final class HeaderKeys {
        public static final String headerOne = DebugLog.decodeString("");
        public static final String headerTwo = DebugLog.decodeString("");
        public static final String headerThree = DebugLog.decodeString("");
        public static final String headerFour = DebugLog.decodeString("");
        public static final String headerFive = DebugLog.decodeString("");
    }

    /**
     * Same pattern as HeaderKeys: five final strings filled in on the first use of FieldKeys.
     */
    public static final class FieldKeys {
        public static final String fieldOne = DebugLog.decodeString("");
        public static final String fieldTwo = DebugLog.decodeString("");
        public static final String fieldThree = DebugLog.decodeString("");
        public static final String fieldFour = DebugLog.decodeString("");
        public static final String fieldFive = DebugLog.decodeString("");
    }

    /**
     * Sixteen final strings filled in on the first use of EventNameKeys; their contents come only
     * from what DebugLog.decodeString returns at that moment.
     */
    public static final class EventNameKeys {
        public static final String eventNameOne = DebugLog.decodeString("");
        public static final String eventNameTwo = DebugLog.decodeString("");
        public static final String eventNameThree = DebugLog.decodeString("");
        public static final String eventNameFour = DebugLog.decodeString("");
        public static final String eventNameFive = DebugLog.decodeString("");
        public static final String eventNameSix = DebugLog.decodeString("");
        public static final String eventNameSeven = DebugLog.decodeString("");
        public static final String eventNameEight = DebugLog.decodeString("");
        public static final String eventNameNine = DebugLog.decodeString("");
        public static final String eventNameTen = DebugLog.decodeString("");
        public static final String eventNameEleven = DebugLog.decodeString("");
        public static final String eventNameTwelve = DebugLog.decodeString("");
        public static final String eventNameThirteen = DebugLog.decodeString("");
        public static final String eventNameFourteen = DebugLog.decodeString("");
        public static final String eventNameFifteen = DebugLog.decodeString("");
        public static final String eventNameSixteen = DebugLog.decodeString("");
    }

    /**
     * Several values are written as expressions, but each one folds to a plain int at compile time
     * and is inlined into callers.
     */
    public static final class RequestCodes {
        public static final int requestCodeOne = 66;
        public static final int requestCodeTwo = 41;
        public static final int requestCodeThree = 42;
        public static final int requestCodeFour = 67;
        /**
         * 1 * 47 is simply 47; likewise Six is 28, Seven is 34, Nine is 29 and Twelve is 35.
         */
        public static final int requestCodeFive = 1 * 47;
        public static final int requestCodeSix = 1 * 28;
        public static final int requestCodeSeven = 1 * 34;
        /**
         * 1 << 3 is 8; further down, Ten's 1 + 5 is 6 and Eleven's 1 << 1 is 2.
         */
        public static final int requestCodeEight = 1 << 3;
        public static final int requestCodeNine = 1 * 29;
        public static final int requestCodeTen = 1 + 5;
        public static final int requestCodeEleven = 1 << 1;
        public static final int requestCodeTwelve = 1 * 35;
        /**
         * 10000 * 10 is 100000, well within the int range.
         */
        public static final int requestCodeThirteen = 10000 * 10;
    }

    /**
     * Plain compile-time ints, so callers hold copies of 3 and 8 rather than references to these
     * fields.
     */
    public static final int batchSize = 3;
    public static final int bufferSize = 8;
    /**
     * 0 + 1 folds to 1, and secondIndex below also evaluates to 1, so the two constants are equal.
     */
    public static final int firstIndex = 0 + 1;
    public static final int secondIndex = 0 + 1;
    /**
     * Compile-time false: javac may leave a block guarded by if (debugEnabled) out of the class
     * file entirely, so turning it on requires rebuilding the code that tests it.
     */
    public static final boolean debugEnabled = false;
    /**
     * These twenty top-level strings are computed when CommonConstants itself initializes, so the
     * first access to any of them runs all twenty decodeString calls at once.
     */
    public static final String keyPrefix = DebugLog.decodeString("");
    public static final String keySuffix = DebugLog.decodeString("");
    public static final String keyName = DebugLog.decodeString("");
    public static final String keyNameTwo = DebugLog.decodeString("");
    public static final String keyValueOne = DebugLog.decodeString("");
    public static final String keyValueTwo = DebugLog.decodeString("");
    public static final String keyValueThree = DebugLog.decodeString("");
    public static final String keyValueFour = DebugLog.decodeString("");
    public static final String keyValueFive = DebugLog.decodeString("");
    public static final String keyValueSix = DebugLog.decodeString("");
    public static final String keyValueSeven = DebugLog.decodeString("");
    public static final String keyValueEight = DebugLog.decodeString("");
    public static final String keyValueNine = DebugLog.decodeString("");
    public static final String keyValueTen = DebugLog.decodeString("");
    public static final String keyValueEleven = DebugLog.decodeString("");
    public static final String keyValueTwelve = DebugLog.decodeString("");
    public static final String keyValueThirteen = DebugLog.decodeString("");
    public static final String keyValueFourteen = DebugLog.decodeString("");
    public static final String keyValueFifteen = DebugLog.decodeString("");
    public static final String keyValueSixteen = DebugLog.decodeString("");

}
