/*
 * Keeps a table of keys stamped with times, stored in the SQLite database reached through DbHelper
 * and BaseDao. One shared instance is created lazily, and every data method is synchronized on it,
 * so reads and writes from different threads take turns. upsertKey stamps a key with the current
 * time: it first asks exists() whether a row matches, then updates that row or inserts a new one.
 * deleteOldest trims the table by reading up to maxCount rows in a set sort order, taking the time
 * of the last row read, and passing that time to a delete. queryAll turns every row into an
 * AdSourceConfig.
 */
package com.anythink.core.common.cache2;

import decoder.StringDecoder2;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.bidding.AdSourceConfig;

import java.util.ArrayList;
import java.util.List;

public class KeyTimeDao extends BaseDao<AdSourceConfig> {

    private static final String TAG = "com.anythink.core.common.c.h";

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile KeyTimeDao instance;
    private int maxCount = 100;

    private KeyTimeDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Only the first call's DbHelper is used; once the instance exists, later arguments are
     * ignored.
     */
    public static KeyTimeDao getInstance(DbHelper dbHelper) {
        if (instance == null) {
            synchronized (KeyTimeDao.class) {
                if (instance == null) {
                    instance = new KeyTimeDao(dbHelper);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the query finds at least one row with the key as its selection argument. A
     * null key returns false without querying.
     */
    private synchronized boolean exists(String key) {
        if (key == null) {
            return false;
        }
        Cursor cursor = getReadableDb().query(StringDecoder2.decodeString(""), new String[]{StringDecoder2.decodeString("")}, StringDecoder2.decodeString(""), new String[]{key}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    public final synchronized void deleteOldest() {
        long tempTime = -1;
        Cursor cursor = null;
        try {
            // The limit of maxCount caps the rows read. With maxCount 100 and 150 stored rows, the
            // cursor holds 100 rows and the time of the 100th is used. With 99 rows the count
            // check fails and nothing is deleted.
            cursor = getReadableDb().query(StringDecoder2.decodeString(""), null, null, null, null, null, StringDecoder2.decodeString(""), String.valueOf(maxCount));
            if (cursor != null && cursor.getCount() >= maxCount) {
                cursor.moveToLast();
                tempTime = cursor.getLong(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                cursor.close();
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

        // tempTime stays -1 when there are too few rows or any read fails, so the delete is
        // skipped. A stored time of 0 is skipped as well.
        if (tempTime > 0) {
            try {
                getWritableDb().delete(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), new String[]{String.valueOf(tempTime)});
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns null, not an empty list, when the table is empty or the read throws.
     */
    public final synchronized List<AdSourceConfig> queryAll() {

        Cursor cursor = null;
        try {
            cursor = getReadableDb().query(StringDecoder2.decodeString(""), null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                ArrayList<AdSourceConfig> list = new ArrayList<AdSourceConfig>();
                while (cursor.moveToNext()) {
                    AdSourceConfig source = new AdSourceConfig();
                    String key = cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                    long time = cursor.getLong(cursor.getColumnIndex(StringDecoder2.decodeString("")));
                    source.setKey(key);
                    source.setTime(time);
                    list.add(source);
                }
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

    /**
     * Returns the number of rows updated when the key exists, or the new row id when it is
     * inserted. Returns -1 when there is no writable database or an exception occurs.
     */
    public final synchronized long upsertKey(String key) {
        if (getWritableDb() == null) {
            return -1L;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decodeString(""), key);
            // The time is taken at the call, so re-stamping an existing key moves its time
            // forward.
            values.put(StringDecoder2.decodeString(""), System.currentTimeMillis());
            if (exists(key)) {
                String where = StringDecoder2.decodeString("");
                return getWritableDb().update(StringDecoder2.decodeString(""), values, where, new String[]{key});
            } else {
                return getWritableDb().insert(StringDecoder2.decodeString(""), null, values);
            }
        } catch (Exception e) {
        }
        return -1L;
    }

    /**
     * Column names for this table, each read from StringDecoder2 when the class loads.
     */
    public static final class RecordColumns {

        public static final String keyColumn = StringDecoder2.decodeString("");
        public static final String timeColumn = StringDecoder2.decodeString("");
        public static final String extraColumn = StringDecoder2.decodeString("");
        public static final String otherColumn = StringDecoder2.decodeString("");
    }
}
