/*
 * Inserts a Record by binding its timestamp, kind and value, in that order, to parameters 1 to 3
 * of Room's insert statement.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model.Record;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class PageInsertAdapter extends EntityInsertionAdapter<Object> {

  public PageInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object item) {
    // Items must be Records; any other type throws ClassCastException here.
    final Record model = (Record) item;
    stmt.bindLong(1, model.timestamp);
    stmt.bindLong(2, model.kind);
    stmt.bindLong(3, model.value);
  }
}
