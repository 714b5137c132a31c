package app.db.dao;

import app.sync2.DebugLog;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model2.GlucoseReading;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An implementation of {@link EntityDeletionOrUpdateAdapter} that binds values to the
 * SQL statement created when deleting an {@link GlucoseReading} entity.
 *
 * @see EntityDeletionOrUpdateAdapter
 * @see MetricDao
 * @see GlucoseReading
 */
public final class MetricDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public MetricDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public void bind(final SupportSQLiteStatement sqLiteStatement, final Object entity) {
    sqLiteStatement.bindLong(1, ((GlucoseReading) entity).lastSyncTime);
  }
}
