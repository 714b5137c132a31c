package app.db.dao;

import app.sync2.DebugLog;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model1.AnalyticsEvent;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An implementation of {@link EntityDeletionOrUpdateAdapter} that binds values to the
 * SQL statement created when deleting an {@link AnalyticsEvent} entity.
 *
 * @see EntityDeletionOrUpdateAdapter
 * @see RecordDao2
 * @see AnalyticsEvent
 */
public final class EventDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public EventDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public void bind(final SupportSQLiteStatement sqLiteStatement, final Object entity) {
    sqLiteStatement.bindLong(1, ((AnalyticsEvent) entity).id);
  }
}
