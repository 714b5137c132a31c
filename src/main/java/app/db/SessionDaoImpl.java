package app.db;

import android.database.Cursor;

import app.core4.Database;
import app.core4.SqlStatement;
import app.db.util.CursorUtil;
import app.model.Record;
import app.query.SqlStatements;
import app.sync2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class SessionDaoImpl implements SessionDao {

  public final Database database;

  public final PageInsertAdapter insertAdapter;
  public final PageDeleteAdapter deleteAdapter;

    public SessionDaoImpl(final Database database) {
        this.database = database;
        insertAdapter = new PageInsertAdapter(database);
        deleteAdapter = new PageDeleteAdapter(database);
    }

  @Override
  public void insertAll(final List<Record> models) {
    database.assertNotMainThread();
    database.beginTransaction();

    try {
      deleteAdapter.insertAll(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countBetween(final int kind, final long timeMin, final long timeMax) {
    final var stmt = SqlStatements.create("", "", 3);
    stmt.bind(1, kind);
    stmt.bind(2, timeMin);
    stmt.bind(3, timeMax);

    database.assertNotMainThread();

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
    database.assertNotMainThread();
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
    StringDecoder.decode("");
    final var stmt = SqlStatement.acquire(1, StringDecoder.decode(""));
    stmt.bind(1, ownerId);

    database.assertNotMainThread();

    final Cursor cursor = database.query(stmt);
    try {
      final var indexTimestamp = CursorUtil.columnIndex(cursor, StringDecoder.decode(""));
      final var indexKind = CursorUtil.columnIndex(cursor, StringDecoder.decode(""));
      final var indexValue = CursorUtil.columnIndex(cursor, StringDecoder.decode(""));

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
    final var stmt = SqlStatements.create("", "", 0);

    database.assertNotMainThread();

    final Cursor cursor = database.query(stmt);
    try {
      if (cursor.moveToFirst()) {
        final var timestamp = cursor.getLong(0);
        final var kind = cursor.getInt(1);
        final var value = cursor.getLong(2);
        return new Record(timestamp, kind, value);
      }
      return null;

    } finally {
      cursor.close();
      stmt.release();
    }
  }
}
