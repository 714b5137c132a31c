/*
 * Builds and serves this app's Room database at schema version 2. createOpenHelper wraps a
 * RoomOpenHelper around an inner delegate and hands it to the configured SQLite helper factory.
 * Room then drives that delegate: it creates tables on a new file, runs the single 1-to-2
 * migration or drops everything, checks nine tables against their expected shape, and on open
 * records the connection and prepares the invalidation tracker. The nine DAO accessors each fill a
 * volatile field once, under a lock on this database, so each DAO instance is reused by all
 * callers.
 */
package com.pritevik.healthly.lifestyle.common.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.ConfigStore;
import app.db.SessionStore;
import app.db.DataSource;
import app.db.ItemStore;
import app.db.MainDao;
import dao.MainDao_Impl;
import app.db.ReadableStore;
import app.db.RecordDao2;
import app.db.RecordDao3;
import app.db.RecordDaoImpl;
import app.db.PageDao;
import app.db.RecordDao;
import app.db.SummaryDao;
import app.db.LocationDao;
import app.db.SessionDao;
import app.db.SessionDaoImpl;
import app.db.RecordRepository;
import dao.TrackerDao_Impl;
import app.sync2.DebugLog;
import format.MismatchFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Apart from the inherited connection and callback list that Room fills, the only instance state
 * is the nine cached DAO fields below, all null until their accessor is first called.
 */
public final class HealthDatabase_Impl extends HealthDatabase {

  /**
   * Assigned 0 once in the static block; the open-helper callbacks only copy it into a local.
   */
  public static final int DEFAULT_MODE;

  /**
   * Holds the SessionDaoImpl built by metricDao(); like the other DAO fields, it is volatile so a
   * thread that sees it non-null also sees a fully built object.
   */
  public volatile SessionDao _sessionRecordDao;

  /**
   * Filled by roomDao() with a TrackerDao_Impl.
   */
  public volatile RecordRepository _trackerDao;

  /**
   * Filled by routeDao() with an ItemStore.
   */
  public volatile DataSource _itemStore;

  /**
   * Filled by noteDao() with a LocationDao.
   */
  public volatile SummaryDao _sessionDao;

  /**
   * Filled by tableDao() with a RecordDaoImpl.
   */
  public volatile RecordDao3 _recordDao;

  /**
   * Filled by configStore() with a SessionStore.
   */
  public volatile ConfigStore _configStore;

  /**
   * Filled by reminderDao() with a RecordDao.
   */
  public volatile PageDao _reminderDao;

  /**
   * Filled by mainDao() with a MainDao_Impl.
   */
  public volatile MainDao _mainDao;

  /**
   * Filled by sessionDao() with a RecordDao2.
   */
  public volatile ReadableStore _readableStore;

