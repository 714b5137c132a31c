package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Alarm;
import app.model2.Counter;
import app.model2.Version;

import dao.SnapshotTable;

/**
 * Dao implementation for the {@link Alarm} entity (two embedded counters and a version).
 * @see SnapshotTable
 */
public final class AlarmDao implements SnapshotTable {
  public static final String COLUMNS = "`id`, `firstCounter_count`, `secondCounter_count`, `version_major`, `version_minor`, `version_patch`";

  public final RoomDatabase database;

  public final EntityInsertionAdapter<Alarm> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Alarm> updateAdapter;

  public AlarmDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Alarm>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Alarm` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Alarm entity) {
        bindAlarm(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Alarm>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Alarm` SET `id` = ?,`firstCounter_count` = ?,`secondCounter_count` = ?,`version_major` = ?,`version_minor` = ?,`version_patch` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Alarm entity) {
        bindAlarm(statement, entity);
        statement.bindLong(7, entity.id);
      }
    };
  }

  public static void bindAlarm(final SupportSQLiteStatement statement, final Alarm entity) {
    statement.bindLong(1, entity.id);
    statement.bindLong(2, entity.firstCounter.count);
    statement.bindLong(3, entity.secondCounter.count);
    statement.bindLong(4, entity.version.major);
    statement.bindLong(5, entity.version.minor);
    statement.bindLong(6, entity.version.patch);
  }

  @Override
  public void insert(final Alarm alarm) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(alarm);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Alarm alarm) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(alarm);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Alarm get() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `Alarm` LIMIT 1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      if (_cursor.moveToFirst()) {
        return new Alarm(_cursor.getLong(0), new Counter(_cursor.getInt(1)), new Counter(_cursor.getInt(2)),
            new Version(_cursor.getInt(3), _cursor.getInt(4), _cursor.getInt(5)));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
