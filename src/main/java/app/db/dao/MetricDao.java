/*
 * Reads and writes GlucoseReading rows through one RoomDatabase. insert and deleteAll each run an
 * adapter inside a transaction. listByRef maps every row of a one-parameter query into a reading,
 * and the three count methods bind their arguments and return the first column of the first row.
 * Each read acquires a pooled RoomSQLiteQuery, binds parameters starting at index 1, and closes
 * the cursor and releases the statement in finally. All SQL and column names come from
 * DebugLog.decodeString.
 */
package app.db.dao;

import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import dao.DataDao;
import androidx.room.util.CursorUtil;
import app.model2.GlucoseReading;

/**
 * Dao implementation for the {@link GlucoseReading} entity.
 * @see DataDao
 */
public final class MetricDao implements DataDao {
  /**
   * The adapters below are built on this same instance, so their writes run inside the
   * transactions that insert and deleteAll begin on it.
   */
  public final RoomDatabase database;

  public final MetricInsertAdapter insertAdapter;

  public final MetricDeleteAdapter deleteAdapter;

  /**
   * Both adapters are created once here and reused by every insert and deleteAll call.
   */
  public MetricDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new MetricInsertAdapter(database);
    this.deleteAdapter = new MetricDeleteAdapter(database);
  }

  @Override
  public void insert(final GlucoseReading value) {
    // The order is assert, begin, insert, mark successful, end; if the adapter throws, the mark is
    // skipped and endTransaction in finally rolls the insert back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      insertAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<GlucoseReading> value) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple binds each reading's lastSyncTime to parameter 1 and runs the delete once
      // per element, all in one transaction, so a failure part way leaves nothing deleted; an
      // empty list commits with no change.
      deleteAdapter.handleMultiple(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ArrayList<GlucoseReading> listByRef(final long timestamp) {
    // The one parameter slot takes the timestamp at index 1, since slots count from 1, not 0.
    final var _statement = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 1);
    var _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    database.assertNotSuspendingTransaction();
    final var _cursor = database.query(_statement);
    try {
      // Column positions are resolved by name once before the loop, so each row is read by index.
      final var _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfLastSyncTime = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      // Capacity is the cursor's row count; no matching rows gives an empty list, not null.
      final var _result = new ArrayList<GlucoseReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final int _tmpValue;
        // value and timestamp are read as primitives with no null check, unlike the three string
        // columns.
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final var _item = new GlucoseReading(_tmpName,_tmpUnit,_tmpValue,_tmpTimestamp,_tmpNote);
        // lastSyncTime is not a constructor argument, so it is set after construction; it is also
        // the value the delete adapter binds.
        _item.lastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByRange(final int type, final long start, final long end) {
    final var _statement = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    database.assertNotSuspendingTransaction();
    final var _cursor = database.query(_statement);
    try {
      final int _result;
      // A query that returns no row yields 0 instead of failing; type 1, start 100 and end 200
      // fill slots 1, 2 and 3 in that order.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMatching(final int type, final long start, final long end,
      String search) {
    final var _statement = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 4);
    var _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // search goes in slot 2, between type and start, not last as in the Java parameter list; a
    // null search binds SQL NULL.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    database.assertNotSuspendingTransaction();
    final var _cursor = database.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMatchingRange(final int type, final long start, final long end,
      String search) {
    // Binds the same four slots in the same order as countMatching: type, search or NULL, start,
    // end.
    final var _statement = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 4);
    var _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    database.assertNotSuspendingTransaction();
    final var _cursor = database.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
