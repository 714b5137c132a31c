/*
 * Stores OfferRecord rows, each holding a key, type, data, value, name and time, in a table
 * reached through DbHelper and BaseDao. A single shared instance is created on first request, and
 * its data methods are synchronized on it. insertRecord first counts the rows and empties the
 * whole table once the count reaches maxCount, then inserts the new record. queryAll rebuilds
 * records from every row read, and deleteRecord removes rows by a record's key.
 */
package com.anythink.core.common.cache2;

import decoder.StringDecoder2;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.bidding.OfferRecord;

import java.util.ArrayList;
import java.util.List;

public class OfferDao extends BaseDao<OfferRecord> {

    private static final String TAG = "com.anythink.core.common.c.g";

    private static OfferDao instance;

    private int maxCount = 1000;

    private OfferDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    public static OfferDao getInstance(DbHelper dbHelper) {
        if (instance == null) {
            synchronized (OfferDao.class) {
                if (instance == null) {
                    instance = new OfferDao(dbHelper);
                }
            }
        }
        return instance;
    }

    /**
     * Only insertRecord calls this, while already holding the instance lock; Java locks are
     * reentrant, so it does not block itself.
     */
    private synchronized void deleteAll() {
        try {
            if (getWritableDb() == null) {
                return;
            }
            getWritableDb().delete(StringDecoder2.decodeString(""), null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the number of rows removed, matched by record.key. Returns -1 for a null record, a
     * missing database, or any thrown error.
     */
    public final synchronized int deleteRecord(OfferRecord record) {
        if (getWritableDb() == null || record == null) {
            return -1;
        }
        try {
            return getWritableDb().delete(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), new String[]{record.key});
        } catch (Throwable e) {
            return -1;
        }
    }

    public final synchronized List<OfferRecord> queryAll() {

        Cursor cursor = null;
        try {
            // The last two arguments supply the order and row limit for the query.
            cursor = getReadableDb().query(StringDecoder2.decodeString(""), null, null, null, null, null, StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<OfferRecord> list = new ArrayList<OfferRecord>();
                while (cursor.moveToNext()) {
                    OfferRecord record = new OfferRecord();
                    record.key = cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString("")));

                    record.type = cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                    record.data = cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                    record.value = cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                    record.name = cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                    record.time = cursor.getLong(cursor.getColumnIndex(StringDecoder2.decodeString("")));

                    list.add(record);
                }
                // Returns null instead of an empty list when no rows exist or the read fails.
                return list;
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public final synchronized long insertRecord(OfferRecord record) {
        if (getWritableDb() == null) {
            return -1L;
        }
        Cursor cursor = null;
        try {
            // clear the table once it holds maxCount rows
            cursor = getReadableDb().query(StringDecoder2.decodeString(""), null, null, null, null, null, null);
            // Once the table holds 1000 or more rows, every row is removed, so after this insert
            // the table holds exactly one row. If counting throws, the error is swallowed and the
            // insert still goes ahead.
            if (cursor.getCount() >= maxCount) {
                deleteAll();
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
        // A null record throws NullPointerException here, which the catch turns into a -1 result.
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decodeString(""), record.key);

            values.put(StringDecoder2.decodeString(""), record.type);
            values.put(StringDecoder2.decodeString(""), record.data);
            values.put(StringDecoder2.decodeString(""), record.value);
            values.put(StringDecoder2.decodeString(""), record.name);
            values.put(StringDecoder2.decodeString(""), record.time);

            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
            return getWritableDb().insert(StringDecoder2.decodeString(""), null, values);
        } catch (Exception e) {
        }
        return -1L;
    }

    /**
     * Column names for the offer table, each read from StringDecoder2 when the class loads.
     */
    public static final class OfferColumns {

        public static final String keyColumn = StringDecoder2.decodeString("");
        public static final String typeColumn = StringDecoder2.decodeString("");
        public static final String valueColumn = StringDecoder2.decodeString("");
        public static final String nameColumn = StringDecoder2.decodeString("");
        public static final String dataColumn = StringDecoder2.decodeString("");
        public static final String timeColumn = StringDecoder2.decodeString("");
        public static final String sortColumn = StringDecoder2.decodeString("");
        public static final String countColumn = StringDecoder2.decodeString("");
    }
}
