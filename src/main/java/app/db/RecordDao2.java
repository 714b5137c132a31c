package app.db;

import Strings.SqlStatements;

import app.model.Schedule;

import android.database.Cursor;

import app.db.util.CursorUtil;

import java.util.ArrayList;

import app.core4.ComputableLiveData;
import app.core4.SqlStatement;
import app.core4.Database;
import app.sync2.DebugLog;

public final class RecordDao2 implements ReadableStore {
    public final Database __db;
    public final RecordDeleteAdapter __deletionAdapterOfFile;
    public final RecordInsertAdapter __insertionAdapterOfFile;
    public final RecordUpsertAdapter __updateAdapterOfFile;

    public RecordDao2(Database db) {
        this.__db = db;
        this.__insertionAdapterOfFile = new RecordInsertAdapter(db);
        this.__deletionAdapterOfFile = new RecordDeleteAdapter(db);
        this.__updateAdapterOfFile = new RecordUpsertAdapter(db);
    }

    @Override // app.db.ReadableStore
    public final float queryFloatBetween(long start, long end) {
        DebugLog.decodeString("");
        SqlStatement acquire = SqlStatement.create(2, DebugLog.decodeString(""));
        acquire.bindLong(1, start);
        acquire.bindLong(2, end);
        __db.assertOpen();
        Cursor query = __db.query(acquire);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.db.ReadableStore
    public final void replaceAll(ArrayList file) {
        __db.assertOpen();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfFile.insertAll(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat1() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final RecordRowMapper queryRecordCursor() {
        SqlStatement build = SqlStatements.build("", "", 0);
        return new RecordRowMapper(build, __db, DebugLog.decodeString(""));
    }

    @Override // app.db.ReadableStore
    public final float queryFloat2() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat3() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final void deleteRecord(Schedule file) {
        __db.assertOpen();
        __db.beginTransaction();
        try {
            this.__deletionAdapterOfFile.insertAndCommit(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat4() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final ComputableLiveData observeRecords() {
        SqlStatement build = SqlStatements.build("", "", 0);
        return __db.invalidationTracker.createLiveData(new String[]{DebugLog.decodeString("")}, new ChapterListCallable(this, build));
    }

    @Override // app.db.ReadableStore
    public final Schedule getRecord() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? new Schedule(query.getLong(0), query.getLong(1), query.getInt(2), query.getInt(3), query.getInt(4), query.getInt(5), query.isNull(6) ? null : query.getString(6)) : null;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat5() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloatRange(long start, long end) {
        DebugLog.decodeString("");
        SqlStatement acquire = SqlStatement.create(2, DebugLog.decodeString(""));
        acquire.bindLong(1, start);
        acquire.bindLong(2, end);
        __db.assertOpen();
        Cursor query = __db.query(acquire);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat6() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final int getCount() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final void upsertRecord(Schedule file) {
        __db.assertOpen();
        __db.beginTransaction();
        try {
            this.__updateAdapterOfFile.insertAndCommit(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat7() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloatSpan(long start, long end) {
        DebugLog.decodeString("");
        SqlStatement acquire = SqlStatement.create(2, DebugLog.decodeString(""));
        acquire.bindLong(1, start);
        acquire.bindLong(2, end);
        __db.assertOpen();
        Cursor query = __db.query(acquire);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // app.db.ReadableStore
    public final void insertRecord(Schedule file) {
        __db.assertOpen();
        __db.beginTransaction();
        try {
            this.__insertionAdapterOfFile.insert(file);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override // app.db.ReadableStore
    public final ArrayList getRecordsByKey(long key) {
        DebugLog.decodeString("");
        SqlStatement acquire = SqlStatement.create(1, DebugLog.decodeString(""));
        acquire.bindLong(1, key);
        __db.assertOpen();
        Cursor query = __db.query(acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex2 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex3 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex4 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex5 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex6 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
            int columnIndex7 = CursorUtil.getColumnIndex(query, DebugLog.decodeString(""));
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
    public final float queryFloat8() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }

    @Override // app.db.ReadableStore
    public final float queryFloat9() {
        SqlStatement build = SqlStatements.build("", "", 0);
        __db.assertOpen();
        Cursor query = __db.query(build);
        try {
            return query.moveToFirst() ? query.getFloat(0) : 0.0f;
        } finally {
            query.close();
            build.release();
        }
    }
}
