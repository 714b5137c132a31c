/*
 * Implements ReadableStore on a Room database. Writes go through three statement adapters that are
 * built once in the constructor. Reads run queries and map the cursor by hand. Each write wraps
 * its adapter call in a transaction, which is committed only if the adapter returns normally. Each
 * direct read acquires a RoomSQLiteQuery, runs it, and then closes the cursor and releases the
 * query in a finally block. Two methods instead hand their query on to another object to run
 * later.
 */
package app.db;

import Strings.SqlStatements;

import app.model.Schedule;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import app.sync2.DebugLog;

public final class RecordDao2 implements ReadableStore {
    public final RoomDatabase __db;
    public final RecordDeleteAdapter __deletionAdapterOfFile;
    public final RecordInsertAdapter __insertionAdapterOfFile;
    public final RecordUpsertAdapter __updateAdapterOfFile;

    /**
     * All three adapters share the database passed in here and are reused by every write call, so
     * constructing this class is the only place they are created.
     */
    public RecordDao2(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfFile = new RecordInsertAdapter(db);
        this.__deletionAdapterOfFile = new RecordDeleteAdapter(db);
        this.__updateAdapterOfFile = new RecordUpsertAdapter(db);
    }

    /**
     * Binds start to placeholder 1 and end to placeholder 2, then returns column 0 of the first
     * row as a float. If there is no row the result is 0.0f, so a caller cannot tell an empty
     * result from a real zero.
     */
    @Override // app.db.ReadableStore
    public final float sumBetween(long start, long end) {
        DebugLog.decodeString("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 2);
        acquire.bindLong(1, start);
        acquire.bindLong(2, end);
        // This is Room's guard against running a blocking query inside a suspending transaction,
        // so it is checked before query() is ever called.
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(acquire);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, and both happen in
            // finally, so a throwing getFloat still frees them.
            query.close();
            acquire.release();
        }
    }

    /**
     * Deletes every entity in the list inside one transaction. If any single delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls all of them back. An empty list
     * commits a transaction that changes nothing.
     */
    @Override // app.db.ReadableStore
    public final void deleteAll(ArrayList file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfFile.handleMultiple(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs a parameterless query from SqlStatements.acquire and reads column 0 of the first row.
     * The other no-argument float reads below share this pattern and also return 0.0f when there
     * is no row.
     */
    @Override // app.db.ReadableStore
    public final float sumWeek() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * Nothing is run or released here. The query, the database and a decoded string are passed to
     * RecordRowMapper, so releasing the query is left to that object.
     */
    @Override // app.db.ReadableStore
    public final RecordRowMapper rowMapper() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        return new RecordRowMapper(build, __db, DebugLog.decodeString(""));
    }

    @Override // app.db.ReadableStore
    public final float avgWeek() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float maxWeek() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * Single-entity form of deleteAll. The delete adapter binds only id, so the other fields of
     * file have no effect on which row is removed.
     */
    @Override // app.db.ReadableStore
    public final void delete(Schedule file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfFile.handle(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // app.db.ReadableStore
    public final float sumMonth() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * Room's invalidation tracker re-runs ChapterListCallable while the LiveData is active,
     * whenever a write touches the table named in the array. The query is not released here
     * because the callable keeps it for every re-run.
     */
    @Override // app.db.ReadableStore
    public final LiveData observeAll() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{DebugLog.decodeString("")}, new ChapterListCallable(this, build));
    }

    /**
     * Maps the first row by column position 0 to 6 rather than by name, so the query's select list
     * must follow the Schedule constructor order. Column 6 may be NULL and then becomes a null
     * string. With no row, the method returns null.
     */
    @Override // app.db.ReadableStore
    public final Schedule latest() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? new Schedule(query.getLong(0), query.getLong(1), query.getInt(2), query.getInt(3), query.getInt(4), query.getInt(5), query.isNull(6) ? null : query.getString(6)) : null;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float avgMonth() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * Uses the same binding as sumBetween, with start at 1 and end at 2, and also returns 0.0f
     * when there is no row.
     */
    @Override // app.db.ReadableStore
    public final float avgBetween(long start, long end) {
        DebugLog.decodeString("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 2);
        acquire.bindLong(1, start);
        acquire.bindLong(2, end);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(acquire);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float maxMonth() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * Same pattern as the float reads but reads an int, and returns 0 when there is no row.
     */
    @Override // app.db.ReadableStore
    public final int count() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * The number of rows changed is not checked, so updating an entity whose id matches no row
     * completes without error.
     */
    @Override // app.db.ReadableStore
    public final void update(Schedule file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__updateAdapterOfFile.handle(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // app.db.ReadableStore
    public final float sumYear() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    /**
     * Binds start and end the same way as sumBetween and reads column 0 of the first row.
     */
    @Override // app.db.ReadableStore
    public final float maxBetween(long start, long end) {
        DebugLog.decodeString("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 2);
        acquire.bindLong(1, start);
        acquire.bindLong(2, end);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(acquire);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * If insert throws, for example on a constraint failure, the transaction is never marked
     * successful and endTransaction rolls it back.
     */
    @Override // app.db.ReadableStore
    public final void insert(Schedule file) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__insertionAdapterOfFile.insert(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds key to the single placeholder and maps every row to a Schedule. Columns are looked up
     * by name, so the select order may differ from the constructor order.
     */
    @Override // app.db.ReadableStore
    public final ArrayList getAllSince(long key) {
        DebugLog.decodeString("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 1);
        acquire.bindLong(1, key);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(acquire);
        try {
            // CursorUtil.getColumnIndex returns -1 for a column the result lacks. The seven
            // lookups run once before the loop, not once per row.
            int columnIndex = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex2 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex3 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex4 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex5 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex6 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex7 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            // The list is sized from the row count, so zero rows give an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Schedule(query.getLong(columnIndex), query.getLong(columnIndex2), query.getInt(columnIndex3), query.getInt(columnIndex4), query.getInt(columnIndex5), query.getInt(columnIndex6), query.isNull(columnIndex7) ? null : query.getString(columnIndex7)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float avgYear() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float maxYear() {
        RoomSQLiteQuery build = SqlStatements.acquire("", "", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }
}
