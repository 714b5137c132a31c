package app.db.dao;

import app.sync2.DebugLog;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model2.GlucoseReading;
import app.sqlite.BoundStatement;

/**
 * An implementation of {@link BatchWriter} that binds values to the
 * SQL statement created when deleting an {@link GlucoseReading} entity.
 *
 * @see BatchWriter
 * @see MetricDao
 * @see GlucoseReading
 */
public final class MetricDeleteAdapter extends BatchWriter {
  public MetricDeleteAdapter(final Database database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public void bindValues(final BoundStatement sqLiteStatement, final Object entity) {
    sqLiteStatement.bindLong(1, ((GlucoseReading) entity).lastSyncTime);
  }
}
