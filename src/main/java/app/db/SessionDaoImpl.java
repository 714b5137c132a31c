/*
 * Implements SessionDao over a Room database. Each write runs through one of the two statement
 * adapters in its own transaction. Each read acquires a query, binds its parameters, runs it and
 * maps cursor rows to Record objects, then closes the cursor and releases the statement in a
 * finally block, even when mapping throws.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.model.Record;
import Strings.SqlStatements;
import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class SessionDaoImpl implements SessionDao {

  public final RoomDatabase database;

  public final PageInsertAdapter insertAdapter;
  public final PageDeleteAdapter deleteAdapter;

    public SessionDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertAdapter = new PageInsertAdapter(database);
        deleteAdapter = new PageDeleteAdapter(database);
    }

  @Override
  public void delete(final List<Record> models) {
    // The check comes before beginTransaction, so a failed check leaves no transaction open to
    // end.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();

    try {
      // One transaction covers the whole list; if any delete throws, the batch rolls back.
      deleteAdapter.handleMultiple(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countBetween(final int kind, final long timeMin, final long timeMax) {
    // Three parameters bound in order: kind, then the lower and upper timestamp bounds.
    final var stmt = SqlStatements.acquire("", "", 3);
    stmt.bindLong(1, kind);
    stmt.bindLong(2, timeMin);
    stmt.bindLong(3, timeMax);

    database.assertNotSuspendingTransaction();

    final Cursor cursor = database.query(stmt);
    try {
      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      }
      return 0;

    } finally {
      cursor.close();
      stmt.release();
    }
  }

  @Override
  public void insert(final Record model) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();

    try {
      insertAdapter.insert(model);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ArrayList<Record> findAllByOwner(final long ownerId) {
    DebugLog.decodeString("");
    final var stmt = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 1);
    stmt.bindLong(1, ownerId);

    database.assertNotSuspendingTransaction();

    final Cursor cursor = database.query(stmt);
    try {
      // Column indexes are resolved by name once, before the loop; a missing column throws rather
      // than reading the wrong data.
      final var indexTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, DebugLog.decodeString(""));
      final var indexKind = CursorUtil.getColumnIndexOrThrow(cursor, DebugLog.decodeString(""));
      final var indexValue = CursorUtil.getColumnIndexOrThrow(cursor, DebugLog.decodeString(""));

      // Capacity comes from the row count; an owner with no rows yields an empty list, never null.
      final var result = new ArrayList<Record>(cursor.getCount());
      while (cursor.moveToNext()) {
        final var timestamp = cursor.getLong(indexTimestamp);
        final var kind = cursor.getInt(indexKind);
        final var value = cursor.getLong(indexValue);
        result.add(new Record(timestamp, kind, value));
      }
      return result;

    } finally {
      cursor.close();
      stmt.release();
    }
  }

  @Override
  public Record findLatest() {
    // There are no parameters; columns are read by position as timestamp, kind and value, so the
    // query's select order must match.
    final var stmt = SqlStatements.acquire("", "", 0);

    database.assertNotSuspendingTransaction();

    final Cursor cursor = database.query(stmt);
    try {
      if (cursor.moveToFirst()) {
        final var timestamp = cursor.getLong(0);
        final var kind = cursor.getInt(1);
        final var value = cursor.getLong(2);
        return new Record(timestamp, kind, value);
      }
      // Returns null rather than an empty Record when no row exists.
      return null;

    } finally {
      cursor.close();
      stmt.release();
    }
  }
}
