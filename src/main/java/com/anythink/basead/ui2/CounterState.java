/*
 * Mutable record of eight counters, a flag and a mode that starts at -1; toString writes all ten
 * fields in declaration order into one text, closed with '}'.
 */
package com.anythink.basead.ui2;

import app.core.BooleanAppender;

import text.TextAppender;

import app.sync2.DebugLog;

import hash.HashUtil;

public class CounterState {

    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    public int eighth;
    public boolean flag;
    public int mode = -1;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        TextAppender.appendInt(sb, this.first, "");
        TextAppender.appendInt(sb, this.second, "");
        TextAppender.appendInt(sb, this.third, "");
        TextAppender.appendInt(sb, this.fourth, "");
        TextAppender.appendInt(sb, this.fifth, "");
        TextAppender.appendInt(sb, this.sixth, "");
        TextAppender.appendInt(sb, this.seventh, "");
        TextAppender.appendInt(sb, this.eighth, "");
        BooleanAppender.appendBoolean(sb, this.flag, "");
        // Mode is written last, followed by the closing brace.
        return HashUtil.appendAndBuild(sb, mode, '}');
    }
}
