/*
 * Bundles a timestamp, three int time parts and five app.entity references in final fields, with
 * value equality over all nine. equals compares the primitives first and then each reference with
 * Intrinsics.areEqual. hashCode mixes the same fields in the same order, so equal samples hash
 * alike.
 */
package app.model;

import app.sync2.DebugLog;
import app.text.TextAppender;
import app.ui.LogMessageBuilder;


import kotlin.jvm.internal.Intrinsics;

public final class Sample {

    public final long timestamp;

    public final int hour;
    public final int minute;
    public final int second;

    public final app.entity.Address2 tag;

    public final app.entity.Contact reading;
    public final app.entity.Coordinates note;
    public final app.entity.Bounds source;
    public final app.entity.Rating kind;

    public Sample(long timestamp, int hour, int minute, int second,
                    app.entity.Address2 tagRef,
                    app.entity.Contact metricA,
                    app.entity.Coordinates metricB,
                    app.entity.Bounds metricC,
                    app.entity.Rating metricD) {
        this.timestamp = timestamp;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        // Fields take parameters under different names: tag gets tagRef, and reading, note, source
        // and kind get metricA through metricD in that order. Nothing is validated, only the
        // references are stored, and any of them may be null.
        this.tag = tagRef;
        this.reading = metricA;
        this.note = metricB;
        this.source = metricC;
        this.kind = metricD;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        TextAppender.appendLong(sb, timestamp, "");
        LogMessageBuilder.appendNumberAndText(sb, hour, "");
        LogMessageBuilder.appendNumberAndText(sb, minute, "");
        LogMessageBuilder.appendNumberAndText(sb, second, "");
        // The reference fields go through StringBuilder.append(Object), which writes null as the
        // text null, so a sample with null parts still prints.
        return sb
            .append(tag)
            .append(DebugLog.decodeString("")).append(reading)
            .append(DebugLog.decodeString("")).append(note)
            .append(DebugLog.decodeString("")).append(source)
            .append(DebugLog.decodeString("")).append(kind)
            .append(')')
            .toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Sample)) {
            return false;
        } else {
            Sample o = (Sample) other;
            if (this.timestamp != o.timestamp) {
                return false;
            } else if (this.hour != o.hour) {
                return false;
            } else if (this.minute != o.minute) {
                return false;
            } else if (this.second != o.second) {
                return false;
            } else if (!Intrinsics.areEqual(this.tag, o.tag)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reading, o.reading)) {
                return false;
            } else if (!Intrinsics.areEqual(this.note, o.note)) {
                return false;
            } else if (!Intrinsics.areEqual(this.source, o.source)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.kind, o.kind);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result;
        // The folded timestamp is combined with hour, minute and second by the usual 31
        // multiplier. For example, a zero timestamp with 1, 2, 3 gives ((1*31)+2)*31+3 = 1026.
        result = (((int)(this.timestamp ^ this.timestamp >>> 32) * 31 + this.hour) * 31
            + this.minute) * 31 + this.second;
        // A null reference contributes 0, which matches equals treating two nulls as equal.
        result = result * 31 + (this.tag == null ? 0 : this.tag.hashCode());
        result = result * 31 + (this.reading == null ? 0 : this.reading.hashCode());
        result = result * 31 + (this.note == null ? 0 : this.note.hashCode());
        result = result * 31 + (this.source == null ? 0 : this.source.hashCode());
        result = result * 31 + (this.kind == null ? 0 : this.kind.hashCode());
        return result;
    }
}
