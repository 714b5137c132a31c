/*
 * Stores EventRecord rows keyed by their a() and b() values in a SQLite table through one shared
 * DAO instance. insertIfAbsent adds a row with a zero counter and current timestamps only when
 * findRecord finds no match. update rewrites an existing row and sets its counter to the stored
 * value plus one, so a record has to be inserted before update has anything to change.
 * deleteExpired drops rows older than 24 hours, and listLatest returns up to limit rows through
 * readRecords. Both write methods refuse records whose c() is not positive and report any refusal
 * or error as -1.
 */
package com.anythink.core.common.cache2;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.cache.EventRecord;
import com.anythink.core.common.cache.OfferRecord;

import java.util.ArrayList;
import java.util.List;

public class EventStore extends BaseDao<EventRecord> {
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile EventStore instance;
    private final String TAG = EventStore.class.getName();
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The product fits in int arithmetic before it is widened
     * to long.
     */
    private final long retentionMillis = 24 * 60 * 60 * 1000; // 24 hours

    private EventStore(DbHelper helper) {
        super(helper);
    }

    /**
     * Only the helper passed on the first call is used. Helpers passed on later calls are ignored.
     */
    public static EventStore getInstance(DbHelper helper) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore(helper);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the number of rows changed by SQLiteDatabase.update, or -1. A record with no stored
     * row is not inserted here: findRecord returns null and the method falls through to -1.
     */
    public final synchronized long update(EventRecord event) {
        if (getWritableDatabase() == null) {
            return -1;
        }
        // Values such as 0 or -5 are rejected before any query runs.
        if (event.c() <= 0) {
            return -1;
        }

        // The read and the later write happen under the same monitor. findRecord is synchronized
        // on the same object, and Java monitors are reentrant, so this call does not block.
        EventRecord old = findRecord(event.a(), event.b());
        if (old != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(DebugLog.decodeString(""), event.a());
                values.put(DebugLog.decodeString(""), event.b());
                values.put(DebugLog.decodeString(""), event.c());
                values.put(DebugLog.decodeString(""), old.d() + 1); // previous count + 1
                values.put(DebugLog.decodeString(""), System.currentTimeMillis()); // Date updated

                DebugLog.decodeString("");
                event.a();
                DebugLog.decodeString("");
                event.b();
                DebugLog.decodeString("");
                old.d();
                DebugLog.decodeString("");
                event.c();
                String where = DebugLog.decodeString("");
                // The where clause is bound to a() and b(), the same key that findRecord matched
                // on.
                return getWritableDatabase().update(DebugLog.decodeString(""), values, where,
                        new String[]{event.a(), event.b()});
            } catch (Exception e) {

            }
        }
        return -1;
    }

    /**
     * The cutoff is appended to the selection as literal text: with the clock at 100,000,000 ms it
     * is 13,600,000. This method is not synchronized, so it can run while a synchronized method
     * holds the instance lock.
     */
    public final void deleteExpired() {
        try {
            String where = DebugLog.decodeString("") + (System.currentTimeMillis() - retentionMillis);
            // The writable database is checked only after the where string is built, and a missing
            // one ends the call silently.
            if (getWritableDatabase() == null) {
                return;
            }
            getWritableDatabase().delete(DebugLog.decodeString(""), where, null);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the new row id, or -1 in any of these cases: no writable database, c() not positive,
     * a row with the same a() and b() already exists, or the insert throws.
     */
    public final synchronized long insertIfAbsent(EventRecord event) {
        if (getWritableDatabase() == null) {
            return -1;
        }
        if (event.c() <= 0) {
            return -1;
        }

        EventRecord old = findRecord(event.a(), event.b());
        try {
            if (old == null) {
                ContentValues values = new ContentValues();
                values.put(DebugLog.decodeString(""), event.a());
                values.put(DebugLog.decodeString(""), event.b());
                values.put(DebugLog.decodeString(""), event.c());
                values.put(DebugLog.decodeString(""), 0); // Default: 0
                values.put(DebugLog.decodeString(""), System.currentTimeMillis()); // Default: current time millis
                // This is a second, separate currentTimeMillis call, so the two stored times can
                // differ by a millisecond.
                values.put(DebugLog.decodeString(""), System.currentTimeMillis());

                DebugLog.decodeString("");
                event.a();
                DebugLog.decodeString("");
                event.b();
                return getWritableDatabase().insert(DebugLog.decodeString(""), null, values);
            } else {
                DebugLog.decodeString("");
                event.a();
                DebugLog.decodeString("");
                event.b();
            }
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Returns the first matching row or null. Any failure also gives null, which makes update
     * return -1 and lets insertIfAbsent go ahead with an insert.
     */
    private synchronized EventRecord findRecord(String pkg, String cls) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase()
                    .query(DebugLog.decodeString(""), null, DebugLog.decodeString(""),
                            new String[]{pkg, cls}, null, null, null);
            List<EventRecord> eventList = readRecords(cursor);
            if (eventList.size() > 0) {
                return eventList.get(0);
            }
            return null;
        } catch (Exception e) {

        } catch (OutOfMemoryError error) {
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
     * Sets two String fields through a(String) and b(String), and two int fields through the
     * a(int) and b(int) overloads. The cursor is closed here only when it has rows.
     */
    private synchronized List<EventRecord> readRecords(Cursor cursor) {
        List<EventRecord> eventList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    EventRecord event = new EventRecord();
                    event.a(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    event.b(cursor.getString(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    event.a(cursor.getInt(cursor.getColumnIndex(DebugLog.decodeString(""))));
                    event.b(cursor.getInt(cursor.getColumnIndex(DebugLog.decodeString(""))));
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
        // Unlike the EventQueue version, this query passes a selection clause without arguments. A
        // limit of zero or less returns the empty list without a query.
        Cursor cursor = null;
        List records = new ArrayList<>();
        if (limit <= 0) {
            return records;
        }
        try {
            cursor = getReadableDatabase().query(DebugLog.decodeString(""),
                    null, DebugLog.decodeString(""), null, null, null, DebugLog.decodeString(""), String.valueOf(limit));
            List<EventRecord> eventList = readRecords(cursor);

            DebugLog.decodeString("");
            eventList.size();
            records.addAll(eventList);
        } catch (Exception e) {

        } catch (OutOfMemoryError error) {
            System.gc();
        } catch (Throwable e) {

        } finally {
            // Closes the cursor on the empty-result path, where readRecords leaves it open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Eight column-name constants, each set once when the class initializes.
     */
    public static final class Columns {

        public static final String COLUMN_1 = DebugLog.decodeString("");
        public static final String COLUMN_2 = DebugLog.decodeString("");
        public static final String COLUMN_3 = DebugLog.decodeString("");
        public static final String COLUMN_4 = DebugLog.decodeString("");
        public static final String COLUMN_5 = DebugLog.decodeString("");
        public static final String COLUMN_6 = DebugLog.decodeString("");
        public static final String COLUMN_7 = DebugLog.decodeString("");
        public static final String COLUMN_8 = DebugLog.decodeString("");

    }

}
