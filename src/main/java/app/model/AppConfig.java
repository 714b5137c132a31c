/*
 * Holds ten values for one profile as a mutable value object: a profileId fixed at construction
 * and nine settings that each have a getter and a setter. The SerializedName annotations fix the
 * JSON keys that Gson uses for the nine settings, so renaming a Java field does not change the
 * stored or sent format. equals, hashCode and toString each cover all ten fields in the same
 * declaration order.
 */
package app.model;

import app.core.BooleanAppender;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import com.google.gson.annotations.SerializedName;

import app.text.BoolAppender;

import app.sync2.DebugLog;

public final class AppConfig {
    /**
     * Has no SerializedName annotation, so Gson uses the field name itself as its key. It has no
     * setter and is the only value that cannot change after construction.
     */
    public final long profileId;
    @SerializedName("timeoutSplash")
    private int timeoutSplash;
    @SerializedName("infoShowFirst")
    private boolean infoShowFirst;
    @SerializedName("infoIntervalFirst")
    private int infoIntervalFirst;
    @SerializedName("infoIntervalLast")
    private int infoIntervalLast;
    @SerializedName("trackerShowFirst")
    private boolean trackerShowFirst;
    @SerializedName("trackerIntervalFirst")
    private int trackerIntervalFirst;
    @SerializedName("trackerIntervalLast")
    private int trackerIntervalLast;
    @SerializedName("infoLoadingMaxTime")
    private int infoLoadingMaxTime;
    @SerializedName("infoAdBackSwitch")
    private boolean infoAdBackSwitch;

    /**
     * Arguments map to fields by position: n to timeoutSplash, bl to infoShowFirst, n2 and n3 to
     * the info interval pair, bl2 to trackerShowFirst, n4 and n5 to the tracker pair, n6 to
     * infoLoadingMaxTime and bl3 to infoAdBackSwitch. No value is range-checked, so swapping two
     * ints of the same type compiles and runs without complaint.
     */
    public AppConfig(long profileId, int n, boolean bl, int n2, int n3, boolean bl2, int n4, int n5, int n6, boolean bl3) {
        this.profileId = profileId;
        this.timeoutSplash = n;
        this.infoShowFirst = bl;
        this.infoIntervalFirst = n2;
        this.infoIntervalLast = n3;
        this.trackerShowFirst = bl2;
        this.trackerIntervalFirst = n4;
        this.trackerIntervalLast = n5;
        this.infoLoadingMaxTime = n6;
        this.infoAdBackSwitch = bl3;
    }

    public final int getTimeoutSplash() {
        return this.timeoutSplash;
    }

    public final void setTimeoutSplash(int n) {
        this.timeoutSplash = n;
    }

    public final boolean isInfoShowFirst() {
        return this.infoShowFirst;
    }

    public final void setInfoShowFirst(boolean bl) {
        this.infoShowFirst = bl;
    }

    public final int getInfoIntervalFirst() {
        return this.infoIntervalFirst;
    }

    public final void setInfoIntervalFirst(int n) {
        this.infoIntervalFirst = n;
    }

    public final int getInfoIntervalLast() {
        return this.infoIntervalLast;
    }

    public final void setInfoIntervalLast(int n) {
        this.infoIntervalLast = n;
    }

    public final boolean isTrackerShowFirst() {
        return this.trackerShowFirst;
    }

    public final void setTrackerShowFirst(boolean bl) {
        this.trackerShowFirst = bl;
    }

    public final int getTrackerIntervalFirst() {
        return this.trackerIntervalFirst;
    }

    public final void setTrackerIntervalFirst(int n) {
        this.trackerIntervalFirst = n;
    }

    public final int getTrackerIntervalLast() {
        return this.trackerIntervalLast;
    }

    public final void setTrackerIntervalLast(int n) {
        this.trackerIntervalLast = n;
    }

    public final int getInfoLoadingMaxTime() {
        return this.infoLoadingMaxTime;
    }

    public final void setInfoLoadingMaxTime(int n) {
        this.infoLoadingMaxTime = n;
    }

    public final boolean isInfoAdBackSwitch() {
        return this.infoAdBackSwitch;
    }

    public final void setInfoAdBackSwitch(boolean bl) {
        this.infoAdBackSwitch = bl;
    }

    /**
     * Compares profileId first and then each setting in turn, returning false at the first
     * difference. Because the setters change fields used here, two configs that are equal now may
     * differ after a setter call.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppConfig)) {
            return false;
        }
        AppConfig appConfig = (AppConfig)object;
        if (this.profileId != appConfig.profileId) {
            return false;
        }
        if (this.timeoutSplash != appConfig.timeoutSplash) {
            return false;
        }
        if (this.infoShowFirst != appConfig.infoShowFirst) {
            return false;
        }
        if (this.infoIntervalFirst != appConfig.infoIntervalFirst) {
            return false;
        }
        if (this.infoIntervalLast != appConfig.infoIntervalLast) {
            return false;
        }
        if (this.trackerShowFirst != appConfig.trackerShowFirst) {
            return false;
        }
        if (this.trackerIntervalFirst != appConfig.trackerIntervalFirst) {
            return false;
        }
        if (this.trackerIntervalLast != appConfig.trackerIntervalLast) {
            return false;
        }
        if (this.infoLoadingMaxTime != appConfig.infoLoadingMaxTime) {
            return false;
        }
        return this.infoAdBackSwitch == appConfig.infoAdBackSwitch;
    }

    /**
     * Folds the 64-bit profileId into 32 bits by XOR of its high and low halves. For each later
     * field it multiplies by 31 and adds the int value, or 1 or 0 for a boolean. Example:
     * profileId 1 and timeoutSplash 3 give 1, then 1*31+3 = 34, before the remaining fields are
     * added. Any setter call changes this value, so an instance must not be mutated while it is a
     * key in a hash-based collection.
     */
    @Override
    public final int hashCode() {
        long l = this.profileId;
        int n = (int)(l ^ l >>> 32);
        n = n * 31 + this.timeoutSplash;
        n = ((n * 31 + (this.infoShowFirst ? 1 : 0)) * 31 + this.infoIntervalFirst) * 31 + this.infoIntervalLast;
        n = (((n * 31 + (this.trackerShowFirst ? 1 : 0)) * 31 + this.trackerIntervalFirst) * 31 + this.trackerIntervalLast) * 31 + this.infoLoadingMaxTime;
        return n * 31 + (this.infoAdBackSwitch ? 1 : 0);
    }

    /**
     * Builds the text with one helper appender per field in declaration order; each call takes the
     * builder, the value and a trailing string. The last boolean appender is given ')' as the
     * closing character and returns the finished string.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.profileId, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.timeoutSplash, "");
        BooleanAppender.append(stringBuilder, this.infoShowFirst, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.infoIntervalFirst, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.infoIntervalLast, "");
        BooleanAppender.append(stringBuilder, this.trackerShowFirst, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.trackerIntervalFirst, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.trackerIntervalLast, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.infoLoadingMaxTime, "");
        return BoolAppender.appendAndClose(stringBuilder, this.infoAdBackSwitch, ')');
    }
}
