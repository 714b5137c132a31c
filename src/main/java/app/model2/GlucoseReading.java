/*
 * Holds one reading of five final fields with value equality and a debug string. The mutable
 * lastSyncTime is ignored by equals, hashCode and toString, so updating it never changes how a
 * reading compares or hashes.
 */
package app.model2;

import app.hash.HashUtil;
import app.logging.LogUtils;
import app.sync2.DebugLog;
import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class GlucoseReading {
    public final String name;
    public final String unit;
    public final int value;
    public final long timestamp;
    public final String note;

    public long lastSyncTime;

    /**
     * Parameter names differ from the field names: dateTime goes to name, level to unit, sugarImg
     * to value, and status to note.
     */
    public GlucoseReading(String dateTime, String level, int sugarImg, long timestamp, String status) {
        this.name = dateTime;
        this.unit = level;
        this.value = sugarImg;
        this.timestamp = timestamp;
        this.note = status;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        LogUtils.appendText(sb, name, "");
        LogUtils.appendText(sb, unit, "");
        LogMessageBuilder.appendNumberAndText(sb, value, "");
        TextAppender.appendLong(sb, timestamp, "");
        return HashUtil.appendEnd(sb, note, ')');
    }

    @Override
    public final int hashCode() {
        int i = 31 * name.hashCode();
        i = HashUtil.combine(unit, i, 31);
        i = 31 * (i + value);
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves. For 2^32 + 2
        // the halves are 1 and 2, giving 3.
        long l = timestamp;
        i = i + (int) (l ^ (l >>> 32));
        return 31 * i + note.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GlucoseReading)) return false;
        GlucoseReading o = (GlucoseReading) obj;
        if (!Intrinsics.areEqual(name, o.name)) return false;
        if (!Intrinsics.areEqual(unit, o.unit)) return false;
        if (value != o.value) return false;
        if (timestamp != o.timestamp) return false;
        return Intrinsics.areEqual(note, o.note);
    }
}
