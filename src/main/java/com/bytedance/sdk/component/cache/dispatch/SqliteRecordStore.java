/*
 * Keeps PendingRequest rows in one table through CacheOps, writing the id, url, replace flag as 1
 * or 0, and remaining attempt count of each request. update and delete find a row through a
 * selection bound to the request's id. Every public method is synchronized on the store instance,
 * so loads, inserts, updates and deletes from concurrent dispatch tasks run one at a time on the
 * same store.
 */
package com.bytedance.sdk.component.cache.dispatch;

import StringDecoder.DebugLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.component.cache.log.CacheOps;

import java.util.LinkedList;
import java.util.List;

public class SqliteRecordStore implements RecordStore {
    private Context context;

    public SqliteRecordStore(Context context) {
        this.context = context;
    }




    @Override
    public synchronized List<PendingRequest> loadAll() {
        LinkedList<PendingRequest> linkedList = new LinkedList<>();
        // Reads the whole table with no selection or ordering; a null cursor yields an empty list.
        Cursor query = CacheOps.query(this.context, DebugLog.decodeString(""), null, null, null, null, null, null);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    String string = query.getString(query.getColumnIndex(DebugLog.decodeString("")));
                    String string2 = query.getString(query.getColumnIndex(DebugLog.decodeString("")));
                    boolean z = true;
                    // Any positive stored flag reads as true, and 0 or a negative value reads as
                    // false.
                    if (query.getInt(query.getColumnIndex(DebugLog.decodeString(""))) <= 0) {
                        z = false;
                    }
                    int i = query.getInt(query.getColumnIndex(DebugLog.decodeString("")));
                    linkedList.add(
                            new PendingRequest(string, string2, z, i)
                    );
                }
            } finally {
                // Closed in finally, so the cursor is released even if a column lookup or read
                // throws.
                query.close();
            }
        }
        return linkedList;
    }

    @Override
    public synchronized void update(PendingRequest pendingRequest) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), pendingRequest.getId());
        contentValues.put(DebugLog.decodeString(""), pendingRequest.getUrl());
        contentValues.put(DebugLog.decodeString(""), Integer.valueOf(pendingRequest.isReplace() ? 1 : 0));
        contentValues.put(DebugLog.decodeString(""), Integer.valueOf(pendingRequest.getRetryCount()));
        // Rewrites all four columns, the id included, of the row selected with the request's id as
        // the single selection argument.
        CacheOps.update(this.context, DebugLog.decodeString(""), contentValues, DebugLog.decodeString(""), new String[]{pendingRequest.getId()});
    }

    @Override
    public synchronized void delete(PendingRequest pendingRequest) {
        // Uses the same id-bound selection as update.
        CacheOps.delete(this.context, DebugLog.decodeString(""), DebugLog.decodeString(""), new String[]{pendingRequest.getId()});
    }

    public static String buildCreateTableSql() {
        // Builds the returned string by joining twelve fixed pieces in order.
        return DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("");
    }

    @Override
    public synchronized void insert(PendingRequest pendingRequest) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), pendingRequest.getId());
        contentValues.put(DebugLog.decodeString(""), pendingRequest.getUrl());
        contentValues.put(DebugLog.decodeString(""), Integer.valueOf(pendingRequest.isReplace() ? 1 : 0));
        contentValues.put(DebugLog.decodeString(""), Integer.valueOf(pendingRequest.getRetryCount()));
        // Writes the same four columns as update, so a column added in one place must be added in
        // the other.
        CacheOps.insert(this.context, DebugLog.decodeString(""), contentValues);
    }
}
