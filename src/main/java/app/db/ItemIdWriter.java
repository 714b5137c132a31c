/*
 * Supplies the statement that ItemStore.delete runs for each ClockTime, binding only the item's
 * timestamp as the single parameter, so the timestamp is the only value the statement sees.
 */
package app.db;

import app.sync2.DebugLog;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ClockTime;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;


public final class ItemIdWriter extends EntityDeletionOrUpdateAdapter<Object> {
  public ItemIdWriter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object entity) {
    // The cast throws ClassCastException for anything other than a ClockTime.
    final ClockTime _data = (ClockTime) entity;
    stmt.bindLong(1, _data.timestamp);
  }
}
