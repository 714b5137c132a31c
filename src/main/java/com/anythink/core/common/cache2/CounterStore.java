/*
 * Keeps counter rows in a SQLite table through the BaseDao helpers, each row read into a
 * CounterItem holding two integer counts and an expiry time that extendExpiry sets as an
 * epoch-millisecond instant. The public methods are synchronized on the one shared instance and go
 * through the private findRecord, insertRecord and updateRecord. A read-modify-write such as
 * addCounts or extendExpiry therefore completes before another caller's call on this store starts.
 * getInstance builds that instance from the first helper passed in.
 */
package com.anythink.core.common.cache2;

import decoder.StringDecoder2;

import android.content.ContentValues;
import android.database.Cursor;

import com.anythink.core.common.bidding.CounterItem;

import java.util.ArrayList;
import java.util.List;

public class CounterStore extends BaseDao<CounterItem> {
    private final String tag = CounterStore.class.getName();

    /**
     * Column-name constants resolved once when the class loads; the queries below call the decoder
     * directly and do not read these fields.
     */
    public static final class CounterColumns {
        public static final String keyColumn        = StringDecoder2.decodeString("");
        public static final String placementColumn  = StringDecoder2.decodeString("");
        public static final String subKeyColumn     = StringDecoder2.decodeString("");
        public static final String countOneColumn   = StringDecoder2.decodeString("");
        public static final String countTwoColumn   = StringDecoder2.decodeString("");
        public static final String timeColumn       = StringDecoder2.decodeString("");
        public static final String updatedColumn    = StringDecoder2.decodeString("");
        public static final String extraColumn      = StringDecoder2.decodeString("");
    }

    /**
     * Double-checked creation: only the first caller's helper is used, and any helper passed on
     * later calls is ignored.
     */
    public static CounterStore getInstance(DbHelper helper) {
        if (instance == null) {
            synchronized (CounterStore.class) {
                if (instance == null) {
                    instance = new CounterStore(helper);
                }
            }
        }
        return instance;
    }

    private CounterStore(DbHelper helper) {
        super(helper);
    }

    /**
     * The existence check and the insert run under the same monitor, so two callers on this store
     * cannot both find the row absent and both insert it.
     */
    public final synchronized void insertIfAbsent(String key, int placement, String subKey) {
        if (!hasRecord(key, placement, subKey)) {
            insertRecord(key, placement, subKey);
        }
    }

    /**
     * Adds the deltas to the stored counts and writes the row back; if findRecord finds no row,
     * the deltas are dropped and nothing is inserted. Example: stored countOne 2 with deltaOne 3
     * is written as 5; int addition wraps on overflow, and negative deltas decrease the counts.
     */
    public final synchronized void addCounts(int placement, String key, int deltaOne, int deltaTwo) {
        CounterItem row = findRecord(placement, key);
        if (row != null) {
            row.setCountOne(row.getCountOne() + deltaOne);
            row.setCountTwo(row.getCountTwo() + deltaTwo);
            updateRecord(row);
        }
    }

