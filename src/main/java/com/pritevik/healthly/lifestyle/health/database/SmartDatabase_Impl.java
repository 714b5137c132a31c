/*
 * Implements the Room database for this schema. It builds the open helper that creates, drops,
 * validates and prepares migrations for the tables, and it lazily builds one DAO object for each
 * data-access interface. Each DAO getter uses double-checked locking on its own volatile field, so
 * a DAO is built at most once per database instance and then shared by all callers.
 * createOpenHelper wires a RoomOpenHelper.Delegate that Room calls back on create, open, upgrade
 * and validation. onValidateSchema compares six expected tables against what TableInfo.read finds
 * in the file and stops at the first mismatch. getAutoMigrations supplies two Migration objects,
 * and getRequiredTypeConverters maps each DAO interface to an empty converter list.
 */
package com.pritevik.healthly.lifestyle.health.database;

import app.sync2.DebugLog;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.AlarmDao;
import app.db.dao.ItemDao;
import app.db.dao.MetricDao;
import app.db.dao.MigrationV2ToV3;
import app.db.dao.NoteDao;
import app.db.dao.RecordDao;
import app.db.dao.RecordDao2;
import app.db.dao.SchemaMigration1To2;

import dao.CounterTable;
import dao.DataDao;
import dao.ItemSource;
import dao.RecordSource;
import dao.SettingsTable;
import dao.SnapshotTable;

import format.MismatchFormatter;

import com.pritevik.healthly.lifestyle.common.room.RoomTables;

/**
 * Room's builder creates the instance and, during its init, calls createOpenHelper and
 * createInvalidationTracker once before any DAO getter can be used.
 */
public final class SmartDatabase_Impl extends SmartDatabase {
    /**
     * Assigned once in the static initializer below; the open, create and drop callbacks copy it
     * into a local.
     */
    public static final int VERSION;
    /**
     * Each DAO field stays null until its getter first runs and then holds the one shared
     * instance. Being volatile lets the unsynchronized fast-path read see a fully built DAO that
     * another thread published inside the lock.
     */
    public volatile ItemDao firstDao;
    public volatile NoteDao sixthDao;
    public volatile AlarmDao thirdDao;
    public volatile RecordDao secondDao;
    public volatile RecordDao2 fourthDao;
    public volatile MetricDao fifthDao;

    static {
        VERSION = 0;
    }

