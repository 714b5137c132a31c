/*
 * Reads every row of a prepared query into ClockTime objects. ItemStore.observeAll hands it to the
 * invalidation tracker's LiveData, which calls it again whenever the watched table changes. Each
 * call opens and closes its own cursor, while the query stays open until finalize() releases it,
 * so it can be rerun.
 */
package app.db;

import app.model.ClockTime;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ItemListCallable implements Callable {
  public final ItemStore itemStore;

  public final RoomSQLiteQuery query;

  public ItemListCallable(ItemStore itemStore, RoomSQLiteQuery query) {
    this.itemStore = itemStore;
    this.query = query;
  }

  // The query is released only once this callable is collected.
  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public final Object call() throws Exception {
    // Reads by fixed position, so the query must return timestamp, hour, minute, vibrate, sound
    // and repeat in this order, the same layout ItemStore.getAll expects.
    final Cursor _cursor = itemStore.database.query(query);
    try {
      final int _cursorIndexOfTimestamp = 0;
      final int _cursorIndexOfHour = 1;
      final int _cursorIndexOfMinute = 2;
      final int _cursorIndexOfVibrate = 3;
      final int _cursorIndexOfSound = 4;
      final int _cursorIndexOfRepeat = 5;
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClockTime _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final boolean _tmpVibrate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVibrate);
        // SQLite has no boolean type, so any nonzero value counts as true: a stored 1 or 2 both
        // give true, and only 0 gives false.
        _tmpVibrate = _tmp != 0;
        final boolean _tmpSound;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSound);
        _tmpSound = _tmp_1 != 0;
        final boolean _tmpRepeat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_2 != 0;
        _item = new ClockTime(_tmpTimestamp,_tmpHour,_tmpMinute,_tmpVibrate,_tmpSound,_tmpRepeat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
