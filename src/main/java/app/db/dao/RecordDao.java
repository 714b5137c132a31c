/*
 * Reads and writes Measurement rows through a Room database for the RecordSource interface,
 * following the same pattern as the profile DAO. getAll maps every row using fixed column
 * positions. findByName looks columns up by name and returns only the first matching row. Batch
 * inserts and deletes each run inside a single transaction, so a batch commits together or rolls
 * back together.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.model2.Measurement;
import app.sync2.DebugLog;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import dao.RecordSource;

public final class RecordDao implements RecordSource {

    public final RoomDatabase database;

    public final RecordInsertAdapter insertAdapter;

    public final RecordDeleteAdapter deleteAdapter;

    public RecordDao(RoomDatabase database) {
        this.database = database;
        // Both adapters are created once here and reused by every write call.
        insertAdapter = new RecordInsertAdapter(database);
        deleteAdapter = new RecordDeleteAdapter(database);
        // Created but never kept.
        new AtomicBoolean(false);
    }

    @Override
    public ArrayList getAll() {
        // Pooled query with no arguments; the finally block returns it to Room's pool.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 0);
        this.database.assertNotSuspendingTransaction();
        int _cursorIndexOfLabel, _cursorIndexOfMinValue, _cursorIndexOfMaxValue, _cursorIndexOfAvgValue, _cursorIndexOfCount, _cursorIndexOfLastUpdated;
        Cursor query = this.database.query(acquire);
        try {
            // These positions assume the query returns label, min, max, avg, count and lastUpdated
            // in exactly this order.
            _cursorIndexOfLabel = 0;
            _cursorIndexOfMinValue = 1;
            _cursorIndexOfMaxValue = 2;
            _cursorIndexOfAvgValue = 3;
            _cursorIndexOfCount = 4;
            _cursorIndexOfLastUpdated = 5;
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only label is null-checked. The four numeric columns go straight through getInt.
                Measurement _item = new Measurement(query.isNull(_cursorIndexOfLabel) ? null : query.getString(_cursorIndexOfLabel), query.getInt(_cursorIndexOfMinValue), query.getInt(_cursorIndexOfMaxValue), query.getInt(_cursorIndexOfAvgValue), query.getInt(_cursorIndexOfCount));
                long tmpUpdatedAt = query.getLong(_cursorIndexOfLastUpdated);
                // lastUpdated is set after construction because the constructor does not take it.
                // The delete adapter binds this field.
                _item.lastUpdated = tmpUpdatedAt;
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertAll(ArrayList objects) {
        this.database.assertNotSuspendingTransaction();
        // If the insert throws, the transaction is never marked successful, and endTransaction
        // discards the whole batch.
        this.database.beginTransaction();
        try {
            insertAdapter.insert(objects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Measurement findByName(String name) {
        Measurement _result;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 1);
        // A null name is bound as SQL NULL, so the one declared argument is always set.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        int _cursorIndexOfLabel, _cursorIndexOfMinValue, _cursorIndexOfMaxValue, _cursorIndexOfAvgValue, _cursorIndexOfCount, _cursorIndexOfLastUpdated;
        Cursor query = this.database.query(acquire);
        try {
            _cursorIndexOfLabel = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfMinValue = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfMaxValue = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfAvgValue = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfCount = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfLastUpdated = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            // Only the first row is mapped. Any further matches are ignored, and no match at all
            // returns null.
            if (query.moveToFirst()) {
                _result = new Measurement(query.isNull(_cursorIndexOfLabel) ? null : query.getString(_cursorIndexOfLabel), query.getInt(_cursorIndexOfMinValue), query.getInt(_cursorIndexOfMaxValue), query.getInt(_cursorIndexOfAvgValue), query.getInt(_cursorIndexOfCount));
                long tmpUpdatedAt = query.getLong(_cursorIndexOfLastUpdated);
                _result.lastUpdated = tmpUpdatedAt;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteAll(List<Measurement> objects) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One delete execution per Measurement, all within this transaction.
            deleteAdapter.handleMultiple(objects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

}
