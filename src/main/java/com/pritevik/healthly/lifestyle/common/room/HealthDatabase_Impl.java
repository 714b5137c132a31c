package com.pritevik.healthly.lifestyle.common.room;

import android.content.Context;

import app.db.ConfigStore;
import dao.ConfigStore_Impl;
import app.db.ItemStore;
import dao.ItemStore_Impl;
import app.db.MainDao;
import dao.MainDao_Impl;
import app.db.ReadableStore;
import dao.ReadableStore_Impl;
import app.db.RecordDao;
import dao.RecordDao_Impl;
import dao.ReminderDao;
import dao.ReminderDao_Impl;
import app.db.SessionDao;
import dao.SessionDao_Impl;
import dao.SessionRecordDao;
import dao.SessionRecordDao_Impl;
import dao.TrackerDao;
import dao.TrackerDao_Impl;
import app.sync2.DebugLog;
import format.MismatchFormatter;
import migration.MigrationSpec;
import migration.SchemaMigration;
import openhelper.SqlOpenHelper;
import app.core4.Database;
import app.core4.DatabaseConfig;
import persistence.OpenHelperDelegate;
import persistence.TableChangeTracker;
import schema.MasterTable;
import schema.TableSchema;
import sqlite.SqlDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HealthDatabase_Impl extends HealthDatabase {

  public static final int DEFAULT_MODE;

  public volatile SessionRecordDao _sessionRecordDao;

  public volatile TrackerDao _trackerDao;

  public volatile ItemStore _itemStore;

  public volatile SessionDao _sessionDao;

  public volatile RecordDao _recordDao;

  public volatile ConfigStore _configStore;

  public volatile ReminderDao _reminderDao;

  public volatile MainDao _mainDao;

  public volatile ReadableStore _readableStore;

  static {
    DEFAULT_MODE = 0;
  }

  @Override
  public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
    final OpenHelperDelegate _openHelper = new OpenHelperDelegate(config, new OpenHelperDelegate.Callback(2) {
      @Override
      public final void createAllTables(SqlDatabase db) {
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
      public final void dropAllTables(SqlDatabase db) {
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        db.execSQL(DebugLog.decodeString(""));
        Database database = HealthDatabase_Impl.this;
        int mode = HealthDatabase_Impl.DEFAULT_MODE;
        List<Database.Callback> _callbacks = database.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // Entries are only null-checked here.
            HealthDatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onCreate() {
        Database database = HealthDatabase_Impl.this;
        int mode = HealthDatabase_Impl.DEFAULT_MODE;
        List<Database.Callback> _callbacks = database.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // Entries are only null-checked here.
            HealthDatabase_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SqlDatabase db) {
        Database database = HealthDatabase_Impl.this;
        int mode = HealthDatabase_Impl.DEFAULT_MODE;
        database.mDatabase = db;
        HealthDatabase_Impl.this.internalInitInvalidationTracker(db);
        List<Database.Callback> _callbacks = HealthDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            HealthDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SqlDatabase db) {
        MasterTable.createIdentity(db);
      }

      @Override
      public final void onPostMigrate() {
      }

      @Override
      public final OpenHelperDelegate.ValidationResult onValidateSchema(SqlDatabase db) {
        final HashMap<String, TableSchema.Column> _columnsTable1 = new HashMap<>(7);
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable1.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable1 = new HashSet<>(0);
        final HashSet _indicesTable1 = new HashSet<>(0);
        final TableSchema _infoTable1 = new TableSchema(DebugLog.decodeString(""), _columnsTable1, _foreignKeysTable1, _indicesTable1);
        final TableSchema _existingTable1 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable1.equals(_existingTable1)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable1, "", _existingTable1));
        }
        final HashMap<String, TableSchema.Column> _columnsTable2 = new HashMap<>(5);
        _columnsTable2.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable2.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable2.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable2.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable2.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable2 = new HashSet<>(0);
        final HashSet _indicesTable2 = new HashSet<>(0);
        final TableSchema _infoTable2 = new TableSchema(DebugLog.decodeString(""), _columnsTable2, _foreignKeysTable2, _indicesTable2);
        final TableSchema _existingTable2 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable2.equals(_existingTable2)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable2, "", _existingTable2));
        }
        final HashMap<String, TableSchema.Column> _columnsTable3 = new HashMap<>(10);
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable3.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable3 = new HashSet<>(0);
        final HashSet _indicesTable3 = new HashSet<>(0);
        final TableSchema _infoTable3 = new TableSchema(DebugLog.decodeString(""), _columnsTable3, _foreignKeysTable3, _indicesTable3);
        final TableSchema _existingTable3 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable3.equals(_existingTable3)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable3, "", _existingTable3));
        }
        final HashMap<String, TableSchema.Column> _columnsTable4 = new HashMap<>(5);
        _columnsTable4.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable4.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable4.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable4.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable4.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable4 = new HashSet<>(0);
        final HashSet _indicesTable4 = new HashSet<>(0);
        final TableSchema _infoTable4 = new TableSchema(DebugLog.decodeString(""), _columnsTable4, _foreignKeysTable4, _indicesTable4);
        final TableSchema _existingTable4 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable4.equals(_existingTable4)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable4, "", _existingTable4));
        }
        final HashMap<String, TableSchema.Column> _columnsTable5 = new HashMap<>(6);
        _columnsTable5.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable5.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable5.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable5.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable5.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable5.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable5 = new HashSet<>(0);
        final HashSet _indicesTable5 = new HashSet<>(0);
        final TableSchema _infoTable5 = new TableSchema(DebugLog.decodeString(""), _columnsTable5, _foreignKeysTable5, _indicesTable5);
        final TableSchema _existingTable5 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable5.equals(_existingTable5)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable5, "", _existingTable5));
        }
        final HashMap<String, TableSchema.Column> _columnsTable6 = new HashMap<>(19);
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        _columnsTable6.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, false, 1));
        final HashSet _foreignKeysTable6 = new HashSet<>(0);
        final HashSet _indicesTable6 = new HashSet<>(0);
        final TableSchema _infoTable6 = new TableSchema(DebugLog.decodeString(""), _columnsTable6, _foreignKeysTable6, _indicesTable6);
        final TableSchema _existingTable6 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable6.equals(_existingTable6)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable6, "", _existingTable6));
        }
        final HashMap<String, TableSchema.Column> _columnsTable7 = new HashMap<>(3);
        _columnsTable7.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable7.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable7.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable7 = new HashSet<>(0);
        final HashSet _indicesTable7 = new HashSet<>(0);
        final TableSchema _infoTable7 = new TableSchema(DebugLog.decodeString(""), _columnsTable7, _foreignKeysTable7, _indicesTable7);
        final TableSchema _existingTable7 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable7.equals(_existingTable7)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable7, "", _existingTable7));
        }
        final HashMap<String, TableSchema.Column> _columnsTable8 = new HashMap<>(5);
        _columnsTable8.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable8.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable8.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable8.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable8.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable8 = new HashSet<>(0);
        final HashSet _indicesTable8 = new HashSet<>(0);
        final TableSchema _infoTable8 = new TableSchema(DebugLog.decodeString(""), _columnsTable8, _foreignKeysTable8, _indicesTable8);
        final TableSchema _existingTable8 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable8.equals(_existingTable8)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable8, "", _existingTable8));
        }
        final HashMap<String, TableSchema.Column> _columnsTable9 = new HashMap<>(5);
        _columnsTable9.put(DebugLog.decodeString(""), new TableSchema.Column(1, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable9.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable9.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable9.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        _columnsTable9.put(DebugLog.decodeString(""), new TableSchema.Column(0, DebugLog.decodeString(""), DebugLog.decodeString(""), null, true, 1));
        final HashSet _foreignKeysTable9 = new HashSet<>(0);
        final HashSet _indicesTable9 = new HashSet<>(0);
        final TableSchema _infoTable9 = new TableSchema(DebugLog.decodeString(""), _columnsTable9, _foreignKeysTable9, _indicesTable9);
        final TableSchema _existingTable9 = TableSchema.read(db, DebugLog.decodeString(""));
        if (! _infoTable9.equals(_existingTable9)) {
          return new OpenHelperDelegate.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), _infoTable9, "", _existingTable9));
        }
        return new OpenHelperDelegate.ValidationResult(true, null);
      }
    }, DebugLog.decodeString(""), DebugLog.decodeString(""));
    final Context context = config.context;
    final String name = config.name;
    if (context == null) {
      throw new IllegalArgumentException(DebugLog.decodeString(""));
    }
    final SqlOpenHelper.Configuration _sqliteConfig = new SqlOpenHelper.Configuration(context, name, _openHelper, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConfigStore.class, Collections.emptyList());
    _typeConvertersMap.put(TrackerDao.class, Collections.emptyList());
    _typeConvertersMap.put(MainDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReadableStore.class, Collections.emptyList());
    _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
    _typeConvertersMap.put(ItemStore.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends MigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends MigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public final List getAutoMigrations() {
    return Arrays.asList(new SchemaMigration[]{new HealthMigration1To2()});
  }

  @Override
  public final RecordDao tableDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }

  @Override
  public final SessionDao noteDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public final TrackerDao roomDao() {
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

  @Override
  public final ReadableStore sessionDao() {
    if (_readableStore != null) {
      return _readableStore;
    } else {
      synchronized(this) {
        if(_readableStore == null) {
          _readableStore = new ReadableStore_Impl(this);
        }
        return _readableStore;
      }
    }
  }

  @Override
  public final SessionRecordDao metricDao() {
    if (_sessionRecordDao != null) {
      return _sessionRecordDao;
    } else {
      synchronized(this) {
        if(_sessionRecordDao == null) {
          _sessionRecordDao = new SessionRecordDao_Impl(this);
        }
        return _sessionRecordDao;
      }
    }
  }

  @Override
  public final ItemStore routeDao() {
    if (_itemStore != null) {
      return _itemStore;
    } else {
      synchronized(this) {
        if(_itemStore == null) {
          _itemStore = new ItemStore_Impl(this);
        }
        return _itemStore;
      }
    }
  }

  @Override
  public final ConfigStore configStore() {
    if (_configStore != null) {
      return _configStore;
    } else {
      synchronized(this) {
        if(_configStore == null) {
          _configStore = new ConfigStore_Impl(this);
        }
        return _configStore;
      }
    }
  }

  @Override
  public final ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }
}
