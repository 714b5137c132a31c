/*
 * Holds 35 string constants, each taken from DebugLog.decodeString, and a factory method that
 * wraps two strings in a StringPair. The first use of the class, including the first pair call,
 * initializes it and runs all 35 decode calls in declaration order before anything is returned.
 */
package com.anythink.basead.ui2;

import app.sync2.DebugLog;

public final class PairFactory {

    /**
     * These are static finals set by a method call, not compile-time constants, so callers read
     * them from this class at run time.
     */
    public static final String FIRST = DebugLog.decodeString("");

    public static final String SECOND = DebugLog.decodeString("");

    public static final String THIRD = DebugLog.decodeString("");

    public static final String FOURTH = DebugLog.decodeString("");


    public static final String FIFTH = DebugLog.decodeString("");


    public static final String SIXTH = DebugLog.decodeString("");


    public static final String SEVENTH = DebugLog.decodeString("");


    public static final String EIGHTH = DebugLog.decodeString("");


    public static final String NINTH = DebugLog.decodeString("");


    public static final String TENTH = DebugLog.decodeString("");


    public static final String ELEVENTH = DebugLog.decodeString("");


    public static final String TWELFTH = DebugLog.decodeString("");


    public static final String THIRTEENTH = DebugLog.decodeString("");


    public static final String FOURTEENTH = DebugLog.decodeString("");


    public static final String FIFTEENTH = DebugLog.decodeString("");


    public static final String SIXTEENTH = DebugLog.decodeString("");

    public static final String SEVENTEENTH = DebugLog.decodeString("");


    public static final String EIGHTEENTH = DebugLog.decodeString("");


    public static final String NINETEENTH = DebugLog.decodeString("");

    public static final String TWENTIETH = DebugLog.decodeString("");

    public static final String TWENTY_FIRST = DebugLog.decodeString("");

    public static final String TWENTY_SECOND = DebugLog.decodeString("");

    public static final String TWENTY_THIRD = DebugLog.decodeString("");


    public static final String TWENTY_FOURTH = DebugLog.decodeString("");

    public static final String TWENTY_FIFTH = DebugLog.decodeString("");

    public static final String TWENTY_SIXTH = DebugLog.decodeString("");


    public static final String TWENTY_SEVENTH = DebugLog.decodeString("");


    public static final String TWENTY_EIGHTH = DebugLog.decodeString("");


    public static final String TWENTY_NINTH = DebugLog.decodeString("");


    public static final String THIRTIETH = DebugLog.decodeString("");


    public static final String THIRTY_FIRST = DebugLog.decodeString("");


    public static final String THIRTY_SECOND = DebugLog.decodeString("");


    public static final String THIRTY_THIRD = DebugLog.decodeString("");


    public static final String THIRTY_FOURTH = DebugLog.decodeString("");


    public static final String THIRTY_FIFTH = DebugLog.decodeString("");

    /**
     * Returns a new StringPair on every call with no checks, so null or empty arguments are stored
     * as given.
     */
    public static StringPair pair(String f, String s) {
        return new StringPair(f, s);
    }
}
