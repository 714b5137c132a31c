/*
 * Immutable reminder record holding a row id, an hour, a minute, a time in millis and flags, each
 * returned by the matching VideoResetTask getter.
 */
package app.database;

import app.sync2.StringDecoder;

public final class ReminderRecord extends VideoResetTask {
    public final int hour;

    public final int minute;

    public final int flags;

    public final long rowId;

    public final long timeMillis;

    @Override
    public final int getMinute() {
        return this.minute;
    }

    @Override
    public final int getFlags() {
        return this.flags;
    }

    @Override
    public final int getHour() {
        return this.hour;
    }

    @Override
    public final long getTimeMillis() {
        return this.timeMillis;
    }

    @Override
    public final long getRowId() {
        return this.rowId;
    }

    public ReminderRecord(long rowId, int hour, int minute, long timeMillis, int flags) {
        this.rowId = rowId;
        this.hour = hour;
        this.minute = minute;
        this.timeMillis = timeMillis;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        // Matching goes through the getters of any VideoResetTask, so an object of another class
        // with the same five values also compares equal.
        if (that instanceof VideoResetTask) {
            VideoResetTask that2 = (VideoResetTask) that;
            return this.rowId == that2.getRowId() && this.hour == that2.getHour() && this.minute == that2.getMinute() && this.timeMillis == that2.getTimeMillis() && this.flags == that2.getFlags();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.rowId;
        long j2 = this.timeMillis;
        // Each long is folded to an int by XORing its high half into its low half; for example,
        // rowId 5 folds to 5. The running result is then XORed with each next field and multiplied
        // by 1000003, so the five fields always combine in one fixed order.
        return ((((((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.hour) * 1000003) ^ this.minute) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ this.flags;
    }

    @Override
    public final String toString() {
        // Appends rowId, hour, minute, timeMillis and flags in that order, with separator text
        // between them.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(""));
        sb.append(this.rowId);
        sb.append("");
        sb.append(this.hour);
        sb.append("");
        sb.append(this.minute);
        sb.append("");
        sb.append(this.timeMillis);
        sb.append("");
        sb.append(this.flags);
        sb.append("");
        return sb.toString();
    }
}
