/*
 * Room DAO for GlucoseReading rows that implements SummaryDao over a RoomDatabase. Writes go
 * through the Inserter and Updater adapters inside a transaction. Reads acquire a pooled
 * RoomSQLiteQuery, run it, map cursor rows into GlucoseReading objects, and close the cursor and
 * release the query in finally. observeAll instead hands its query to a SummaryQueryTask that the
 * invalidation tracker runs for a LiveData.
 */
package app.db;

import Strings.SqlStatements;

import app.sync2.DebugLog;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.model.GlucoseReading;

import android.database.Cursor;

import java.util.ArrayList;

public final class LocationDao implements SummaryDao {
    public final RoomDatabase database;
    public final Inserter inserter;
    public final Updater updater;

    public LocationDao(RoomDatabase db) {
        this.database = db;
        this.inserter = new Inserter(db);
        this.updater = new Updater(db);
    }

    @Override
    public final LiveData observeAll(long id) {
        DebugLog.decodeString("");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(
                DebugLog.decodeString(""),
                1
        );
        acquire.bindLong(1, id);

        // The tracker re-runs SummaryQueryTask when the named table is invalidated, so observers
        // get fresh results; the acquired query is passed to the task and not released here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{
                DebugLog.decodeString("")},
                new SummaryQueryTask(this, acquire));
    }

    @Override
    public final ArrayList getAll() {

        RoomSQLiteQuery acquire = SqlStatements.acquire(
                "",
                "",
                0);
        // Room rejects a blocking query on a thread inside a suspending transaction, so this check
        // fails early in that case.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(acquire);
        try {
            // Sizing from getCount avoids regrowth; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position 0 to 4, so the selected columns must match the
                // GlucoseReading constructor's argument order.
                arrayList.add(new GlucoseReading(cursor.getLong(0), cursor.getInt(1), cursor.getFloat(2), cursor.getFloat(3), cursor.getFloat(4)));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquire.release();
        }
    }


    @Override
    public final void update(GlucoseReading glucoseReading) {

        this.database.assertNotSuspendingTransaction();
        // The change sticks only if setTransactionSuccessful runs; if handle throws,
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            this.updater.handle(glucoseReading);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertAll(ArrayList list) {

        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any item rolls back every
            // item.
            this.inserter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int count() {

        RoomSQLiteQuery acquire = SqlStatements.acquire(
                "",
                "",
                0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(acquire);
        try {
            int i = 0;
            // An empty cursor leaves the count at 0.
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final GlucoseReading findById(long timestamp) {
        GlucoseReading result;

        DebugLog.decodeString("");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                DebugLog.decodeString(""),
                1);
        statement.bindLong(1, timestamp);

        database.assertNotSuspendingTransaction();

        Cursor cursor = database.query(statement);
        try {
            // Unlike getAll, columns are found by name; getColumnIndexOrThrow throws
            // IllegalArgumentException if one is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor,
                    DebugLog.decodeString(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor,
                    DebugLog.decodeString(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor,
                    DebugLog.decodeString(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor,
                    DebugLog.decodeString(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor,
                    DebugLog.decodeString(""));

            if (cursor.moveToFirst()) {
                result = new GlucoseReading(
                        cursor.getLong(columnIndexOrThrow),
                        cursor.getInt(columnIndexOrThrow2),
                        cursor.getFloat(columnIndexOrThrow3),
                        cursor.getFloat(columnIndexOrThrow4),
                        cursor.getFloat(columnIndexOrThrow5));
            } else {
                // No matching row gives null, so callers must handle a missing reading.
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