    public final synchronized List<CounterItem> listActive(int placement) {
        ArrayList<CounterItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The selection binds the placement and then the current time in milliseconds, in that
            // order, so the clause's placeholders must follow that order.
            cursor = this.getReadableDatabase().query(
                    StringDecoder2.decodeString(""),
                    null,
                    StringDecoder2.decodeString(""),
                    new String[]{String.valueOf(placement), String.valueOf(System.currentTimeMillis())},
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // The placement comes from the argument, not from the cursor; only the key,
                    // the two counts and the expiry are read from the row.
                    CounterItem item = new CounterItem(placement, cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    item.setCountOne(cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    item.setCountTwo(cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    item.setExpireTime(cursor.getLong(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    items.add(item);
                }
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError oom) {
            System.gc();
        } catch (Throwable t) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    // Builds one placeholder token per entry; count must be positive.
    private static String buildPlaceholders(int count) {
        if (count <= 0) {
            throw new RuntimeException(StringDecoder2.decodeString(""));
        }
        // Initial capacity is 2 × count − 1, e.g. count 3 gives 5; the first decoded token is
        // appended once and the second token count − 1 times.
        StringBuilder sb = new StringBuilder(count * 2 - 1);
        sb.append(StringDecoder2.decodeString(""));
        for (int i = 1; i < count; i++) {
            sb.append(StringDecoder2.decodeString(""));
        }
        return sb.toString();
    }

    /**
     * Same row mapping and error handling as listActive, but the selection also restricts the rows
     * to the given keys; an empty list makes buildPlaceholders throw before any query runs.
     */
    public final synchronized List<CounterItem> listActiveByKeys(List<String> keys, int placement) {
        ArrayList<CounterItem> items = new ArrayList<>();
        StringDecoder2.decodeString("");
        // Fails early on an empty key list.
        buildPlaceholders(keys.size());
        StringDecoder2.decodeString("");
        Cursor cursor = null;
        try {
            // The keys fill the first slots and placement and time the last two, so in the clause
            // the key placeholders must come before the placement and time placeholders. Example:
            // two keys give four bind arguments [k1, k2, placement, now].
            String[] bindArgs = new String[keys.size() + 2];
            // The array has room for all keys, so toArray fills it in place; the two trailing
            // slots are then overwritten.
            keys.toArray(bindArgs);
            bindArgs[keys.size()] = String.valueOf(placement);
            bindArgs[keys.size() + 1] = String.valueOf(System.currentTimeMillis());
            StringBuilder whereSb = new StringBuilder(StringDecoder2.decodeString(""));
            whereSb.append(buildPlaceholders(keys.size()));
            whereSb.append(StringDecoder2.decodeString(""));
            cursor = this.getReadableDatabase().query(
                    StringDecoder2.decodeString(""),
                    null,
                    whereSb.toString(),
                    bindArgs,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    CounterItem item = new CounterItem(placement, cursor.getString(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    item.setCountOne(cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    item.setCountTwo(cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    item.setExpireTime(cursor.getLong(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                    items.add(item);
                }
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError oom) {
            System.gc();
        } catch (Throwable t) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Returns the new row id, or −1 when there is no writable database or an exception is thrown.
     */
    private synchronized long insertRecord(String key, int placement, String subKey) {
        if (this.getWritableDatabase() == null) {
            return -1L;
        }
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder2.decodeString(""), key);
            cv.put(StringDecoder2.decodeString(""), placement);
            cv.put(StringDecoder2.decodeString(""), subKey);
            // Looks up an existing row by placement and subKey, so a new row inherits that row's
            // counts and expiry instead of starting from zero.
            CounterItem existing = findRecord(placement, subKey);
            if (existing != null) {
                cv.put(StringDecoder2.decodeString(""), existing.getCountOne());
                cv.put(StringDecoder2.decodeString(""), existing.getCountTwo());
                cv.put(StringDecoder2.decodeString(""), existing.getExpireTime());
            } else {
                // A fresh row starts with both counts at 0 and an expiry of −1.
                cv.put(StringDecoder2.decodeString(""), 0);
                cv.put(StringDecoder2.decodeString(""), 0);
                cv.put(StringDecoder2.decodeString(""), -1);
            }
            return this.getWritableDatabase().insert(StringDecoder2.decodeString(""), null, cv);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Returns the number of rows changed, or −1 for a null item, a missing database or an
     * exception.
     */
    private synchronized long updateRecord(CounterItem item) {
        if (this.getWritableDatabase() == null || item == null) {
            return -1L;
        }
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder2.decodeString(""), item.getPlacement());
            cv.put(StringDecoder2.decodeString(""), item.getKey());
            cv.put(StringDecoder2.decodeString(""), item.getCountOne());
            cv.put(StringDecoder2.decodeString(""), item.getCountTwo());
            cv.put(StringDecoder2.decodeString(""), item.getExpireTime());
            String whereClause = StringDecoder2.decodeString("");
            // The where arguments are placement then key, so every row matching both gets the same
            // counts and expiry.
            return this.getWritableDatabase().update(
                    StringDecoder2.decodeString(""),
                    cv,
                    whereClause,
                    new String[]{String.valueOf(item.getPlacement()), item.getKey()});
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Sets the expiry to now plus period, e.g. a period of 60000 expires one minute after the
     * call; nothing happens when no row matches.
     */
    public final synchronized void extendExpiry(int placement, String key, long period) {
        CounterItem item = findRecord(placement, key);
        if (item != null) {
            item.setExpireTime(period + System.currentTimeMillis());
            updateRecord(item);
        }
    }

    /**
     * Returns null when no row matches or when any Throwable is raised during the query; an
     * OutOfMemoryError additionally requests a garbage collection.
     */
    private synchronized CounterItem findRecord(int placement, String key) {
        CounterItem item = null;
        Cursor cursor = null;
        try {
            cursor = this.getReadableDatabase().query(
                    StringDecoder2.decodeString(""),
                    null,
                    StringDecoder2.decodeString(""),
                    new String[]{String.valueOf(placement), key},
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read, even if the query returns several.
                cursor.moveToNext();
                CounterItem row = new CounterItem(placement, key);
                row.setCountOne(cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                row.setCountTwo(cursor.getInt(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                row.setExpireTime(cursor.getLong(cursor.getColumnIndex(StringDecoder2.decodeString(""))));
                item = row;
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError oom) {
            System.gc();
        } catch (Throwable t) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Unlike the synchronized methods, the query here is not wrapped in a try, so a query failure
     * reaches the caller; the cursor is closed on both the found and not-found paths.
     */
    private boolean hasRecord(String key, int placement, String extra) {
        boolean found = false;
        Cursor cursor = this.getReadableDatabase().query(
                StringDecoder2.decodeString(""),
                null,
                StringDecoder2.decodeString(""),
                new String[]{key, String.valueOf(placement), extra},
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            found = true;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    private boolean existsRecord(int placement, String key) {
        boolean found = false;
        Cursor cursor = this.getReadableDatabase().query(
                StringDecoder2.decodeString(""),
                null,
                StringDecoder2.decodeString(""),
                new String[]{String.valueOf(placement), key},
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            found = true;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    /**
     * Holds the single store; written only inside getInstance's class-level lock.
     */
    private static CounterStore instance;
}
