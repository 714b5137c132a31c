/*
 * Holds one ad record's text and integer fields, filled through the no-argument constructor and
 * the public setters, and renders them as text in three ways: toString for one record, the public
 * joinRecords for a list with one newline-ended line per record, and the private serialize for one
 * record. Each text form puts a prefix from DebugLog.decodeString before each value, so the order
 * of appends in each method fixes that method's layout. The fields are private, so outside code
 * changes a record only through the public setters and markReady.
 */
package com.anythink.expressad.foundation.model;

import app.logging.LogUtils;

import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import java.util.List;

public final class AdRecord {
    /**
     * Neither constructor assigns this field; it changes only through the private setState, and
     * none of the three text forms writes it.
     */
    private int state;
    private String name;
    private String summary;
    private String url;
    private String extra;
    private int count;
    private String path;
    private String host;
    private String token;
    private int flags;
    /**
     * Starts at 0, and outside code can only move it to 1 through markReady, since there is no
     * public setter that takes a value.
     */
    private int ready;
    private String body;
    private int retries;
    private int offset;
    private String detail;
    private int position;
    private String key;
    private int index;

    /**
     * Each of these constants is computed once, in declaration order, when the class is
     * initialized, by calling DebugLog.decodeString.
     */
    public static final String textConstant1 = DebugLog.decodeString("");
    public static final String textConstant2 = DebugLog.decodeString("");
    public static final String textConstant3 = DebugLog.decodeString("");
    public static final String textConstant4 = DebugLog.decodeString("");
    public static final String textConstant5 = DebugLog.decodeString("");
    public static final String textConstant6 = DebugLog.decodeString("");
    public static final String textConstant7 = DebugLog.decodeString("");
    public static final String textConstant8 = DebugLog.decodeString("");
    public static final String textConstant9 = DebugLog.decodeString("");
    public static final String textConstant10 = DebugLog.decodeString("");
    public static final String textConstant11 = DebugLog.decodeString("");
    public static final String textConstant12 = DebugLog.decodeString("");
    public static final String textConstant13 = DebugLog.decodeString("");
    public static final String textConstant14 = DebugLog.decodeString("");
    public static final String textConstant15 = DebugLog.decodeString("");
    public static final String textConstant16 = DebugLog.decodeString("");
    public static final String textConstant17 = DebugLog.decodeString("");
    public static final String textConstant18 = DebugLog.decodeString("");
    public static final String textConstant19 = DebugLog.decodeString("");
    public static final String textConstant20 = DebugLog.decodeString("");
    public static final String textConstant21 = DebugLog.decodeString("");
    public static final String textConstant22 = DebugLog.decodeString("");

    /**
     * Leaves every int at 0 and every String at null, so joinRecords and serialize print 0 and
     * "null" for any field no setter has touched.
     */
    public AdRecord() {
    }

    @Override
    public final String toString() {
        // The builder begins with a decoded prefix; summary, url, extra, count, path, host and
        // token follow, then flags, and name, body, retries, offset, detail, position, key, index
        // and state are not written.
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        LogUtils.appendText(sb, this.summary, "");
        LogUtils.appendText(sb, this.url, "");
        LogUtils.appendText(sb, this.extra, "");
        text.TextAppender.appendInt(sb, this.count, "");
        LogUtils.appendText(sb, this.path, "");
        LogUtils.appendText(sb, this.host, "");
        LogUtils.appendText(sb, this.token, "");
        text.TextAppender.appendInt(sb, this.flags, "");
        // ready goes last, and the string returned by appendAndBuild is the result of toString, so
        // nothing may be appended after this call.
        return LogMessageBuilder.appendAndBuild(sb, this.ready, "");
    }

    private String getToken() {
        return this.token;
    }

    private int getFlags() {
        return this.flags;
    }

    private int getState() {
        return this.state;
    }

    private String getSummary() {
        return this.summary;
    }

