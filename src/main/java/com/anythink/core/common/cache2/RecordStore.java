/*
 * Stores CacheRequest records in a SQLite table through the BaseDao helpers and looks up or
 * deletes them by key. saveRecord first asks hasRecordFor whether a matching row exists, then
 * updates it or inserts a new one. Requests whose type is 67 are matched by their value, and all
 * others by their key. getInstance hands out one lazily built instance, and the synchronized
 * methods share that instance's monitor.
 */
package com.anythink.core.common.cache2;

import decoder.StringDecoder2;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.cache.CacheRequest;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;

public class RecordStore extends BaseDao<CacheRequest> {
    private final String tag = RecordStore.class.getName();

    public static final class RecordColumns {
        public static final String keyColumn      = StringDecoder2.decodeString("");
        public static final String valueColumn    = StringDecoder2.decodeString("");
        public static final String typeColumn     = StringDecoder2.decodeString("");
        public static final String dataColumn     = StringDecoder2.decodeString("");
        public static final String timeColumn     = StringDecoder2.decodeString("");
        public static final String sequenceColumn = StringDecoder2.decodeString("");
    }

    /**
     * Only the first caller's helper is used; later helpers are ignored.
     */
    public static RecordStore getInstance(DbHelper helper) {
        if (instance == null) {
            synchronized (RecordStore.class) {
                if (instance == null) {
                    instance = new RecordStore(helper);
                }
            }
        }
        return instance;
    }

    private RecordStore(DbHelper helper) {
        super(helper);
    }

    /**
     * Returns the row count from an update or the row id from an insert, so the meaning of a
     * positive result depends on which path ran; −1 signals no database or an exception. A null
     * request throws at the first getKey call inside the try and also yields −1.
     */
    public final synchronized long saveRecord(CacheRequest request) {
        if (this.getWritableDatabase() == null) {
            return -1L;
        }
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder2.decodeString(""), request.getKey());
            cv.put(StringDecoder2.decodeString(""), request.getValue());
            // The request key is written under two column entries, the one at the top and this
            // one.
            cv.put(StringDecoder2.decodeString(""), request.getKey());
            cv.put(StringDecoder2.decodeString(""), request.getData());
            if (hasRecordFor(request)) {
                // Type 67 rows are matched on the value argument alone, the same rule hasRecordFor
                // uses, so an existing row with that value is overwritten even when its key
                // differs.
                if (request.getType() == 67) {
                    StringDecoder2.decodeString("");
                    request.getKey();
                    StringDecoder2.decodeString("");
                    request.getValue();
                    String whereClause = StringDecoder2.decodeString("");
                    return this.getWritableDatabase().update(
                            StringDecoder2.decodeString(""),
                            cv,
                            whereClause,
                            new String[]{request.getValue()});
                }
                StringDecoder2.decodeString("");
                request.getKey();
                String whereClause = StringDecoder2.decodeString("");
                return this.getWritableDatabase().update(
                        StringDecoder2.decodeString(""),
                        cv,
                        whereClause,
                        new String[]{request.getKey()});
            } else {
                StringDecoder2.decodeString("");
                request.getKey();
                StringDecoder2.decodeString("");
                request.getValue();
                return this.getWritableDatabase().insert(
                        StringDecoder2.decodeString(""),
                        null,
                        cv);
            }
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Projects a single column and only checks whether any row matches; the cursor is closed
     * before returning either way.
     */
    private synchronized boolean hasRecordFor(CacheRequest request) {
        if (request == null) {
            return false;
        }
        Cursor cursor;
        if (request.getType() == 67) {
            cursor = this.getReadableDatabase().query(
                    StringDecoder2.decodeString(""),
                    new String[]{StringDecoder2.decodeString("")},
                    StringDecoder2.decodeString(""),
                    new String[]{request.getValue()},
                    null, null, null);
        } else {
            cursor = this.getReadableDatabase().query(
                    StringDecoder2.decodeString(""),
                    new String[]{StringDecoder2.decodeString("")},
                    StringDecoder2.decodeString(""),
                    new String[]{request.getKey()},
                    null, null, null);
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Returns the first column of the first matching row, or the empty string when nothing
     * matches, so a stored empty value and a missing key look alike to the caller.
     */
    public final synchronized String getValueByKey(String key) {
        Cursor cursor = this.getReadableDatabase().query(
                StringDecoder2.decodeString(""),
                new String[]{StringDecoder2.decodeString("")},
                StringDecoder2.decodeString(""),
                new String[]{key},
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            String s = cursor.getString(0);
            cursor.close();
            return s;
        }
        if (cursor != null) {
            cursor.close();
        }
        return "";
    }

    /**
     * Failures are reported with the current session id and not rethrown, so the caller cannot
     * tell whether the delete succeeded.
     */
    public final synchronized void deleteByKey(String key) {
        try {
            String whereClause = StringDecoder2.decodeString("");
            this.getWritableDatabase().delete(
                    StringDecoder2.decodeString(""),
                    whereClause,
                    new String[]{key});
        } catch (Throwable t) {
            ReportHelper.reportMessage(StringDecoder2.decodeString(""), t.getMessage(), InitManager.getInstance().getSessionId());
        }
    }

    /**
     * Volatile, so the check outside the lock in getInstance sees a fully constructed store.
     */
    private static volatile RecordStore instance = null;
}
