/*
 * Static entry points that the table classes use to insert, delete, update, query and run raw SQL
 * on the cache database. Each call goes through the SafeDatabase returned by
 * DatabaseManagerProvider's manager. Every method is synchronized on the CacheOps class, so these
 * calls run one at a time across threads. Each method catches any Throwable, logs through
 * CacheFlusher and returns a neutral value: 0 rows for delete and update, and null for query.
 */
package com.bytedance.sdk.component.cache.log;

import strings.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.flush.CacheFlusher;

public class CacheOps {

    /**
     * A null values map or an empty table name skips the insert without a log. The row id from the
     * wrapper is thrown away, so callers cannot tell whether a row was stored.
     */
    public static synchronized void insert(Context context, String table, ContentValues values) {
        if (values != null && !TextUtils.isEmpty(table)) {
            try {
                DatabaseManagerProvider.getManager(context).getDbWrapper().insert(table, null, values);
            } catch (Throwable throwable) {
                CacheFlusher.flushCache(StringDecoder2.decodeString(""));
            }
        }
    }

    /**
     * Returns the number of rows deleted, or 0 when the table name is empty or the call throws. A
     * null whereClause deletes every row of the table, as SQLiteDatabase.delete does.
     */
    public static synchronized int delete(Context context, String table, String whereClause, String[] whereArgs) {
        int deleted = 0;
        if (!TextUtils.isEmpty(table)) {
            try {
                CacheFlusher.flushCache(StringDecoder2.decodeString(""));
                deleted = DatabaseManagerProvider.getManager(context).getDbWrapper().delete(table, whereClause, whereArgs);
            } catch (Throwable throwable) {
                CacheFlusher.flushCache(StringDecoder2.decodeString(""));
            }
        }
        return deleted;
    }

    public static synchronized int update(Context context, String table, ContentValues values, String whereClause, String[] whereArgs) {
        int updated = 0;
        if (values != null) {
            if (!TextUtils.isEmpty(table)) {
                try {
                    updated = DatabaseManagerProvider.getManager(context).getDbWrapper().update(table, values, whereClause, whereArgs);
                } catch (Throwable throwable) {
                    CacheFlusher.flushCache(StringDecoder2.decodeString(""));
                }
            }
        }
        return updated;
    }

    // groupBy and having are not passed on to the database.
    public static synchronized Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // Stays null for an empty table name or a thrown error. SafeDatabase.query returns an
        // EmptyCursor on failure outside a transaction, so callers must handle both null and an
        // empty cursor.
        Cursor cursor = null;
        if (!TextUtils.isEmpty(table)) {
            try {
                cursor = DatabaseManagerProvider.getManager(context).getDbWrapper().query(table, columns, selection, selectionArgs, null, null, orderBy);
            } catch (Throwable throwable) {
                CacheFlusher.flushCache(StringDecoder2.decodeString(""));
            }
        }
        return cursor;
    }

    /**
     * The argument is URL-decoded with Uri.decode and run as one SQL statement of any kind, not
     * only deletes. An empty argument does nothing.
     */
    public static synchronized void deleteByUri(Context context, String encodedSql) {
        if (!TextUtils.isEmpty(encodedSql)) {
            try {
                DatabaseManagerProvider.getManager(context).getDbWrapper().execute(Uri.decode(encodedSql));
            } catch (Throwable throwable) {
                CacheFlusher.flushCache(StringDecoder2.decodeString(""));
            }
        }
    }

}
