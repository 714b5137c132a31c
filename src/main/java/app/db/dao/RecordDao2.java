/*
 * Stores and reads AnalyticsEvent rows through one RoomDatabase. insert and deleteAll run an
 * adapter inside a transaction, listByKey turns each row of a one-parameter query into an event,
 * and count returns a single integer. Each read acquires a pooled RoomSQLiteQuery, binds from
 * index 1, and closes the cursor and releases the statement in finally. SQL and column names come
 * from DebugLog.decodeString.
 */
package app.db.dao;

import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import dao.CounterTable;
import androidx.room.util.CursorUtil;
import app.model1.AnalyticsEvent;

/**
 * Dao implementation for the {@link AnalyticsEvent} entity.
 * @see CounterTable
 */
public final class RecordDao2 implements CounterTable {
  /**
   * This one instance backs both adapters and every query, so adapter writes run inside
   * transactions begun on it.
   */
  public final RoomDatabase database;
  public final EventInsertAdapter insertAdapter;
  public final EventDeleteAdapter deleteAdapter;

  /**
   * The adapters are built once per DAO and reused on every call.
   */
  public RecordDao2(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EventInsertAdapter(database);
    this.deleteAdapter = new EventDeleteAdapter(database);
  }

  @Override
  public void insert(final AnalyticsEvent value) {
    // The order is assert, begin, insert, mark successful, end; if the adapter throws, the mark is
    // skipped and endTransaction rolls the insert back.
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
  public void deleteAll(final List<AnalyticsEvent> value) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every event in the list is deleted in one transaction, so either all deletes commit or
      // none do; an empty list commits with no change.
      deleteAdapter.handleMultiple(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ArrayList<AnalyticsEvent> listByKey(final int sessionId) {
    // The int sessionId is widened to long and bound to slot 1, the only parameter.
    final var _statement = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 1);
    var _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    this.database.assertNotSuspendingTransaction();
    final var _cursor = this.database.query(_statement);
    try {
      // All sixteen column positions are looked up by name once, before the loop.
      final var _cursorIndexOfSessionId = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfEventName = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfScreen = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfReferrer = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfPlatform = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfAppVersion = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfOsVersion = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfDeviceModel = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfDurationMs = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfSource = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfExtra = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      final var _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
      // Pre-sized to the row count; no matching rows yields an empty list.
      final var _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each nullable column is checked with isNull first, so a SQL NULL becomes a Java null
        // instead of being read as a value.
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        }
        else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        }
        else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpEventName;
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _tmpEventName = null;
        }
        else {
          _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
        }
        final long _tmpTimestamp;
        // timestamp, priority and id are read as primitives with no null check.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpScreen;
        if (_cursor.isNull(_cursorIndexOfScreen)) {
          _tmpScreen = null;
        }
        else {
          _tmpScreen = _cursor.getString(_cursorIndexOfScreen);
        }
        final String _tmpReferrer;
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        }
        else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        }
        else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        }
        else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        }
        else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        }
        else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        // durationMs is a boxed Double so that a NULL column can stay null; a stored 12.5 comes
        // back as 12.5.
        final Double _tmpDurationMs;
        if (_cursor.isNull(_cursorIndexOfDurationMs)) {
          _tmpDurationMs = null;
        }
        else {
          _tmpDurationMs = _cursor.getDouble(_cursorIndexOfDurationMs);
        }
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        }
        else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        }
        else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        }
        else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        // The constructor takes the fifteen values read above, in that order; id is not among
        // them.
        final var _item = new AnalyticsEvent(_tmpSessionId,_tmpUserId,_tmpEventName,_tmpTimestamp,_tmpScreen,_tmpReferrer,_tmpPlatform,_tmpAppVersion,_tmpOsVersion,_tmpDeviceModel,_tmpDurationMs,_tmpSource,_tmpPayload,_tmpExtra,_tmpPriority);
        // id is set after construction because the constructor takes no id.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is always closed and the pooled
      // statement returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Acquires a statement with no bound arguments and returns the integer in the first column of
   * the first row.
   */
  @Override
  public int count() {
    final String _sql = DebugLog.decodeString("");
    final var _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final var _cursor = this.database.query(_statement);
    try {
      final int _result;
      // If the query returns no row, the count falls back to 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
