/*
 * Backs the DataSource interface for ClockTime rows on top of a RoomDatabase. Writes go through
 * three statement adapters built once in the constructor: ItemWriter for insert, ItemIdWriter for
 * delete and ItemUpsertWriter for update, each run in its own transaction. Reads are either
 * one-shot queries that open a cursor, map it and release the query in a finally block, or, for
 * observeAll, a LiveData that reruns ItemListCallable as the table changes.
 */
package app.db;

import app.sync2.DebugLog;
import Strings.SqlStatements;

import app.model.ClockTime;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;


import java.util.ArrayList;

public final class ItemStore implements DataSource {
  public final RoomDatabase database;

  public final ItemWriter insertWriter;

  public final ItemIdWriter updateWriter;

  public final ItemUpsertWriter upsertWriter;

  public ItemStore(RoomDatabase database) {
    this.database = database;
    this.insertWriter = new ItemWriter(database);
    this.updateWriter = new ItemIdWriter(database);
    this.upsertWriter = new ItemUpsertWriter(database);
  }

  @Override
  public final void insert(ClockTime item) {
    // Each write method follows the same order: assert, begin, run the adapter, mark success, then
    // end in finally. If the adapter throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the work back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertWriter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void delete(ClockTime item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // ItemIdWriter binds only the timestamp, so the other fields of item are not passed to the
      // statement.
      updateWriter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void update(ClockTime item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // ItemUpsertWriter binds all six fields, then binds the timestamp again as the seventh
      // parameter.
      upsertWriter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final LiveData observeAll() {
    // The query is not released here; ItemListCallable owns it and releases it in finalize(),
    // because the LiveData may rerun it many times.
    final RoomSQLiteQuery _sql = SqlStatements.acquire("", "", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{DebugLog.decodeString("")},new ItemListCallable(this,_sql));
  }

  @Override
  public final int count() {
    // In every one-shot read the query is released in finally after the cursor closes, so it is
    // released even if mapping throws.
    final RoomSQLiteQuery _sql = SqlStatements.acquire("", "", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = database.query(_sql);
    try {
      final int _result;
      // An empty result yields 0 rather than an error.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  @Override
  public final int countBetween(int start, int end, long exclude_ts) {
    // The last argument, 3, matches the three parameters bound next. For example, countBetween(8,
    // 12, 1000) binds 8, 12 and 1000 at positions 1 to 3.
    final RoomSQLiteQuery _sql = SqlStatements.acquire("", "", 3);
    _sql.bindLong(1, start);
    _sql.bindLong(2, end);
    _sql.bindLong(3, exclude_ts);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = database.query(_sql);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  @Override
  public final ClockTime findBetween(int hour, int minute) {
    final RoomSQLiteQuery _sql = SqlStatements.acquire("", "", 2);
    _sql.bindLong(1, hour);
    _sql.bindLong(2, minute);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = database.query(_sql);
    try {
      // Unlike getAll, this method looks up columns by name through CursorUtil, so the column
      // order of this query does not matter.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final int _cursorIndexOfHour = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final int _cursorIndexOfSound = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final ClockTime clocktime;
      // Only the first row is used; when there is none the method returns null, so callers must
      // handle a missing match.
      if(_cursor.moveToFirst()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final boolean _tmpVibrate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVibrate);
        _tmpVibrate = _tmp != 0;
        final boolean _tmpSound;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSound);
        _tmpSound = _tmp_1 != 0;
        final boolean _tmpRepeat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRepeat);
        _tmpRepeat = _tmp_2 != 0;
        clocktime = new ClockTime(_tmpTimestamp,_tmpHour,_tmpMinute,_tmpVibrate,_tmpSound,_tmpRepeat);
      } else {
        clocktime = null;
      }
      return clocktime;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  @Override
  public final ArrayList getAll() {
    final RoomSQLiteQuery _sql = SqlStatements.acquire("", "", 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = database.query(_sql);
    try {
      final int _cursorIndexOfTimestamp = 0;
      final int _cursorIndexOfHour = 1;
      final int _cursorIndexOfMinute = 2;
      final int _cursorIndexOfVibrate = 3;
      final int _cursorIndexOfSound = 4;
      final int _cursorIndexOfRepeat = 5;
      // Same mapping as ItemListCallable.call, but it runs once on the caller's thread and
      // releases the query afterwards; no rows gives an empty list.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
      _sql.release();
    }
  }
}
