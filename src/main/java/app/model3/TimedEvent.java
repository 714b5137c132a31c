/*
 * Serializable event carrying a timestamp, a tag, a priority and a mutable enabled flag. It has
 * value equality and a hash over all four fields, and toString writes them in the same order.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.text.BoolAppender;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.hash.HashUtil;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import java.io.Serializable;


public final class TimedEvent implements Serializable {
    public final long timestamp;
    public final String tag;
    public final int priority;
    /**
     * enabled is mutable yet part of equals and hashCode. Flipping it on an event stored in a hash
     * set, or used as a map key, leaves the event under its old hash.
     */
    public boolean enabled;

    /**
     * The argument order is priority, timestamp, tag, enabled, which differs from the field order.
     */
    public TimedEvent(int priority, long timestamp, String tag, boolean enabled) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.priority = priority;
        this.enabled = enabled;
    }

    @Override
    public final int hashCode() {
        long j = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves. For
        // 0x1_0000_0002 this gives 1 ^ 2 = 3.
        int result = (int) ((j >>> 32) ^ j);
        result = (HashUtil.combine(this.tag, result * 31, 31) + this.priority) * 31;
        // true adds 1 and false adds 0 as the last step.
        return result + (this.enabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        TextAppender.appendLong(b, this.timestamp, "");
        LogUtils.appendText(b, this.tag, "");
        LogMessageBuilder.appendNumberAndText(b, this.priority, "");
        return BoolAppender.appendAndClose(b, this.enabled, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedEvent)) {
            return false;
        }
        TimedEvent o = (TimedEvent) other;
        if (this.timestamp != o.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, o.tag)) {
            return false;
        }
        if (this.priority != o.priority) {
            return false;
        }
        if (this.enabled != o.enabled) {
            return false;
        }
        return true;
    }
}
