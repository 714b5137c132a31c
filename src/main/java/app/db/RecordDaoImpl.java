/*
 * Implements LabelItem storage on a Room database by hand. Each write runs one adapter inside its
 * own transaction, so a failure part-way rolls back everything that call wrote. Reads obtain a
 * RoomSQLiteQuery and run it on the shared database. They map cursor rows into LabelItem objects
 * using the column layout id, label, order, flag and resource index. They close the cursor and
 * release the statement in finally blocks. The three adapters are created once in the constructor
 * and reused by every call.
 */
package app.db;

import Strings.SqlStatements;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.model.LabelItem;
import app.sync2.DebugLog;

import java.util.ArrayList;

public final class RecordDaoImpl implements RecordDao3 {
    /**
     * Shared by all reads and writes, and also the database each of the three adapters was built
     * against.
     */
    public final RoomDatabase db;
    /**
     * Binds the five LabelItem columns; used by both insert and insertAll.
     */
    public final RecordInsertAdapter insertAdapter;
    public final RecordDeleteAdapter deleteAdapter;
    public final RecordUpsertAdapter upsertAdapter;

    /**
     * @param database The database
     */
    public RecordDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new RecordInsertAdapter(database);
        this.deleteAdapter = new RecordDeleteAdapter(database);
        this.upsertAdapter = new RecordUpsertAdapter(database);
    }

    @Override
    public final void deleteAll(final ArrayList list) {
        // Room check that rejects this blocking call while a coroutine-based transaction is in
        // progress.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the delete statement once per list element, so every deletion in the list
            // commits or rolls back together.
            deleteAdapter.handleMultiple(list);
            // Without this mark endTransaction rolls back, which is exactly what happens when
            // handleMultiple throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    public final ArrayList getAll() {
        final RoomSQLiteQuery _statement = SqlStatements.acquire("", "", 0);

        db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = db.query(_statement);
        try {
            // Presized to the row count; an empty result gives an empty list, never null.
            final ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                final LabelItem _item;
                final long _tmpId;
                // Columns are read by position, so the query must select id, label, order, flag
                // and resource index in exactly that order.
                _tmpId = _cursor.getLong(0);
                
                final String _tmpLabel;
                // Only the label is checked for NULL; SQL NULL becomes a null label.
                if (_cursor.isNull(1)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(1);
                }
                
                final int _tmpOrd;
                _tmpOrd = _cursor.getInt(2);
                
                final boolean _tmpUserEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(3);
                // The flag is stored as an integer: 0 gives false, and any other value, such as 1
                // or 2, gives true.
                _tmpUserEnabled = _tmp != 0;
                
                final int _tmpTextRes;
                _tmpTextRes = _cursor.getInt(4);
                
                _item = new LabelItem(_tmpId,_tmpLabel,_tmpOrd,_tmpUserEnabled,_tmpTextRes);
                _result.add(_item);
            }

            return _result;
        } finally {
            // Runs on every exit, including an exception while mapping, so neither the cursor nor
            // the statement is left open.
            _cursor.close();
            _statement.release();
        }
    }
    @Override
    public final int count() {
        final RoomSQLiteQuery _statement = SqlStatements.acquire("", "",
                0);

        db.assertNotSuspendingTransaction();
        final android.database.Cursor _cursor = db.query(_statement);
        try {
            final int _result;
            // An empty result leaves moveToFirst false, so the method returns 0 instead of reading
            // a missing row.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    @Override
    public final void insertAll(final ArrayList list) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All items go through one adapter call inside the transaction, so either every row is
            // inserted or, on an exception, none are.
            insertAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Typed on Object; bind casts each value to LabelItem, so passing anything else throws
     * ClassCastException.
     */
    public static final class RecordInsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
        public RecordInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB07nZ2Mx4lKnC04uQxprPzI3I4cLg0MqQx6eip9XTl8jPpK/Rx8nozefLlsTLmZmW1t/ftsee0LXPzNjZ05SKuqiAiHq0k5PW253X1ceQso2Tm5OQpmByYaCfqpE=");
        }

        @Override
        public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
            LabelItem casted = (LabelItem) value;
            // Placeholders 1 to 5 take id, default label, order, localized flag and resource
            // index, the same order getAll reads them back.
            statement.bindLong(1, casted.id);
            final String _tmpLabel = casted.defaultLabel;
            // A null label is bound as SQL NULL rather than as a string.
            if (_tmpLabel == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, _tmpLabel);
            }
            statement.bindLong(3, casted.order);
            // Booleans are stored as 1 or 0, matching the non-zero test used when reading.
            final int _tmp = casted.localized ? 1 : 0;
            statement.bindLong(4, _tmp);
            statement.bindLong(5, casted.resourceIndex);
        }
    }
    @Override
    public final void insert(final LabelItem item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Same adapter as insertAll; the single item is written inside its own transaction.
            insertAdapter.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    @Override
    public final LabelItem findById(final long id) {
        DebugLog.decodeString("");
        final String _sql = DebugLog.decodeString("");
        // Sized for one argument, which is the id bound next.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);

        db.assertNotSuspendingTransaction();
        final Cursor _cursor = db.query(_statement);
        try {

            // Unlike getAll, columns are located by name, so this query's select order does not
            // matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
            final int _cursorIndexOfDefaultLabel = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
            final int _cursorIndexOfLocalized = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));
            final int _cursorIndexOfResourceIndex = CursorUtil.getColumnIndex(_cursor, DebugLog.decodeString(""));

            final LabelItem _result;
            // Only the first row is mapped and any further rows are ignored; no row at all yields
            // null.
            if (_cursor.moveToFirst()) {

                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfDefaultLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfDefaultLabel);
                }
                
                final int _tmpOrd;
                _tmpOrd = _cursor.getInt(_cursorIndexOfOrder);
                
                final boolean _tmpUserEnabled;
                final int _tmp;
                // Same integer-to-boolean rule as getAll: non-zero means true.
                _tmp = _cursor.getInt(_cursorIndexOfLocalized);
                _tmpUserEnabled = _tmp != 0;
                
                final int _tmpTextRes;
                _tmpTextRes = _cursor.getInt(_cursorIndexOfResourceIndex);
                
                _result = new LabelItem(_tmpId,_tmpLabel,_tmpOrd,_tmpUserEnabled,_tmpTextRes);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    @Override
    public final void upsert(final LabelItem item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the adapter's statement once with this item's values, inside the transaction.
            upsertAdapter.handle(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Binds only the id, so an item's other fields never reach this statement.
     */
    public static final class RecordDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
        public RecordDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return DebugLog.decodeString("");
        }

        @Override
        public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
            LabelItem casted = (LabelItem) value;
            statement.bindLong(1, casted.id);
        }
    }
    /**
     * Its statement takes six placeholders: the five LabelItem columns, then the id again.
     */
    public static final class RecordUpsertAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
        public RecordUpsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8yv1+fGt8zexcdUhnq1k8vRypGLqYGnn8HhzNfJx1RwVaCfy9vVo9/MgaWToJ/L09ermZmW1t/fyIZui6uNyNfG2czf0NuClKLGvNnMy6nLjJ6IsoHKs6+2rFSTnsXTi6WGcA==");
        }

        @Override
        public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
            LabelItem casted = (LabelItem) value;
            statement.bindLong(1, casted.id);
            final String _tmpLabel = casted.defaultLabel;
            if (_tmpLabel == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, _tmpLabel);
            }
            statement.bindLong(3, casted.order);
            final int _tmp = casted.localized ? 1 : 0;
            statement.bindLong(4, _tmp);
            statement.bindLong(5, casted.resourceIndex);
            // The id is bound a second time as the last parameter, after the five values bound in
            // the same order as the insert adapter.
            statement.bindLong(6, casted.id);
        }
    }
}
