/*
 * A serializable measurement with a fixed id, a float value, an int unit, a start time and a
 * category id. It also offers a lookup that resolves the category id to a GlucoseReading through
 * the shared database manager. A mask constructor can stamp the current time and default the
 * category to the value of StatusLevel.NONE.
 */
package app.model;

import app.health.db.DatabaseManager;

import app.enums.StatusLevel;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import java.io.Serializable;

public final class Reading
implements Serializable {
    public final long id;
    public float value;
    public int unit;
    public long startedAt;
    public long categoryId;

    public Reading(long l, float f, int n, long l2, long l3) {
        this.id = l;
        this.value = f;
        this.unit = n;
        this.startedAt = l2;
        this.categoryId = l3;
    }

    // n2 is a bit mask: each set bit selects the default for that argument
    public Reading(float f, int n, long l, int n2) {
        // The id is always 0. Without bit 8, startedAt is 0 rather than the current time. Without
        // bit 0x10, the l argument becomes categoryId.
        this(0L, f, n, (n2 & 8) != 0 ? System.currentTimeMillis() : 0L,
                (n2 & 0x10) != 0 ? StatusLevel.NONE.value : l);
    }

    public final GlucoseReading resolveCategory() {
        // Calls the DAO on every invocation, with no caching in this class. The result reflects
        // whatever categoryId holds at call time, since the field is public and mutable.
        return DatabaseManager.Holder.getManager().waterDao.dao.findById(this.categoryId);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Reading)) {
            return false;
        }
        Reading reading = (Reading)object;
        if (this.id != reading.id) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // floatToIntBits in hashCode, so equal readings always hash alike.
        if (Float.compare(this.value, reading.value) != 0) {
            return false;
        }
        if (this.unit != reading.unit) {
            return false;
        }
        if (this.startedAt != reading.startedAt) {
            return false;
        }
        return this.categoryId == reading.categoryId;
    }

    @Override
    public final int hashCode() {
        long l = this.id;
        int n = (int)(l ^ l >>> 32);
        n = n * 31 + Float.floatToIntBits(this.value);
        n = n * 31 + this.unit;
        l = this.startedAt;
        n = n * 31 + (int)(l ^ l >>> 32);
        l = this.categoryId;
        return n * 31 + (int)(l ^ l >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DebugLog.decodeString(""));
        TextAppender.appendLong(stringBuilder, this.id, "");
        TextAppender.appendFloat(stringBuilder, this.value, "");
        LogMessageBuilder.appendNumberAndText(stringBuilder, this.unit, "");
        TextAppender.appendLong(stringBuilder, this.startedAt, "");
        // categoryId is appended directly and the closing ')' is added here, not through a helper.
        return stringBuilder.append(this.categoryId).append(')').toString();
    }
}