  static {
    DEFAULT_MODE = 0;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed to the delegate is the schema version. It matches the target of
    // HealthMigration1To2, so a version-1 file is migrated instead of rebuilt. The two strings
    // after the delegate are the identity hashes RoomOpenHelper compares with the hash stored in
    // the file to detect a schema change that no migration covered.
    final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // Room calls this only for a file that has no tables yet. It runs eleven statements in
        // this order, one execSQL each, so a failure stops the sequence at that statement.
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // Room uses this for destructive fallback when no migration path exists. It runs nine
        // statements, then recreates the schema through createAllTables.
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        // The size is read from the local copy of mCallbacks, but each entry is fetched from the
        // field again, so both reads must see the same list.
        HealthDatabase_Impl database = HealthDatabase_Impl.this;
        int mode = HealthDatabase_Impl.DEFAULT_MODE;
        List<? extends RoomDatabase.Callback> _callbacks = database.mCallbacks;
        // mCallbacks is null when the builder registered no callbacks; the loop is skipped in that
        // case.
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // Entries are only null-checked here.
            HealthDatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file. It walks the callback list in the same way as
        // dropAllTables, and no callback method is invoked here.
        HealthDatabase_Impl database = HealthDatabase_Impl.this;
        int mode = HealthDatabase_Impl.DEFAULT_MODE;
        List<? extends RoomDatabase.Callback> _callbacks = database.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // Entries are only null-checked here.
            HealthDatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        HealthDatabase_Impl database = HealthDatabase_Impl.this;
        int mode = HealthDatabase_Impl.DEFAULT_MODE;
        // The connection must be stored before internalInitInvalidationTracker, which sets up
        // change tracking on this same connection. Registered callbacks are told only afterwards,
        // so any query they run on open already has invalidation in place.
        database.mDatabase = db;
        HealthDatabase_Impl.this.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> _callbacks = HealthDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // Each registered callback's onOpen gets the same connection, in registration order;
            // an exception from one stops the rest.
            HealthDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations alter tables, so those
        // triggers do not fire on partly migrated data.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to be restored after migrations run.
      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Validation checks nine tables in a fixed order and returns on the first mismatch. Each
        // block follows the same steps: build the expected columns, read the actual table,
        // compare. Each map is sized to its column count: 7, 5, 10, 5, 6, 19, 3, 5 and 5.
        final HashMap<String, TableInfo.Column> _columnsTable1 = new HashMap<>(7);
        // The Column arguments are name, declared type, not-null flag, primary-key position and
        // default value. Position 1 marks the table's single key column, and 0 means the column is
        // not part of the key. If two keys were equal, the later put would replace the earlier one
        // and the expected table would have fewer columns.
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable1.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the expected table declares neither.
        final HashSet _foreignKeysTable1 = new HashSet<>(0);
        final HashSet _indicesTable1 = new HashSet<>(0);
        final TableInfo _infoTable1 = new TableInfo(DebugLog.decodeString(""), _columnsTable1, _foreignKeysTable1, _indicesTable1);
        final TableInfo _existingTable1 = TableInfo.read(db, DebugLog.decodeString(""));
        // For example, if a migration leaves table one with an extra eighth column, the read map
        // has 8 entries against the expected 7. equals is then false and validation fails here,
        // before the later tables are examined.
        if (! _infoTable1.equals(_existingTable1)) {
          // A false result carries the text built by MismatchFormatter from the expected and found
          // TableInfo. RoomOpenHelper then refuses to open the database and throws with that text,
          // rather than letting DAOs run against a mismatched schema.
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable1, "", _existingTable1));
        }
        final HashMap<String, TableInfo.Column> _columnsTable2 = new HashMap<>(5);
        _columnsTable2.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable2.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable2 = new HashSet<>(0);
        final HashSet _indicesTable2 = new HashSet<>(0);
        final TableInfo _infoTable2 = new TableInfo(DebugLog.decodeString(""), _columnsTable2, _foreignKeysTable2, _indicesTable2);
        final TableInfo _existingTable2 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable2.equals(_existingTable2)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable2, "", _existingTable2));
        }
        final HashMap<String, TableInfo.Column> _columnsTable3 = new HashMap<>(10);
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable3.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable3 = new HashSet<>(0);
        final HashSet _indicesTable3 = new HashSet<>(0);
        final TableInfo _infoTable3 = new TableInfo(DebugLog.decodeString(""), _columnsTable3, _foreignKeysTable3, _indicesTable3);
        final TableInfo _existingTable3 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable3.equals(_existingTable3)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable3, "", _existingTable3));
        }
        final HashMap<String, TableInfo.Column> _columnsTable4 = new HashMap<>(5);
        _columnsTable4.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable4.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable4 = new HashSet<>(0);
        final HashSet _indicesTable4 = new HashSet<>(0);
        final TableInfo _infoTable4 = new TableInfo(DebugLog.decodeString(""), _columnsTable4, _foreignKeysTable4, _indicesTable4);
        final TableInfo _existingTable4 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable4.equals(_existingTable4)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable4, "", _existingTable4));
        }
        final HashMap<String, TableInfo.Column> _columnsTable5 = new HashMap<>(6);
        _columnsTable5.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable5.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable5 = new HashSet<>(0);
        final HashSet _indicesTable5 = new HashSet<>(0);
        final TableInfo _infoTable5 = new TableInfo(DebugLog.decodeString(""), _columnsTable5, _foreignKeysTable5, _indicesTable5);
        final TableInfo _existingTable5 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable5.equals(_existingTable5)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable5, "", _existingTable5));
        }
        final HashMap<String, TableInfo.Column> _columnsTable6 = new HashMap<>(19);
        // Table six is the widest. Its first four columns are not null, and the remaining fifteen
        // are declared nullable. A migration must reproduce each nullability exactly, because a
        // column that differs only in its not-null flag still fails the comparison.
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable6.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable6 = new HashSet<>(0);
        final HashSet _indicesTable6 = new HashSet<>(0);
        final TableInfo _infoTable6 = new TableInfo(DebugLog.decodeString(""), _columnsTable6, _foreignKeysTable6, _indicesTable6);
        final TableInfo _existingTable6 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable6.equals(_existingTable6)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable6, "", _existingTable6));
        }
        final HashMap<String, TableInfo.Column> _columnsTable7 = new HashMap<>(3);
        // Table seven has the fewest columns: one key column and two further not-null columns.
        _columnsTable7.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable7.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable7.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable7 = new HashSet<>(0);
        final HashSet _indicesTable7 = new HashSet<>(0);
        final TableInfo _infoTable7 = new TableInfo(DebugLog.decodeString(""), _columnsTable7, _foreignKeysTable7, _indicesTable7);
        final TableInfo _existingTable7 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable7.equals(_existingTable7)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable7, "", _existingTable7));
        }
        final HashMap<String, TableInfo.Column> _columnsTable8 = new HashMap<>(5);
        _columnsTable8.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable8.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable8.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable8.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable8.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable8 = new HashSet<>(0);
        final HashSet _indicesTable8 = new HashSet<>(0);
        final TableInfo _infoTable8 = new TableInfo(DebugLog.decodeString(""), _columnsTable8, _foreignKeysTable8, _indicesTable8);
        final TableInfo _existingTable8 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable8.equals(_existingTable8)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable8, "", _existingTable8));
        }
        final HashMap<String, TableInfo.Column> _columnsTable9 = new HashMap<>(5);
        _columnsTable9.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable9.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable9.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable9.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTable9.put(DebugLog.decodeString(""), new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysTable9 = new HashSet<>(0);
        final HashSet _indicesTable9 = new HashSet<>(0);
        final TableInfo _infoTable9 = new TableInfo(DebugLog.decodeString(""), _columnsTable9, _foreignKeysTable9, _indicesTable9);
        final TableInfo _existingTable9 = TableInfo.read(db, DebugLog.decodeString(""));
        if (! _infoTable9.equals(_existingTable9)) {
          return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable9, "", _existingTable9));
        }
        // Reached only when all nine tables matched; Room then completes the open and calls
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, DebugLog.decodeString(""), DebugLog.decodeString(""));
    // The name may be null, which SQLite helpers treat as an in-memory database; only a missing
    // context is rejected.
    final Context context = config.context;
    final String name = config.name;
    if (context == null) {
      // Fails before any helper is created, so a configuration without a context never reaches the
      // factory.
      throw new IllegalArgumentException(DebugLog.decodeString(""));
    }
    // The two false flags keep the file out of the no-backup directory and forbid data loss during
    // recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openHelper, false, false);
    // The factory comes from the Room configuration. Creating the helper does not open the file:
    // the delegate callbacks above first run when a connection is requested.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final void clearAllTables() {
    RoomTables.clearAll(this);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views to map onto base tables.
    // Only the tables named in the constructor call below are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The nine table names passed here are the only ones observers may subscribe to. An observer
    // naming any other table is rejected by InvalidationTracker, and writes to untracked tables
    // notify no one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the nine DAO types maps to an empty list, meaning none of them needs a
    // type-converter instance supplied through the database builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
    _typeConvertersMap.put(SummaryDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecordDao3.class, Collections.emptyList());
    _typeConvertersMap.put(ConfigStore.class, Collections.emptyList());
    _typeConvertersMap.put(RecordRepository.class, Collections.emptyList());
    _typeConvertersMap.put(MainDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReadableStore.class, Collections.emptyList());
    _typeConvertersMap.put(PageDao.class, Collections.emptyList());
    _typeConvertersMap.put(DataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration needs a spec class, so Room has no spec instances
    // to construct for getAutoMigrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // HealthMigration1To2 is returned whatever spec map is passed. Room merges it with any builder
    // migrations to upgrade a version-1 file to the version 2 declared above. Arrays.asList gives
    // a fixed-size list built anew on each call.
    return Arrays.asList(new Migration[]{new HealthMigration1To2()});
  }

  /**
   * Double-checked lazy creation, shared by every accessor below. The unlocked read returns the
   * cached DAO without contention. On null, the lock on this database is taken and the field is
   * checked again. For example, when two threads call at once and both see null, the first to lock
   * builds the RecordDaoImpl. The second then finds it set and returns that same instance.
   */
  @Override
  public final RecordDao3 tableDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        // Without this second check, a thread that waited for the lock would replace the instance
        // already handed out.
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  /**
   * Returns the cached LocationDao, building it on first call under the same lock on this database
   * as every other accessor.
   */
  @Override
  public final SummaryDao noteDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new LocationDao(this);
        }
        return _sessionDao;
      }
    }
  }

  /**
   * Returns the cached TrackerDao_Impl. All accessors lock the same monitor, so first creations of
   * different DAOs run one after another, never in parallel.
   */
  @Override
  public final RecordRepository roomDao() {
    if (_trackerDao != null) {
      return _trackerDao;
    } else {
      synchronized(this) {
        if(_trackerDao == null) {
          _trackerDao = new TrackerDao_Impl(this);
        }
        return _trackerDao;
      }
    }
  }

  /**
   * Returns the cached MainDao_Impl, creating it once with this database passed to its
   * constructor.
   */
  @Override
  public final MainDao mainDao() {
    if (_mainDao != null) {
      return _mainDao;
    } else {
      synchronized(this) {
        if(_mainDao == null) {
          _mainDao = new MainDao_Impl(this);
        }
        return _mainDao;
      }
    }
  }

  /**
   * Returns the cached RecordDao2 typed as ReadableStore, kept in the _readableStore field.
   */
  @Override
  public final ReadableStore sessionDao() {
    if (_readableStore != null) {
      return _readableStore;
    } else {
      synchronized(this) {
        if(_readableStore == null) {
          _readableStore = new RecordDao2(this);
        }
        return _readableStore;
      }
    }
  }

  /**
   * Returns the cached SessionDaoImpl typed as SessionDao, kept in the _sessionRecordDao field.
   */
  @Override
  public final SessionDao metricDao() {
    if (_sessionRecordDao != null) {
      return _sessionRecordDao;
    } else {
      synchronized(this) {
        if(_sessionRecordDao == null) {
          _sessionRecordDao = new SessionDaoImpl(this);
        }
        return _sessionRecordDao;
      }
    }
  }

  /**
   * Returns the cached ItemStore typed as DataSource, kept in the _itemStore field.
   */
  @Override
  public final DataSource routeDao() {
    if (_itemStore != null) {
      return _itemStore;
    } else {
      synchronized(this) {
        if(_itemStore == null) {
          _itemStore = new ItemStore(this);
        }
        return _itemStore;
      }
    }
  }

  /**
   * Returns the cached SessionStore typed as ConfigStore, kept in the _configStore field.
   */
  @Override
  public final ConfigStore configStore() {
    if (_configStore != null) {
      return _configStore;
    } else {
      synchronized(this) {
        if(_configStore == null) {
          _configStore = new SessionStore(this);
        }
        return _configStore;
      }
    }
  }

  /**
   * Returns the cached RecordDao typed as PageDao, kept in the _reminderDao field; it is the last
   * of the nine lazily built DAOs.
   */
  @Override
  public final PageDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new RecordDao(this);
        }
        return _reminderDao;
      }
    }
  }
}
