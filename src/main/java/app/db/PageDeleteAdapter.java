/*
 * Deletes Record rows by binding only the timestamp into Room's delete statement, so kind and
 * value never affect which rows match.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model.Record;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class PageDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {

  public PageDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object item) {
    // Items must be Records; any other type fails this cast.
    stmt.bindLong(1, ((Record) item).timestamp);
  }
}
