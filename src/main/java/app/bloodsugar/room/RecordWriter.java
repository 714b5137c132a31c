/*
 * Inserts a schedule into the readable store, then records the current time in a preference value
 * whose default is Long.MIN_VALUE.
 */
package app.bloodsugar.room;

import app.sync2.DebugLog;
import app.db.ReadableStore;
import app.model.Schedule;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import app.core2.PrefValue;

public final class RecordWriter {
    public static final KProperty<Object>[] propertyRefs = new KProperty[]{new MutablePropertyReference1Impl(RecordWriter.class, DebugLog.decodeString(""),
            DebugLog.decodeString(""), 0)};
    public final ReadableStore database;

    public final void saveRecord(Schedule entity) {
        database.insert(entity);
        String key = DebugLog.decodeString("");
        Long defaultValue = Long.MIN_VALUE;
        PrefValue delegate = new PrefValue<>(key, defaultValue);
        long currentTimeMillis = System.currentTimeMillis();
        KProperty<Object> property = propertyRefs[0];
        // store the time of this save
        delegate.write(currentTimeMillis);
    }

    public RecordWriter(ReadableStore database) {
        this.database = database;
    }

    // Rounds half away from zero.
    public static int roundHalfAway(float f) {
        // Scaling by ten, adding or subtracting five, dividing by ten and truncating gives, for
        // example, 2.5 → 30 / 10 = 3, 2.4 → 29 / 10 = 2.9 → 2, and -2.5 → -30 / 10 = -3.
        return f > (float)0 ? (int) ((f * (float)10 + (float)5) / (float)10) : f < (float)0 ? (int) ((f * (float)10 - (float)5) / (float)10) : (int)0;
    }
}