    /**
     * index comes before key here, although the fields are declared key before index, so callers
     * must pass them in parameter order; state is not a parameter and stays 0.
     */
    private AdRecord(String name, String summary, String url, String extra, int count, String path, String host, String token, int flags, int ready, String body, int retries, int offset, String detail, int position, int index, String key) {
        this.name = name;
        this.summary = summary;
        this.url = url;
        this.extra = extra;
        this.count = count;
        this.path = path;
        this.host = host;
        this.token = token;
        this.flags = flags;
        this.ready = ready;
        this.body = body;
        this.retries = retries;
        this.offset = offset;
        this.detail = detail;
        this.position = position;
        this.key = key;
        this.index = index;
    }

    private String getHost() {
        return this.host;
    }

    private String getDetail() {
        return this.detail;
    }

    private int getRetries() {
        return this.retries;
    }

    /**
     * Yields one line per record, each ended by "\n", in list order; for example, two records give
     * two lines. An empty list returns null rather than an empty string, and a null list throws
     * NullPointerException at size().
     */
    public static String joinRecords(List<AdRecord> list) {
        if (list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (AdRecord record : list) {
                // Field order per line is name, summary, ready, flags, url, a bare prefix, body,
                // extra, token, count, path, host, retries, offset, detail; changing it changes
                // the line layout.
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.name).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.summary).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.ready).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.flags).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.url).toString());
                // This prefix carries no field value and sits between url and body.
                sb.append(DebugLog.decodeString(""));
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.body).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.extra).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.token).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.count).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.path).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.host).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.retries).toString());
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.offset).toString());
                // The newline goes after detail, so detail is always the last value on each
                // record's line.
                sb.append(new StringBuilder(DebugLog.decodeString("")).append(record.detail).append("\n").toString());
            }
            return sb.toString();
        }
        return null;
    }

    private String getKey() {
        return this.key;
    }

    private int getIndex() {
        return this.index;
    }

    private void setIndex(int index) {
        this.index = index;
    }

    private void setState(int state) {
        this.state = state;
    }

    private int getOffset() {
        return this.offset;
    }

    private String getName() {
        return this.name;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private int getPosition() {
        return this.position;
    }

    private void setPosition(int position) {
        this.position = position;
    }

    private int getReady() {
        return this.ready;
    }

    private String getBody() {
        return this.body;
    }

    private String getExtra() {
        return this.extra;
    }

    private String getPath() {
        return this.path;
    }

    private int getCount() {
        return this.count;
    }

    private String getUrl() {
        return this.url;
    }

    /**
     * A null record returns null instead of throwing.
     */
    private static String serialize(AdRecord adRecord) {
        if (adRecord != null) {
            // extra goes through String.valueOf, so a null extra becomes the text "null", the same
            // output StringBuilder.append gives the other null String fields.
            String extra = adRecord.extra;
            // Order here differs from joinRecords: ready and flags come before summary, and token
            // and host are not written; the last value, detail, is followed by "\n".
            return new StringBuilder(DebugLog.decodeString("")).append(adRecord.name).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.ready).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.flags).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.summary).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.url).toString() + DebugLog.decodeString("") + new StringBuilder(DebugLog.decodeString("")).append(adRecord.body).toString() + DebugLog.decodeString("").concat(String.valueOf(extra)) + new StringBuilder(DebugLog.decodeString("")).append(adRecord.count).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.path).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.retries).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.offset).toString() + new StringBuilder(DebugLog.decodeString("")).append(adRecord.detail).append("\n").toString();
        }
        return null;
    }

    /**
     * The public setters store values without checks, so negative numbers and null strings pass
     * unchanged into the text forms.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setRetries(int retries) {
        this.retries = retries;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Always writes 1; for example, a new record has ready 0, and after this call joinRecords
     * writes 1 after its ready prefix.
     */
    public final void markReady() {
        this.ready = 1;
    }

    /**
     * name is the first value in joinRecords and serialize, but toString does not write it.
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * token appears in toString and joinRecords but not in serialize.
     */
    public final void setToken(String token) {
        this.token = token;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * summary is the first value toString appends after its opening prefix.
     */
    public final void setSummary(String summary) {
        this.summary = summary;
    }
}
