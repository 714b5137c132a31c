/*
 * An immutable triple of timestamp, kind and value. equals compares all three and hashCode folds
 * them with multiplier 31; since every field is final, instances keep the same hash as map keys.
 */
package app.model;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

public final class Record {
    public final long timestamp;
    public final int kind;
    public final long value;

    public Record(long timestamp, int kind, long value) {
        this.timestamp = timestamp;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Record)) {
            return false;
        }
        Record record = (Record)object;
        if (this.timestamp != record.timestamp) {
            return false;
        }
        if (this.kind != record.kind) {
            return false;
        }
        return this.value == record.value;
    }

    @Override
    public final int hashCode() {
        long l = this.timestamp;
        int n = (int)(l ^ l >>> 32);
        n = n * 31 + this.kind;
        l = this.value;
        // Example: timestamp 0, kind 2 and value 5 give 0, then 2, then 2*31+5 = 67.
        return n * 31 + (int)(l ^ l >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.timestamp, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.kind, "");
        // value is appended as a plain long, followed by ')'.
        return stringBuilder.append(this.value).append(')').toString();
    }
}
