/*
 * Stores error records as rows of key and time, keeping each key at most once. insertRow checks
 * exists before the shared Table insert. It then runs a further statement over the same table,
 * built around the literal 500. columns supplies the definitions that Table.createTable turns into
 * the schema.
 */
package com.ralnevan.insight.db.table;

import strings.StringDecoder2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.appcompat.widget.dq8R;

import com.ralnevan.insight.db.model.DbRecord;
import com.ralnevan.insight.util2.LogUtils;

import java.util.HashMap;

public class ErrorTable extends Table<DbRecord> {
    public ErrorTable() {
        super(StringDecoder2.decodeString(""));
    }

    @Override
    public ContentValues toValues(DbRecord record) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder2.decodeString(""), record.key);
        values.put(StringDecoder2.decodeString(""), record.time);
        return values;
    }

    @Override
    public HashMap<String, String> columns() {
        HashMap<String, String> columnsMap = new HashMap<>();
        columnsMap.put(dq8R.ufoLg("", columnsMap,
                dq8R.ufoLg("", columnsMap,
                dq8R.ufoLg("", columnsMap, StringDecoder2.decodeString(""), ""), ""), ""),
                StringDecoder2.decodeString(""));
        return columnsMap;
    }

    @Override
    public void insertRow(SQLiteDatabase db, DbRecord record) {
        // exists returns false for an empty key or a failed query, so such records are inserted
        // without the duplicate check holding.
        if(record == null || exists(db, record.key))
            return;
        super.insertRow(db, record);
        try {
            // A failure in this statement is only logged and does not undo the row already
            // inserted.
            db.execSQL(StringDecoder2.decodeString("") + tableName +
                    StringDecoder2.decodeString("") +
                    StringDecoder2.decodeString("") + StringDecoder2.decodeString("") +
                    StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + tableName +
                    StringDecoder2.decodeString("") + StringDecoder2.decodeString("") +
                    StringDecoder2.decodeString("") + "500" + StringDecoder2.decodeString(""));
        } catch (Exception e) {
            LogUtils.logVerbose(e);
        }
    }

    public boolean exists(SQLiteDatabase db, String errKey) {
        // A null database or an empty key counts as absent.
        if (db == null || TextUtils.isEmpty(errKey))
            return false;
        int count = 0;
        try {
            Cursor cursor = db.query(tableName, null,
                    StringDecoder2.decodeString(""), new String[]{errKey},
                    null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Throwable th) {
            // A query error is logged and the method then reports false, as if the key were not
            // stored.
            LogUtils.logVerbose(th);
        }
        return count > 0;
    }

}
