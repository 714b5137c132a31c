/*
 * Binds a ClockTime to the statement ItemStore.update runs. Positions 1 to 6 take the timestamp,
 * hour, minute and the three flags. Booleans go in as 1 or 0, the form ItemListCallable and
 * ItemStore read back as nonzero-is-true.
 */
package app.db;

import app.sync2.DebugLog;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ClockTime;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;


public final class ItemUpsertWriter extends EntityDeletionOrUpdateAdapter<Object> {
  public ItemUpsertWriter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8yi1NTT4K/L2MiUU4imx4vIz5XLjJ6Iso3T09nZ2aeTVZ6TqpTGntTa1tzY1NOLp4SmYJOo0OjZzLmlzODGyJOek6qWxN2dlafC59C72pLf0cGIsIGyl8rF05WlorTnzNzLkYupgaeTuLuwvKmHlJyZwZOoiKU=");
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object entity) {
    final ClockTime _data = (ClockTime) entity;
    stmt.bindLong(1, _data.timestamp);
    stmt.bindLong(2, _data.hour);
    stmt.bindLong(3, _data.minute);
    final int _tmp;
    // A true flag binds 1 and false binds 0; for example, vibrate=true, sound=false, repeat=true
    // gives 1, 0, 1 at positions 4 to 6.
    _tmp = _data.vibrate ? 1 : 0;
    stmt.bindLong(4, _tmp);
    final int _tmp_1;
    _tmp_1 = _data.sound ? 1 : 0;
    stmt.bindLong(5, _tmp_1);
    final int _tmp_2;
    _tmp_2 = _data.repeat ? 1 : 0;
    stmt.bindLong(6, _tmp_2);
    // The key is bound again for the WHERE clause.
    stmt.bindLong(7, _data.timestamp);
  }
}
