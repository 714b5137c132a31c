/*
 * Holds two public strings; format writes first, then second, after a fixed prefix.
 */
package com.anythink.basead.ui2;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import log.Log2;

public class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return first;
    }

    public final String getSecond() {
        return second;
    }

    /**
     * Builds a new text on each call.
     */
    public final String format() {
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        LogUtils.appendText(sb, this.first, "");
        return Log2.appendAndBuild(sb, this.second, "");
    }
}
