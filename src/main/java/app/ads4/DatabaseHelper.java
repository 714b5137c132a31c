/*
 * Creates and maintains an SQLite database through SQLiteOpenHelper. onCreate runs two statements,
 * stores three keyset records through KeysetUtil and inserts one seeded row, while any version
 * change runs the two onUpgrade statements. Every SQL text, table name, column name and the
 * database name come from StringDecoder.DebugLog.decodeString.
 */
package app.ads4;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(StringDecoder.DebugLog.decodeString(""));
        database.execSQL(StringDecoder.DebugLog.decodeString(""));
        // KeysetUtil.insertKeysetRecord runs after both execSQL calls, so it writes into whatever
        // those statements set up.
        KeysetUtil.insertKeysetRecord(database, StringDecoder.DebugLog.decodeString(""));
        KeysetUtil.insertKeysetRecord(database, StringDecoder.DebugLog.decodeString(""));
        KeysetUtil.insertKeysetRecord(database, StringDecoder.DebugLog.decodeString(""));
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
        // The seeded row's second column starts at 0L.
        contentValues.put(StringDecoder.DebugLog.decodeString(""), Long.valueOf(0L));
        database.insert(StringDecoder.DebugLog.decodeString(""), null, contentValues);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A downgrade is treated exactly like an upgrade.
        onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only these two statements run on a version change; the rows seeded in onCreate are
        // written only when the database is first created.
        database.execSQL(StringDecoder.DebugLog.decodeString(""));
        database.execSQL(StringDecoder.DebugLog.decodeString(""));
    }

    public DatabaseHelper(Context context) {
        // Version 1 with a null cursor factory; SQLiteOpenHelper calls onUpgrade or onDowngrade
        // when an existing database has a different version.
        super(context, StringDecoder.DebugLog.decodeString(""), null, 1);
    }
}
