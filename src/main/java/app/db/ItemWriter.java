/*
 * Binds a ClockTime into the insert statement used by ItemStore.insert. The six parameters follow
 * the same order the readers use for columns: timestamp, hour, minute, vibrate, sound and repeat.
 */
package app.db;

import app.sync2.DebugLog;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ClockTime;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;


public final class ItemWriter extends EntityInsertionAdapter<Object> {
  public ItemWriter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB06zWxdmhd5bV1MuIjpHU0MGU08ni4NzXx2CTosrh4NzLpMuYwdvi1uHPvdjIqJiVjdPh0cijzODGu+fC59DKkMeVn5bT4L7cx6XQzIqIyaK/wK+3h1yhqs3f1M6OcJeMkZGfoJ+qlqOTc190ig==");
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object entity) {
    final ClockTime _data = (ClockTime) entity;
    stmt.bindLong(1, _data.timestamp);
    stmt.bindLong(2, _data.hour);
    stmt.bindLong(3, _data.minute);
    // Flags are stored as 1 or 0; for example, vibrate=false, sound=true, repeat=false binds 0, 1,
    // 0 at positions 4 to 6.
    final int _tmp;
    _tmp = _data.vibrate ? 1 : 0;
    stmt.bindLong(4, _tmp);
    final int _tmp_1;
    _tmp_1 = _data.sound ? 1 : 0;
    stmt.bindLong(5, _tmp_1);
    final int _tmp_2;
    _tmp_2 = _data.repeat ? 1 : 0;
    stmt.bindLong(6, _tmp_2);
  }
}
