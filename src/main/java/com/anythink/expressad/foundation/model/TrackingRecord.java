/*
 * Holds one tracked event in ten private fields, set through the private full constructor or left
 * at defaults by the empty public one. formatList turns a list of records into text with one line
 * per record. Tag, extra and priority are stored but are not part of that text.
 */
package com.anythink.expressad.foundation.model;

import app.sync2.DebugLog;

import java.util.List;

public final class TrackingRecord {

    private String tag;
    private String label;
    private int code;
    private int level;
    private String detail;
    private int count;
    private int time;
    private int priority;
    private String extra;
    private int mode;

    public static final String KEY_CODE = DebugLog.decodeString("");

    public static final String KEY_LABEL = DebugLog.decodeString("");

    public static final String KEY_NAME = DebugLog.decodeString("");

    public static final String KEY_DETAIL = DebugLog.decodeString("");

    public static final String KEY_COUNT = DebugLog.decodeString("");

    public static final String KEY_TIME = DebugLog.decodeString("");

    public static final String KEY_LEVEL = DebugLog.decodeString("");

    public static final String KEY_PRIORITY = DebugLog.decodeString("");

    public static final String KEY_MODE = DebugLog.decodeString("");

    public static final String KEY_TAG = DebugLog.decodeString("");

    public static final String KEY_EXTRA = DebugLog.decodeString("");

    private void setMode(int mode) {
        this.mode = mode;
    }

    private void setCode(int code) {
        this.code = code;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setTime(int time) {
        this.time = time;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setDetail(String detail) {
        this.detail = detail;
    }

    private void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns null for a null or empty list. For each record it appends, each after a fixed piece:
     * code, label, level, detail, a lone piece, count, a piece only when mode is 1, and time, then
     * a newline. Two records therefore give two lines. A null label or detail is appended as the
     * text "null".
     */
    private static String formatList(List<TrackingRecord> list) {
        StringBuffer buffer;
        if(list != null && list.size() > 0) {
            buffer = new StringBuffer();

            for (TrackingRecord record : list) {
                buffer.append(DebugLog.decodeString("")).append(record.code);
                buffer.append(DebugLog.decodeString("")).append(record.label);
                buffer.append(DebugLog.decodeString("")).append(record.level);
                buffer.append(DebugLog.decodeString("")).append(record.detail);
                buffer.append(DebugLog.decodeString(""));
                buffer.append(DebugLog.decodeString("")).append(record.count);
                // Mode 1 is the only value that changes the output; every other mode formats the
                // same way.
                if(record.mode == 1) {
                    buffer.append(DebugLog.decodeString(""));
                }
                buffer.append(DebugLog.decodeString("")).append(record.time).append("\n");
            }

            return buffer.toString();
        } else {
            buffer = null;
            return null;
        }
    }

    /**
     * Sets seven of the ten fields; tag, extra and mode keep their defaults of null, null and 0.
     */
    private TrackingRecord(int code, String label, int level, String detail, int count, int time, int priority) {
        this.code = code;
        this.label = label;
        this.level = level;
        this.detail = detail;
        this.count = count;
        this.time = time;
        this.priority = priority;
    }

    /**
     * Leaves every field at its default: null for text, 0 for numbers.
     */
    public TrackingRecord() {
    }

    private int getMode() {
        return this.mode;
    }

    private int getCount() {
        return this.count;
    }

    private int getPriority() {
        return this.priority;
    }

    private int getTime() {
        return this.time;
    }

    private String getExtra() {
        return this.extra;
    }

    private String getTag() {
        return this.tag;
    }

    private int getCode() {
        return this.code;
    }

    private String getLabel() {
        return this.label;
    }

    private int getLevel() {
        return this.level;
    }

    private String getDetail() {
        return this.detail;
    }
}
