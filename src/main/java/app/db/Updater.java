/*
 * Room update adapter for GlucoseReading rows; bind fills the statement from createQuery's decoded
 * SQL with all five fields and then the timestamp once more.
 */
package app.db;

import app.sync2.DebugLog;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model.GlucoseReading;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class Updater extends EntityDeletionOrUpdateAdapter<Object> {


    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any entity other than a GlucoseReading.
        GlucoseReading reading = (GlucoseReading) o;
        statement.bindLong(1, reading.timestampMillis);
        statement.bindLong(2, reading.unit);
        statement.bindDouble(3, reading.lowThreshold);
        statement.bindDouble(4, reading.highThreshold);
        statement.bindDouble(5, reading.reading);
        // The sixth placeholder gets timestampMillis again after the five values, so the statement
        // text must expect exactly six parameters in this order.
        statement.bindLong(6, reading.timestampMillis);
    }

    public Updater(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8yj1OLQ177fy8imdqTP19Tcz6DZsMLc1MGTvq+4h5ScmcGTqIilXcvhz9HnqtfLiqGHc1+VzeLiq9ia39XEyd+31NffycdUcFWgn8vW1aPYzc2r5crn1M3F04qUodbYy4ijUaqYwczcwtXQ3snad6We1dzOydKHzNjWzdOBsIuphL58eIemk8vRypGLqYGn");
    }
}
