/*
 * Stores TrackEvent rows in a SQLite table through one shared DAO instance. enqueue writes a row
 * with the event's a(), b() and c() values plus a creation time, but only when exists finds no row
 * with the same a() and b(). listLatest reads back at most limit rows through readEvents. Every
 * instance method is synchronized on the single instance, so the check and the insert in enqueue
 * cannot interleave with another call on that object. Failures come back as -1 or an empty list
 * instead of being thrown.
 */
package com.anythink.core.common.cache2;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.cache.OfferRecord;
import com.anythink.core.common.cache.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public class EventQueue extends BaseDao<TrackEvent> {
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile EventQueue instance;
    private final String TAG = EventQueue.class.getName();

    private EventQueue(DbHelper helper) {
        super(helper);
    }

    /**
     * Only the helper passed on the first call is used. Helpers passed on later calls are ignored
     * because the instance already exists.
     */
    public static EventQueue getInstance(DbHelper helper) {
        if (instance == null) {
            synchronized (EventQueue.class) {
                if (instance == null) {
                    instance = new EventQueue(helper);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is itself -1 on error. It also returns
     * -1 when there is no writable database, when a matching row already exists, or when building
     * or inserting the row throws.
     */
    public final synchronized long enqueue(TrackEvent event) {
        if (getWritableDatabase() == null) {
            return -1;
        }
        // Duplicates are judged by a() and b() only, so an event that differs from a stored one
        // only in c() is dropped.
        if (exists(event.a(), event.b())) {
            DebugLog.decodeString("");
            event.a();
            DebugLog.decodeString("");
            event.b();
            DebugLog.decodeString("");
            event.c();
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(DebugLog.decodeString(""), event.a());
            values.put(DebugLog.decodeString(""), event.b());
            values.put(DebugLog.decodeString(""), event.c());
            values.put(DebugLog.decodeString(""), System.currentTimeMillis()); // Date created

            DebugLog.decodeString("");
            event.a();
            DebugLog.decodeString("");
            event.b();
            DebugLog.decodeString("");
            event.c();
            return getWritableDatabase().insert(DebugLog.decodeString(""), null, values);
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Binds pkg and cls to the two-placeholder selection and reports true when any row matches.
     * Any failure, including OutOfMemoryError, yields false, and enqueue then goes on to attempt
     * the insert.
     */
    private synchronized boolean exists(String pkg, String cls) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase()
                    .query(DebugLog.decodeString(""), null, DebugLog.decodeString(""),
                            new String[]{pkg, cls}, null, null, null);
            return cursor.getCount() > 0;
        } catch (Exception e) {

        } catch (OutOfMemoryError error) {
            System.gc();
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Builds one TrackEvent per row, filling a, b and c from the named columns. A null or empty
     * cursor gives an empty list. If reading fails partway, the events read so far are still
     * returned.
     */
    private synchronized List<TrackEvent> readEvents(Cursor cursor) {
        List<TrackEvent> eventList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    TrackEvent event = new TrackEvent();
                    event.a(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    event.b(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    event.c(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    eventList.add(event);
                }
                cursor.close();
            } catch (Throwable e) {

            }
        }
        return eventList;
    }

    /**
     * 取前limit条记录返回
     */
    public final synchronized List<OfferRecord> listLatest(int limit) {
        // The limit is passed to the query as its LIMIT string, and rows come in the order given
        // by the order-by argument. records is a raw List, so the TrackEvent elements are added
        // without a compile-time check against OfferRecord.
        Cursor cursor = null;
        List records = new ArrayList<>();
        // A limit of zero or less returns the empty list without opening the database.
        if (limit <= 0) {
            return records;
        }
        try {
            cursor = getReadableDatabase().query(DebugLog.decodeString(""),
                    null, null, null, null, null, DebugLog.decodeString(""), String.valueOf(limit));
            List<TrackEvent> eventList = readEvents(cursor);

            DebugLog.decodeString("");
            eventList.size();
            records.addAll(eventList);
        } catch (Exception e) {

        } catch (OutOfMemoryError error) {
            System.gc();
        } catch (Throwable e) {

        } finally {
            // Needed because readEvents closes the cursor only when it has rows. For an empty
            // result, this is the only place the cursor is closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }


    /**
     * Six column-name constants, each set once when the class initializes.
     */
    public static final class Columns {

        public static final String COLUMN_1 = DebugLog.decodeString("");
        public static final String COLUMN_2 = DebugLog.decodeString("");
        public static final String COLUMN_3 = DebugLog.decodeString("");
        public static final String COLUMN_4 = DebugLog.decodeString("");
        public static final String COLUMN_5 = DebugLog.decodeString("");
        public static final String COLUMN_6 = DebugLog.decodeString("");

    }

}
