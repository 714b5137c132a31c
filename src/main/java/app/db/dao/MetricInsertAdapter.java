/*
 * Binds one GlucoseReading's fields to the six parameters of an insert statement whose text comes
 * from DebugLog.decodeString; MetricDao runs it through the inherited insert inside its own
 * transaction.
 */
package app.db.dao;

import app.sync2.DebugLog;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model2.GlucoseReading;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An implementation of {@link EntityInsertionAdapter} that binds values to the
 * SQL statement created when inserting an {@link GlucoseReading} entity.
 *
 * @see EntityInsertionAdapter
 * @see MetricDao
 * @see GlucoseReading
 */
public final class MetricInsertAdapter extends EntityInsertionAdapter<Object> {
  public MetricInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB06zOtsyXoqfFtdDJ1JGLlMHJ16rXy5bEyJiGpNblzs3GXcvNxNzc0OHLlsTbnaCawZ/L1dWV0NjBlNPW3M/KjYeKdIG2uL6IjnCXq42nn6CfqpbS3KCfnsebqpSGYZSV");
  }

  @Override
  public void bind(final SupportSQLiteStatement sqLiteStatement, final Object entity) {
    // The entity is cast without a check, so any object other than a GlucoseReading throws
    // ClassCastException.
    final GlucoseReading glucoseReading = (GlucoseReading) entity;
    // Slot order is name, unit, value, timestamp, note, lastSyncTime; null strings bind SQL NULL,
    // and the int value is widened to long.
    if (glucoseReading.name == null) {
      sqLiteStatement.bindNull(1);
    } else {
      sqLiteStatement.bindString(1, glucoseReading.name);
    }
    if (glucoseReading.unit == null) {
      sqLiteStatement.bindNull(2);
    } else {
      sqLiteStatement.bindString(2, glucoseReading.unit);
    }
    sqLiteStatement.bindLong(3, glucoseReading.value);
    sqLiteStatement.bindLong(4, glucoseReading.timestamp);
    if (glucoseReading.note == null) {
      sqLiteStatement.bindNull(5);
    } else {
      sqLiteStatement.bindString(5, glucoseReading.note);
    }
    sqLiteStatement.bindLong(6, glucoseReading.lastSyncTime);
  }
}
