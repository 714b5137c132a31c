package app.db.dao;

import app.sync2.StringDecoder2;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model1.AnalyticsEvent;
import app.sqlite.BoundStatement;

/**
 * An implementation of {@link BatchWriter} that binds values to the
 * SQL statement created when deleting an {@link AnalyticsEvent} entity.
 *
 * @see BatchWriter
 * @see RecordDao2
 * @see AnalyticsEvent
 */
public final class RecordDeleteAdapter extends BatchWriter {
  public RecordDeleteAdapter(final Database database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return StringDecoder2.decodeString("");
  }

  @Override
  public void bindValues(final BoundStatement sqLiteStatement, final Object entity) {
    sqLiteStatement.bindLong(1, ((AnalyticsEvent) entity).id);
  }
}
