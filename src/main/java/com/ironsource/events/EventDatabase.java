/*
 * Stores event records in a local SQLite table and reads, appends and deletes them in groups
 * picked by a string key that is written into each row. One shared helper lives in a static field:
 * getInstance builds it on the first call, and later calls return the same object. Each data
 * method is synchronized on that helper and gets its connection through openDatabase, which
 * retries with growing pauses. Each one closes the connection before it returns, so the next call
 * opens a fresh one, and failures inside reads, inserts and deletes are caught in the method.
 */
package com.ironsource.events;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.ironsource.mediationsdk.waterfall.WaterfallItem;

public final class EventDatabase extends SQLiteOpenHelper
{
    /**
     * Shared helper handed out by getInstance; it stays null until the first call and is never
     * reset here.
     */
    public static EventDatabase instance = null;

    public final String dropTableSql;
    public final String createTableSql;

    public EventDatabase(Context context, String str)
    {
        // Schema version 5: when an existing file has a lower version, SQLiteOpenHelper calls
        // onUpgrade, which throws away the stored events.
        super(context, str, null, 5);

        dropTableSql = DebugLog.decodeString("");
        createTableSql = DebugLog.decodeString("");
    }

    /**
     * Lazily creates the single helper, and synchronized so two threads can't both see null and
     * build two. Only the first call's context and name take effect, and the int argument is not
     * used.
     */
    public static synchronized EventDatabase getInstance(Context context, String str, int i)
    {
        if (instance == null)
        {
            instance = new EventDatabase(context, str);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        db.execSQL(this.createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Upgrades keep no data: the table is dropped and rebuilt empty through onCreate, so
        // events queued under the older version are lost.
        db.execSQL(this.dropTableSql);
        onCreate(db);
    }

    // Tries up to four times, waiting 400 ms longer after each failed attempt.
    public final synchronized SQLiteDatabase openDatabase(boolean writable)
    {
        int attempts;

        attempts = 0;
        while (true)
        {
            try
            {
                if (writable)
                {
                    return getWritableDatabase();
                }
                else
                {
                    return getReadableDatabase();
                }
            } catch (Throwable e)
            {

                attempts++;
                if (attempts < 4)
                {
                    // Waits 400, 800, then 1200 ms after the first three failures (2.4 s in all);
                    // the fourth failure is rethrown to the caller.
                    SystemClock.sleep(attempts * 400);
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    /**
     * Returns the rows whose key equals str, each turned into a WaterfallItem built from an int
     * column, a long column and a JSON text column. If anything fails part way, such as a row
     * whose text is not valid JSON, the catch block still returns the list holding the rows read
     * before the failure, so callers can get a partial or empty list instead of the error.
     */
    public final synchronized ArrayList<WaterfallItem> getEvents(String str)
    {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase openDatabase = null;
        Cursor cursor = null;

        try
        {
            openDatabase = openDatabase(false);
            cursor = openDatabase.query(DebugLog.decodeString(""),
                    null,
                    DebugLog.decodeString(""),
                    new String[]{str},
                    null,
                    null,
                    DebugLog.decodeString(""));
            // moveToFirst is only called when there are rows; an empty result skips the loop and
            // returns an empty list.
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    arrayList.add(new WaterfallItem(cursor.getInt(cursor.getColumnIndex(DebugLog.decodeString(""))), cursor.getLong(cursor.getColumnIndex(DebugLog.decodeString(""))), new JSONObject(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))))));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            // A cursor with no rows is not closed inside the block above, so it is closed here.
            // Closing the database cannot cut off another method of this class mid-call, because
            // they are all synchronized on the same helper.
            if (!cursor.isClosed())
            {
                cursor.close();
            }
            if (openDatabase.isOpen())
            {
                openDatabase.close();
            }
            return arrayList;
        } catch (Throwable e)
        {
            try
            {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            } catch (Throwable e2)
            {
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
                if (openDatabase != null && openDatabase.isOpen())
                {
                    openDatabase.close();
                }
                throw e2;
            }
            // Cleanup after a failure: the cursor or database can still be null if opening or
            // querying threw, hence the null checks before closing.
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            if (openDatabase != null && openDatabase.isOpen())
            {
                openDatabase.close();
            }
            return arrayList;
        }
    }

    /**
     * Writes each non-null item as one row tagged with str; a null or empty list returns without
     * opening the database. Each insert is its own statement with no surrounding transaction, so
     * if one throws, the rows before it stay stored and the rest are skipped.
     */
    public final synchronized void insertEvents(List<WaterfallItem> list, String str)
    {
        if (list != null)
        {
            if (!list.isEmpty())
            {
                SQLiteDatabase openDatabase = null;

                try
                {
                    openDatabase = openDatabase(true);
                    for (WaterfallItem next : list)
                    {
                        ContentValues contentValues = null;
                        if (next != null)
                        {
                            // Four columns per row: the item's type, its timestamp, the group key
                            // str and the item's data serialized as text.
                            contentValues = new ContentValues(4);
                            contentValues.put(DebugLog.decodeString(""), Integer.valueOf(next.getType()));
                            contentValues.put(DebugLog.decodeString(""), Long.valueOf(next.getTimestamp()));
                            contentValues.put(DebugLog.decodeString(""), str);
                            contentValues.put(DebugLog.decodeString(""), next.dataToString());
                        }
                        if (!(openDatabase == null || contentValues == null))
                        {
                            openDatabase.insert(DebugLog.decodeString(""), null, contentValues);
                        }
                    }

                    if (openDatabase != null && openDatabase.isOpen())
                    {
                        openDatabase.close();
                    }

                } catch (Throwable e)
                {
                    try
                    {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                    } catch (Throwable e2)
                    {
                        if (openDatabase != null && openDatabase.isOpen())
                        {
                            openDatabase.close();
                        }
                        throw e2;
                    }
                    if (openDatabase != null && openDatabase.isOpen())
                    {
                        openDatabase.close();
                    }
                }
            }
        }
    }

    /**
     * Removes every row whose key equals str. A failure is swallowed after the connection is
     * closed, so a failed delete leaves those rows in place.
     */
    public final synchronized void deleteEvents(String str)
    {
        SQLiteDatabase openDatabase = null;
        try
        {
            openDatabase = openDatabase(true);
            openDatabase.delete(DebugLog.decodeString(""), DebugLog.decodeString(""), new String[]{str});
            if (openDatabase.isOpen())
            {
                openDatabase.close();
            }

        } catch (Throwable e)
        {
            try
            {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            } catch (Throwable e2)
            {
                if (openDatabase != null && openDatabase.isOpen())
                {
                    openDatabase.close();
                }
                throw e2;
            }
            if (openDatabase != null && openDatabase.isOpen())
            {
                openDatabase.close();
            }
        }
    }
}
