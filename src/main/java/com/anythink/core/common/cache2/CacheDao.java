/*
 * Stores CacheFile records in a SQLite table through one process-wide instance built on BaseDao,
 * getting database handles from the inherited a() and b(). saveOrUpdate first queries by key to
 * choose between update and insert; findByKey maps one matching row to a CacheFile; pollAll reads
 * rows from the middle of an ordered query onward and then deletes with the middle row's id as the
 * argument. Every public method catches Throwable, so callers see 0, null, an empty list or
 * nothing instead of an exception.
 */
package com.anythink.core.common.cache2;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.anythink.core.common.cache.CacheFile;

import java.util.ArrayList;
import java.util.List;

public class CacheDao extends BaseDao<CacheFile> {

    private final String tableName = "";

    private static volatile CacheDao instance = null;

    private CacheDao(DbHelper dbManager) {
        super(dbManager);
    }

    /**
     * Double-checked locking: the volatile field makes the built instance visible to other
     * threads, and the DbHelper from the first call is kept while later arguments are ignored. The
     * lock is the RecordStore class object.
     */
    public static CacheDao getInstance(DbHelper path) {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new CacheDao(path);
                }
            }
        }
        return instance;
    }

    /**
     * 根据key删除记录
     */
    public final void deleteByKey(String key){
        // A null or empty key returns without touching the database.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SQLiteDatabase db = b();
            db.delete(DebugLog.decode(""), DebugLog.decode(""), new String[]{key});
        } catch (Throwable e) {
            DebugLog.decode("");
            e.getMessage();
            DebugLog.decode("");
        }
    }

    public final long queryCount() {
        try {
            SQLiteDatabase db = a();
            Cursor cursor = db.rawQuery(DebugLog.decode(""), null);
            // Returns the first column of the first row; an empty result or any error gives 0.
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Throwable e) {
            DebugLog.decode("");
            e.getMessage();
        }
        return 0;
    }

    /**
     * 从中间位置开始读取其后的所有记录，再以中间行的值为参数删除记录
     */
    public final List<CacheFile> pollAll() {
        List<CacheFile> cacheFiles = new ArrayList<>();
        try {
            SQLiteDatabase db = a();
            Cursor cursor1 = db.query(DebugLog.decode(""), null, null, null, null, null, DebugLog.decode(""));
            // Picks the upper middle row. For 5 rows, round(6/2)=3, minus 1 gives index 2; for 4
            // rows, round(2.5)=3, minus 1 also gives index 2; for 1 row, index 0. An empty table
            // skips everything and returns an empty list.
            if(cursor1.getCount() > 0 && cursor1.moveToPosition((int) Math.round(1.0 * (cursor1.getCount() + 1) / 2) - 1)) {
                // The id is read before the loop, so it always comes from the middle row; the loop
                // then collects that row and every row after it.
                long row_id = cursor1.getLong(cursor1.getColumnIndex(DebugLog.decode("")));
                do {
                    CacheFile cacheFile = new CacheFile();
                    cacheFile.setKey(cursor1.getString(cursor1.getColumnIndex(DebugLog.decode(""))));
                    cacheFile.setPath(cursor1.getString(cursor1.getColumnIndex(DebugLog.decode(""))));
                    cacheFile.setType(cursor1.getInt(cursor1.getColumnIndex(DebugLog.decode(""))));
                    cacheFile.setSize(cursor1.getLong(cursor1.getColumnIndex(DebugLog.decode(""))));
                    cacheFile.setTimestamp(cursor1.getLong(cursor1.getColumnIndex(DebugLog.decode(""))));
                    cacheFile.setUpdateTime(cursor1.getLong(cursor1.getColumnIndex(DebugLog.decode(""))));
                    cacheFiles.add(cacheFile);
                }while (cursor1.moveToNext());
                // In its own try, so the collected rows are still returned if the delete fails.
                try {
                    SQLiteDatabase db2 = b();
                    db2.delete(DebugLog.decode(""), DebugLog.decode(""), new String[]{String.valueOf(row_id)});
                }catch (Throwable e){
                    DebugLog.decode("");
                    e.getMessage();
                }
            }
        } catch (Throwable e) {
            DebugLog.decode("");
            e.getMessage();
        }
        return cacheFiles;
    }

    // 仅查询整张表并读取行数
    private void checkTable(String key){
        try{
            SQLiteDatabase db = a();
            Cursor cursor1 = db.query(DebugLog.decode(""),null,null,null,null,null,null);
            DebugLog.decode("");
            DebugLog.decode("");
            cursor1.getCount();
        }catch (Throwable e){
            DebugLog.decode("");
            e.getMessage();
        }
    }


    /**
     * 保存或更新记录：key已存在时更新，否则插入
     */
    public final synchronized void saveOrUpdate(String key, String path, long timestamp, long size, int type) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(path)) {
            return;
        }

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DebugLog.decode(""), key);
            contentValues.put(DebugLog.decode(""), path);
            contentValues.put(DebugLog.decode(""), type);
            contentValues.put(DebugLog.decode(""), size);
            contentValues.put(DebugLog.decode(""), timestamp);
            // The update time is set to now on every save, whether insert or update.
            contentValues.put(DebugLog.decode(""), System.currentTimeMillis());
            boolean exist = false;
            // 对于 key为""时候，不用查重
            if (!TextUtils.isEmpty(key)) {
                SQLiteDatabase db = a();
                String selection = DebugLog.decode("");
                String[] selectionArgs = new String[]{key};
                // 查询key是否存在
                Cursor cursor = db.query(DebugLog.decode(""),
                        new String[]{DebugLog.decode("")}, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // 如果存在，更新
                    exist = true;
                    cursor.close();
                } else {
                    // 如果不存在，关闭
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // An existing key is updated in place with all six values; otherwise a new row is
            // inserted.
            if (exist) {
                String whereClause = DebugLog.decode("");
                SQLiteDatabase sb = b();
                sb.update(DebugLog.decode(""), contentValues, whereClause, new String[]{key});
            } else {
                b().insert(DebugLog.decode(""), null, contentValues);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Not wrapped in a try, unlike the public methods, so a query error propagates to the caller.
     */
    private boolean exists(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        SQLiteDatabase db = a();
        Cursor cursor = null;
        cursor = db.query(DebugLog.decode(""),
                new String[]{DebugLog.decode("")}, DebugLog.decode(""), new String[]{key}, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Returns null when no row matches or on any error; only the first matching row is read, and
     * the key is taken from the argument, not from a column.
     */
    public final CacheFile findByKey(String key) {
        CacheFile cacheFile = null;
        try {
            SQLiteDatabase db = a();
            Cursor cursor = db.query(DebugLog.decode(""),
                    null, DebugLog.decode(""), new String[]{key}, null, null, null);
            if (cursor.moveToNext()) {
                cacheFile = new CacheFile();
                cacheFile.setKey(key);
                cacheFile.setPath(cursor.getString(cursor.getColumnIndex(DebugLog.decode(""))));
                cacheFile.setType(cursor.getInt(cursor.getColumnIndex(DebugLog.decode(""))));
                cacheFile.setSize(cursor.getLong(cursor.getColumnIndex(DebugLog.decode(""))));
                cacheFile.setTimestamp(cursor.getLong(cursor.getColumnIndex(DebugLog.decode(""))));
                cacheFile.setUpdateTime(cursor.getLong(cursor.getColumnIndex(DebugLog.decode(""))));

            }
        } catch (Throwable e) {
        }
        return cacheFile;
    }

    public static final class Columns {
        public static final String COL_KEY = DebugLog.decode("");
        public static final String COL_VALUE = DebugLog.decode("");
        public static final String COL_TYPE = DebugLog.decode("");
        public static final String COL_SIZE = DebugLog.decode("");
        public static final String COL_TIME = DebugLog.decode("");
        public static final String COL_EXTRA = DebugLog.decode("");
        public static final String COL_FLAG = DebugLog.decode("");
        public static final String COL_COUNT = DebugLog.decode("");
    }
}
