/*
 * Session record with a label, an enabled flag, a long timestamp and an hour, minute and second;
 * all six fields drive equality, hashing and the debug string. label and enabled are fixed at
 * construction, while the timestamp and clock fields can be reassigned later, which changes the
 * hash of an already stored record.
 */
package app.model3;

import app.sync2.DebugLog;

import app.core.BooleanAppender;

import app.hash.HashUtil;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.logging.LogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRecord {
    public final String label;
    public final boolean enabled;
    public long timestamp;
    public int hour;
    public int minute;
    public int second;

    /**
     * No range checks are applied, so hour, minute and second are stored as given, including
     * negative or out-of-range values.
     */
    public SessionRecord(String label, boolean enabled, long timestamp, int hour, int minute, int second) {
        this.label=label;
        this.enabled=enabled;
        this.timestamp=timestamp;
        this.hour=hour;
        this.minute=minute;
        this.second=second;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogUtils.appendText(builder, this.label, "");
        BooleanAppender.append(builder, this.enabled, "");
        TextAppender.appendLong(builder, this.timestamp, "");
        LogMessageBuilder.appendNumberAndText(builder, this.hour, "");
        LogMessageBuilder.appendNumberAndText(builder, this.minute, "");
        return HashUtil.appendEnd(builder, this.second, ')');
    }

    @Override
    public int hashCode() {
        int labelHash = this.label.hashCode() * 31;
        int result = (labelHash + (this.enabled ? 1 : 0)) * 31;
        // The timestamp is folded to an int by XORing its high and low 32-bit halves, the same
        // rule Long.hashCode uses. For example, 4294967301 (high half 1, low half 5) contributes 1
        // ^ 5 = 4.
        long time = this.timestamp;
        return (((result + (int) (time ^ (time >>> 32))) * 31 + this.hour) * 31 + this.minute) * 31 + this.second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionRecord)) {
            return false;
        }
        SessionRecord other = (SessionRecord) o;
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        // timestamp is compared as an exact long, so two records with the same hour, minute and
        // second but different timestamps are unequal.
        if (this.timestamp != other.timestamp) {
            return false;
        }
        if (this.hour != other.hour) {
            return false;
        }
        if (this.minute != other.minute) {
            return false;
        }
        if (this.second != other.second) {
            return false;
        }
        return true;
    }
}
