/*
 * Room insertion adapter for GlucoseReading rows: bind copies a reading's five fields into the
 * statement prepared from the SQL text that createQuery decodes.
 */
package app.db;

import app.sync2.DebugLog;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model.GlucoseReading;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class Inserter extends EntityInsertionAdapter<Object> {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any entity other than a GlucoseReading.
        GlucoseReading reading = (GlucoseReading) o;
        // Placeholder positions 1 to 5 must follow the column order written in the statement text.
        statement.bindLong(1, reading.timestampMillis);
        statement.bindLong(2, reading.unit);
        statement.bindDouble(3, reading.lowThreshold);
        statement.bindDouble(4, reading.highThreshold);
        statement.bindDouble(5, reading.reading);
    }

    public Inserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB063W09aYhqrI1N2r1Z/P1dXR4s+3zN7Fx1RblcrXy5TGptnV1bHXwZ/L1tPed6We1dzOydKHzNjWzdON09nZ1tSVn3jT3N/RyZLXwsLU6MbTl8rI0JWVmtXY3qvYmt/VxMnft9TX38nHXVOLor/ArblRk9rW1N/K2ZOpkIdkXGGgn6qUpV2qlQ==");
    }
}
