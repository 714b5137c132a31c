/*
 * Turns each row of a prepared query into a Schedule and returns them as a list, for callers that
 * run it as a Callable. Each call opens and closes its own cursor but leaves the query itself
 * open, so the same query can be run again; only finalize() releases it.
 */
package app.db;

import app.model.Schedule;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ChapterListCallable implements Callable {
  public final RecordDao2 database;

  public final RoomSQLiteQuery query;

  public ChapterListCallable(RecordDao2 database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  // The query is released only once this callable is collected.
  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public final Object call() throws Exception {
    // Columns are read by fixed position below, so the query must select id, book id, slug, name,
    // color, apps and css in exactly that order; a reordered select would put values into the
    // wrong Schedule fields.
    final Cursor _cursor = database.__db.query(query);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfBookId = 1;
      final int _cursorIndexOfSlug = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfColor = 4;
      final int _cursorIndexOfApps = 5;
      final int _cursorIndexOfCss = 6;
      // Sized to the row count; a query with no rows returns an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Schedule _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpBookId;
        _tmpBookId = _cursor.getLong(_cursorIndexOfBookId);
        final int _tmpSlug;
        _tmpSlug = _cursor.getInt(_cursorIndexOfSlug);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpApps;
        _tmpApps = _cursor.getInt(_cursorIndexOfApps);
        final String _tmpCss;
        // Only css is checked for NULL, and it stays null in the Schedule rather than becoming an
        // empty string.
        if (_cursor.isNull(_cursorIndexOfCss)) {
          _tmpCss = null;
        } else {
          _tmpCss = _cursor.getString(_cursorIndexOfCss);
        }
        _item = new Schedule(_tmpId,_tmpBookId,_tmpSlug,_tmpName,_tmpColor,_tmpApps,_tmpCss);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
