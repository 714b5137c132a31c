/*
 * Schema callback that runs three statements when the database is created: a decoded statement
 * first, then the table definition, then the index definition.
 */
package app.database;

import app.sync2.StringDecoder;

import android.database.sqlite.SQLiteDatabase;

public final class SchemaCreator implements DatabaseSchema.SchemaCallback {

    @Override
    public final void onCreate(SQLiteDatabase connection) {
        connection.execSQL(StringDecoder.decodeString(""));
        connection.execSQL(DatabaseSchema.CREATE_TABLE);
        connection.execSQL(DatabaseSchema.CREATE_INDEX);
    }
}
