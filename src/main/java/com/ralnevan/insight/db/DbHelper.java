/*
 * Opens a SQLite database at schema version 1 and creates the error table when the database is
 * first made; onUpgrade has no body and runs only if that version number is raised.
 */
package com.ralnevan.insight.db;

import strings.StringDecoder2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnevan.insight.db.table.ErrorTable;

public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        super(context, StringDecoder2.decodeString(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new ErrorTable().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
