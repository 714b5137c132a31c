/*
 * Opens the cache SQLite database at schema version 1 and builds its schema. A fresh database gets
 * every cache table created. An upgrade runs the same CREATE statements again, and a version
 * decrease first drops each table that the catalog query lists. Each CREATE statement comes from
 * the class that owns that table, so column changes belong there. onCreate and onUpgrade swallow
 * every Throwable, so a failed statement can leave the schema partly built without telling the
 * opener.
 */
package com.bytedance.sdk.component.cache.log;

import strings.StringDecoder2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.component.cache.dispatch.SqliteRecordStore;
import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.component.storage.sqlite.CacheStore;
import com.bytedance.sdk.component.storage.sqlite.CacheTable;
import com.bytedance.sdk.component.storage.sqlite.LegacyCacheStore;
import com.bytedance.sdk.component.storage.sqlite.SecondaryCacheTable;

import java.util.ArrayList;
import java.util.Iterator;

public class CacheDbHelper extends SQLiteOpenHelper {
    public final Context context;

    public CacheDbHelper(Context context) {
        super(context, StringDecoder2.decodeString(""), null, 1);
        this.context = context;
    }

    /**
     * Runs five CREATE statements in a fixed order. If one throws, the tables after it are not
     * created in this call, because the exception goes up to onCreate or onUpgrade and is dropped
     * there.
     */
    private void createTables(SQLiteDatabase db) {
        CacheFlusher.flushCacheTagged(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        db.execSQL(CacheTable.getCreateTableSql());
        db.execSQL(SecondaryCacheTable.getSecondaryCreateSql());
        db.execSQL(CacheStore.buildTableSql());
        db.execSQL(LegacyCacheStore.buildLegacyTableSql());
        db.execSQL(SqliteRecordStore.buildCreateTableSql());
    }

    private void dropTables(SQLiteDatabase db) {
        ArrayList<String> tableNames = getTableNames(db);
        if (tableNames != null && tableNames.size() > 0) {
            // dropSql is a format pattern: each table name is put into it with String.format, and
            // each name gets its own execSQL call.
            String dropSql = StringDecoder2.decodeString("");
            Iterator<String> iterator = tableNames.iterator();
            while (iterator.hasNext()) {
                db.execSQL(String.format(dropSql, iterator.next()));
            }
        }
    }

    /**
     * Collects the first column of each catalog row, skipping names equal to two decoded
     * constants. If the query throws, whatever was collected so far is returned, which may be
     * empty, and then dropTables does nothing.
     */
    private ArrayList<String> getTableNames(SQLiteDatabase db) {
        ArrayList<String> tableNames = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery(StringDecoder2.decodeString(""), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (!name.equals(StringDecoder2.decodeString(""))) {
                        if (!name.equals(StringDecoder2.decodeString(""))) {
                            tableNames.add(name);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return tableNames;
    }

    // A downgrade drops all tables before recreating them.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            CacheFlusher.flushCacheTagged(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + oldVersion + StringDecoder2.decodeString("") + newVersion);
            if (oldVersion > newVersion) {
                dropTables(db);
                createTables(db);
                CacheFlusher.flushCacheTagged(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                return;
            }
            // An upgrade keeps the existing tables and reruns the same CREATE statements over
            // them.
            createTables(db);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTables(db);
        } catch (Throwable throwable) {
        }
    }

}
