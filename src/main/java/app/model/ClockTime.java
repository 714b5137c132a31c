/*
 * A mutable, serializable time-of-day value with a fixed timestamp, an hour and minute, and three
 * boolean flags, plus formatters that render the hour and minute as text. A convenience
 * constructor fills in defaults from a bit mask, and the no-argument constructor uses that mask
 * with every default bit set. equals and hashCode cover all six fields, so they follow the public
 * mutable ones.
 */
package app.model;

import app.core.BooleanAppender;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.text.BoolAppender;

import app.sync2.DebugLog;

import app.util.Builders;

import java.io.Serializable;

public final class ClockTime
implements Serializable {
    public final long timestamp;
    public int hour;
    public int minute;
    public boolean vibrate;
    public boolean sound;
    public boolean repeat;

    public ClockTime(long timestamp, int hour, int minute, boolean vibrate, boolean sound, boolean repeat) {
        this.timestamp = timestamp;
        this.hour = hour;
        this.minute = minute;
        this.vibrate = vibrate;
        this.sound = sound;
        this.repeat = repeat;
    }

    // n3 is a bit mask: each set bit selects the default for that argument
    public ClockTime(int n, int n2, boolean bl, int n3) {
        // Bit 2 zeroes the hour, bit 4 zeroes the minute and bit 0x20 forces repeat to false.
        // vibrate and sound come only from bits 8 and 0x10, and bl reaches repeat alone. The
        // timestamp is always 0.
        this(0L, (n3 & 2) != 0 ? 0 : n, (n3 & 4) != 0 ? 0 : n2, (n3 & 8) != 0, (n3 & 0x10) != 0,
                (n3 & 0x20) != 0 ? false : bl);
    }

    public ClockTime() {
        // 63 has every bit from 2 through 0x20 set, giving hour 0, minute 0, vibrate true, sound
        // true and repeat false.
        this(0, 0, false, 63);
    }

    public final String formatHour() {
        // Values of 10 and above print as they are. Anything lower, negatives included, goes
        // through a builder made from '0' with the hour appended after it.
        return this.hour >= 10 ? String.valueOf(this.hour) : Builders.newBuilder('0').append(this.hour).toString();
    }

    public final String formatMinute() {
        if (this.minute >= 10) {
            return String.valueOf(this.minute);
        }
        // Zero takes its own string from DebugLog.decodeString instead of the padded path. Minutes
        // 1 to 9, and negative minutes, are handled as in formatHour.
        return this.minute == 0 ? DebugLog.decodeString("") : Builders.newBuilder('0').append(this.minute).toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ClockTime)) {
            return false;
        }
        ClockTime clockTime = (ClockTime)object;
        if (this.timestamp != clockTime.timestamp) {
            return false;
        }
        if (this.hour != clockTime.hour) {
            return false;
        }
        if (this.minute != clockTime.minute) {
            return false;
        }
        if (this.vibrate != clockTime.vibrate) {
            return false;
        }
        if (this.sound != clockTime.sound) {
            return false;
        }
        return this.repeat == clockTime.repeat;
    }

    /**
     * Uses the same field order as equals with multiplier 31, counting each boolean as 1 or 0.
     * Because hour, minute and the flags are public, writing them while the object sits in a
     * HashSet or serves as a HashMap key hides it from lookups.
     */
    @Override
    public final int hashCode() {
        long timestamp = this.timestamp;
        int n = (int)(timestamp ^ timestamp >>> 32);
        int n2 = n * 31 + this.hour;
        int n3 = (n2 * 31 + this.minute) * 31;
        int n4 = this.vibrate ? 1 : 0;
        int n6 = (n3 + n4) * 31;
        n4 = this.sound ? 1 : 0;
        int n7 = (n6 + n4) * 31;
        n4 = this.repeat ? 1 : 0;
        return n7 + n4;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.timestamp, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.hour, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.minute, "");
        BooleanAppender.append(stringBuilder, this.vibrate, "");
        BooleanAppender.append(stringBuilder, this.sound, "");
        return BoolAppender.appendAndClose(stringBuilder, this.repeat, ')');
    }
}
