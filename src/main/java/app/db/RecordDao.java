/*
 * Implements PageDao for NamedEntry rows on one RoomDatabase. Writes go through the three
 * statement adapters built in the constructor, each wrapped in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception skips the success mark and the work
 * is rolled back. Reads bind their arguments into a RoomSQLiteQuery, run it, and copy rows into
 * NamedEntry objects, looking up five columns by name and turning integer flags into booleans with
 * != 0. Every method first asserts it is not inside a suspending transaction, and every read
 * closes its cursor and releases its query in a finally block.
 */
package app.db;

import Strings.SqlStatements;

import app.model.NamedEntry;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;

public final class RecordDao implements PageDao {
    /**
     * The database shared by every query and transaction here; the adapters below are bound to the
     * same instance.
     */
    public final RoomDatabase db;
    public final InsertAdapter insertAdapter;
    public final DeleteAdapter deleteAdapter;
    public final UpdateAdapter updateAdapter;

    public RecordDao(final RoomDatabase db) {
        this.db = db;
        // Each adapter is created once and reused for every write this DAO performs.
        this.insertAdapter = new InsertAdapter(db);
        this.deleteAdapter = new DeleteAdapter(db);
        this.updateAdapter = new UpdateAdapter(db);
    }

    /**
     * Deletes the whole list as one unit: handleMultiple runs the delete statement once per entry,
     * binding its id, and an exception from any entry leaves the transaction unmarked so none of
     * the deletions are kept. An empty list commits a transaction that changes nothing.
     */
    @Override
    public void delete(final List<NamedEntry> entries) {
        // Fails fast when called from a suspending transaction, which this blocking path must not
        // join.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.handleMultiple(entries);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks up one entry by title and returns it, or null when the query returns no rows; if
     * several rows match, only the first is read.
     */
    @Override
    public NamedEntry findByTitle(final String title) {
        final RoomSQLiteQuery _sql = SqlStatements.acquire("",
                "", 1);
        int _argIndex = 1;
        // A null title is bound as SQL NULL instead of being passed to bindString.
        if (title == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, title);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = db.query(_sql);
        try {
            // Column positions are looked up by name once, before any row is read;
            // getColumnIndexOrThrow throws if the result lacks a column, so a query that stops
            // selecting one fails here rather than returning wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final NamedEntry _result;
            // moveToFirst returns false for an empty result, which is the only path to a null
            // return.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                // Any non-zero stored value counts as true: 1 and 5 both give true, and only 0
                // gives false.
                _tmpActive = _tmp != 0;
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final boolean _tmpPinned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                _tmpPinned = _tmp_1 != 0;
                _result = new NamedEntry(_tmpId,_tmpName,_tmpActive,_tmpCreatedAt,_tmpPinned);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return and the exception path, so the cursor is closed and the
            // query released either way.
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Rewrites the stored row for the entry inside a transaction; the adapter binds all five
     * fields and then the id again as a sixth parameter.
     */
    @Override
    public void update(final NamedEntry entry) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The count of changed rows that handle returns is discarded, so a statement that
            // changes nothing returns normally.
            updateAdapter.handle(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs a query rather than the insert adapter: it binds three arguments, reads the first
     * result row into a NamedEntry, and returns null when there is none.
     */
    @Override
    public NamedEntry insert(final long rowId, final String payloadJson,
                             final long nowMillis) {
        final RoomSQLiteQuery _sql = SqlStatements.acquire("",
                "", 3);
        // Arguments are bound as payloadJson, rowId, nowMillis, not in the method's parameter
        // order, so the query's placeholders must follow that order; e.g. insert(7, "{}", 1000)
        // binds "{}", 7, 1000.
        int _argIndex = 1;
        if (payloadJson == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, payloadJson);
        }
        _argIndex = 2;
        _sql.bindLong(_argIndex, rowId);
        _argIndex = 3;
        _sql.bindLong(_argIndex, nowMillis);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = db.query(_sql);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final NamedEntry _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final boolean _tmpPinned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                _tmpPinned = _tmp_1 != 0;
                _result = new NamedEntry(_tmpId,_tmpName,_tmpActive,_tmpCreatedAt,_tmpPinned);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Returns every row of the query as a list; an empty result yields an empty list, never null.
     */
    @Override
    public ArrayList<NamedEntry> findInRange(final int limit, final long fromMillis,
                                          final long toMillis, final String filter) {
        final RoomSQLiteQuery _sql = SqlStatements.acquire("",
                "", 4);
        // Bind order is filter, fromMillis, toMillis, limit while the method takes limit first;
        // e.g. findInRange(20, 1000, 2000, "x") binds "x", 1000, 2000, 20.
        int _argIndex = 1;
        if (filter == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, filter);
        }
        _argIndex = 2;
        _sql.bindLong(_argIndex, fromMillis);
        _argIndex = 3;
        _sql.bindLong(_argIndex, toMillis);
        _argIndex = 4;
        _sql.bindLong(_argIndex, limit);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = db.query(_sql);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final ArrayList<NamedEntry> _result = new ArrayList<NamedEntry>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and the loop body never runs for an empty result.
            while (_cursor.moveToNext()) {
                final NamedEntry _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final boolean _tmpPinned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                _tmpPinned = _tmp_1 != 0;
                _item = new NamedEntry(_tmpId,_tmpName,_tmpActive,_tmpCreatedAt,_tmpPinned);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Returns the integer in the first column of the first result row, or 0 when the query returns
     * no rows, so 0 can mean either an empty result or a stored value of zero.
     */
    @Override
    public int countMatching(final long id, final String name,
                             final long nowMillis) {
        final RoomSQLiteQuery _sql = SqlStatements.acquire("",
                "", 3);
        // Binds name, id, nowMillis in that order, which differs from the argument order id, name,
        // nowMillis.
        int _argIndex = 1;
        if (name == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, name);
        }
        _argIndex = 2;
        _sql.bindLong(_argIndex, id);
        _argIndex = 3;
        _sql.bindLong(_argIndex, nowMillis);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = db.query(_sql);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Read by position rather than by name, so the query's first column must hold the
                // value to return.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Lists every row for the given bookId, building its statement from a query string with
     * RoomSQLiteQuery.acquire rather than through SqlStatements; rows map to NamedEntry as in the
     * other reads.
     */
    @Override
    public ArrayList<NamedEntry> findByBook(final long bookId) {
        // Decoded once without using the result before the query text is built.
        app.sync2.DebugLog.decodeString("");
        final String _sql = app.sync2.DebugLog.decodeString("");
        // The second argument is the placeholder count and matches the single bookId bound next.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, app.sync2.DebugLog.decodeString(""));
            final ArrayList<NamedEntry> _result = new ArrayList<NamedEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NamedEntry _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp != 0;
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final boolean _tmpPinned;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
                _tmpPinned = _tmp_1 != 0;
                _item = new NamedEntry(_tmpId,_tmpName,_tmpActive,_tmpCreatedAt,_tmpPinned);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing hands the statement back to Room's shared pool, so it must not be used
            // after this.
            _statement.release();
        }
    }

    /**
     * Passes the entry to the insert adapter inside a transaction; how an existing id is treated
     * depends on the adapter's statement, and the row id that insert produces is not returned.
     */
    @Override
    public void insertOrUpdate(final NamedEntry entry) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
