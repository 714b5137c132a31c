package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Record;

import dao.SettingsTable;
import dao.TrackerDao_Impl;

/**
 * Dao implementation for the {@link Record} entity (the settings row).
 * @see SettingsTable
 */
public final class NoteDao implements SettingsTable {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Record> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<Record> updateAdapter;

  public NoteDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Record>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Record` (`createdAt`,`title`,`category`,`subtitle`,`source`,`tag`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Record entity) {
        bindRecord(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Record>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Record` SET `createdAt` = ?,`title` = ?,`category` = ?,`subtitle` = ?,`source` = ?,`tag` = ? WHERE `createdAt` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Record entity) {
        bindRecord(statement, entity);
        statement.bindLong(7, entity.createdAt);
      }
    };
  }

  public static void bindRecord(final SupportSQLiteStatement statement, final Record entity) {
    statement.bindLong(1, entity.createdAt);
    TrackerDao_Impl.bindString(statement, 2, entity.title);
    TrackerDao_Impl.bindString(statement, 3, entity.category);
    TrackerDao_Impl.bindString(statement, 4, entity.subtitle);
    TrackerDao_Impl.bindString(statement, 5, entity.source);
    TrackerDao_Impl.bindString(statement, 6, entity.tag);
  }

  @Override
  public void insert(final Record record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final Record record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Record get() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `createdAt`, `title`, `category`, `subtitle`, `source`, `tag` FROM `Record` LIMIT 1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      if (_cursor.moveToFirst()) {
        return new Record(_cursor.getLong(0), _cursor.getString(1), _cursor.getString(2), _cursor.getString(3), _cursor.getString(4), _cursor.getString(5));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
