/*
 * Base class for one SQLite table. Subclasses give the table name, map a record to ContentValues
 * and list the columns; the base builds the create statement and does inserts. Errors are logged,
 * never thrown.
 */
package com.ralnevan.insight.db.table;

import strings.StringDecoder2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.util2.LogUtils;

import java.util.HashMap;

public abstract class Table<T> {
    public final String tableName;
    public final String createPrefix = StringDecoder2.decodeString("");

    public Table(String tableName) {
        this.tableName = tableName;
    }

    public abstract ContentValues toValues(T obj);

    public abstract HashMap<String, String> columns();

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder2.decodeString(""));
            builder.append(tableName);
            builder.append(StringDecoder2.decodeString(""));
            HashMap<String, String> columnsMap = columns();
            if (columnsMap != null) {
                // HashMap iteration order is unspecified, so the columns appear in the statement
                // in no fixed order.
                for (String key : columnsMap.keySet()) {
                    builder.append(key);
                    builder.append(" ");
                    builder.append(columnsMap.get(key));
                    builder.append(StringDecoder2.decodeString(""));
                }
                // drop the trailing separator
                builder.delete(builder.length() - 1, builder.length());
                builder.append(StringDecoder2.decodeString(""));
                db.execSQL(builder.toString());
            }
        } catch (Throwable th) {
            CrashLogger.getInstance().logError(StringDecoder2.decodeString(""), th);
        }
    }

    /**
     * A null database or record is ignored, and the row id or -1 that insert returns is discarded,
     * so callers cannot tell whether a row was written.
     */
    public void insertRow(SQLiteDatabase db, T obj) {
        if (db == null || obj == null)
            return;
        try {
            db.insert(tableName, null, toValues(obj));
        } catch (Throwable th) {
            LogUtils.logVerbose(th);
        }
    }

}
