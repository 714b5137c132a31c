/*
 * A serializable schedule with a fixed id, a start timestamp, several int settings and a JSON
 * array of timestamps kept as text. formatSummary turns the timestamp and minutes into a localized
 * line using app resources. parseTimestamps decodes the JSON with Gson each time it is called.
 * equals and hashCode cover all seven fields, so editing the public ones changes equality.
 */
package app.model;

import app.hash.HashUtil;
import kotlin.jvm.internal.Intrinsics;

import app.core2.AndroidUtils;
import app.core2.AppContext;

import app.model3.Slot;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.R;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import kotlin.text.StringsKt;

public final class Schedule
implements Serializable {
    public final long id;
    public long timestamp;
    public int period;
    public int repeatCount;
    public int minutes;
    public int rank;
    public String timestampsJson;

    public Schedule(long id, long timestamp, int period, int repeatCount, int minutes, int rank, String timestampsJson) {
        this.id = id;
        this.timestamp = timestamp;
        this.period = period;
        this.repeatCount = repeatCount;
        this.minutes = minutes;
        this.rank = rank;
        this.timestampsJson = timestampsJson;
    }

    public Schedule(int n) {
        // Stamps the current time and sets period, repeatCount and minutes to 119, 79 and 69, with
        // rank taken from Slot.FIRST.
        this(0L, System.currentTimeMillis(), 119, 79, 69, Slot.FIRST.value, "");
    }

    public Schedule() {
        // Chains through Schedule(int), so it also takes the current time.
        this(0);
    }

    public final String formatSummary() {
        String summary = "";
        try {
            long l = this.timestamp;
            String string = DebugLog.decodeString("");
            // Formats the timestamp with a pattern from DebugLog.decodeString, then splits the
            // result on a separator from the same source.
            List list = StringsKt.split(AndroidUtils.formatDate(l, string), new String[]{DebugLog.decodeString("")}, false, 0);
            // With fewer than three parts the method returns the empty summary without throwing.
            if (list.size() >= 3) {
                String[] stringArray = AppContext.requireContext().getResources().getStringArray(R.array.d);
                String string2 = AppContext.requireContext().getString(R.string.j0);
                // The first part is read as a 1-based index into the R.array.d names, so a part of
                // "3" picks element 2. A non-numeric part, or an index outside the array, throws
                // and lands in the catch.
                summary = stringArray[Integer.parseInt((String)list.get(0)) - 1] + " " + (String)list.get(1) + "," + (String)list.get(2) + "," + this.minutes + " " + string2;
            }
            return summary;
        }
        catch (Exception exception) {
            // Every failure prints its stack trace and yields an empty string, so callers cannot
            // tell a failure from a date that split into fewer parts.
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Schedule)) {
            return false;
        }
        Schedule schedule = (Schedule)object;
        if (this.id != schedule.id) {
            return false;
        }
        if (this.timestamp != schedule.timestamp) {
            return false;
        }
        if (this.period != schedule.period) {
            return false;
        }
        if (this.repeatCount != schedule.repeatCount) {
            return false;
        }
        if (this.minutes != schedule.minutes) {
            return false;
        }
        if (this.rank != schedule.rank) {
            return false;
        }
        return Intrinsics.areEqual(this.timestampsJson, schedule.timestampsJson);
    }

    @Override
    public final int hashCode() {
        long l = this.id;
        int n = (int)(l ^ l >>> 32);
        l = this.timestamp;
        n = ((n * 31 + (int)(l ^ l >>> 32)) * 31 + this.period) * 31;
        n = ((n + this.repeatCount) * 31 + this.minutes) * 31;
        n = (n + this.rank) * 31;
        // The JSON string's hash is added last without a further multiply. timestampsJson must be
        // non-null here, unlike in equals, where areEqual accepts null.
        return this.timestampsJson.hashCode() + n;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.id, "");
        TextAppender.appendLong(stringBuilder, this.timestamp, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.period, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.repeatCount, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.minutes, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.rank, "");
        return HashUtil.appendEnd(stringBuilder, this.timestampsJson, ')');
    }

    public final long[] parseTimestamps() {
        long[] timestamps = null;
        try {
            Gson gson = new Gson();
            String string = this.timestampsJson;
            // A new Gson is created on each call, so every call reparses whatever timestampsJson
            // currently holds.
            timestamps = gson.fromJson(string, long[].class);
        }
        catch (Exception exception) {
            // unparsable JSON leaves the result null
        }
        // Returns null when parsing throws, so callers must check the result before using the
        // array.
        return timestamps;
    }
}
