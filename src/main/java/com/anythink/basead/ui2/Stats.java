/*
 * Mutable record of size, timing, error and progress fields, with low/high int constants for four
 * of them; toString writes type, subType, width, height, duration, bytes, total, progress and
 * state, in that order.
 */
package com.anythink.basead.ui2;

import text.TextAppender;

import app.sync2.DebugLog;

import hash.HashUtil;

public class Stats {

    public int type;

    public int subType;

    public int width;

    public int height;

    public int duration;

    public long startTime;

    public long endTime;

    public int errorCode;

    public int retryCount;

    public int bytes;

    public int total;

    public int progress;

    public int state;

    /**
     * Nothing in this class compares the fields with these constants.
     */
    public static final int PROGRESS_LOW = 0;

    public static final int PROGRESS_HIGH = 2;

    public static final int RETRY_COUNT_LOW = 1;

    public static final int RETRY_COUNT_HIGH = 4;

    public static final int BYTES_LOW = 1;

    public static final int BYTES_HIGH = 2;

    public static final int TOTAL_LOW = 1;

    public static final int TOTAL_HIGH = 2;

    @Override
    public String toString() {
        // startTime, endTime, errorCode and retryCount are not part of this text.
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        TextAppender.appendInt(sb, this.type, "");
        TextAppender.appendInt(sb, this.subType, "");
        TextAppender.appendInt(sb, this.width, "");
        TextAppender.appendInt(sb, this.height, "");
        TextAppender.appendInt(sb, this.duration, "");
        TextAppender.appendInt(sb, this.bytes, "");
        TextAppender.appendInt(sb, this.total, "");
        TextAppender.appendInt(sb, this.progress, "");
        return HashUtil.appendAndBuild(sb, this.state, '}');
    }
}