    @Override
    public final void clearAllTables() {
        RoomTables.clearAll(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Two empty maps become the shadow-table map and the view map, so no full-text shadow
        // tables or views are translated into base tables when changes are tracked.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The six decoded strings are passed as the table names the tracker observes; an observer
        // can only be registered for a name in this list.
        return new InvalidationTracker(this, hashMap, hashMap2, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
    }

    @Override
    public final ItemSource getItemSource() {
        // Fast path with no lock: once the DAO exists, every later call returns it directly.
        if (this.firstDao != null) {
            return this.firstDao;
        }
        // Locks on the database object itself; every DAO getter here shares this monitor, so
        // first-time construction of different DAOs is serialized.
        synchronized (this) {
            // Checked again inside the lock because another thread may have built the DAO between
            // the unlocked check and acquiring the monitor; without this, two instances could be
            // created and one caller would keep a stray copy.
            if (this.firstDao == null) {
                this.firstDao = new ItemDao(this);
            }
            return this.firstDao;
        }
    }

    /**
     * Returns the RecordSource implementation, which is a RecordDao, using the same double-checked
     * pattern as getItemSource and caching in secondDao.
     */
    @Override
    public final RecordSource getNotifyDao() {
        if (this.secondDao != null) {
            return this.secondDao;
        }
        synchronized (this) {
            if (this.secondDao == null) {
                this.secondDao = new RecordDao(this);
            }
            return this.secondDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room uses this map to check that every type converter a DAO declares was supplied to the
        // builder. An empty list for each of the six DAO interfaces means none is required. A new
        // map is built on each call.
        HashMap hashMap = new HashMap();
        hashMap.put(ItemSource.class, Collections.emptyList());
        hashMap.put(SnapshotTable.class, Collections.emptyList());
        hashMap.put(RecordSource.class, Collections.emptyList());
        hashMap.put(CounterTable.class, Collections.emptyList());
        hashMap.put(SettingsTable.class, Collections.emptyList());
        hashMap.put(DataDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SettingsTable getSettingsDao() {
        if (this.sixthDao != null) {
            return this.sixthDao;
        }
        synchronized (this) {
            if (this.sixthDao == null) {
                this.sixthDao = new NoteDao(this);
            }
            return this.sixthDao;
        }
    }

    @Override
    public final DataDao getMealDao() {
        if (this.fifthDao != null) {
            return this.fifthDao;
        }
        synchronized (this) {
            if (this.fifthDao == null) {
                this.fifthDao = new MetricDao(this);
            }
            return this.fifthDao;
        }
    }

    @Override
    public final CounterTable getRecordDao() {
        if (this.fourthDao != null) {
            return this.fourthDao;
        }
        synchronized (this) {
            if (this.fourthDao == null) {
                this.fourthDao = new RecordDao2(this);
            }
            return this.fourthDao;
        }
    }

    @Override
    public final SnapshotTable getSnapshotTable() {
        if (this.thirdDao != null) {
            return this.thirdDao;
        }
        synchronized (this) {
            if (this.thirdDao == null) {
                this.thirdDao = new AlarmDao(this);
            }
            return this.thirdDao;
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 3, and the two decoded strings passed after it are
        // the identity hash and the legacy hash. RoomOpenHelper stores the identity hash in the
        // file and compares it on open. A file whose hash differs and that has no migration path
        // is rejected or rebuilt, depending on the builder's fallback settings.
        SupportSQLiteOpenHelper.Callback helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Runs eight statements in sequence on a brand-new file. RoomOpenHelper runs this
                // after writing the identity hash and before onCreate below. It also runs it again
                // after dropAllTables during a destructive fallback.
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
            public final void onOpen(SupportSQLiteDatabase db) {
                int version = SmartDatabase_Impl.VERSION;
                // The connection must be stored before the tracker is initialized and before
                // callbacks run, because both the tracker setup and any query issued from a
                // callback go through this database.
                SmartDatabase_Impl.this.mDatabase = db;
                // Sets up the invalidation tracker's bookkeeping on this connection so that later
                // writes to the six tracked tables can notify observers.
                SmartDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SmartDatabase_Impl.this.mCallbacks != null) {
                    // The callback count is read once, and callbacks are notified in registration
                    // order, each receiving the same open connection.
                    int size = SmartDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SmartDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                int version = SmartDatabase_Impl.VERSION;
                if (SmartDatabase_Impl.this.mCallbacks != null) {
                    int size = SmartDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SmartDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Compares each expected table with the one read from the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each TableInfo.Column takes a name, a type, a NOT NULL flag, a primary-key
                // position, a default value and a source. For example, true with 1 means a NOT
                // NULL column that is the first key column, while true with 0 means a NOT NULL
                // column outside the key. The initial capacity of 10 matches the ten columns put
                // into this map.
                HashMap hashMap1 = new HashMap(10);
                TableInfo.Column column1 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column1);
                TableInfo.Column column2 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column2);
                TableInfo.Column column3 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column3);
                TableInfo.Column column4 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column4);
                TableInfo.Column column5 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column5);
                TableInfo.Column column6 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column6);
                TableInfo.Column column7 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column7);
                TableInfo.Column column8 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column8);
                // This is the only column of the first table given a default value; every other
                // column here passes null. The stored default must match exactly for validation to
                // pass.
                TableInfo.Column column9 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, DebugLog.decodeString(""), TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column9);
                TableInfo.Column column10 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap1.put(DebugLog.decodeString(""), column10);
                HashSet hashSet1 = new HashSet(0);
                // The expected table declares no foreign keys and no indices, so an index or
                // foreign key added to the file outside Room would make this comparison fail.
                TableInfo expected1 = new TableInfo(DebugLog.decodeString(""), hashMap1, hashSet1, new HashSet(0));
                TableInfo existing1 = TableInfo.read(db, DebugLog.decodeString(""));
                // The check relies on TableInfo.equals, which compares the table name, the column
                // set and the foreign keys, and also the indices when both sides have them. On the
                // first mismatch the method returns at once and the later tables are not checked.
                if (!expected1.equals(existing1)) {
                    // A false result carries a message that MismatchFormatter.describe builds from
                    // the expected and found tables; RoomOpenHelper turns it into an exception, so
                    // opening the database fails.
                    return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), expected1, "", existing1));
                }
                // The second table has seven columns. Its primary key is the first column, and one
                // column is nullable because its NOT NULL flag is false.
                HashMap hashMap2 = new HashMap(7);
                TableInfo.Column column11 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column11);
                TableInfo.Column column12 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column12);
                TableInfo.Column column13 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column13);
                TableInfo.Column column14 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column14);
                TableInfo.Column column15 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column15);
                TableInfo.Column column16 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column16);
                TableInfo.Column column17 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap2.put(DebugLog.decodeString(""), column17);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected2 = new TableInfo(DebugLog.decodeString(""), hashMap2, hashSet2, new HashSet(0));
                TableInfo existing2 = TableInfo.read(db, DebugLog.decodeString(""));
                if (!expected2.equals(existing2)) {
                    return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), expected2, "", existing2));
                }
                // The third table has six NOT NULL columns, and its single primary-key column is
                // the last one added.
                HashMap hashMap3 = new HashMap(6);
                TableInfo.Column column18 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap3.put(DebugLog.decodeString(""), column18);
                TableInfo.Column column19 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap3.put(DebugLog.decodeString(""), column19);
                TableInfo.Column column20 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap3.put(DebugLog.decodeString(""), column20);
                TableInfo.Column column21 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap3.put(DebugLog.decodeString(""), column21);
                TableInfo.Column column22 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap3.put(DebugLog.decodeString(""), column22);
                TableInfo.Column column23 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap3.put(DebugLog.decodeString(""), column23);
                HashSet hashSet3 = new HashSet(0);
                TableInfo expected3 = new TableInfo(DebugLog.decodeString(""), hashMap3, hashSet3, new HashSet(0));
                TableInfo existing3 = TableInfo.read(db, DebugLog.decodeString(""));
                if (!expected3.equals(existing3)) {
                    return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), expected3, "", existing3));
                }
                // The fourth table has the same shape as the third: six NOT NULL columns with the
                // key on the last column.
                HashMap hashMap4 = new HashMap(6);
                TableInfo.Column column24 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap4.put(DebugLog.decodeString(""), column24);
                TableInfo.Column column25 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap4.put(DebugLog.decodeString(""), column25);
                TableInfo.Column column26 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap4.put(DebugLog.decodeString(""), column26);
                TableInfo.Column column27 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap4.put(DebugLog.decodeString(""), column27);
                TableInfo.Column column28 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap4.put(DebugLog.decodeString(""), column28);
                TableInfo.Column column29 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap4.put(DebugLog.decodeString(""), column29);
                HashSet hashSet4 = new HashSet(0);
                TableInfo expected4 = new TableInfo(DebugLog.decodeString(""), hashMap4, hashSet4, new HashSet(0));
                TableInfo existing4 = TableInfo.read(db, DebugLog.decodeString(""));
                if (!expected4.equals(existing4)) {
                    return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), expected4, "", existing4));
                }
                // The fifth table has sixteen columns, matching the initial capacity. One of them
                // is nullable, and the key is the last column added.
                HashMap hashMap5 = new HashMap(16);
                TableInfo.Column column30 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column30);
                TableInfo.Column column31 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column31);
                TableInfo.Column column32 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column32);
                TableInfo.Column column33 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column33);
                TableInfo.Column column34 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column34);
                TableInfo.Column column35 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column35);
                TableInfo.Column column36 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column36);
                TableInfo.Column column37 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column37);
                TableInfo.Column column38 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column38);
                TableInfo.Column column39 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column39);
                // This is the only nullable column in the fifth table; if the file has it as NOT
                // NULL, or the reverse, validation fails.
                TableInfo.Column column40 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column40);
                TableInfo.Column column41 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column41);
                TableInfo.Column column42 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column42);
                TableInfo.Column column43 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column43);
                TableInfo.Column column44 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column44);
                TableInfo.Column column45 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap5.put(DebugLog.decodeString(""), column45);
                HashSet hashSet5 = new HashSet(0);
                TableInfo expected5 = new TableInfo(DebugLog.decodeString(""), hashMap5, hashSet5, new HashSet(0));
                TableInfo existing5 = TableInfo.read(db, DebugLog.decodeString(""));
                if (!expected5.equals(existing5)) {
                    return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), expected5, "", existing5));
                }
                // The sixth table has six columns, with the key on the first column and a default
                // value on the last.
                HashMap hashMap6 = new HashMap(6);
                TableInfo.Column column46 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap6.put(DebugLog.decodeString(""), column46);
                TableInfo.Column column47 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap6.put(DebugLog.decodeString(""), column47);
                TableInfo.Column column48 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap6.put(DebugLog.decodeString(""), column48);
                TableInfo.Column column49 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap6.put(DebugLog.decodeString(""), column49);
                TableInfo.Column column50 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
                hashMap6.put(DebugLog.decodeString(""), column50);
                TableInfo.Column column51 = new TableInfo.Column(DebugLog.decodeString(""), DebugLog.decodeString(""), true, 0, DebugLog.decodeString(""), TableInfo.CREATED_FROM_ENTITY);
                hashMap6.put(DebugLog.decodeString(""), column51);
                HashSet hashSet6 = new HashSet(0);
                TableInfo expected6 = new TableInfo(DebugLog.decodeString(""), hashMap6, hashSet6, new HashSet(0));
                TableInfo existing6 = TableInfo.read(db, DebugLog.decodeString(""));
                // The test is reversed for the last table: a true result with no message is
                // returned only when all six tables have matched in order.
                if (expected6.equals(existing6)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, MismatchFormatter.describe("", new StringBuilder(), expected6, "", existing6));
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Six statements run here, then the registered callbacks are walked.
                // RoomOpenHelper calls this during a destructive fallback, when no migration path
                // exists and the builder allows data loss, and then calls createAllTables.
                db.execSQL(DebugLog.decodeString(""));
                db.execSQL(DebugLog.decodeString(""));
                db.execSQL(DebugLog.decodeString(""));
                db.execSQL(DebugLog.decodeString(""));
                db.execSQL(DebugLog.decodeString(""));
                db.execSQL(DebugLog.decodeString(""));
                int version = SmartDatabase_Impl.VERSION;
                if (SmartDatabase_Impl.this.mCallbacks != null) {
                    int size = SmartDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        SmartDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text content-sync triggers before any migration runs, so
                // they cannot fire against tables that the migration alters or recreates.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, DebugLog.decodeString(""), DebugLog.decodeString(""));
        // The helper needs a non-null context to locate the database file, so a configuration
        // without one ends in an IllegalArgumentException. A null name is passed on unchanged,
        // which opens an in-memory database under the platform helper's rules.
        Context context = config.context;
        String name = config.name;
        if (context != null) {
            // The two false flags turn off the no-backup directory and data loss on recovery. The
            // factory supplied by the builder decides which SupportSQLiteOpenHelper implementation
            // wraps this callback.
            return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, helper, false, false));
        }
        throw new IllegalArgumentException(DebugLog.decodeString(""));
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room adds these two migrations to its migration container and chooses among them by
        // their start and end versions when it upgrades a file toward version 3. A new list and
        // new instances are made on each call.
        return Arrays.asList(new Migration[]{new SchemaMigration1To2(), new MigrationV2ToV3()});
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the builder does not have to supply any
        // spec instances; a new empty set is returned on each call.
        return new HashSet();
    }
}
