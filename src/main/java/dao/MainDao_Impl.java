package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.MainDao;
import app.db.SampleListMapper;
import app.db.SampleRowMapper;
import app.db.ScalarQueryTask;
import app.model.Reading;

import java.util.ArrayList;

/**
 * Dao implementation for the {@link Reading} entity (the blood sugar readings; categoryId is the condition).
 * @see MainDao
 */
public final class MainDao_Impl implements MainDao {
  public static final String TABLE = "Reading";

  public static final String COLUMNS = "`id`, `value`, `unit`, `startedAt`, `categoryId`";

  public final RoomDatabase database;

  public final EntityInsertionAdapter<Reading> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Reading> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<Reading> updateAdapter;

  public MainDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Reading>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Reading` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Reading entity) {
        statement.bindLong(1, entity.id);
        statement.bindDouble(2, entity.value);
        statement.bindLong(3, entity.unit);
        statement.bindLong(4, entity.startedAt);
        statement.bindLong(5, entity.categoryId);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Reading>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Reading` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Reading entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Reading>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Reading` SET `id` = ?,`value` = ?,`unit` = ?,`startedAt` = ?,`categoryId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Reading entity) {
        statement.bindLong(1, entity.id);
        statement.bindDouble(2, entity.value);
        statement.bindLong(3, entity.unit);
        statement.bindLong(4, entity.startedAt);
        statement.bindLong(5, entity.categoryId);
        statement.bindLong(6, entity.id);
      }
    };
  }

  @Override
  public void insert(final Reading m) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(m);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList s) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert((ArrayList<Reading>) s);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Reading m) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(m);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final Reading m) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(m);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ArrayList listAll() {
    return queryList(RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` ORDER BY `startedAt` DESC", 0));
  }

  @Override
  public ArrayList getAll() {
    return queryList(RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` ORDER BY `startedAt` ASC", 0));
  }

  @Override
  public ArrayList findAllSince(final long categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `categoryId` = ? ORDER BY `startedAt` DESC", 1);
    _statement.bindLong(1, categoryId);
    return queryList(_statement);
  }

  @Override
  public ArrayList findItemsAfter(final long after) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `startedAt` > ? ORDER BY `startedAt` DESC", 1);
    _statement.bindLong(1, after);
    return queryList(_statement);
  }

  @Override
  public ArrayList listPage(final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` ORDER BY `startedAt` DESC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    return queryList(_statement);
  }

  @Override
  public ArrayList listNewerPage(final int limit, final long categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `categoryId` = ? ORDER BY `startedAt` DESC LIMIT ?", 2);
    _statement.bindLong(1, categoryId);
    _statement.bindLong(2, limit);
    return queryList(_statement);
  }

  @Override
  public ArrayList findFiltered(final long key, final long from, final long to) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `categoryId` = ? AND `startedAt` BETWEEN ? AND ? ORDER BY `startedAt` DESC", 3);
    _statement.bindLong(1, key);
    _statement.bindLong(2, from);
    _statement.bindLong(3, to);
    return queryList(_statement);
  }

  @Override
  public ArrayList findBetween(final long from, final long to) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `startedAt` BETWEEN ? AND ? ORDER BY `startedAt` DESC", 2);
    _statement.bindLong(1, from);
    _statement.bindLong(2, to);
    return queryList(_statement);
  }

  @Override
  public ArrayList listByKey(final int key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `unit` = ? ORDER BY `startedAt` DESC", 1);
    _statement.bindLong(1, key);
    return queryList(_statement);
  }

  @Override
  public Reading findFirst() {
    final ArrayList _list = queryList(RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` ORDER BY `startedAt` DESC LIMIT 1", 0));
    return _list.isEmpty() ? null : (Reading) _list.get(0);
  }

  @Override
  public Reading findLatest(final long categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `categoryId` = ? ORDER BY `startedAt` DESC LIMIT 1", 1);
    _statement.bindLong(1, categoryId);
    final ArrayList _list = queryList(_statement);
    return _list.isEmpty() ? null : (Reading) _list.get(0);
  }

  @Override
  public int countAll() {
    return queryCount(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `Reading`", 0));
  }

  @Override
  public int countNewerItems(final long categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `Reading` WHERE `categoryId` = ?", 1);
    _statement.bindLong(1, categoryId);
    return queryCount(_statement);
  }

  @Override
  public LiveData count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `Reading`", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new ScalarQueryTask(this, _statement));
  }

  @Override
  public SampleListMapper getDataSource(final long categoryId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` WHERE `categoryId` = ? ORDER BY `startedAt` DESC", 1);
    _statement.bindLong(1, categoryId);
    return new SampleListMapper(_statement, database, TABLE);
  }

  @Override
  public SampleRowMapper getRowMapper() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Reading` ORDER BY `startedAt` DESC", 0);
    return new SampleRowMapper(_statement, database, TABLE);
  }

  public final ArrayList queryList(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final ArrayList<Reading> _result = new ArrayList<Reading>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Reading(_cursor.getLong(0), _cursor.getFloat(1), _cursor.getInt(2), _cursor.getLong(3), _cursor.getLong(4)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public final int queryCount(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
