/*
 * Reads and writes UserProfile rows through a Room database for the ItemSource interface. Each
 * read takes a pooled RoomSQLiteQuery, runs it on the database, maps every cursor row into a
 * UserProfile with its updatedAt set afterwards, and then closes the cursor and releases the query
 * even when mapping throws. Each batch write wraps the insert or delete adapter in one
 * transaction, so the batch commits together or rolls back together. Both adapters are built once
 * in the constructor against the same database and reused by every call.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.model2.UserProfile;
import app.sync2.DebugLog;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dao.ItemSource;

public final class ItemDao implements ItemSource {

    public final RoomDatabase database;

    /**
     * Reused for every insertAll call rather than created per batch; it shares this DAO's
     * database.
     */
    public final ItemInsertAdapter insertAdapter;

    public final ItemDeleteAdapter deleteAdapter;

    public ItemDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new ItemInsertAdapter(database);
        deleteAdapter = new ItemDeleteAdapter(database);
    }

    @Override
    public ArrayList getAll() {
        // No bind arguments. acquire takes the object from Room's shared pool, so the release in
        // the finally block must run to hand it back.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 0);
        // Room raises an error if this blocking query runs inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        int _cursorIndexOfFullName, _cursorIndexOfAge, _cursorIndexOfCity, _cursorIndexOfCountry, _cursorIndexOfPhone, _cursorIndexOfHeightCm, _cursorIndexOfWeightKg, _cursorIndexOfBirthYear, _cursorIndexOfTargetGlucose, _cursorIndexOfUpdatedAt;
        Cursor query = this.database.query(acquire);
        try {
            // Fixed positions only work if the query returns its columns in exactly this order. If
            // the order changed, fields would be silently swapped, for example age would be read
            // from whatever column sat at position 1.
            _cursorIndexOfFullName = 0;
            _cursorIndexOfAge = 1;
            _cursorIndexOfCity = 2;
            _cursorIndexOfCountry = 3;
            _cursorIndexOfPhone = 4;
            _cursorIndexOfHeightCm = 5;
            _cursorIndexOfWeightKg = 6;
            _cursorIndexOfBirthYear = 7;
            _cursorIndexOfTargetGlucose = 8;
            _cursorIndexOfUpdatedAt = 9;
            // getCount only presizes the list. A query with no rows returns an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Only the four string columns are null-checked and may become null. The integer
                // columns are read directly with getInt.
                UserProfile _item = new UserProfile(query.isNull(_cursorIndexOfFullName) ? null : query.getString(_cursorIndexOfFullName), query.getInt(_cursorIndexOfAge), query.isNull(_cursorIndexOfCity) ? null : query.getString(_cursorIndexOfCity), query.isNull(_cursorIndexOfCountry) ? null : query.getString(_cursorIndexOfCountry), query.isNull(_cursorIndexOfPhone) ? null : query.getString(_cursorIndexOfPhone), query.getInt(_cursorIndexOfHeightCm), query.getInt(_cursorIndexOfWeightKg), query.getInt(_cursorIndexOfBirthYear), query.getInt(_cursorIndexOfTargetGlucose));
                long tmpUpdatedAt = query.getLong(_cursorIndexOfUpdatedAt);
                // updatedAt is not a constructor argument, so it is assigned after construction.
                // The delete adapter later binds this same value.
                _item.updatedAt = tmpUpdatedAt;
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to the pool. Because this runs in
            // finally, a failure while mapping still frees both.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertAll(ArrayList objects) {
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row of the batch, including rows already inserted.
        this.database.beginTransaction();
        try {
            insertAdapter.insert(objects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList findAllByName(String name) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(DebugLog.decodeString(""), 1);
        // A null name is bound as SQL NULL rather than skipped, so the single declared argument is
        // always filled.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        int _cursorIndexOfFullName, _cursorIndexOfAge, _cursorIndexOfCity, _cursorIndexOfCountry, _cursorIndexOfPhone, _cursorIndexOfHeightCm, _cursorIndexOfWeightKg, _cursorIndexOfBirthYear, _cursorIndexOfTargetGlucose, _cursorIndexOfUpdatedAt;
        Cursor query = this.database.query(acquire);
        try {
            // Unlike getAll, columns here are found by name, so the result's column order does not
            // matter.
            _cursorIndexOfFullName = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfAge = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfCity = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfCountry = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfPhone = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfHeightCm = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfWeightKg = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfBirthYear = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfTargetGlucose = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            ArrayList<UserProfile> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                UserProfile _item = new UserProfile(query.isNull(_cursorIndexOfFullName) ? null : query.getString(_cursorIndexOfFullName), query.getInt(_cursorIndexOfAge), query.isNull(_cursorIndexOfCity) ? null : query.getString(_cursorIndexOfCity), query.isNull(_cursorIndexOfCountry) ? null : query.getString(_cursorIndexOfCountry), query.isNull(_cursorIndexOfPhone) ? null : query.getString(_cursorIndexOfPhone), query.getInt(_cursorIndexOfHeightCm), query.getInt(_cursorIndexOfWeightKg), query.getInt(_cursorIndexOfBirthYear), query.getInt(_cursorIndexOfTargetGlucose));
                long tmpUpdatedAt = query.getLong(_cursorIndexOfUpdatedAt);
                _item.updatedAt = tmpUpdatedAt;
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteAll(List<UserProfile> objects) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the delete statement once per profile, all inside the transaction opened above.
            // A failure part way through rolls back the earlier deletes.
            deleteAdapter.handleMultiple(objects);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

}
