/*
 * Pairs a name with a Java Class token to describe the kind of value a setting holds, and
 * predeclares shared instances for String, Boolean, Long, Integer, HashSet and Object. Each
 * instance is fixed once built: both fields are final, set in the constructor and read back
 * through getters. toString builds a debug text from a prefix, the single-quoted name and the
 * class.
 */
package com.applovin.impl.sdk.settings;

import text.TextAppender;

import app.sync2.DebugLog;

import java.util.HashSet;

/**
 * T ties each constant's generic type to its Class token. SettingType<Long> must be given
 * Long.class, so getType() returns Class<Long> and callers need no cast.
 */
public class SettingType<T> {

    public static final SettingType<String> firstStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<Boolean> firstBooleanType = new SettingType<>(DebugLog.decodeString(""), Boolean.class);
    public static final SettingType<String> secondStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<Long> longType = new SettingType<>(DebugLog.decodeString(""), Long.class);
    public static final SettingType<String> thirdStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> fourthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> fifthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> sixthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> seventhStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> eighthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<Boolean> secondBooleanType = new SettingType<>(DebugLog.decodeString(""), Boolean.class);
    public static final SettingType<Boolean> thirdBooleanType = new SettingType<>(DebugLog.decodeString(""), Boolean.class);
    public static final SettingType<Boolean> fourthBooleanType = new SettingType<>(DebugLog.decodeString(""), Boolean.class);
    public static final SettingType<String> ninthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    /**
     * Declared with a wildcard, so callers holding this constant see getType() as a Class of
     * unknown type and must cast before using the value as anything more specific than Object.
     */
    public static final SettingType<?> objectType = new SettingType<>(DebugLog.decodeString(""), Object.class);
    /**
     * A class literal cannot carry type arguments, so HashSet.class is a raw Class<HashSet>. The
     * element type of the set is not recorded here.
     */
    public static final SettingType<HashSet> firstSetType = new SettingType<>(DebugLog.decodeString(""), HashSet.class);
    public static final SettingType<String> tenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<HashSet> secondSetType = new SettingType<>(DebugLog.decodeString(""), HashSet.class);
    public static final SettingType<String> eleventhStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> twelfthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<HashSet> thirdSetType = new SettingType<>(DebugLog.decodeString(""), HashSet.class);
    public static final SettingType<Integer> integerType = new SettingType<>(DebugLog.decodeString(""), Integer.class);
    public static final SettingType<Boolean> fifthBooleanType = new SettingType<>(DebugLog.decodeString(""), Boolean.class);
    public static final SettingType<String> thirteenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> fourteenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> fifteenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);

    public static final SettingType<String> sixteenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> seventeenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<Boolean> sixthBooleanType = new SettingType<>(DebugLog.decodeString(""), Boolean.class);
    public static final SettingType<String> eighteenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);
    public static final SettingType<String> nineteenthStringType = new SettingType<>(DebugLog.decodeString(""), String.class);

    private final String name;
    private final Class<T> type;

    @Override
    public String toString() {
        // The text is assembled in order: the prefix, the name wrapped in single quotes by
        // TextAppender.appendQuoted, then the Class's own toString, then a closing brace. The
        // Class part looks like "class java.lang.String".
        final StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        TextAppender.appendQuoted(sb, name, '\'', "");
        sb.append(type)
                .append('}');
        return sb.toString();
    }

    /**
     * No null checks are made. A null name or type is stored as given, and getName or getType then
     * returns null.
     */
    public SettingType(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

}
